/*
 * Hashes a string to fixed-width hex text.
 */
package common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex chars.
     */
    public static String digest(String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads with leading zeros, which BigInteger drops. For example, a hash whose first
        // byte is 0x0f still gives 32 characters.
        return String.format("%032x", new BigInteger(1, hash));
    }
}
