/*
 * Instance-based wrapper over the bridge's binder check; newInstance creates a fresh helper on
 * each call.
 */
package com.ss.union.game.sdk.v.core.keepalive;

import android.content.Context;

import vsdk.host.ad.bridge.HostAdBridge;

public class KeepAliveHelper {
    public static KeepAliveHelper newInstance() {
        return new KeepAliveHelper();
    }

    /**
     * True while the host app's service answers.
     */
    public boolean isBinderAlive(Context context) {
        return HostAdBridge.isBinderAlive();
    }
}
