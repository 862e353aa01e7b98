/*
 * Single-button notice with no callback: the button only closes it, so the caller never learns the
 * user's choice.
 */
package com.ss.union.game.sdk.v.core.updateVTips.fragment;

import com.ss.union.game.sdk.common.dialog.TipsDialog;
import com.ss.union.game.sdk.common.dialog.TipsFragment;

/**
 * Tells the user to install or update the host app.
 */
public class VAppNotSupportTipsFragment extends TipsFragment {
    public static void show() {
        VAppNotSupportTipsFragment fragment = new VAppNotSupportTipsFragment();
        fragment.setup("宿主app未安装或版本过低，请安装最新版宿主app后再观看广告", "知道了", null, null);
        new TipsDialog(fragment).show();
    }
}
