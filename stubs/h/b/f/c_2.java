// Stand-in for jsoup's internal Elements (obfuscated h.b.f.c_2); only uncalled CommonUtils members name it.
package h.b.f;

public class c_2 {
}
