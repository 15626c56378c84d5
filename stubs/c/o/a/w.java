// Stand-in for FileDownloader's FileDownloadDatabase (obfuscated c.o.a.w); only dead code in CommonUtils names it.
package c.o.a;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public class w implements c.o.a.k0.f_2 {
    @Override
    public boolean a(FileDownloadModel model) {
        return false;
    }
}
