/*
 * Bare state holder for one base-64 decoding pass; the decoding itself happens elsewhere and reads
 * and updates these fields.
 */
package c.j.a.a;

import app.codec.ByteHolder;

/**
 * State of one base-64 decoding pass (CommonUtils.decodeBase64): the output buffer and its
 * length (data, offset), the position inside a four-character group, the bits gathered so far,
 * and the table of character values.
 */
public class Base64Decoder extends ByteHolder {
    public int state;
    public int value;
    public int[] alphabet;

    /**
     * Only the output buffer is set here; flags and the third argument are ignored, and alphabet
     * stays null until someone assigns it.
     */
    public Base64Decoder(int flags, byte[] output, Object unused) {
        this.data = output;
    }
}
