/*
 * Carries one ad request's values, the service and the wrapped listener to the moment the host
 * reports the play result. onResult logs the result and posts a PlayResultTask to the UI thread.
 * That task may show dialogs or call the listener.
 */
package com.ss.union.game.sdk.v.ad.service;

import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.util.AdLogger;

import vsdk.base.lib.core.common.app.utils.UiThread;
import vsdk.host.ad.bridge.AdCallbacks;

class PlayResultCallback implements AdCallbacks.PlayCallback {
    final AdServiceImpl service;
    final IAdListener listener;
    final int type;
    final String name;
    final int amount;
    final int adStyle;
    final String rewardTip;

    PlayResultCallback(AdServiceImpl service, IAdListener listener, int type, String name, int amount, int adStyle, String rewardTip) {
        this.service = service;
        this.listener = listener;
        this.type = type;
        this.name = name;
        this.amount = amount;
        this.adStyle = adStyle;
        this.rewardTip = rewardTip;
    }

    /**
     * The host calls this once the play ends. All handling is deferred to PlayResultTask through
     * UiThread.post.
     */
    @Override
    public void onResult(int code, String msg) {
        AdLogger.log("ad play result " + code + " msg " + msg);
        UiThread.post(new PlayResultTask(this, code, msg));
    }
}
