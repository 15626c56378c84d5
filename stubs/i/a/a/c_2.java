// Stand-in for QBadgeView (obfuscated i.a.a.c_2): a small round count label laid over its target view.
package i.a.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The badge is a TextView with the count as its text, added into the target (a tab, a FrameLayout). */
public class c_2 extends TextView implements a_2 {

    final GradientDrawable background = new GradientDrawable();

    public c_2(Context context) {
        super(context);
        background.setShape(GradientDrawable.OVAL);
        setBackground(background);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    /** bindTarget */
    public a_2 a(View target) {
        ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void a(boolean animate) {
        setVisibility(View.GONE);
        ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void a(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void a(int color) {
        setTextColor(color);
    }

    @Override
    public void b(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        requestLayout();
    }

    @Override
    public void c(int number) {
        setText(String.valueOf(number));
    }

    @Override
    public void d(int color) {
        background.setColor(color);
    }
}
