/*
 * Receives a router's result as a code and a message; the test router answers with code 0.
 */
package core.router.callback;

public interface RouterCallback {
    void onResult(int code, String msg);
}
