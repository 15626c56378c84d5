/*
 * Plain mutable holder for one promoted app read from the promo JSON feed.
 */
package app.ads.promo;

public class PromoItem {
    public String packageName;
    public String iconUrl;
    public String title;
    public String subtitle;
    public String link;
    public String countries;
}
