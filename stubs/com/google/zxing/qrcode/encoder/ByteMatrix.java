// Stand-in for ZXing's qrcode ByteMatrix; only dead code names it.
package com.google.zxing.qrcode.encoder;

public class ByteMatrix {
    public byte[][] bytes;
    public int width;
    public int height;
}
