// Stand-in for AndroidX's SparseArrayCompat (obfuscated b.f.i_2): int keys kept in ascending order.
package b.f;

import java.util.Arrays;

public class i_2<E> {
    private int[] keys;
    private Object[] values;
    private int size;

    public i_2() {
        this(10);
    }

    public i_2(int initialCapacity) {
        keys = new int[initialCapacity];
        values = new Object[keys.length];
    }

    /** Removes every entry. */
    public void a() {
        Arrays.fill(values, 0, size, null);
        size = 0;
    }

    /** The key of the entry at this index (0 .. c()-1). */
    public int b(int index) {
        return keys[index];
    }

    /** The value stored under this key, or valueIfKeyNotFound. */
    @SuppressWarnings("unchecked")
    public E b(int key, E valueIfKeyNotFound) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        return index >= 0 ? (E) values[index] : valueIfKeyNotFound;
    }

    /** The number of entries. */
    public int c() {
        return size;
    }

    /** Stores the value under this key, replacing the one stored there before. */
    public void c(int key, E value) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    /** The value of the entry at this index (0 .. c()-1). */
    @SuppressWarnings("unchecked")
    public E d(int index) {
        return (E) values[index];
    }
}
