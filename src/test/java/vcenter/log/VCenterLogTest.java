/*
 * Checks under Robolectric that VCenterLog.PayLog.info logs to tag VCenter with the V_PAY: prefix;
 * ShadowLog is cleared first so that entry 0 is this line.
 */
package vcenter.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VCenterLogTest {
    @Test
    public void aPayLineCarriesBothPrefixes() {
        ShadowLog.clear();
        VCenterLog.PayLog.info("paid");
        assertEquals("V_PAY:paid", ShadowLog.getLogsForTag("VCenter").get(0).msg);
    }
}
