/*
 * Read-only accessors for identifiers in sdk_config.json. Each delegates to SdkConfig.getString,
 * so a missing key or an unreadable file yields an empty string rather than null.
 */
package sdk.config;

public class DeviceInfo {
    public static String getAppId() {
        return SdkConfig.getString("app_id");
    }

    public static String getNormalizedId() {
        return SdkConfig.getString("normalized_id");
    }

    public static String getConversionId() {
        return SdkConfig.getString("conversion_id");
    }

    public static String getPangleAppId() {
        return SdkConfig.getString("pangle_app_id");
    }

    /**
     * The url scheme registered on the server, compared with the game's own by detection.
     */
    public static String getServerUrlScheme() {
        return SdkConfig.getString("server_url_scheme");
    }
}
