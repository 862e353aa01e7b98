/*
 * Writes ad messages to the info log under the fixed VGameAd tag.
 */
package com.ss.union.game.sdk.v.ad.util;

import common.util.log.Logger;

public class AdLogger {
    private static final String TAG = "VGameAd";

    public static void log(String msg) {
        Logger.log(TAG, msg);
    }
}
