// Stand-in for NewPipe Extractor's StreamInfoItem (obfuscated h.d.a.a.v.f_2).
package h.d.a.a.v;

public class f_2 extends h.d.a.a.c_2 {
    public String name;
    public String thumbnailUrl;
    public String uploaderName;

    public String b() {
        return name;
    }

    public String e() {
        return thumbnailUrl;
    }

    public String g() {
        return uploaderName;
    }
}
