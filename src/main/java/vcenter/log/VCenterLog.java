/*
 * Logging helpers that write everything under the VCenter tag. Nested loggers prefix their text
 * with their own label, so PayLog.info("x") becomes infoPair("V_PAY", "x") and logs "V_PAY:x"
 * under VCenter.
 */
package vcenter.log;

import common.util.log.Logger;

public class VCenterLog {
    private static final String LOG_PREFIX = "VCenter";

    public static void info(String text) {
        Logger.log(LOG_PREFIX, text);
    }

    public static void infoPair(String key, String value) {
        info(key + ":" + value);
    }

    /**
     * Writes through the same Logger call as info, so both levels give identical output.
     */
    public static void debug(String text) {
        Logger.log(LOG_PREFIX, text);
    }

    public static void debugPair(String key, String value) {
        // Routes through info, so debug pairs look the same as info pairs.
        info(key + ":" + value);
    }

    public static class PayLog {
        /**
         * Shadows the outer LOG_PREFIX inside this class only, and the tag passed to Logger stays
         * VCenter.
         */
        private static final String LOG_PREFIX = "V_PAY";

        public static void info(String text) {
            infoPair(LOG_PREFIX, text);
        }

        public static void debug(String text) {
            debugPair(LOG_PREFIX, text);
        }
    }


    public static class AccountLog {
        private static final String LOG_PREFIX = "V_Account";

        public static void info(String text) {
            infoPair(LOG_PREFIX, text);
        }

        public static void debug(String text) {
            debugPair(LOG_PREFIX, text);
        }

    }

    public static class UniversalCmdLog {
        private static final String LOG_PREFIX = "V_UniversalCmd";

        public static void info(String text) {
            infoPair(LOG_PREFIX, text);
        }

        public static void debug(String text) {
            debugPair(LOG_PREFIX, text);
        }
    }
}
