/*
 * Thin front for the Android log: messages go at info level under the caller's tag, exceptions at
 * error level under a fixed tag.
 */
package common.util.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "SDK";

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logException(Throwable e, String msg) {
        Log.e(TAG, msg, e);
    }
}
