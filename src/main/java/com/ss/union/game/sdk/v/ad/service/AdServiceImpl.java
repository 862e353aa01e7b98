/*
 * Routes a game's request to show a rewarded ad through input validation, environment checks and
 * host ad initialization, and then asks HostAdBridge to show the ad. showAd wraps the caller's
 * listener so that each result passed through it is reported and logged before it is forwarded. It
 * then branches on whether the game runs in a virtual app. Every branch that reaches the host ends
 * in checkAdInitAndShow or initAdAndShow, and both of those call requestHostAppShowAd. The play
 * result returns through PlayResultCallback and PlayResultTask, which may call back into this
 * singleton's tip dialogs to retry. One lastRequestTime is shared by all callers.
 */
package com.ss.union.game.sdk.v.ad.service;

import android.app.Dialog;
import android.text.TextUtils;

import com.playgame.buyout.chapterad.bean.MmyAppInfo;
import com.ss.union.game.sdk.common.dialog.TipsDialog;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.constant.AdTypeNames;
import com.ss.union.game.sdk.v.ad.fragment.AdInitFailTipsFragment;
import com.ss.union.game.sdk.v.ad.fragment.AdReplayTipsFragment;
import com.ss.union.game.sdk.v.ad.init.VAdInitializer;
import com.ss.union.game.sdk.v.ad.report.AdReporter;
import com.ss.union.game.sdk.v.ad.util.AdLogger;
import com.ss.union.game.sdk.v.ad.util.VAppSupportChecker;
import com.ss.union.game.sdk.v.core.VGameCore;
import com.ss.union.game.sdk.v.core.keepalive.KeepAliveHelper;
import com.ss.union.game.sdk.v.core.keepalive.fragment.TryStartVFragment;
import com.ss.union.game.sdk.v.core.updateVTips.fragment.VAppNotSupportTipsFragment;

import vsdk.base.lib.core.common.app.utils.ActivityTracker;
import vsdk.base.lib.core.common.app.utils.AppContextHolder;
import vsdk.base.lib.core.common.app.utils.LoadingDialogs;
import vsdk.base.lib.core.common.device.env.virtual.VirtualEnvChecker;
import vsdk.host.ad.bridge.AdCallbacks;
import vsdk.host.ad.bridge.AdShowRequest;
import vsdk.host.ad.bridge.HostAdBridge;

public class AdServiceImpl implements IVGameAdService {
    /**
     * Holds the time of the last accepted request in milliseconds. It starts at 0, so the first
     * call passes the interval check. Only accepted requests update it.
     */
    private long lastRequestTime = 0;
    private static final int REQUEST_INTERVAL_MS = 1000;

    /**
     * Lazy holder idiom: INSTANCE is built when SingletonHolder is first initialized, which the
     * JVM does once, on the first getInstance call.
     */
    public static AdServiceImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AdServiceImpl() {
    }

    private static class SingletonHolder {
        private static final AdServiceImpl INSTANCE = new AdServiceImpl();
    }

