/*
 * Generic result callback: a value on success, or a code and message on failure.
 */
package sdk.detect.callback;

public interface DetectCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String msg);
}
