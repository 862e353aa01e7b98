/*
 * Detection constants: five checked areas, each with a numeric id and display name, the pass or
 * fail result, and the detect endpoint path.
 */
package sdk.detect.constant;

public class DetectConstants {
    public enum DetectType {
        /**
         * The ids run from 1 to 5 and are separate from ordinal, which starts at 0.
         */
        INIT(1, "初始化"),
        AD(2, "广告"),
        APP_LOG(3, "深度转化"),
        PRIVACY(4, "隐私"),
        ACCOUNT(5, "账号");

        private final int id;
        private final String name;

        DetectType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public enum DetectResult {
        PASS, FAIL
    }

    public static class Endpoint {
        public static final String URL = "/sdk/detect";
    }
}
