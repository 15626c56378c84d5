// Stand-in for QBadgeView: a small round count label laid over its target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The badge is a TextView with the count as its text, added into the target (a tab, a FrameLayout). */
public class QBadgeView extends TextView implements Badge {

    final GradientDrawable background = new GradientDrawable();

    public QBadgeView(Context context) {
        super(context);
        background.setShape(GradientDrawable.OVAL);
        setBackground(background);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    /**
     * Needs a ViewGroup target here; QBadgeView also takes a plain view.
     */
    public Badge bindTarget(View target) {
        ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(View.GONE);
        ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setBadgeTextColor(int color) {
        setTextColor(color);
    }

    @Override
    public void setBadgeGravity(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        requestLayout();
    }

    @Override
    public void setBadgeNumber(int number) {
        // Shows any number as plain text; QBadgeView hides the badge for 0 and shows a dot below
        // 0.
        setText(String.valueOf(number));
    }

    @Override
    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }
}
