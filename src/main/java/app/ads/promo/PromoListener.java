/*
 * One-method callback that receives the PromoItem of the tap.
 */
package app.ads.promo;

// Told when the user taps a promo.
public interface PromoListener {
    void onPromo(PromoItem item);
}
