/*
 * Loads the asset JSON lazily into a static cache. Its getters log a failure and fall back to an
 * empty string or false.
 */
package sdk.config;

import common.util.log.Logger;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

import vsdk.base.lib.core.common.app.utils.AppContextHolder;

/**
 * The SDK's settings: assets/sdk_config.json, read once on first use.
 */
public class SdkConfig {
    private static final String FILE_NAME = "sdk_config.json";
    private static JSONObject config;

    /**
     * Synchronized so concurrent first calls parse the file only once. A failed read leaves config
     * null, so the next call tries again. Throws when the asset is missing, empty or not valid
     * JSON.
     */
    public static synchronized JSONObject load() throws Exception {
        if (config == null) {
            InputStream in = AppContextHolder.getContext().getAssets().open(FILE_NAME);
            try {
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                in.close();
            }
        }
        return config;
    }

    public static String getString(String key) {
        try {
            return load().optString(key);
        } catch (Exception e) {
            Logger.logException(e, "read " + FILE_NAME + " failed");
            return "";
        }
    }

    public static boolean getBoolean(String key) {
        try {
            return load().optBoolean(key);
        } catch (Exception e) {
            Logger.logException(e, "read " + FILE_NAME + " failed");
            return false;
        }
    }
}
