/*
 * Receives the outcome of VGameCore.init: either an error code and text, or the four install ids.
 */
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitFailed(int code, String msg);

    void onInitSuccess(String deviceId, String installId, String ssId, String uuId);
}
