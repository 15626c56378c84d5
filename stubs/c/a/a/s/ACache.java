// Stand-in for the ACache disk cache.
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
public class ACache {
    static ACache instance;
    final File dir;

    ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    /** Keeps the string with no expiry. */
    public void put(String key, String value) {
        write(key, value, -1);
    }

    /** Keeps the string for this many seconds. */
    public void put(String key, String value, int seconds) {
        write(key, value, seconds);
    }

    /** Keeps the object for this many seconds. */
    public void put(String key, Serializable value, int seconds) {
        write(key, value, seconds);
    }

    /** The object kept under the key, or null when there is none or it has expired. */
    public Object getAsObject(String key) {
        return read(key);
    }

    /** The string kept under the key, or null. */
    public String getAsString(String key) {
        Object value = read(key);
        return value instanceof String ? (String) value : null;
    }

    /** Removes the key. */
    public void remove(String key) {
        file(key).delete();
    }

    File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    synchronized void write(String key, Serializable value, int seconds) {
        // Files are never trimmed by total size, which ACache caps by default.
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

    synchronized Object read(String key) {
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
