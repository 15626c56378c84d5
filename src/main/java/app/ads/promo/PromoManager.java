/*
 * Downloads a JSON list of promoted apps from url at most once per refresh interval and drops
 * entries that are this app, already installed, switched off, outside their date ranges or outside
 * the SIM country. The remaining entries go into two shared lists. createPromoView then takes
 * items in turn through nextPromo, inflates a card and passes clicks to the static listener.
 * appContext, url and listener must be set before fetchPromos or createPromoView are used. The
 * loading flag stops a second fetch from being queued while one is in flight.
 */
package app.ads.promo;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.StringDecryptor;
import app.ads2.CommonUtils;

import com.androidnetworking.common.ResponseType;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.PreloadTarget;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;

import okhttp3.OkHttpClient;

import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.ANRequestQueue;

public class PromoManager {
    public static Context appContext;
    /**
     * Round-robin cursor into promos; it is read modulo promos.size(), so it stays a valid
     * position as the list shrinks or is rebuilt.
     */
    public static volatile int index = 0;
    /**
     * Copy-on-write lists let the network callback clear and refill them while UI code reads them
     * without a ConcurrentModificationException.
     */
    public static volatile CopyOnWriteArrayList<PromoItem> promos = new CopyOnWriteArrayList<>();
    /**
     * Subset of promos holding the same PromoItem objects, filled only for entries whose featured
     * flag is true.
     */
    public static volatile CopyOnWriteArrayList<PromoItem> featuredPromos = new CopyOnWriteArrayList<>();
    public static String url = "";
    // between 10 and 15 minutes
    public static final long refreshIntervalMs = (long) ((10 + Math.random() * 5)*60 * 1000);
    /**
     * Set to true when a request is queued and cleared in both onResponse and onError.
     */
    public static boolean loading = false;
    public static PromoListener listener;

