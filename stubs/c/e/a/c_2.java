// Stand-in for AndroidVideoCache's Config (obfuscated c.e.a.c_2).
package c.e.a;

import java.io.File;

/** Where and how the video proxy caches. */
public class c_2 {

    final File cacheRoot;
    final c.e.a.p.f_2 fileNameGenerator;
    /** Disk usage. */
    public final c.e.a.p.e_2 c;

    public c_2(File cacheRoot, c.e.a.p.f_2 fileNameGenerator, c.e.a.p.e_2 diskUsage,
               c.e.a.r.a_2 sourceInfoStorage, c.e.a.q.a_2 headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.c = diskUsage;
    }
}
