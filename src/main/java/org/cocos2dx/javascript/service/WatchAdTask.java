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
        VGameAd.getAdService().showAd(1, adslot, 1, 0, extraStr, new IAdListener() {
            @Override
            public void onError(int i, String s) {
                System.out.println("sdk播放⼴告失败，错误码 = " + i + " 错误消息 = " + s);
                SDKMomoyu.callJS("onWatchADFail", SDKMomoyu.parseErrorMsg(i, s));
            }

            @Override
            public void onSuccess(int i, String s, int i1, int i2, String s1) {
                System.out.println("sdk播放⼴告成功，发放奖励。类型 = " + i + " 奖励名称 = " + s + " 奖励数量 = " + i1);
                SDKMomoyu.callJS("onWatchADSuc");
            }
        });
    }
}
