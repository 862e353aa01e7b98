/*
 * Holds a status code, a message and an optional body. HttpRequest treats a null body as failure
 * and uses code -1 for exceptions.
 */
package base.net.http.core.response;

public class HttpResponse<T, R> {
    private final int code;
    private final String message;
    public T body;

    public HttpResponse(int code, String message, T body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
