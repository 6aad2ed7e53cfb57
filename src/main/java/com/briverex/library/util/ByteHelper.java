package com.briverex.library.util;

/**
 * Byte array formatting.
 */
public class ByteHelper {

    /**
     * Hex of the first length bytes, two lower-case digits per byte joined by separator. For
     * example {0x0A, 0x1B} with length 2 and ":" gives "0a:1b". A length past the end of the
     * array stops at the end; a null array gives "".
     */
    public static String byte2HexString(byte[] bytes, int length, String separator) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        int end = Math.min(length, bytes.length);
        for (int i = 0; i < end; i++) {
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
