// Stand-in for NewPipe Extractor's Page (obfuscated h.d.a.a.j).
package h.d.a.a;

public class j {
}
