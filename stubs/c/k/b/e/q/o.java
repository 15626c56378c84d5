// Stand-in for Material's ViewUtils.RelativePadding (obfuscated c.k.b.e.q.o); only dead code names it.
package c.k.b.e.q;

public class o {

    public o(int start, int top, int end, int bottom) {
    }
}
