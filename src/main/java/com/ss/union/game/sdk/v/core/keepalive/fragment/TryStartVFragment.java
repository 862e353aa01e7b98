/*
 * Prompt whose confirm first checks the host version, then either asks for an update or starts the
 * host and reports success. Cancel reports close. All three outcomes reach the caller only through
 * OnItemClick.
 */
package com.ss.union.game.sdk.v.core.keepalive.fragment;

import com.ss.union.game.sdk.common.dialog.TipsDialog;
import com.ss.union.game.sdk.common.dialog.TipsFragment;
import com.ss.union.game.sdk.v.ad.util.VAppSupportChecker;

import vsdk.base.lib.core.common.app.utils.AppContextHolder;
import vsdk.host.ad.bridge.HostAdBridge;

/**
 * Asks the user to start the host app, which shows the ads.
 */
public class TryStartVFragment extends TipsFragment {
    public interface OnItemClick {
        void close();

        void remindUpdateVApp();

        void startVSuccess();
    }

    public static void show(final OnItemClick onItemClick) {
        TryStartVFragment fragment = new TryStartVFragment();
        fragment.setup("观看广告需要先启动宿主app，是否启动？", "启动", "关闭", new Callback() {
            @Override
            public void onConfirm() {
                // A host that is installed but outdated, for example at version 11619, goes to
                // remindUpdateVApp and nothing is started.
                if (!VAppSupportChecker.isSupported()) {
                    onItemClick.remindUpdateVApp();
                    return;
                }
                // startVSuccess is called as soon as startHost returns.
                HostAdBridge.startHost(AppContextHolder.getContext());
                onItemClick.startVSuccess();
            }

            @Override
            public void onCancel() {
                onItemClick.close();
            }
        });
        new TipsDialog(fragment).show();
    }
}
