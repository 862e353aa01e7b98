/*
 * Runs the game's startup path once, with Robolectric standing in for Android and this class
 * playing the game's script. It starts SdkServer on a free port and puts that address in the
 * sdk.server property before the activity is built or SDKMomoyu is called. It then calls init, a
 * rewarded ad and an interstitial in that order, idling the main looper after each call so that
 * tasks posted there run. It finishes by giving the server a few seconds to record its events.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.cocos2dx.javascript.service.SDKMomoyu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.server.SdkServer;

/**
 * Not a test: the start. Android launches AppActivity and the game's script calls SDKMomoyu; here
 * Robolectric plays Android and this class plays the script. The lines printed as
 * cc.director.emit(...) are what the script receives. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpServer server = SdkServer.start(0);
        System.setProperty("sdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Robolectric.buildActivity(AppActivity.class).setup();
        SDKMomoyu.init();
        shadowOf(Looper.getMainLooper()).idle();
        SDKMomoyu.watchAD("金币", "观看广告领取金币");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1100); // the SDK takes one ad request a second
        SDKMomoyu.showInterstitialAd("关卡结束", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Polls up to 50 times at 100 ms, about five seconds, and stops early once the server
        // holds two events; nothing fails if they never arrive.
        for (int i = 0; i < 50 && SdkServer.events.size() < 2; i++) {
            Thread.sleep(100);
        }
        // stop(0) closes the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }
}
