/*
 * Builds the expected sign by hand and checks that SignVerifier.verify accepts it only for the
 * exact raw data. The sign is the MD5 of the app id, an inner MD5 of the app id, sign key and open
 * id, the Base64 payload and the open id, cut to 16 hex digits. Changed or null raw data must be
 * rejected.
 */
package sign.verify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.user.UserInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.cocos2dx.javascript.GameTestCase;
import org.junit.Test;

public class SignVerifierTest extends GameTestCase {
    private static String md5(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads the unsigned value to 32 lowercase hex digits and keeps the leading zeros
        // that toString(16) would drop.
        return String.format("%032x", new BigInteger(1, hash));
    }

    @Test
    public void verifyAcceptsOnlyTheSignOfThisPayload() throws Exception {
        UserInfo.setOpenId("open_42");
        String rawData = "{\"order_id\":\"7\",\"amount\":600}";
        String payload = Base64.getEncoder().encodeToString(rawData.getBytes());
        String sign = md5("app_id=100001&" + md5("app_id=100001&YOUR_SIGN_KEY&open_id=open_42")
                + "&payload=" + payload + "&open_id=open_42").substring(0, 16);
        assertTrue(SignVerifier.verify(rawData, sign));
        assertFalse(SignVerifier.verify(rawData.replace("600", "6000"), sign));
        assertFalse(SignVerifier.verify(null, sign));
    }
}
