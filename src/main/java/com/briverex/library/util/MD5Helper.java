package com.briverex.library.util;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex strings.
 */
public class MD5Helper {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the text's bytes in the given charset, as 32 lower-case hex characters. An empty or
     * null charset name uses the platform default. Null text gives null.
     */
    public static String MD5Encode(String origin, String charsetName) {
        if (origin == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = StringHelper.isEmpty(charsetName) ? origin.getBytes() : origin.getBytes(charsetName);
            return byteArrayToHexString(md.digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    private static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }
}
