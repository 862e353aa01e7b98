/*
 * Starts the host app's ad setup using pangle_app_id from sdk_config.json. The given callback is
 * handed to the bridge to receive the outcome.
 */
package com.ss.union.game.sdk.v.ad.init;

import android.content.Context;

import sdk.config.DeviceInfo;
import vsdk.host.ad.bridge.AdCallbacks;
import vsdk.host.ad.bridge.HostAdBridge;

public class VAdInitializer {
    /**
     * Asks the host app to initialise its ads for this game's pangle app id.
     */
    public void init(Context context, AdCallbacks.InitCallback callback) {
        HostAdBridge.initAd(context, DeviceInfo.getPangleAppId(), callback);
    }
}
