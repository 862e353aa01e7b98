/*
 * Calls UpdateReporter.reportRequest and waits up to five seconds for the server to record an
 * update_request event with exactly this params JSON.
 */
package update.report;

import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.GameTestCase;
import org.junit.Test;

public class UpdateReporterTest extends GameTestCase {
    @Test
    public void anUpdateEventReachesTheServer() throws Exception {
        UpdateReporter.reportRequest();
        assertTrue(serverGot("{\"update_request\":\"100001_1\"}"));
    }
}
