// Stand-in for QBadgeView's Badge: a count shown on a view.
package q.rorbin.badgeview;

public interface Badge {

    void hide(boolean animate);

    void setBadgeTextSize(float size, boolean isSpValue);

    void setBadgeTextColor(int color);

    void setBadgeGravity(int gravity);

    void setBadgeNumber(int number);

    void setBadgeBackgroundColor(int color);
}