    /**
     * The current time and both bounds are parsed with the same pattern, and the check is
     * exclusive at both ends, so a date equal to start or end returns false. Any parse or format
     * failure returns false.
     */
    public static boolean isWithinRange(String startDate, String endDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""));
            // Formatting then reparsing drops whatever precision the pattern lacks, so now is
            // compared at the same granularity as the bounds.
            Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
            Date start = dateFormat.parse(startDate);
            Date end = dateFormat.parse(endDate);

            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(currentDate);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(start);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(end);

            return currentCal.before(endCal) && currentCal.after(startCal);
        } catch (Throwable ee) {
            ee.getMessage();
            return false;
        }
    }

    /**
     * Returns true only when a request was actually queued; the lists are refilled later on the
     * response callback, not by the time this returns.
     */
    public static boolean fetchPromos() {

        // On the very first call only a timestamp is stored, so the first real request waits a
        // full interval after that first call.
        if (App.musicPrefs.getLong(StringDecryptor.decrypt(""), 0) == 0) {
            App.musicPrefs.edit().putLong(StringDecryptor.decrypt(""), System.currentTimeMillis()).apply();
            return false;
        }

        final long lastPromoLoadTime = App.musicPrefs.getLong(StringDecryptor.decrypt(""), 0);
        long fetchInterval = System.currentTimeMillis() - lastPromoLoadTime;

        // Uses the absolute gap, e.g. a last load 5 minutes ago against a 720000 ms interval gives
        // 300000 < 720000 and returns false.
        if (Math.abs(fetchInterval) < refreshIntervalMs) {
            return false;
        }

        if (loading) {
            return false;
        } else {
            loading = true;
        }
        // the next fetch waits a full interval from this one
        App.musicPrefs.edit().putLong(StringDecryptor.decrypt(""), System.currentTimeMillis()).apply();
        final ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(url);
        // shared HTTP client, created on first use
        if (CommonUtils.httpClient == null) {
            // Timeouts and NO_PROXY apply only when this code creates the client; a client already
            // stored in CommonUtils is used unchanged.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            builder.proxy(Proxy.NO_PROXY);
            CommonUtils.httpClient = builder.build();
        }
        request.okHttpClient = CommonUtils.httpClient;
        // The request is built by hand, its response type and listener are set as fields, and it
        // is then queued directly at the end of this method.
        ANRequest httpRequest = new ANRequest<>(request);
        final JSONObjectRequestListener callback = new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // One try covers the whole loop, so a bad element stops the loop but keeps items
                // added before it, and loading is still cleared afterwards.
                try {
                    JSONArray promoList = response.getJSONArray(StringDecryptor.decrypt(""));
                    // Both lists are emptied before the loop, so readers can see an empty or
                    // partly rebuilt list until parsing finishes.
                    promos.clear();
                    featuredPromos.clear();
                    for (int i = 0; i < promoList.length(); i++) {
                        JSONObject element = promoList.getJSONObject(i);

                        PromoItem item = new PromoItem();
                        String packageName = element.getString(StringDecryptor.decrypt(""));
                        // Entries for this app or for an app already installed are skipped before
                        // any other field is read.
                        if (appContext.getPackageName().equals(packageName) || CommonUtils.isPackageInstalled(packageName)) {
                            continue;
                        }
                        item.subtitle = element.getString(StringDecryptor.decrypt(""));
                        item.iconUrl = element.getString(StringDecryptor.decrypt(""));
                        item.packageName = packageName;
                        item.title = element.getString(StringDecryptor.decrypt(""));

                        if (element.has(StringDecryptor.decrypt(""))) {
                            item.link = element.getString(StringDecryptor.decrypt(""));
                        }
                        if (element.has(StringDecryptor.decrypt(""))) {
                            // An option of 2 drops the entry, 1 keeps it only inside one of the
                            // two date ranges, and any other value keeps it.
                            int option = element.getInt(StringDecryptor.decrypt(""));
                            if (option == 2) {
                                continue;
                            } else if (option == 1) {
                                // only kept inside one of two date ranges
                                boolean inBeforeTime = isWithinRange(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                boolean inAfterTime = isWithinRange(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                if (!(inBeforeTime || inAfterTime)) {
                                    continue;
                                }
                            }
                        }

                        // Featured only when the key exists and holds true; a non-boolean value
                        // throws and ends the loop through the outer catch.
                        boolean featured = element.has(StringDecryptor.decrypt("")) && element.getBoolean(StringDecryptor.decrypt(""));
                        if (element.has(StringDecryptor.decrypt(""))) {
                            item.countries = element.getString(StringDecryptor.decrypt(""));
                        }


                        // An empty or absent country list means the item is shown in every
                        // country.
                        if (!TextUtils.isEmpty(item.countries)) {


                            String countryCode = "";
                            try {
                                // If the SIM country cannot be read, countryCode stays empty, the
                                // match below fails and country-restricted items are dropped.
                                TelephonyManager telephonyManager = ((TelephonyManager) appContext.getSystemService(StringDecryptor.decrypt("")));
                                String countryIso = telephonyManager.getSimCountryIso();
                                if (countryIso != null && countryIso.length() == 2) {
                                    countryCode = countryIso.toUpperCase(Locale.ENGLISH);
                                }
                            } catch (Throwable exc) {
                                exc.printStackTrace();
                            }


                            String itemCountries = item.countries;
                            // the SIM country must be in the item's country list
                            boolean countryMatch = false;
                            try {
                                if (!TextUtils.isEmpty(itemCountries) && !TextUtils.isEmpty(countryCode)) {

                                    String[] countries = itemCountries.split(StringDecryptor.decrypt(""));
                                    if (countries.length > 0) {
                                        for (String country : countries) {
                                            // The SIM code is compared exactly against each split
                                            // token. For example, SIM "us" becomes "US" and then
                                            // "us", which matches the token "us" but not "US" or "
                                            // us".
                                            if (countryCode.toLowerCase().equals(country)) {
                                                countryMatch = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable exc) {
                                exc.getMessage();
                            }
                            if (!countryMatch) {
                                continue;
                            }
                        }


                        promos.add(item);
                        if (featured) {
                            featuredPromos.add(item);
                        }
                        // preload the icon
                        RequestBuilder iconRequest = com.bumptech.glide.Glide.with(appContext).load(item.iconUrl);
                        // Integer.MIN_VALUE is Glide's original-size marker, so the icon is
                        // fetched into Glide's cache without a view and a later card can load it
                        // from there.
                        iconRequest.into(new PreloadTarget(iconRequest.requestManager, Integer.MIN_VALUE, Integer.MIN_VALUE));

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                loading = false;
            }

            @Override
            public void onError(ANError error) {
                loading = false;
            }
        };
        httpRequest.responseType = ResponseType.JSON_OBJECT;
        httpRequest.jsonObjectRequestListener = callback;
        ANRequestQueue.getInstance().addRequest(httpRequest);
        return true;
    }

    /**
     * Returns null when there is no promo or anything throws. Both the install button and the
     * whole card call listener.onPromo, so listener must be set by click time.
     */
    public static View createPromoView(Activity activity) {
        try {
            final PromoItem promo = nextPromo();
            if (promo == null) {
                return null;
            }
            // Inflated without a parent, so the caller attaches the view and the root's XML layout
            // params are not applied here.
            View promoView = LayoutInflater.from(activity).inflate(R.layout.layout_promo_item, null);
            ImageView icon = promoView.findViewById(R.id.icon);
            RequestBuilder promoIcon = com.bumptech.glide.Glide.with(appContext).load(promo.iconUrl);
            promoIcon = promoIcon.placeholder(R.drawable.c_oval_default);
            promoIcon.into(icon);
            ((TextView) promoView.findViewById(R.id.title)).setText(promo.title);
            ((TextView) promoView.findViewById(R.id.subtitle)).setText(promo.subtitle);
            promoView.findViewById(R.id.btnInstall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPromo(promo);
                }
            });
            promoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPromo(promo);
                }
            });
            return promoView;
        } catch (Throwable exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the item at index modulo size and advances index. If that app has been installed
     * since the fetch, it is removed and the item now at the same position is returned without
     * advancing. For example, size 3 and index 4 pick position 1; after removal the size is 2 and
     * 4 % 2 picks position 0. Removing the last item makes the modulo divide by zero, which the
     * catch turns into null.
     */
    public static PromoItem nextPromo() {
        if (promos.size() == 0) {
            return null;
        }
        try {
            PromoItem promoItem = promos.get(index % promos.size());
            if (CommonUtils.isPackageInstalled(promoItem.packageName)) {
                promos.remove(promoItem);
                return promos.get(index % promos.size());
            }
            index++;
            return promoItem;
        } catch (Throwable exc) {
            exc.printStackTrace();
        }
        return null;
    }
}
