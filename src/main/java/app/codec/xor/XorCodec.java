package app.codec.xor;

import app.ads2.CommonUtils;

import java.io.UnsupportedEncodingException;

public final class XorCodec {
    public static byte[] xorBytes(byte[] data, String k) {
        int dataLength = data.length;
        int kLength = k.length();

        // xor
        for (int i = 0, j = 0; i < dataLength; i++, j++) {
            if (j >= kLength) {
                j = 0;
            }
            data[i] ^= k.charAt(j);
        }
        return data;
    }

    public String decode(String base64Data, String k) {
        try {
            byte[] data = CommonUtils.decodeBase64(base64Data, 2);
            return new String(xorBytes(data, k), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            byte[] data = CommonUtils.decodeBase64(base64Data, 2);
            return new String(xorBytes(data, k));
        }
    }
}
