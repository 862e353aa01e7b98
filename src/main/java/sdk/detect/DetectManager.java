/*
 * Hands out the shared info collector through the InfoCollectorApi interface.
 */
package sdk.detect;

import sdk.detect.api.InfoCollectorApi;
import sdk.detect.impl.DetectInfoCollector;

public class DetectManager {
    public static InfoCollectorApi getInfoCollector() {
        return DetectInfoCollector.getInstance();
    }
}
