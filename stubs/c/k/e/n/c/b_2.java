// Stand-in for ZXing's qrcode ByteMatrix (obfuscated c.k.e.n.c.b_2); only dead code names it.
package c.k.e.n.c;

public class b_2 {
    public byte[][] a;
    public int b;
    public int c;
}
