// Stand-in for NewPipe Extractor's time-ago PatternsHolder (obfuscated h.d.a.a.w.b_2); only uncalled CommonUtils members name it.
package h.d.a.a.w;

public class b_2 {
}
