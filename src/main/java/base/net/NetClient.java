/*
 * Builds each request by joining the server base address with a path. For example, "/sdk/event"
 * gives the default host followed by that path.
 */
package base.net;

import base.net.http.core.request.HttpRequest;

public class NetClient {
    /**
     * The SDK server's address comes from the sdk.server system property, read at each request.
     */
    public static HttpRequest newRequest(String path) {
        return new HttpRequest(System.getProperty("sdk.server", "http://127.0.0.1:8090") + path);
    }
}
