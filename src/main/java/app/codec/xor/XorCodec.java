/*
 * Reverses a base64-then-XOR encoding: the base64 text is decoded to bytes, each byte is XORed
 * with the key's characters in a repeating cycle, and the bytes are read as a string.
 */
package app.codec.xor;

import app.ads2.CommonUtils;

import java.io.UnsupportedEncodingException;

public final class XorCodec {
    /**
     * Changes the given array in place and returns that same array. For example, key "ab" over 5
     * bytes uses key positions 0, 1, 0, 1, 0; each char is narrowed to its low 8 bits.
     */
    public static byte[] xorBytes(byte[] data, String key) {
        int dataLength = data.length;
        int keyLength = key.length();

        // xor
        for (int i = 0, j = 0; i < dataLength; i++, j++) {
            if (j >= keyLength) {
                j = 0;
            }
            data[i] ^= key.charAt(j);
        }
        return data;
    }

    public String decode(String base64Data, String key) {
        try {
            byte[] data = CommonUtils.decodeBase64(base64Data, 2);
            return new String(xorBytes(data, key), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The fallback decodes again and builds the string with the platform default charset.
            byte[] data = CommonUtils.decodeBase64(base64Data, 2);
            return new String(xorBytes(data, key));
        }
    }
}
