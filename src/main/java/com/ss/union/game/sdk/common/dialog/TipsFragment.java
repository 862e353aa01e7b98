/*
 * Base for the prompt dialogs. Subclasses store text and a callback through setup before showing.
 * onCreateDialog turns those fields into an AlertDialog that back press and outside touches cannot
 * dismiss, so the user leaves only through a button.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A message with a confirm button and, when a cancel text is given, a cancel button.
 */
public class TipsFragment extends DialogFragment {
    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private String message;
    private String confirmText;
    private String cancelText;
    private Callback callback;

    /**
     * Must be called before the fragment is shown, because the fields are read only when the
     * dialog is built. With a null callback, the buttons just close the dialog.
     */
    protected void setup(String message, String confirmText, String cancelText, Callback callback) {
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
        // A null cancel text leaves a single confirm button, as the not-supported notice uses.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
        return builder.create();
    }
}
