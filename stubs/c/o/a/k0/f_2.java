// Stand-in for FileDownloader's download database interface (obfuscated c.o.a.k0.f_2); only dead code in CommonUtils names it.
package c.o.a.k0;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface f_2 {
    a_2 b = new a_2();

    boolean a(FileDownloadModel model);

    class a_2 {
        public int a(String path, int id) {
            return 0;
        }
    }
}
