/*
 * Shows a modal, non-cancelable progress dialog on the tracked top activity and closes it later.
 * dismiss ignores null and already-hidden dialogs.
 */
package vsdk.base.lib.core.common.app.utils;

import android.app.Dialog;
import android.app.ProgressDialog;

public class LoadingDialogs {
    public static Dialog show() {
        ProgressDialog dialog = new ProgressDialog(ActivityTracker.getTopActivity());
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
