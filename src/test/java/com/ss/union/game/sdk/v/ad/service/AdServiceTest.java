/*
 * Drives the ad service end to end. Each request goes through showAd, and the main looper is idled
 * so posted work and dialogs run. The outcome is read from what the listener heard, which prompt
 * is on screen and what the server received. HostAdBridge fields set the host state before each
 * request, walking the install, version, binder, init and play branches.
 */
package com.ss.union.game.sdk.v.ad.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;

import java.lang.reflect.Field;

import org.cocos2dx.javascript.GameTestCase;
import org.cocos2dx.javascript.service.SDKMomoyu;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import vsdk.host.ad.bridge.HostAdBridge;

public class AdServiceTest extends GameTestCase {
    /**
     * Only the leading words of each prompt are compared.
     */
    private static final String UPDATE_PROMPT = "宿主app未安装或版本过低";
    private static final String INIT_RETRY = "广告初始化失败";
    private static final String REPLAY = "广告未完整播放";
    private static final String TRY_START = "是否启动";

    /** What the listener heard: "success" or the error code, and null before any answer. */
    private String heard;

    private final IAdListener listener = new IAdListener() {
        @Override
        public void onError(int code, String msg) {
            heard = String.valueOf(code);
        }

        @Override
        public void onSuccess(int type, String name, int amount, int adStyle, String rewardTip) {
            heard = "success";
        }
    };

    @Before
    public void initSdk() throws Exception {
        // Re-initialising and clearing heard before each test keeps results from carrying over
        // between tests.
        SDKMomoyu.init();
        heard = null;
        passRequestInterval();
    }

    /** Lets the next request pass the interval that the request limit keeps. */
    private static void passRequestInterval() throws Exception {
        // Reflection sets the private lastRequestTime to zero. Without that, a request right after
        // another fails with 162701102.
        Field last = AdServiceImpl.class.getDeclaredField("lastRequestTime");
        last.setAccessible(true);
        last.setLong(AdServiceImpl.getInstance(), 0);
    }

    private void requestAd(int type, String name, int amount) throws Exception {
        passRequestInterval();
        VGameAd.getAdService().showAd(type, name, amount, 0, "tip", listener);
        // Idling runs the main-thread work the request posted, so listener results and dialogs
        // exist before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void requestAd() throws Exception {
        requestAd(1, "金币", 1);
    }

    /** The message of the dialog on screen, after its fragment is shown. */
    private static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog was shown or the latest one is already closed.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void click(int button) {
        // Idling after the click lets the button's callback and any follow-up request finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchAdReachesTheScriptAndTheServer() throws Exception {
        // Goes through the game-side entry point and expects both the script event and an
        // sdk_ad_show report marked success.
        SDKMomoyu.watchAD("金币", "观看广告领取金币");
        assertTrue(printed().contains("cc.director.emit('onWatchADSuc')"));
        assertTrue(serverGot("sdk_ad_show", "\"ad_type\":\"激励视频\"", "\"result\":\"success\"", "\"reward_name\":\"金币\""));
    }

    @Test
    public void requestChecksFailWithTheirCodes() throws Exception {
        // Type 2, an empty name and amount 0 each fail validation with 162701101.
        requestAd(2, "金币", 1);
        assertEquals("162701101", heard);
        requestAd(1, "", 1);
        assertEquals("162701101", heard);
        requestAd(1, "金币", 0);
        assertEquals("162701101", heard);
        // No interval reset here, so this call follows the previous one too closely and gets
        // 162701102.
        VGameAd.getAdService().showAd(1, "金币", 1, 0, "tip", listener);
        assertEquals("162701102", heard);
        // Emptying app_id makes init fail. The next request then gets 162701100, and the report
        // carries the code and message joined by an underscore.
        setConfig("app_id", "");
        SDKMomoyu.init();
        requestAd();
        assertEquals("162701100", heard);
        assertTrue(serverGot("sdk_ad_show", "162701100_SDK还未初始化完成"));
    }

    @Test
    public void routesByHostState() throws Exception {
        // Inside the host the ad succeeds with no prompt.
        HostAdBridge.inHost = true;
        requestAd();
        assertEquals("success", heard);

        heard = null;
        // 11619 is one below the minimum, so the update prompt appears and the listener hears
        // nothing.
        HostAdBridge.versionCode = 11619;
        requestAd();
        assertTrue(dialogMessage().startsWith(UPDATE_PROMPT));
        assertNull(heard);
        click(DialogInterface.BUTTON_POSITIVE);

        HostAdBridge.versionCode = 11620;
        // Outside the host and not installed: the update prompt appears and a 162701103 report is
        // sent, still with no listener call.
        HostAdBridge.inHost = false;
        HostAdBridge.installed = false;
        requestAd();
        assertTrue(dialogMessage().startsWith(UPDATE_PROMPT));
        assertNull(heard);
        assertTrue(serverGot("162701103_"));
        click(DialogInterface.BUTTON_POSITIVE);

        HostAdBridge.installed = true;
        // A dead binder brings the start prompt. Closing it gives 162701105, while confirming
        // starts the host, succeeds, and leaves binderAlive true.
        HostAdBridge.binderAlive = false;
        requestAd();
        assertTrue(dialogMessage().contains(TRY_START));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("162701105", heard);
        requestAd();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("success", heard);
        assertTrue(HostAdBridge.binderAlive);
    }

    @Test
    public void initAnswersLeadToTheirSteps() throws Exception {
        // Init code -2 ends in 162701105 without a prompt, while -3 shows the update prompt.
        HostAdBridge.initCode = -2;
        requestAd();
        assertEquals("162701105", heard);

        HostAdBridge.initCode = -3;
        requestAd();
        assertTrue(dialogMessage().startsWith(UPDATE_PROMPT));
        click(DialogInterface.BUTTON_POSITIVE);

        // Any other init failure, for example 5, shows the retry prompt. Setting initCode to 0
        // before confirming lets the retry succeed.
        HostAdBridge.initCode = 5;
        requestAd();
        assertTrue(dialogMessage().startsWith(INIT_RETRY));
        HostAdBridge.initCode = 0;
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("success", heard);

        // With ad init still failing and an old host, the update prompt shows rather than the
        // retry prompt.
        HostAdBridge.adInitSuccess = false;
        HostAdBridge.initCode = 5;
        HostAdBridge.versionCode = 11619;
        requestAd();
        assertTrue(dialogMessage().startsWith(UPDATE_PROMPT));
    }

    @Test
    public void playAnswersLeadToTheirSteps() throws Exception {
        // Play code 401 shows the init-failure retry prompt, and cancelling it hands 401 to the
        // listener.
        HostAdBridge.playCode = 401;
        requestAd();
        assertTrue(dialogMessage().startsWith(INIT_RETRY));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("401", heard);

        // 11000 offers a replay, and confirming with playCode 200 then succeeds.
        HostAdBridge.playCode = 11000;
        requestAd();
        assertTrue(dialogMessage().startsWith(REPLAY));
        HostAdBridge.playCode = 200;
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("success", heard);

        // 402 opens a prompt whose cancel hands 402 to the listener.
        HostAdBridge.playCode = 402;
        requestAd();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("402", heard);

        heard = null;
        // -3 during play also leads to the update prompt, with no listener call.
        HostAdBridge.playCode = -3;
        requestAd();
        assertTrue(dialogMessage().startsWith(UPDATE_PROMPT));
        assertNull(heard);
        click(DialogInterface.BUTTON_POSITIVE);

        // 500 reaches the listener without any button click.
        HostAdBridge.playCode = 500;
        requestAd();
        assertEquals("500", heard);
    }
}
