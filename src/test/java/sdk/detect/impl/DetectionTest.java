/*
 * Drives DetectionImpl and DetectInfoCollector against SdkServer. Each test reports results, runs
 * startDetect and reads back the pass and fail counts that the server computes for each posted
 * item. Instances are built through the private no-arg constructor, so that checks reported in one
 * test do not carry into another. Answer turns the asynchronous callback into a latch that detect
 * awaits.
 */
package sdk.detect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.GameTestCase;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import sdk.detect.DetectManager;
import sdk.detect.callback.DetectCallback;
import sdk.detect.constant.DetectConstants.DetectResult;
import sdk.detect.constant.DetectConstants.DetectType;
import sdk.detect.model.DetectResponse;

public class DetectionTest extends GameTestCase {
    private static final String REWARDED_LOAD = "激励视频广告加载，检测未通过";

    /** What the detect callback got: the response's data, or the failure's code. */
    private static class Answer implements DetectCallback<DetectResponse> {
        /**
         * Either callback counts it down. Await's happens-before edge makes data and failCode,
         * which are written before the count-down, visible to the waiting thread.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String data;
        int failCode;

        @Override
        public void onSuccess(DetectResponse response) {
            data = response.getData();
            done.countDown();
        }

        @Override
        public void onFail(int code, String msg) {
            failCode = code;
            done.countDown();
        }
    }

    /**
     * Calls the declared no-arg constructor even when it is private, giving a new instance besides
     * the one getInstance() returns.
     */
    private static <T> T fresh(Class<T> type) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Answer detect(DetectionImpl detection) throws Exception {
        Answer answer = new Answer();
        detection.startDetect(answer);
        // Fails the test if neither callback arrives within five seconds.
        assertTrue(answer.done.await(5, TimeUnit.SECONDS));
        return answer;
    }

    /** "passed/failed" of each detect item the server counted, in order. */
    private static String counts(Answer answer) throws Exception {
        // The server returns one entry per posted item. passed is the number of checks whose
        // result is PASS and failed is the rest, so an item with two checks, one of them PASS,
        // gives 1/1.
        JSONArray items = new JSONObject(answer.data).getJSONArray("items");
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            counts.append(item.getInt("passed")).append('/').append(item.getInt("failed")).append(' ');
        }
        return counts.toString().trim();
    }

    @Test
    public void startDetectUploadsTheReportedResults() throws Exception {
        DetectManager.getInfoCollector().addInfo("聚合激励视频广告位id", "rit_1");
        DetectionImpl detection = DetectionImpl.getInstance();
        detection.report(DetectType.INIT, "初始化穿山甲SDK", DetectResult.PASS);
        detection.report(DetectType.AD, REWARDED_LOAD, DetectResult.PASS);
        Answer answer = detect(detection);
        // The expected string reads: the init item has 1 of 2 checks passed, the ad item 1 of 5,
        // the next two items 1 of 2 and 1 of 3, and the last item has no checks.
        assertEquals("1/1 1/4 1/1 1/2 0/0", counts(answer));
        JSONObject data = new JSONObject(answer.data);
        // The server echoes init_param and ad_rit exactly as posted, so these show what the upload
        // carried, including the rit_1 added to the collector above.
        assertEquals("sample_normalized_id", data.getString("init_param"));
        assertEquals("rit_1", data.getJSONObject("ad_rit").getString("award_rits"));
        // The run is also expected to send an event whose params are exactly this JSON.
        assertTrue(serverGot("{\"detect_request\":\"示例游戏\"}"));
    }

