/*
 * Forwards every AccountRouter call to whichever delegate was last bound through the inherited
 * binder, and logs and falls back when none is bound.
 */
package account.router.impl;

import account.router.AccountRouterManager;
import account.router.api.AccountRouter;
import core.router.callback.RouterCallback;
import provider.base.AbstractRouterBinder;

public class AccountRouterImpl extends AbstractRouterBinder<AccountRouter> implements AccountRouter {
    /**
     * The holder class delays creating the instance until getInstance first runs, and the JVM
     * initializes it only once.
     */
    private static class InstanceHolder {
        static AccountRouterImpl INSTANCE = new AccountRouterImpl();
    }

    public static AccountRouterImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void navigate(int componentId, RouterCallback callback) {
        // With no delegate bound, the call is dropped after logging, so the callback is never
        // invoked.
        if (router != null) {
            router.navigate(componentId, callback);
        } else {
            AccountRouterManager.log("router == null ,please register router");
        }
    }

    @Override
    public boolean isReady(int componentId) {
        if (router != null) {
            return router.isReady(componentId);
        }
        AccountRouterManager.log("router == null ,please register router");
        return false;
    }

    private AccountRouterImpl() {
    }
}
