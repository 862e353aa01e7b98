/*
 * Checks a sign value by rebuilding it from the app id, the open id and the Base64 payload, then
 * comparing it with the first 16 characters of the digest.
 */
package sign.verify;

import android.text.TextUtils;
import android.util.Base64;

import common.util.DigestUtil;
import common.util.log.Logger;
import core.user.UserInfo;
import sdk.config.DeviceInfo;

public class SignVerifier {
    public static boolean verify(String rawData, String sign) {
        try {
            // sign = first 16 chars of digest("app_id=xxx&" + digest("app_id=xxx&<key>&open_id=xxx") + "&payload=" + BASE64ENCODE + "&open_id=xxx")
            String appId = DeviceInfo.getAppId();

            String outerSignStr = "app_id=" + appId + "&YOUR_SIGN_KEY&open_id=" + UserInfo.getOpenId();

            // Line breaks that Base64.DEFAULT inserts are stripped, so the payload stays one
            // unbroken token inside signStr.
            String payload = new String(Base64.encode(rawData.getBytes(), Base64.DEFAULT))
                    .replaceAll("\n", "")
                    .replaceAll("\r", "")
                    .replaceAll("\t", "");

            String signStr = "app_id=" + appId + "&" + DigestUtil.digest(outerSignStr)
                    + "&payload=" + payload + "&open_id=" + UserInfo.getOpenId();

            String md5 = DigestUtil.digest(signStr);
            // Only this 16-character prefix is compared, so sign must match it exactly.
            String clientSign = md5.substring(0, 16);
            boolean matched = TextUtils.equals(clientSign, sign);
            Logger.log("checkSign", "签名对比：sign: " + sign + ",matched:" + matched);
            return matched;
        } catch (Exception e) {
            Logger.logException(e, "check sign exception");
        }
        return false;
    }
}
