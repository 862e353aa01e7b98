/*
 * Base class for tests that need the game running. Before each test it makes sure one SdkServer is
 * running and empties its event list. It also points sdk.server at that server, resets
 * HostAdBridge's static state, launches AppActivity, snapshots sdk_config and captures System.out.
 * After each test it restores System.out and writes the snapshot back into the config. Subclasses
 * read the script's lines through printed() and the server's events through serverGot().
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.config.SdkConfig;
import sdk.server.SdkServer;
import vsdk.base.lib.core.common.app.utils.AppContextHolder;
import vsdk.host.ad.bridge.HostAdBridge;

/**
 * Starts the SDK server stand-in, launches the game's activity and records what the script receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    /**
     * Started by the first test that finds it null and never stopped here, so later tests reuse
     * it; each test gets a clean slate by clearing events instead.
     */
    private static HttpServer server;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;
    private JSONObject savedConfig;

    @Before
    public void startGame() throws Exception {
        if (server == null) {
            server = SdkServer.start(0);
        }
        SdkServer.events.clear();
        System.setProperty("sdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // HostAdBridge keeps its state in static fields, so each test resets all of them and
        // undoes whatever an earlier test changed.
        HostAdBridge.installed = true;
        HostAdBridge.versionCode = 11620;
        HostAdBridge.inHost = false;
        HostAdBridge.binderAlive = true;
        HostAdBridge.adInitSuccess = false;
        HostAdBridge.initCode = 0;
        HostAdBridge.playCode = 200;
        Robolectric.buildActivity(AppActivity.class).setup();
        AppContextHolder.init(AppActivity.mainActivity);
        // Round-tripping through the JSON text gives a separate copy, so later put calls on the
        // loaded config leave the snapshot unchanged.
        savedConfig = new JSONObject(SdkConfig.load().toString());
        out = System.out;
        // Output is captured only after setup, so lines printed while the activity starts are not
        // in printed(); autoflush makes each println land in the buffer at once.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
    }

    @After
    public void restore() throws Exception {
        System.setOut(out);
        // Only keys in the snapshot are written back; a key that a test added and the snapshot
        // lacks stays in the config.
        JSONObject config = SdkConfig.load();
        for (Iterator<String> keys = savedConfig.keys(); keys.hasNext(); ) {
            String key = keys.next();
            config.put(key, savedConfig.get(key));
        }
    }

    /** Sets one key of sdk_config.json for this test. */
    protected static void setConfig(String key, Object value) throws Exception {
        SdkConfig.load().put(key, value);
    }

    /** The lines printed so far, the script's among them. */
    protected String printed() throws Exception {
        // Idles the main looper first, so tasks posted there have printed before the buffer is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return printed.toString("UTF-8");
    }

    /** Waits up to five seconds for an event whose line holds every given part. */
    protected static boolean serverGot(String... parts) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds. Iterating a synchronizedList needs its lock
        // held, because the server thread may add events meanwhile. With no parts given, any event
        // matches.
        for (int i = 0; i < 100; i++) {
            synchronized (SdkServer.events) {
                for (String event : SdkServer.events) {
                    boolean all = true;
                    for (String part : parts) {
                        all &= event.contains(part);
                    }
                    if (all) {
                        return true;
                    }
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
