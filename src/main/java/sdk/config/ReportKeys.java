/*
 * Typed accessors over sdk_config.json. SdkInfo covers game, channel and detection settings plus
 * the update request id. LoginState covers the login mode, the guest flag and the carrier login
 * keys. Every getter reads through SdkConfig, so an absent key gives an empty string or false.
 */
package sdk.config;

import android.content.Context;

import common.util.log.Logger;

import vsdk.base.lib.core.common.app.utils.AppContextHolder;

public class ReportKeys {
    public static class SdkInfo {
        public static String getGameName() {
            return SdkConfig.getString("game_name");
        }

        public static String getChannel() {
            return SdkConfig.getString("channel");
        }

        public static String getUrlScheme() {
            return SdkConfig.getString("url_scheme");
        }

        public static boolean isDetectEnabled() {
            return SdkConfig.getBoolean("detect_enabled");
        }

        /**
         * The update request's identity: app id and the app's version code.
         */
        public static String getRequestInfo() {
            // Stays -1 when the package lookup fails, so a lookup error still yields a string.
            int versionCode = -1;
            try {
                Context context = AppContextHolder.getContext();
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                Logger.logException(e, "read version code failed");
            }
            // For example, app id 1234 with version code 7 gives "1234_7", and a failed lookup
            // gives "1234_-1".
            return DeviceInfo.getAppId() + "_" + versionCode;
        }
    }

    /**
     * The login settings: login_type is silent, popup or none.
     */
    public static class LoginState {
        /**
         * The three mode checks compare exactly and case-sensitively, so a missing or other
         * login_type makes all three false.
         */
        public static boolean isSilentLogin() {
            return "silent".equals(SdkConfig.getString("login_type"));
        }

        public static boolean isPopupLogin() {
            return "popup".equals(SdkConfig.getString("login_type"));
        }

        public static boolean isNoAccount() {
            return "none".equals(SdkConfig.getString("login_type"));
        }

        /**
         * A missing guest_login key counts as false.
         */
        public static boolean isGuestLoginAllowed() {
            return SdkConfig.getBoolean("guest_login");
        }

        /**
         * The carrier keys are returned as stored, and an absent key gives an empty string.
         */
        public static String getMobileAppId() {
            return SdkConfig.getString("mobile_app_id");
        }

        public static String getMobileAppKey() {
            return SdkConfig.getString("mobile_app_key");
        }

        public static String getUnicomAppKey() {
            return SdkConfig.getString("unicom_app_key");
        }

        public static String getUnicomAppSecret() {
            return SdkConfig.getString("unicom_app_secret");
        }

        public static String getTelecomAppKey() {
            return SdkConfig.getString("telecom_app_key");
        }

        public static String getTelecomAppSecret() {
            return SdkConfig.getString("telecom_app_secret");
        }
    }
}
