// Stand-in for jsoup's internal Evaluator (obfuscated h.b.f.d_2); only uncalled CommonUtils members name it.
package h.b.f;

public class d_2 {
}
