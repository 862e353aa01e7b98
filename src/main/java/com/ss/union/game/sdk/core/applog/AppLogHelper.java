/*
 * Hands out four per-install identifiers. Each is a random UUID created on first request and read
 * back afterwards from a private preferences file, so it stays the same until app data is cleared.
 */
package com.ss.union.game.sdk.core.applog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import vsdk.base.lib.core.common.app.utils.AppContextHolder;

/**
 * The ids of this install: each is generated once and kept in SharedPreferences.
 */
public class AppLogHelper {
    private static final String PREFS_NAME = "sdk_app_log";

    /**
     * The holder class creates the single instance lazily and thread-safely on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        static AppLogHelper INSTANCE = new AppLogHelper();
    }

    public static AppLogHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AppLogHelper() {
    }

    public String getDeviceId() {
        return getOrCreateId("device_id");
    }

    public String getInstallId() {
        return getOrCreateId("install_id");
    }

    public String getSsId() {
        return getOrCreateId("ss_id");
    }

    public String getUuId() {
        return getOrCreateId("uu_id");
    }

    /**
     * Synchronized so two threads asking for the same missing key cannot each store a different
     * UUID. apply writes in the background, but the next read already sees the value. Needs
     * AppContextHolder to be initialised.
     */
    private synchronized String getOrCreateId(String key) {
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
