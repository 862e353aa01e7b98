/*
 * Keeps the application context taken from init's argument; getContext returns null before init.
 */
package vsdk.base.lib.core.common.app.utils;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
