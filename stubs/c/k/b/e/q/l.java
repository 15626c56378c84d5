// Stand-in for Material's ViewUtils window-insets listener (obfuscated c.k.b.e.q.l); only dead code names it.
package c.k.b.e.q;

import android.view.View;
import android.view.WindowInsets;

public class l implements View.OnApplyWindowInsetsListener {

    public l(n listener, o initialPadding) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return insets;
    }
}
