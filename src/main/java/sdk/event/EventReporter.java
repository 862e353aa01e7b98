/*
 * Posts one named event with all its parameters packed as a JSON string in a single form field, on
 * a background thread, with no result returned to the caller.
 */
package sdk.event;

import base.net.NetClient;
import base.net.http.core.request.HttpCallback;
import base.net.http.core.request.HttpRequest;

import org.json.JSONObject;

import java.util.Map;

public class EventReporter {
    /**
     * Sends one event to the SDK server; a failure is only logged by HttpCallback.
     */
    public static void report(String event, Map<String, String> params) {
        NetClient.newRequest("/sdk/event")
                .addParam("event", event)
                .addParam("params", new JSONObject(params).toString())
                .enqueue(new HttpCallback<JSONObject, HttpRequest>());
    }
}
