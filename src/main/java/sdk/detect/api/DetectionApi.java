/*
 * Contract for detection: record one check's result under a type and key, and start a detection
 * run that answers through a callback.
 */
package sdk.detect.api;

import sdk.detect.callback.DetectCallback;
import sdk.detect.constant.DetectConstants;
import sdk.detect.model.DetectResponse;

public interface DetectionApi {
    void report(DetectConstants.DetectType type, String key, DetectConstants.DetectResult result);

    void startDetect(DetectCallback<DetectResponse> callback);
}
