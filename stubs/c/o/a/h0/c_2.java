// Stand-in for FileDownloader's MessageSnapshotFlow (obfuscated c.o.a.h0.c_2); only dead code in CommonUtils names it.
package c.o.a.h0;

public class c_2 {
    public void a(Object snapshot) {
    }

    public static class a_2 {
        public static final c_2 a = new c_2();
    }
}
