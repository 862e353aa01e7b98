/*
 * Queues a task on the main thread's looper from any thread; it runs later rather than inline.
 */
package vsdk.base.lib.core.common.app.utils;

import android.os.Handler;
import android.os.Looper;

public class UiThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
