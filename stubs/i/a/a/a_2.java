// Stand-in for QBadgeView's Badge (obfuscated i.a.a.a_2): a count shown on a view.
package i.a.a;

public interface a_2 {

    /** hide */
    void a(boolean animate);

    /** setBadgeTextSize */
    void a(float size, boolean isSpValue);

    /** setBadgeTextColor */
    void a(int color);

    /** setBadgeGravity */
    void b(int gravity);

    /** setBadgeNumber */
    void c(int number);

    /** setBadgeBackgroundColor */
    void d(int color);
}
