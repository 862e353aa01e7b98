/*
 * Tracks pass/fail results of SDK integration checks, grouped by detection type, and sends them to
 * a detection endpoint together with ad slot ids from the info collector. On its first call,
 * report creates one DetectItem per type. Each type's check labels are registered when first
 * needed, and then the result for the given key is recorded. startDetect runs two final checks,
 * fires an analytics event, and posts the serialized items asynchronously, answering through the
 * callback. Every public entry point returns at once while the detect-enabled switch is off.
 */
package sdk.detect.impl;

import android.text.TextUtils;

import base.net.NetClient;
import base.net.http.core.request.HttpCallback;
import base.net.http.core.request.HttpRequest;
import base.net.http.core.response.HttpResponse;
import common.util.log.Logger;
import sdk.config.DeviceInfo;
import sdk.config.ReportKeys;
import sdk.detect.DetectManager;
import sdk.detect.api.DetectionApi;
import sdk.detect.callback.DetectCallback;
import sdk.detect.constant.DetectConstants;
import sdk.detect.model.DetectItem;
import sdk.detect.model.DetectResponse;
import sdk.detect.model.InfoItem;
import sdk.detect.request.DetectRequest;
import sdk.douyin.DouyinConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetectionImpl implements DetectionApi {

    private static final String TAG = "LGDetectionImpl";
    /**
     * LinkedHashMap keeps initItems' order (INIT, AD, APP_LOG, PRIVACY, ACCOUNT), which is also
     * the order of the detect_items array sent to the server.
     */
    private Map<DetectConstants.DetectType, DetectItem> checkResults = new LinkedHashMap<>();
    /**
     * Ad kinds whose check labels have already been registered; a true value makes isSkipped stop
     * addChecks from adding them again.
     */
    private Map<String, Boolean> adFlags = new HashMap<>();

    private static class InstanceHolder {
        static DetectionImpl INSTANCE = new DetectionImpl();
    }

    public static DetectionImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DetectionImpl() {

    }

    /**
     * Decides whether addChecks is bypassed. For AD, the key is matched as a substring against
     * every registered ad kind, so a second report whose key contains a registered kind's label is
     * skipped. Other types defer to the item's initialized flag.
     */
    private boolean isSkipped(DetectConstants.DetectType type, String key, DetectItem item) {

        if (type == DetectConstants.DetectType.AD) {

            //同一种类型的广告重复检测时，需要对output信息进行过滤

            for (Map.Entry<String, Boolean> entry : adFlags.entrySet()) {
                String flag = entry.getKey();
                Boolean skip = entry.getValue();

                if (key.contains(flag) && skip) {
                    return true;
                }
            }
        } else {
            return item.initialized;
        }

        return false;
    }

    private List<DetectItem> getCheckList() {
        List<DetectItem> list = new ArrayList<>();

        for (Map.Entry<DetectConstants.DetectType, DetectItem> entry : checkResults.entrySet()) {
            DetectItem item = entry.getValue();
            list.add(item);
        }

        return list;
    }

    /**
     * Appends the fixed check labels for a type to its item. AD is split by which ad kind appears
     * in the key, and that kind is recorded in adFlags. An AD key naming none of the three kinds
     * only logs, so no flag is set and the next such key reaches this branch again.
     */
    private void addChecks(DetectConstants.DetectType type, String key, DetectItem item) {

        switch (type) {
            case INIT:
                //初始化检测项
                item.addCheck("初始化穿山甲SDK");
                item.addCheck("初始化深度转化SDK");

                // The third init check is registered only if DouyinConfig.isEnabled() is true when
                // the labels are added.
                if (DouyinConfig.isEnabled()) {
                    item.addCheck("初始化抖音SDK");
                }
                break;

            case ACCOUNT:
                //登录检测项
                item.addCheck("登录接口调用，检测未通过，请尝试触发该功能或检查调用");
                item.addCheck("登录成功回调，检测未通过，请尝试触发该功能或检查调用");
                item.addCheck("切换账号接口调用，检测未通过，请尝试触发该功能或检查调用");
                item.addCheck("切换账号成功回调，检测未通过，请尝试触发该功能或检查调用");
                item.addCheck("游客绑定接口调用，检测未通过，请尝试触发该功能或检查调用");
                item.addCheck("游客绑定成功回调，检测未通过，请尝试触发该功能或检查调用");
                break;

            case AD:
                //广告检测项
                if (key.contains("激励视频")) {
                    item.addCheck("激励视频广告加载，检测未通过");
                    item.addCheck("激励视频广告加载成功回调，检测未通过");
                    item.addCheck("激励视频广告展示调用，检测未通过");
                    item.addCheck("激励视频广告展示成功回调，检测未通过");
                    item.addCheck("激励视频广告关闭回调，检测未通过");
                    adFlags.put("激励视频", true);


                } else if (key.contains("全屏视频")) {
                    item.addCheck("全屏视频广告加载，检测未通过");
                    item.addCheck("全屏视频广告加载成功回调，检测未通过");
                    item.addCheck("全屏视频广告展示调用，检测未通过");
                    item.addCheck("全屏视频广告展示成功回调，检测未通过");
                    item.addCheck("全屏视频广告关闭回调，检测未通过");
                    adFlags.put("全屏视频", true);

                } else if (key.contains("开屏广告")) {
                    item.addCheck("开屏广告加载，检测未通过");
                    item.addCheck("开屏广告加载成功回调，检测未通过");
                    adFlags.put("开屏广告", true);

                } else {
                    Logger.log(TAG, "不包含当前的广告类型");
                }

                break;
            case APP_LOG:

                item.addCheck("深度转化返回did，检测未通过");

                item.addCheck("url scheme与后台比对，检测未通过");

                break;
            case PRIVACY:
                item.addCheck("游戏名称/主体名称/注册地址/更新时间/生效日期，不为空，检测未通过");
                item.addCheck("隐私弹窗调用，检测未通过");
                item.addCheck("隐私弹窗回调成功，检测未通过");

                break;
            default:
                Logger.log(TAG, "不包含当前的检测类型");
                break;
        }
    }

    @Override
    public void report(DetectConstants.DetectType type, String key, DetectConstants.DetectResult result) {

        if (!isEnabled()) {
            return;
        }

        // The first report builds the five type items; this class only ever puts into the map, so
        // this runs once.
        if (checkResults.size() == 0) {
            initItems();
        }

        if (checkResults.containsKey(type)) {
            DetectItem item = checkResults.get(type);
            if (item != null) {
                // Labels are registered before the result is recorded, so on a type's first report
                // the item already holds its checks. Example: the first AD report with a
                // reward-video key adds five reward-video checks, sets that flag and records the
                // result; later reward-video reports go straight to updateResult.
                if (!isSkipped(type, key, item)) {
                    addChecks(type, key, item);
                }

                item.updateResult(key, result);

            } else {
                Logger.log(TAG, "不包含当前检测类型");
            }
        } else {
            Logger.log(TAG, "不包含当前的检测类型");
        }
    }

    /**
     * Reads the three ad slot id entries from the info collector into a JSON object. Missing
     * entries are left out, and putOpt also drops null values. Any exception yields an empty
     * string instead of aborting the request.
     */
    private String buildAdRitIds() {

        InfoItem awardRits = DetectManager.getInfoCollector().findInfo("聚合激励视频广告位id");
        InfoItem interstitialRits = DetectManager.getInfoCollector().findInfo("聚合全屏视频广告位id");
        InfoItem splashRits = DetectManager.getInfoCollector().findInfo("穿山甲开屏广告位id");

        JSONObject jsonObject = new JSONObject();

        try {

            if (awardRits != null) {
                jsonObject.putOpt("award_rits", awardRits.getValue());
            }

            if (interstitialRits != null) {
                jsonObject.putOpt("interstitia_rits", interstitialRits.getValue());
            }

            if (splashRits != null) {
                jsonObject.putOpt("splash_rits", splashRits.getValue());
            }

        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }

        return jsonObject.toString();
    }

    /**
     * Serializes each DetectItem through toJson into a JSON array string in checkResults order;
     * before any report, this is an empty array.
     */
    private String buildDetectItems() {

        List<DetectItem> detects = getCheckList();

        JSONArray jsonArray = new JSONArray();

        for (DetectItem item : detects) {
            jsonArray.put(item.toJson());
        }

        return jsonArray.toString();
    }

    @Override
    public void startDetect(final DetectCallback<DetectResponse> outListener) {
        if (!isEnabled()) {
            return;
        }

        try {

            // Post checks run first so the APP_LOG and PRIVACY results they report are included
            // when detect_items is serialized below.
            runPostChecks();

            DetectRequest.sendDetect();

            HttpRequest request = NetClient.newRequest(DetectConstants.Endpoint.URL)
                    .addParam("init_param", DeviceInfo.getNormalizedId())
                    .addParam("ad_rit", buildAdRitIds())
                    .addParam("detect_items", buildDetectItems());

            request.enqueue(new HttpCallback<JSONObject, HttpRequest>() {

                @Override
                public void onError(HttpRequest httpRequest, HttpResponse<JSONObject, HttpRequest> response) {
                    super.onError(httpRequest, response);

                    // A null listener means the outcome is ignored; otherwise the response code
                    // and message are passed on.
                    if (outListener != null) {

                        outListener.onFail(response.getCode(), response.getMessage());

                    }

                }

                @Override
                public void onSuccess(HttpRequest httpRequest, HttpResponse<JSONObject, HttpRequest> response) {
                    super.onSuccess(httpRequest, response);

                    if (outListener != null) {

                        DetectResponse detectResponse = new DetectResponse();

                        // Only the body's data object reaches the caller, as a JSON string, or
                        // null when the body has none.
                        JSONObject data = response.body.optJSONObject("data");

                        detectResponse.setData(data == null ? null : data.toString());

                        outListener.onSuccess(detectResponse);
                    }
                }
            });
        } catch (Exception exception) {
            // Any exception thrown while running checks or building and queuing the request, for
            // example from runPostChecks, is reported synchronously with code -202 and the
            // exception message.
            if (outListener != null) {
                outListener.onFail(-202, exception.getMessage());
            }
        }
    }

    /**
     * Creates one empty DetectItem per type from the type's id and name; each put replaces any
     * item already stored for that type.
     */
    private void initItems() {

        if (!isEnabled()) return;

        checkResults.put(DetectConstants.DetectType.INIT, new DetectItem(DetectConstants.DetectType.INIT.getId(), DetectConstants.DetectType.INIT.getName()));
        checkResults.put(DetectConstants.DetectType.AD, new DetectItem(DetectConstants.DetectType.AD.getId(), DetectConstants.DetectType.AD.getName()));
        checkResults.put(DetectConstants.DetectType.APP_LOG, new DetectItem(DetectConstants.DetectType.APP_LOG.getId(), DetectConstants.DetectType.APP_LOG.getName()));
        checkResults.put(DetectConstants.DetectType.PRIVACY, new DetectItem(DetectConstants.DetectType.PRIVACY.getId(), DetectConstants.DetectType.PRIVACY.getName()));
        checkResults.put(DetectConstants.DetectType.ACCOUNT, new DetectItem(DetectConstants.DetectType.ACCOUNT.getId(), DetectConstants.DetectType.ACCOUNT.getName()));
    }

    /**
     * Computes two results locally and feeds them back through report under the same labels that
     * addChecks registers. A null server url scheme makes equals throw, which startDetect turns
     * into a -202 failure.
     */
    private void runPostChecks() throws Exception {

        if (!isEnabled()) return;

        //检测url scheme与后台比对是否一致
        boolean same = DeviceInfo.getServerUrlScheme().equals(ReportKeys.SdkInfo.getUrlScheme());

        report(DetectConstants.DetectType.APP_LOG, "url scheme与后台比对，检测未通过", same ? DetectConstants.DetectResult.PASS : DetectConstants.DetectResult.FAIL);

        //检测隐私信息
        boolean infoIsEmpty = TextUtils.isEmpty(ReportKeys.SdkInfo.getGameName());

        report(DetectConstants.DetectType.PRIVACY, "游戏名称/主体名称/注册地址/更新时间/生效日期，不为空，检测未通过", infoIsEmpty ? DetectConstants.DetectResult.FAIL : DetectConstants.DetectResult.PASS);
    }

    private boolean isEnabled() {
        return ReportKeys.SdkInfo.isDetectEnabled();
    }

}
