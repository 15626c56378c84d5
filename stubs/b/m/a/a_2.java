// Stand-in for androidx BackStackRecord (obfuscated b.m.a.a_2): a back stack entry's name.
package b.m.a;

public class a_2 {
    /** The entry's name. */
    public String j;
}
