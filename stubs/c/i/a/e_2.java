// Stand-in for NewPipe Extractor's NewPipe facade (obfuscated c.i.a.e_2): the Downloader, localization and service lookup.
package c.i.a;

public class e_2 {
    public static h.d.a.a.n.a_2 d_4;
    public static h.d.a.a.r.c_2 e;
    public static h.d.a.a.r.a_2 f;

    public static h.d.a.a.l c(int serviceId) throws h.d.a.a.o.d_2 {
        for (h.d.a.a.l service : h.d.a.a.k.c) {
            if (service.a == serviceId) {
                return service;
            }
        }
        throw new h.d.a.a.o.d_2("No service with id " + serviceId);
    }
}
