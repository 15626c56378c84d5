// Stand-in for androidx BackStackRecord: a back stack entry's name.
package androidx.fragment.app;

public class BackStackRecord {
    /** The entry's name. */
    public String mName;
}