    @Test
    public void checksAreAddedOncePerTypeAndReportsUpdateOnlyHeldChecks() throws Exception {
        // The setting is true only while the first INIT report is made. The expected 2/1 says the
        // init item's three checks are fixed at that first report: turning the setting off does
        // not drop the second name's check, which passes, and the unknown name changes nothing.
        setConfig("douyin_enabled", true);
        DetectionImpl detection = fresh(DetectionImpl.class);
        detection.report(DetectType.INIT, "初始化穿山甲SDK", DetectResult.PASS);
        setConfig("douyin_enabled", false);
        detection.report(DetectType.INIT, "初始化深度转化SDK", DetectResult.PASS);
        detection.report(DetectType.INIT, "不存在的检测项", DetectResult.PASS);
        detection.report(DetectType.AD, REWARDED_LOAD, DetectResult.PASS);
        detection.report(DetectType.AD, "全屏视频广告加载，检测未通过", DetectResult.PASS);
        detection.report(DetectType.AD, "激励视频广告关闭回调，检测未通过", DetectResult.PASS);
        // Only the first seven characters, the init and ad items, are compared; the ad item's ten
        // checks show one PASS for each AD report.
        assertEquals("2/1 3/7", counts(detect(detection)).substring(0, 7));
    }

    @Test
    public void postChecksFollowTheSettings() throws Exception {
        setConfig("server_url_scheme", "other://open");
        setConfig("game_name", "");
        // With no reports the first two items have no checks. The changed scheme and the empty
        // game name are expected to fail every check in items three and four, where the saved
        // config gives 1/1 and 1/2.
        assertEquals("0/0 0/0 0/2 0/3 0/0", counts(detect(fresh(DetectionImpl.class))));
    }

    @Test
    public void anErrorStatusReachesOnFailAndAReplyWithoutDataStillSucceeds() throws Exception {
        setConfig("normalized_id", "");
        // An empty normalized_id is expected to be sent as init_param, which the server rejects
        // with 400 before reading anything else; that status reaches onFail.
        assertEquals(400, detect(fresh(DetectionImpl.class)).failCode);

        // A second server on its own free port that answers every detect post with 200 and the two
        // bytes of an empty JSON object.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/sdk/detect", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("{}".getBytes("UTF-8"));
                exchange.close();
            }
        });
        bare.start();
        // The property points at this server for the rest of the test; the next test's startGame
        // sets it back.
        System.setProperty("sdk.server", "http://127.0.0.1:" + bare.getAddress().getPort());
        try {
            Answer answer = detect(fresh(DetectionImpl.class));
            // failCode 0 is the field's default and data stays null, so a reply with no data key
            // must still count as success.
            assertEquals(0, answer.failCode);
            assertNull(answer.data);
        } finally {
            bare.stop(0);
        }
    }

    @Test
    public void detectionOffDoesNothing() throws Exception {
        DetectionImpl detection = fresh(DetectionImpl.class);
        // detect_enabled is turned off after the instance is built. Neither the report nor
        // startDetect should then act, and no callback may come within half a second.
        setConfig("detect_enabled", false);
        detection.report(DetectType.INIT, "初始化穿山甲SDK", DetectResult.PASS);
        Answer answer = new Answer();
        detection.startDetect(answer);
        assertFalse(answer.done.await(500, TimeUnit.MILLISECONDS));
        setConfig("detect_enabled", true);
        // With detection back on, the earlier INIT report must have left no check, so the init
        // item shows 0/0.
        assertEquals("0/0 0/0 1/1 1/2 0/0", counts(detect(detection)));
    }

    @Test
    public void infoCollectorKeepsKeysUniqueAndCarrierKeysNeedAMobileAppId() throws Exception {
        DetectInfoCollector collector = fresh(DetectInfoCollector.class);
        int size = collector.getInfos().size();
        // Index 3 already holds this key, so adding it again must replace that entry's value
        // rather than append, and the size stays the same.
        collector.addInfo("渠道", "other_channel");
        assertEquals(size, collector.getInfos().size());
        assertEquals("other_channel", collector.getInfos().get(3).getValue());
        assertNotNull(collector.findInfo("电信appSecret"));

        setConfig("mobile_app_id", "");
        // A collector built while mobile_app_id is empty is expected to leave out keys such as
        // this one.
        assertNull(fresh(DetectInfoCollector.class).findInfo("移动appKey"));
    }
}
