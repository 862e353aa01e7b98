/*
 * Collects form parameters. On enqueue it starts a new thread that posts them, reads the whole
 * answer and calls back on that same worker thread, not the main one. The callback is chosen by
 * whether the response carries a parsed body, so every failure arrives as onError with a null
 * body. That covers an HTTP error status as well as a network or parse exception.
 */
package base.net.http.core.request;

import base.net.http.core.response.HttpResponse;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * A form-encoded POST, sent on a background thread; a 2xx JSON answer is a success.
 */
public class HttpRequest {
    private final String url;
    /**
     * Parameters go out in the order they were added. Adding a key again replaces its value but
     * keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Both callbacks run on the worker thread, so code that touches views has to post to the main
     * thread itself.
     */
    public void enqueue(final HttpCallback<JSONObject, HttpRequest> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponse<JSONObject, HttpRequest> response = execute();
                if (response.body != null) {
                    callback.onSuccess(HttpRequest.this, response);
                } else {
                    callback.onError(HttpRequest.this, response);
                }
            }
        }).start();
    }

    private HttpResponse<JSONObject, HttpRequest> execute() {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Keys and values are percent-encoded as UTF-8. A null value goes through
                // String.valueOf and is sent as the text "null".
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // For status 400 and above the body is on the error stream, which may be null; the
            // line below substitutes an empty stream in that case.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // The \A delimiter makes the whole stream a single token, so next returns the full
            // body.
            Scanner scanner = new Scanner(in == null ? new ByteArrayInputStream(new byte[0]) : in, "UTF-8").useDelimiter("\\A");
            String text = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            // Any status outside 200–299, for example 302 or 500, returns the raw text as the
            // message and no body.
            if (code / 100 != 2) {
                return new HttpResponse<>(code, text, null);
            }
            // A 2xx answer whose text is not valid JSON throws here and ends in the catch below
            // with code -1.
            return new HttpResponse<>(code, "success", new JSONObject(text));
        } catch (Exception e) {
            return new HttpResponse<>(-1, String.valueOf(e.getMessage()), null);
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
