/*
 * Reads the douyin_enabled flag; it is false when the key is missing or the config cannot be read.
 */
package sdk.douyin;

import sdk.config.SdkConfig;

public class DouyinConfig {
    public static boolean isEnabled() {
        return SdkConfig.getBoolean("douyin_enabled");
    }
}
