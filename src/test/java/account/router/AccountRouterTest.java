/*
 * Checks the account router registry. A bound router receives navigate and isReady calls. After
 * unbinding, the registry answers not ready and logs a missing-router message instead of calling
 * back.
 */
package account.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.router.api.AccountRouter;
import core.router.callback.RouterCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccountRouterTest {
    private String navigated;

    @Test
    public void aBoundRouterAnswersUntilUnbound() {
        // The stub answers synchronously, so navigated is already set when the assertion runs.
        AccountRouter router = new AccountRouter() {
            @Override
            public void navigate(int componentId, RouterCallback callback) {
                callback.onResult(0, "opened " + componentId);
            }

            @Override
            public boolean isReady(int componentId) {
                // Only component 3 reports ready, so the results before and after unbinding
                // differ.
                return componentId == 3;
            }
        };
        AccountRouterManager.getRouterBinder().bind(router);
        AccountRouterManager.getRouter().navigate(3, new RouterCallback() {
            @Override
            public void onResult(int code, String msg) {
                navigated = msg;
            }
        });
        assertEquals("opened 3", navigated);
        assertTrue(AccountRouterManager.getRouter().isReady(3));

        AccountRouterManager.getRouterBinder().unbind(router);
        assertFalse(AccountRouterManager.getRouter().isReady(3));
        // The log is cleared first so that get(0) is the message from the navigate call below.
        ShadowLog.clear();
        // A null callback is passed; the check relies on the log alone.
        AccountRouterManager.getRouter().navigate(3, null);
        assertEquals("router == null ,please register router", ShadowLog.getLogsForTag("Core-AccountRouterManager").get(0).msg);
    }
}
