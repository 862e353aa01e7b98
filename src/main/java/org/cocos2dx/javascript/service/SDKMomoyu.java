/*
 * Bridges a native game SDK to the Cocos JavaScript side: init, rewarded ads and interstitial ads
 * start from Java, and every SDK result goes back as a cc.director event. SDK ad calls run on the
 * Android UI thread, while the JS events are evaluated on the GL thread through callJS. Failure
 * events carry a JSON object built by parseErrorMsg, and ad success events carry no payload.
 */
package org.cocos2dx.javascript.service;

import com.google.gson.Gson;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.core.VGameCore;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SDKMomoyu extends SDKClass {
    /**
     * Posts to the GL thread because the JS engine is evaluated there; the response becomes the
     * event's second argument.
     */
    static void callJS(final String methodName, final String response) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape so the response stays inside the single-quoted JS string
                String safeResponse = response == null ? null : response.replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped, so the added backslashes are
                // not doubled again; a'b becomes a\'b. A null response is concatenated as the text
                // null.
                String jsCallStr = "cc.director.emit('" + methodName + "','" + safeResponse + "')";
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });
    }

    /**
     * Emits the event with no argument, as the ad success callbacks need.
     */
    static void callJS(final String methodName) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String jsCallStr = "cc.director.emit('" + methodName + "')";
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });
    }

    public static void init() {
        VGameCore.init(AppActivity.mainActivity, new LGSdkInitCallback() {
            @Override
            public void onInitFailed(int code, String msg) {
                System.out.println("sdk初始化失败 code = " + code + " msg = " + msg);
                callJS("onInitFailed", parseErrorMsg(code, msg));
            }

            @Override
            public void onInitSuccess(String deviceId, String installId, String ssId, String uuId) {
                System.out.println("sdk初始化完成");
                // The four ids reach JS as one JSON object under these keys, and HashMap gives no
                // fixed key order.
                Map<String, String> map = new HashMap<>();
                map.put("deviceID", deviceId);
                map.put("installID", installId);
                map.put("ssID", ssId);
                map.put("uuID", uuId);
                callJS("onInitSuccess", new Gson().toJson(map));
            }
        });

    }

    /**
     * The code is stored as a string, so code 5 with message x gives errCode "5" and errMsg "x".
     */
    static String parseErrorMsg(int errCode, String errMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("errCode", String.valueOf(errCode));
        map.put("errMsg", errMsg);
        return new Gson().toJson(map);
    }

    public static void watchAD(final String adslot, final String extraStr) {
        System.out.println("sdk Momoyu watchAD" + adslot + extraStr);
        // The ad call must run on the UI thread, and WatchAdTask reports the outcome as
        // onWatchADFail or onWatchADSuc.
        AppActivity.mainActivity.runOnUiThread(new WatchAdTask(adslot, extraStr));

    }

    public static void showInterstitialAd(final String adslot, final String extraStr) {
        System.out.println("sdk Momoyu showInterstitialAd" +  adslot + extraStr);
        /** 新插屏广告 */
        AppActivity.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reward details passed to onSuccess are only printed, and JS receives just
                // onInterstitialADSuc.
                VGameAd.getAdService().showAd(4, adslot, 1, 4, extraStr, new IAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        System.out.println("sdk插屏⼴告失败，错误码 = " + code + " 错误消息 = " + msg);
                        callJS("onInterstitialADFail", parseErrorMsg(code, msg));
                    }

                    @Override
                    public void onSuccess(int type, String name, int amount, int adStyle, String rewardTip) {
                        System.out.println("sdk插屏⼴告成功，发放奖励。类型 = " + type + " 奖励名称 = " + name + " 奖励数量 = " + amount);
                        callJS("onInterstitialADSuc");
                    }
                });
            }
        });
    }
}
