/*
 * Publishes the created instance in a static field so other code can reach the game activity. A
 * later onCreate replaces it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's launcher activity; the SDK glue starts on it.
 */
public class AppActivity extends Activity {
    public static AppActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
    }
}
