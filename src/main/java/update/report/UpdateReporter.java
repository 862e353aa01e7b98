/*
 * Reports each stage of the update flow under the same event name: the request, the prompt being
 * shown, and the user's click. Each stage is sent as a single-entry map, whose key names the stage
 * and whose value names the variant.
 */
package update.report;

import sdk.config.ReportKeys;
import sdk.event.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class UpdateReporter {
    static final String EVENT_NAME = "ohayoo_sdk_update";

    public static void reportRequest() {
        Map<String, String> param = new HashMap<>();
        param.put("update_request", ReportKeys.SdkInfo.getRequestInfo());
        EventReporter.report(EVENT_NAME, param);
    }

    public static void reportShow(boolean isForced) {
        Map<String, String> param = new HashMap<>();
        // Forced and optional prompts share the update_show key and differ only in the value.
        param.put("update_show", isForced ? "forced_show" : "non_forced_show");
        EventReporter.report(EVENT_NAME, param);
    }

    public static void reportForcedClick() {
        Map<String, String> param = new HashMap<>();
        param.put("update_click", "forced_click");
        EventReporter.report(EVENT_NAME, param);
    }

    /**
     * Optional prompts report yes and no separately, while forced prompts have one click value.
     */
    public static void reportNonForcedClickYes() {
        Map<String, String> param = new HashMap<>();
        param.put("update_click", "non_forced_click_yes");
        EventReporter.report(EVENT_NAME, param);
    }

    public static void reportNonForcedClickNo() {
        Map<String, String> param = new HashMap<>();
        param.put("update_click", "non_forced_click_no");
        EventReporter.report(EVENT_NAME, param);
    }
}
