package app.ads;

public final class StringDecryptor {
    public static final c.j.a.a.d.a_2 decryptor = new c.j.a.a.d.a_2();

    /**
     * Always passes the same fixed key string to the one shared decryptor.
     */
    public static String decrypt(String encoded) {
        return decryptor.a(encoded, "1$S2d2");
    }
}
