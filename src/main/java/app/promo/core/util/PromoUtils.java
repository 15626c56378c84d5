/*
 * Static table of four drawable ids and one shared Random, from which a caller can pick an icon by
 * index.
 */
package app.promo.core.util;

import java.util.Random;

// The icons the floating promo star picks from.
public class PromoUtils {
    public static final int[] iconResIds = {
            app.promo.core.R.drawable.ic_rating_star,
            app.promo.core.R.drawable.app_detail_rate_lighter,
            app.promo.core.R.drawable.app_detail_rate_darker,
            app.promo.core.R.drawable.ic_rate
    };

    /**
     * One generator shared by every pick rather than a new Random each time.
     */
    public static final Random random = new Random();
}
