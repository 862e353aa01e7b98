/*
 * Sends one analytics event carrying the game name under a single key; DetectionImpl.startDetect
 * calls sendDetect just before posting the detection request.
 */
package sdk.detect.request;

import sdk.config.ReportKeys;
import sdk.event.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class DetectRequest {

    private static final String DETECT_EVENT = "ohayoo_sdk_detect";
    private static final String DETECT_REQUEST_KEY = "detect_request";

    public static void sendDetect() {
        Map<String, String> params = new HashMap<>();
        params.put(DETECT_REQUEST_KEY, ReportKeys.SdkInfo.getGameName());
        EventReporter.report(DETECT_EVENT, params);
    }
}
