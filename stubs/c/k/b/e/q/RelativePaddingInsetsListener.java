// Stand-in for the window-insets listener that Material's ViewUtils.doOnApplyWindowInsets makes (an anonymous class there): it hands the insets and the initial padding on; only dead code names it.
package c.k.b.e.q;

import android.view.View;
import android.view.WindowInsets;

import com.google.android.material.internal.ViewUtils;

public class RelativePaddingInsetsListener implements View.OnApplyWindowInsetsListener {

    public RelativePaddingInsetsListener(ViewUtils.OnApplyWindowInsetsListener listener, ViewUtils.RelativePadding initialPadding) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Skips the listener; Material calls it with the insets and the padding.
        return insets;
    }
}
