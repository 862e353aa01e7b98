/*
 * Contract for opening a component by id and asking whether it is ready.
 */
package account.router.api;

import core.router.callback.RouterCallback;

public interface AccountRouter {
    void navigate(int componentId, RouterCallback callback);
    boolean isReady(int componentId);
}
