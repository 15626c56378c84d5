// Stand-in for the ACache disk cache (obfuscated c.a.a.s.a_2).
package c.a.a.s;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps strings and serializable objects in files under the app's cache folder, one file per key,
 * each with the time it expires (or none).
 */
public class a_2 {
    static a_2 instance;
    final File dir;

    a_2(File dir) {
        this.dir = dir;
    }

    public static synchronized a_2 a(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new a_2(dir);
        }
        return instance;
    }

    /** Keeps the string with no expiry. */
    public void a(String key, String value) {
        put(key, value, -1);
    }

    /** Keeps the string for this many seconds. */
    public void a(String key, String value, int seconds) {
        put(key, value, seconds);
    }

    /** Keeps the object for this many seconds. */
    public void a(String key, Serializable value, int seconds) {
        put(key, value, seconds);
    }

    /** The object kept under the key, or null when there is none or it has expired. */
    public Object a(String key) {
        return get(key);
    }

    /** The string kept under the key, or null. */
    public String b(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    /** Removes the key. */
    public void c(String key) {
        file(key).delete();
    }

    File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    synchronized void put(String key, Serializable value, int seconds) {
        dir.mkdirs();
        long expiresAt = seconds < 0 ? -1 : System.currentTimeMillis() + seconds * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeUTF(key);
            out.writeLong(expiresAt);
            out.writeObject(value);
        } catch (Throwable e) {
            file(key).delete();
        }
    }

    synchronized Object get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (!key.equals(in.readUTF())) {
                return null;
            }
            long expiresAt = in.readLong();
            if (expiresAt >= 0 && System.currentTimeMillis() > expiresAt) {
                file.delete();
                return null;
            }
            return in.readObject();
        } catch (Throwable e) {
            file.delete();
            return null;
        }
    }
}
