/*
 * Keeps a static reference to the foreground activity. init seeds it with the given activity and
 * registers one lifecycle listener per application, which then replaces it on every resume.
 */
package vsdk.base.lib.core.common.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the resumed activity through the application's lifecycle callbacks.
 */
public class ActivityTracker {
    private static Activity topActivity;
    private static Application application;

    public static void init(Activity activity) {
        topActivity = activity;
        // A repeated init on the same application only refreshes the activity, so the listener is
        // not registered twice.
        if (application == activity.getApplication()) {
            return;
        }
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume updates the reference; pause and destroy leave the last resumed
                // activity in place.
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Null until init runs.
     */
    public static Activity getTopActivity() {
        return topActivity;
    }
}
