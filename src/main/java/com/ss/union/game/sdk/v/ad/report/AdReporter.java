/*
 * Builds one sdk_ad_show event per ad outcome from the request's reward fields, the result and a
 * message, and sends it through EventReporter.
 */
package com.ss.union.game.sdk.v.ad.report;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import sdk.event.EventReporter;

/**
 * Sends the outcome of each ad request as one event.
 */
public class AdReporter {
    private static final String EVENT_NAME = "sdk_ad_show";
    /**
     * Shared by all requests. Each init overwrites it, so the duration counts from the latest
     * started request. It stays zero until init first runs.
     */
    private static long startTime;

    /**
     * Marks the start of a request that passed the SDK checks.
     */
    public static void init() {
        startTime = SystemClock.elapsedRealtime();
    }

    public static void report(String typeName, String name, int amount, int adStyle, String rewardTip, boolean success, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("ad_type", typeName);
        params.put("reward_name", name);
        params.put("reward_amount", String.valueOf(amount));
        params.put("ad_style", String.valueOf(adStyle));
        params.put("reward_tip", rewardTip);
        params.put("result", success ? "success" : "fail");
        params.put("msg", msg);
        // Without a prior init the duration key is left out, rather than sending the time since
        // boot.
        if (startTime > 0) {
            params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - startTime));
        }
        EventReporter.report(EVENT_NAME, params);
    }
}
