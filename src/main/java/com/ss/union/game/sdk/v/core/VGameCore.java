/*
 * Initialises the SDK from the launch activity. It records the context and the tracked activity,
 * then validates sdk_config.json. On success it reports the four install ids, and the outcome flag
 * is exposed through isSdkInitSuccess.
 */
package com.ss.union.game.sdk.v.core;

import android.app.Activity;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.applog.AppLogHelper;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import sdk.config.SdkConfig;
import vsdk.base.lib.core.common.app.utils.ActivityTracker;
import vsdk.base.lib.core.common.app.utils.AppContextHolder;

public class VGameCore {
    private static boolean sdkInitSuccess;

    /**
     * Fails with -1 when sdk_config.json can't be read and -2 when it has no app_id.
     */
    public static void init(Activity activity, LGSdkInitCallback callback) {
        // Cleared first, so a repeated init that fails leaves the SDK marked as not initialised.
        sdkInitSuccess = false;
        // These must come before loading the config, because SdkConfig reads assets through
        // AppContextHolder.
        AppContextHolder.init(activity);
        ActivityTracker.init(activity);
        String appId;
        try {
            appId = SdkConfig.load().optString("app_id");
        } catch (Exception e) {
            callback.onInitFailed(-1, "配置文件读取失败: " + e.getMessage());
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            callback.onInitFailed(-2, "app_id不能为空");
            return;
        }
        sdkInitSuccess = true;
        AppLogHelper appLog = AppLogHelper.getInstance();
        callback.onInitSuccess(appLog.getDeviceId(), appLog.getInstallId(), appLog.getSsId(), appLog.getUuId());
    }

    public static boolean isSdkInitSuccess() {
        return sdkInitSuccess;
    }
}
