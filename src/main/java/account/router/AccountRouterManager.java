/*
 * Static entry point that hands out the single AccountRouterImpl in two roles: as a binder for
 * registering a delegate, and as the router that callers use.
 */
package account.router;

import common.util.log.Logger;
import account.router.impl.AccountRouterImpl;
import provider.base.RouterBinder;
import account.router.api.AccountRouter;

public class AccountRouterManager {
    private static final String TAG = "Core-AccountRouterManager";

    public static RouterBinder<AccountRouter> getRouterBinder() {
        return AccountRouterImpl.getInstance();
    }

    public static AccountRouter getRouter() {
        return AccountRouterImpl.getInstance();
    }

    public static void log(String msg) {
        Logger.log(TAG, msg);
    }
}