    /**
     * A rejected call leaves lastRequestTime unchanged, so the window is measured from the last
     * accepted request. For example, after an accept at 5000, a call at 5800 gives 800 < 1000 and
     * is rejected. A call at 6000 is accepted and stores 6000.
     */
    private boolean isRequestTooFrequent() {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime < REQUEST_INTERVAL_MS) {
            return true;
        }
        lastRequestTime = now;
        return false;
    }

    /**
     * Called by PlayResultTask for replayable play codes. Confirm retries through
     * checkAdInitAndShow, which re-checks init. Cancel forwards the original play code and message
     * to the listener.
     */
    final void showReplayAdTips(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener, int code , String msg) {
        AdLogger.log("start showReplayAdTips");
        TipsDialog dialog = new TipsDialog(AdReplayTipsFragment.newInstance(new AdReplayTipsFragment.Callback() {
            @Override
            public void onConfirm() {
                checkAdInitAndShow(type, name, amount, adStyle, rewardTip, listener);
            }
            @Override
            public void onCancel() {
                if (null != listener ){
                    listener.onError(code, msg);
                }
            }
        }));
        dialog.show();
    }

    /**
     * Reports a failure with a fixed code and message and shows the update tips. It takes no
     * listener, so the caller's listener gets no callback on this path.
     */
    final void notifyVAppNotSupported(String typeName, String name, int amount, int adStyle, String rewardTip) {
        AdLogger.log("v app not support ad，user need to update v app");
        AdReporter.report(typeName, name, amount, adStyle, rewardTip, false, "162701104_摸摸鱼app版本过低，请先升级摸摸鱼app");
        VAppNotSupportTipsFragment.show();
    }

    /**
     * Reached only when the v app is installed. A live binder goes straight to the init check.
     * Otherwise the user is asked to start the app first.
     */
    private void checkVAppInstalled(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener) {
        AdLogger.log("device has install v app");
        if (KeepAliveHelper.newInstance().isBinderAlive(AppContextHolder.getContext())) {
            AdLogger.log("v app has started");
            checkAdInitAndShow(type, name, amount, adStyle, rewardTip, listener);
        } else {
            AdLogger.log("v app has died");
            tryStartVApp(type, name, amount, adStyle, rewardTip, listener);
        }
    }

    /**
     * Non-virtual path: the install check decides between the normal flow and the not-installed
     * tips.
     */
    private void showNormalAd(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener) {
        if (VAppSupportChecker.isInstalled()) {
            checkVAppInstalled(type, name, amount, adStyle, rewardTip, listener);
        } else {
            handleVAppNotInstalled(type, name, amount, adStyle, rewardTip, listener);
        }
    }

    /**
     * Unlike showReplayAdTips, confirm here always re-runs initialization through initAdAndShow,
     * even if init had succeeded, before it shows the ad. Cancel forwards the given code and
     * message.
     */
    final void showAdTipsNeedInit(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener, int code , String msg) {
        AdLogger.log("start showAdTipsNeedInit");
        TipsDialog dialog = new TipsDialog(AdInitFailTipsFragment.newInstance(new AdInitFailTipsFragment.Callback() {
            @Override
            public void onConfirm() {
                initAdAndShow(type, name, amount, adStyle, rewardTip, listener);
            }
            @Override
            public void onCancel() {
                if (null != listener) {
                    listener.onError(code, msg);
                }
            }
        }));
        dialog.show();
    }

    /**
     * Any Throwable from the bridge or from reading the info yields false. The caller then shows
     * the init-failed tips rather than the update tips.
     */
    private boolean isVAppVersionTooLow() {
        try {
            MmyAppInfo mmyAppInfo = HostAdBridge.getHostAppInfo();
            AdLogger.log("v app version " + mmyAppInfo.getVersionCode());
            return mmyAppInfo.getVersionCode() < 11620;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The fragment reports one of three outcomes. Close fails the listener with a fixed code. An
     * update reminder goes to the not-supported report. A successful start runs a fresh init and
     * then the show.
     */
    private void tryStartVApp(int type,
                              String name,
                              int amount,
                              int adStyle,
                              String rewardTip,
                              IAdListener listener) {
        TryStartVFragment.show(new TryStartVFragment.OnItemClick() {
            @Override
            public void close() {
                if (null != listener) {
                    listener.onError(162701105, "游戏无法启动摸摸鱼app，请检查设备是否已安装最新版摸摸鱼");
                }
            }

            @Override
            public void remindUpdateVApp() {
                notifyVAppNotSupported(AdTypeNames.NAMES.get(type), name, amount, adStyle, rewardTip);
            }

            @Override
            public void startVSuccess() {
                initAdAndShow(type, name, amount, adStyle, rewardTip, listener);
            }
        });
    }

    /**
     * Like notifyVAppNotSupported, this reports the failure and shows tips but never calls the
     * listener.
     */
    private void handleVAppNotInstalled(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener) {
        AdLogger.log("device not install v app");
        AdReporter.report(AdTypeNames.NAMES.get(type), name, amount, adStyle, rewardTip, false, "162701103_未检测到设备安装摸摸鱼，请检查设备是否已安装最新版摸摸鱼");
        VAppNotSupportTipsFragment.show();
    }

    /**
     * In a virtual app, no install or binder check is made. Support alone decides between the init
     * check and the update tips.
     */
    private void handleVirtualEnvironment(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener) {
        AdLogger.log("app running in virtual");
        if (VAppSupportChecker.isSupported()) {
            checkAdInitAndShow(type, name, amount, adStyle, rewardTip, listener);
        } else {
            notifyVAppNotSupported(AdTypeNames.NAMES.get(type), name, amount, adStyle, rewardTip);
        }
    }

    /**
     * Skips initialization when the bridge already reports a successful init. Otherwise it does
     * the same work as the init-failure path.
     */
    private void checkAdInitAndShow(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener) {
        if (HostAdBridge.isAdInitSuccess()) {
            AdLogger.log("ad init success ,request show ad");
            requestHostAppShowAd(type, name, amount, adStyle, rewardTip, listener);
        } else {
            AdLogger.log("ad not init success ,request init first");
            initAdAndShow(type, name, amount, adStyle, rewardTip, listener);
        }
    }

    /**
     * The ad is shown over the current top activity. The outcome arrives later through
     * PlayResultCallback, which keeps this request's values for the retry dialogs.
     */
    private void requestHostAppShowAd(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener) {
        AdLogger.log("Start request host app show ad");
        AdShowRequest request = new AdShowRequest(type, name, amount, adStyle, rewardTip);
        HostAdBridge.showAd(ActivityTracker.getTopActivity(), request, new PlayResultCallback(this, listener, type, name, amount, adStyle, rewardTip));
    }

    /**
     * The loading dialog is dismissed first in the callback, whatever the result code. Code 0
     * shows the ad and -2 fails the listener. Code -3 shows the update tips. For any other code, a
     * non-virtual host with a low version also shows the update tips. Otherwise the init-failed
     * dialog appears, and its confirm loops back here.
     */
    private void initAdAndShow(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener) {
        Dialog dialog = LoadingDialogs.show();
        new VAdInitializer().init(AppContextHolder.getContext(), new AdCallbacks.InitCallback() {
            @Override
            public void onResult(int code, String msg) {
                LoadingDialogs.dismiss(dialog);
                if (0 == code) {
                    requestHostAppShowAd(type, name, amount, adStyle, rewardTip, listener);
                } else {
                    if (-2 == code) {
                        if (null != listener) {
                            listener.onError(162701105, "游戏无法启动摸摸鱼app，请检查设备是否已安装最新版摸摸鱼");
                        }
                    } else if (-3 == code) {
                        notifyVAppNotSupported(AdTypeNames.NAMES.get(type), name, amount, adStyle, rewardTip);
                    } else {
                        if (!VirtualEnvChecker.isInVirtualApp() && isVAppVersionTooLow()) {
                            notifyVAppNotSupported(AdTypeNames.NAMES.get(type), name, amount, adStyle, rewardTip);
                        } else {
                            showAdTipsNeedInit(type, name, amount, adStyle, rewardTip, listener,code, msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Public entry point. A null listener returns silently, with no report.
     */
    @Override
    public void showAd(int type, String name, int amount, int adStyle, String rewardTip, IAdListener listener) {
        AdLogger.log("Start Show Ad type = " + type + " name = " + name + " amount = " + amount + " adStyle = " + adStyle + " rewardTip = " + rewardTip);
        if (null == listener) {
            AdLogger.log("listener cannot be null");
            return;
        }

        // The parameters of onSuccess shadow the outer request values. The report therefore uses
        // the values handed back by PlayResultTask, which are the values stored in
        // PlayResultCallback.
        IAdListener reportingListener = new IAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdReporter.report(AdTypeNames.NAMES.get(type), name, amount, adStyle, rewardTip, false, code + "_" + msg);
                AdLogger.log("ShowAd result fail code = " + code + " msg = " + msg);
                listener.onError(code, msg);
            }

            @Override
            public void onSuccess(int type, String name, int amount, int adStyle, String rewardTip) {
                // Nulls become empty strings, so the report and the caller's listener both receive
                // non-null text.
                if (name == null) {
                    name = "";
                }
                if (rewardTip == null) {
                    rewardTip = "";
                }
                AdReporter.report(AdTypeNames.NAMES.get(type), name, amount, adStyle, rewardTip, true, "");
                AdLogger.log("ShowAd result success type = " + type + " name = " + name + " amount = " + amount + " adStyle = " + adStyle + " rewardTip = " + rewardTip);
                listener.onSuccess(type, name, amount, adStyle, rewardTip);
            }
        };

        // The interval check runs before the SDK init check. Every call that passes it, including
        // one that later fails validation, restarts the 1000 ms window.
        if (isRequestTooFrequent()) {
            reportingListener.onError(162701102, "两次请求间隔不能少于1000ms");
            return;
        }

        if (!VGameCore.isSdkInitSuccess()) {
            reportingListener.onError(162701100, "SDK还未初始化完成");
            return;
        }
        AdReporter.init();

        // The type must have an entry in AdTypeNames.NAMES. Later reports look the name up by this
        // type.
        if (null == AdTypeNames.NAMES.get(type, null)  ) {
            reportingListener.onError(162701101, "奖励类型不合法 type = " + type);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            reportingListener.onError(162701101, "奖励名称不能为空");
            return;
        }
        if (amount <= 0 ) {
            reportingListener.onError(162701101, "奖励数量需要大于0");
            return;
        }

        // Both branches receive reportingListener, so errors raised further down are reported once
        // here before they are forwarded.
        if (VirtualEnvChecker.isInVirtualApp()) {
            handleVirtualEnvironment(type, name, amount, adStyle, rewardTip, reportingListener);
        } else {
            showNormalAd(type, name, amount, adStyle, rewardTip, reportingListener);
        }
    }
}
