/*
 * Wraps a dialog fragment and shows it on the activity ActivityTracker last recorded, tagged with
 * the fragment's simple class name.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.DialogFragment;

import vsdk.base.lib.core.common.app.utils.ActivityTracker;

/**
 * Shows a tips fragment on the top activity.
 */
public class TipsDialog {
    private final DialogFragment fragment;

    public TipsDialog(DialogFragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        // ActivityTracker.init must have run first; otherwise getTopActivity returns null.
        fragment.show(ActivityTracker.getTopActivity().getFragmentManager(), fragment.getClass().getSimpleName());
    }
}
