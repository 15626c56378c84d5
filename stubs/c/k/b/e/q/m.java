// Stand-in for Material's ViewUtils attach-state listener (obfuscated c.k.b.e.q.m); only dead code names it.
package c.k.b.e.q;

import android.view.View;

public class m implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
