// Stand-in for NewPipe Extractor's TimeAgoParser (obfuscated h.d.a.a.r.d_2); only uncalled CommonUtils members name it.
package h.d.a.a.r;

public class d_2 {
    public d_2(h.d.a.a.w.b_2 patterns) {
    }
}
