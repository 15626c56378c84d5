// Stand-in for FileDownloader's FileDownloadUtils (obfuscated c.o.a.m0.i_2).
package c.o.a.m0;

public class i_2 {
    /** The file a download writes into until it is complete, beside its target path. */
    public static String d(String path) {
        return path + ".temp";
    }
}
