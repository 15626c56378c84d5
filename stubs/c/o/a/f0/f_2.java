// Stand-in for FileDownloader's PathConflictException (obfuscated c.o.a.f0.f_2); only dead code in CommonUtils names it.
package c.o.a.f0;

public class f_2 extends RuntimeException {
    public f_2(int anotherSamePathTaskId, String destinationPath, String tempFilePath) {
    }
}
