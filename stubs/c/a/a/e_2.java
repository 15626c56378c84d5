// Stand-in for material-dialogs' DialogAction (obfuscated c.a.a.e_2): which button was pressed.
package c.a.a;

public enum e_2 {
    POSITIVE,
    NEGATIVE
}
