/*
 * Gathers game, device, login and carrier-configuration values into an ordered list of key/value
 * InfoItems that the detection code reads back. The single instance is created lazily through the
 * holder class, and its constructor fills the list once. Later addInfo calls insert new entries or
 * overwrite existing ones. Every write is gated on the detect-enabled switch, so if detection is
 * off when the instance is first requested, the defaults are never collected.
 */
package sdk.detect.impl;

import android.text.TextUtils;

import vsdk.base.lib.core.common.app.utils.AppContextHolder;
import com.ss.union.game.sdk.core.applog.AppLogHelper;
import sdk.config.DeviceInfo;
import sdk.config.ReportKeys;
import sdk.detect.api.InfoCollectorApi;
import sdk.detect.model.InfoItem;

import java.util.ArrayList;
import java.util.List;

public class DetectInfoCollector implements InfoCollectorApi {
    /**
     * Insertion order is kept, so getInfos lists the defaults in the order collectInfo adds them,
     * followed by any later additions.
     */
    private List<InfoItem> infoItems = new ArrayList<>();

    private static class InstanceHolder {
        static DetectInfoCollector INSTANCE = new DetectInfoCollector();
    }

    public static DetectInfoCollector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Runs collectInfo once, on the first getInstance call; values that change afterwards are not
     * re-read unless addInfo is called with them.
     */
    private DetectInfoCollector() {
        collectInfo();
    }

    private void collectInfo() {

        if (!isEnabled()) {
            return;
        }

        addInfo("游戏名称", ReportKeys.SdkInfo.getGameName());
        addInfo("游戏包名", AppContextHolder.getContext().getPackageName());
        addInfo("设备ID", AppLogHelper.getInstance().getDeviceId());
        addInfo("渠道", ReportKeys.SdkInfo.getChannel());
        addInfo("归一化id", DeviceInfo.getNormalizedId());
        addInfo("深度转化id", DeviceInfo.getConversionId());
        addInfo("深度转化URL Schema", ReportKeys.SdkInfo.getUrlScheme());
        addInfo("穿山甲appId", DeviceInfo.getPangleAppId());

        // Any state other than silent or popup login falls back to the no-account label, so the
        // last two branches give the same value.
        String loginType = null;

        if (ReportKeys.LoginState.isSilentLogin()) {
            loginType = "有账号-静默";

        } else if (ReportKeys.LoginState.isPopupLogin()) {
            loginType = "有账号-弹窗";


        } else if (ReportKeys.LoginState.isNoAccount()) {
            loginType = "无账号";

        } else {
            loginType = "无账号";
        }

        addInfo("当前登录类型", loginType);

        if (ReportKeys.LoginState.isGuestLoginAllowed()) {

            addInfo("cp是否允许游客登录", "是");
        } else {

            addInfo("cp是否允许游客登录", "否");
        }

        // The six carrier credential entries are added only when the mobile appId is non-empty;
        // otherwise none of them appears.
        if (!TextUtils.isEmpty(ReportKeys.LoginState.getMobileAppId())) {
            addInfo("移动appId", ReportKeys.LoginState.getMobileAppId());
            addInfo("移动appKey", ReportKeys.LoginState.getMobileAppKey());
            addInfo("联通appKey", ReportKeys.LoginState.getUnicomAppKey());
            addInfo("联通appSecret", ReportKeys.LoginState.getUnicomAppSecret());
            addInfo("电信appKey", ReportKeys.LoginState.getTelecomAppKey());
            addInfo("电信appSecret", ReportKeys.LoginState.getTelecomAppSecret());

        }
    }

    private boolean isEnabled() {
        return ReportKeys.SdkInfo.isDetectEnabled();
    }

    @Override
    public void addInfo(String key, String value) {
        if (!isEnabled()) {
            return;
        }

        InfoItem item = new InfoItem();

        item.key = key;

        //已存在同名项时只更新其值
        if (infoItems.contains(item)) {
            // contains relies on InfoItem's equals against a probe that holds only the key. The
            // loop then overwrites the value of the first entry with an equal key, and that entry
            // keeps its position.
            for (InfoItem cacheItem : infoItems) {
                if (cacheItem.key.equals(key)) {
                    cacheItem.setValue(value);
                    break;
                }
            }

        } else {
            item.setValue(value);

            infoItems.add(item);
        }
    }

    /**
     * Returns the field itself, so callers see later additions and any change they make alters the
     * collector's list.
     */
    @Override
    public List<InfoItem> getInfos() {
        return infoItems;
    }

    /**
     * Linear scan that returns the first entry whose key equals the argument, or null when nothing
     * matches.
     */
    @Override
    public InfoItem findInfo(String key) {

        for (InfoItem item : infoItems) {
            if (item.key.equals(key)) {
                return item;
            }
        }

        return null;
    }
}
