/*
 * Decodes strings with one shared XorCodec instance and a fixed key.
 */
package app.ads;

public final class StringDecryptor {
    public static final app.codec.xor.XorCodec decryptor = new app.codec.xor.XorCodec();

    public static String decrypt(String encoded) {
        return decryptor.decode(encoded, "1$S2d2");
    }
}
