/*
 * Runnable that shows an ad for one slot and relays the SDK result to JS through SDKMomoyu's event
 * helpers; watchAD posts it to the UI thread. The slot and extra string are fixed when it is
 * built.
 */
package org.cocos2dx.javascript.service;

import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;

class WatchAdTask implements Runnable {
    private final String adslot;
    private final String extraStr;

    WatchAdTask(String adslot, String extraStr) {
        this.adslot = adslot;
        this.extraStr = extraStr;
    }

    @Override
    public void run() {
        // Errors go out as onWatchADFail with the JSON from parseErrorMsg, while on success the
        // reward fields are only logged before onWatchADSuc is emitted.
        VGameAd.getAdService().showAd(1, adslot, 1, 0, extraStr, new IAdListener() {
            @Override
            public void onError(int code, String msg) {
                System.out.println("sdk播放⼴告失败，错误码 = " + code + " 错误消息 = " + msg);
                SDKMomoyu.callJS("onWatchADFail", SDKMomoyu.parseErrorMsg(code, msg));
            }

            @Override
            public void onSuccess(int type, String name, int amount, int adStyle, String rewardTip) {
                System.out.println("sdk播放⼴告成功，发放奖励。类型 = " + type + " 奖励名称 = " + name + " 奖励数量 = " + amount);
                SDKMomoyu.callJS("onWatchADSuc");
            }
        });
    }
}
