// Stand-in for the attach-state listener that Material's ViewUtils.requestApplyInsetsWhenAttached makes (an anonymous class there); only dead code names it.
package c.k.b.e.q;

import android.view.View;

public class RequestInsetsOnAttachListener implements View.OnAttachStateChangeListener {

    /**
     * Empty here; Material requests insets on attach and removes this listener.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
