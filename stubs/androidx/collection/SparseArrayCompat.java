// Stand-in for AndroidX's SparseArrayCompat: int keys kept in ascending order.
package androidx.collection;

import java.util.Arrays;

public class SparseArrayCompat<E> {
    private int[] keys;
    private Object[] values;
    private int size;

    public SparseArrayCompat() {
        this(10);
    }

    public SparseArrayCompat(int initialCapacity) {
        keys = new int[initialCapacity];
        values = new Object[keys.length];
    }

    /** Removes every entry. */
    public void clear() {
        Arrays.fill(values, 0, size, null);
        size = 0;
    }

    /** The key of the entry at this index (0 .. size()-1). */
    public int keyAt(int index) {
        return keys[index];
    }

    /** The value stored under this key, or valueIfKeyNotFound. */
    @SuppressWarnings("unchecked")
    public E get(int key, E valueIfKeyNotFound) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        return index >= 0 ? (E) values[index] : valueIfKeyNotFound;
    }

    /** The number of entries. */
    public int size() {
        return size;
    }

    /** Stores the value under this key, replacing the one stored there before. */
    public void put(int key, E value) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (size == keys.length) {
            // Grows by doubling the arrays when full, not by AndroidX's own sizing rule; the keys
            // stay sorted either way, so the binary searches keep working.
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    /** The value of the entry at this index (0 .. size()-1). */
    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        return (E) values[index];
    }
}
