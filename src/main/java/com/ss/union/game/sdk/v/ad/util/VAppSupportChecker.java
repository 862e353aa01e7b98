/*
 * Answers whether the host app is present, and whether its version code is recent enough, from the
 * host info the bridge returns.
 */
package com.ss.union.game.sdk.v.ad.util;

import com.playgame.buyout.chapterad.bean.MmyAppInfo;

import vsdk.host.ad.bridge.HostAdBridge;

public class VAppSupportChecker {
    /**
     * The bound is inclusive: 11620 passes and 11619 fails.
     */
    private static final int MIN_VERSION_CODE = 11620;

    public static boolean isInstalled() {
        return HostAdBridge.getHostAppInfo() != null;
    }

    public static boolean isSupported() {
        MmyAppInfo info = HostAdBridge.getHostAppInfo();
        return info != null && info.getVersionCode() >= MIN_VERSION_CODE;
    }
}
