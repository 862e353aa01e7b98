// Stand-in for the SDK's server, on 127.0.0.1: records and prints each event, and answers detection
// uploads with data computed from what was posted.
package sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class SdkServer {
    /** Each event received, as its name, a space and its params' JSON. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdk/event", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = readForm(exchange);
                String event = form.get("event") + " " + form.get("params");
                events.add(event);
                System.out.println("SdkServer: event " + event);
                answer(exchange, 200, "{}");
            }
        });
        server.createContext("/sdk/detect", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = readForm(exchange);
                String initParam = form.get("init_param");
                if (initParam == null || initParam.isEmpty()) {
                    answer(exchange, 400, "init_param is empty");
                    return;
                }
                try {
                    JSONArray items = new JSONArray(form.get("detect_items"));
                    JSONArray counts = new JSONArray();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        JSONArray checks = item.getJSONArray("checks");
                        int passed = 0;
                        for (int j = 0; j < checks.length(); j++) {
                            if ("PASS".equals(checks.getJSONObject(j).getString("result"))) {
                                passed++;
                            }
                        }
                        counts.put(new JSONObject().put("id", item.getInt("id"))
                                .put("passed", passed).put("failed", checks.length() - passed));
                    }
                    JSONObject data = new JSONObject().put("init_param", initParam)
                            .put("ad_rit", new JSONObject(form.get("ad_rit"))).put("items", counts);
                    answer(exchange, 200, new JSONObject().put("data", data).toString());
                } catch (Exception e) {
                    answer(exchange, 400, "bad detect request: " + e.getMessage());
                }
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> form = new HashMap<>();
        for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                form.put(URLDecoder.decode(pair.substring(0, split), "UTF-8"), URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
