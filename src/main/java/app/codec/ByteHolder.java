/*
 * Abstract base holding a byte array and an int offset, with no behavior.
 */
package app.codec;

public abstract class ByteHolder {
    public byte[] data;
    public int offset;
}
