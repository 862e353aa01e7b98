/*
 * Static check that delegates to the host bridge's in-host flag.
 */
package vsdk.base.lib.core.common.device.env.virtual;

import vsdk.host.ad.bridge.HostAdBridge;

public class VirtualEnvChecker {
    /**
     * True when the game runs inside the host app's container.
     */
    public static boolean isInVirtualApp() {
        return HostAdBridge.isInHost();
    }
}
