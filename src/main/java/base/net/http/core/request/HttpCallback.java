/*
 * Default outcome handlers that only write an info log line with the request's URL, and on failure
 * also its code and message. Subclasses override them to act on the response.
 */
package base.net.http.core.request;

import base.net.http.core.response.HttpResponse;
import common.util.log.Logger;

public class HttpCallback<T, R> {
    private static final String TAG = "HttpCallback";

    public void onError(R request, HttpResponse<T, R> response) {
        Logger.log(TAG, "request " + request + " failed code = " + response.getCode() + " msg = " + response.getMessage());
    }

    public void onSuccess(R request, HttpResponse<T, R> response) {
        Logger.log(TAG, "request " + request + " success");
    }
}
