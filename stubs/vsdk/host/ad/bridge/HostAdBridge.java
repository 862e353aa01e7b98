// Stand-in for the host app, a separate program that initialises and shows the ads. Its state is the
// public static fields below, which a run or a test sets; it answers with them.
package vsdk.host.ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.playgame.buyout.chapterad.bean.MmyAppInfo;

public class HostAdBridge {
    public static boolean installed = true;
    public static int versionCode = 11620;
    public static boolean inHost = false;
    public static boolean binderAlive = true;
    public static boolean adInitSuccess = false;
    public static int initCode = 0;
    public static int playCode = 200;

    public static MmyAppInfo getHostAppInfo() {
        return installed ? new MmyAppInfo(versionCode) : null;
    }

    public static boolean isAdInitSuccess() {
        return adInitSuccess;
    }

    public static void initAd(Context context, String appId, AdCallbacks.InitCallback callback) {
        int code = TextUtils.isEmpty(appId) ? -1 : initCode;
        adInitSuccess = code == 0;
        callback.onResult(code, adInitSuccess ? "success" : "init failed");
    }

    public static void showAd(Activity activity, AdShowRequest request, AdCallbacks.PlayCallback callback) {
        callback.onResult(playCode, playCode == 200 ? "success" : "play failed");
    }

    public static boolean isInHost() {
        return inHost;
    }

    public static boolean isBinderAlive() {
        return binderAlive;
    }

    public static void startHost(Context context) {
        binderAlive = true;
    }
}
