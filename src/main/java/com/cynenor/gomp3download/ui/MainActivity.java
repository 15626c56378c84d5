/*
 * Hosts the main pager fragment under a bottom navigation bar and wires the options menu for night
 * mode, share, rate, search and an offer icon. Through EventBus it counts new downloads on a
 * background thread and shows the count as a badge on tab 4, and it finishes itself when a
 * ThemeChangeEvent arrives. The static recreateAllowed flag links the night toggle to recreate():
 * toggling clears the flag so recreate() does nothing, launches EmptyActivity and posts the theme
 * event that closes this instance. The secure window, offers, rating reminder and offer/rate menu
 * items depend on AppConfig.isLyricActive().
 */
package com.cynenor.gomp3download.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ads.StringDecryptor;
import app.ads2.VungleAdHelper;
import app.db.DownloadedTable;
import app.lyric.AppConfig;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.model2.EmptyEvent;
import app.model2.ThemeChangeEvent;
import app.theme.ThemeActivity;
import app.ui.fragment.MainPagerFragment;
import app.cynenor.songlist.SearchFragment;

import b.w.MusicStore;

import c.a.a.OfferManager;
import c.t.a.TaskRunner;
import c.v.a.RatingReminder;

import com.afollestad.materialdialogs.RatingActivity;
import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.dialog.EmptyActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ThemeActivity {

    /**
     * Set true in onResume and false in onPause; it is static so it can be read without an
     * activity reference.
     */
    public static boolean resumed = false;
    /**
     * Reset to true in each onCreate, and cleared by the night-mode toggle so that recreate() is
     * skipped.
     */
    public static boolean recreateAllowed = true;

    public BottomNavigationViewEx bottomNav;
    public q.rorbin.badgeview.Badge badge;

    public SearchFragment searchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recreateAllowed = true;

        if(AppConfig.isLyricActive()) {
            // FLAG_SECURE stops screenshots and blocks display on non-secure screens while the
            // config flag is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // layout must be set before accessing views
        setContentView(R.layout.activity_main);

        bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.enableItemShiftingMode(false);
        bottomNav.enableShiftingMode(false);
        bottomNav.enableAnimation(false);
        // Restores the bottom tab selection from the index saved in AppPrefs.
        bottomNav.setCurrentItem(AppPrefs.getMainPage());

        // After a state restore the fragment already exists, so this check avoids stacking a
        // second pager.
        if (findFragment(MainPagerFragment.class) == null) {
            loadRootFragment(R.id.fragment_holder, new MainPagerFragment());
        }

        // Requests any missing permissions with request code 101.
        MusicStore.requestMissingPermissions(this, 101);

        if(AppConfig.isLyricActive()) {
            OfferManager.getInstance().load(this);
        }

        // Paired with the unregister in onDestroy. Registration is needed for both @Subscribe
        // methods to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppConfig.isLyricActive()) {
            RatingReminder.check();
        }

        VungleAdHelper.loadAd(VungleAdHelper.nativePlacementId, null);

        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Runs on a background thread so the content-provider query stays off the UI thread; only the
     * badge update is posted back to it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void updateDownload(EmptyEvent event) {
        int total;
        Cursor cursor = null;
        try {
            // Counts downloaded rows whose "new" column equals "1". A null cursor or any exception
            // counts as zero, and the cursor is always closed in finally.
            cursor = App.appContext.getContentResolver().query(DownloadedTable.CONTENT_URI, null, "new= ?",
                    new String[]{"1"}, null);
            if (cursor != null) {
                total = cursor.getCount();
            } else {
                total = 0;
            }
        } catch (Throwable e) {
            total = 0;
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only a positive count is posted; with zero, the badge is left as it is.
        if (total > 0) {
            final int count = total;
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may be finishing by the time the runnable runs, so the badge is
                    // skipped in that case.
                    if (!isFinishing() && bottomNav != null) {
                        showBadge(count, bottomNav.getBottomNavigationItemView(4));
                    }
                }
            });
        }
    }

    /**
     * Creates the badge on the first call with a non-null tab and reuses it afterwards. A count of
     * zero or less hides an existing badge and drops it, and with no badge and a null tab it
     * returns. Errors are swallowed.
     */
    public void showBadge(int count, View tab) {
        try {
            if (badge != null) {
                if (count <= 0) {
                    badge.hide(true);
                    badge = null;
                    return;
                }
            } else if (tab == null) {
                return;
            } else {
                badge = new q.rorbin.badgeview.QBadgeView(App.appContext).bindTarget(tab);
                badge.setBadgeTextSize(12.0F, true);
                badge.setBadgeGravity(Gravity.TOP | Gravity.END);
                badge.setBadgeBackgroundColor(androidx.core.content.ContextCompat.getColor(App.appContext, R.color.normal_text));
                badge.setBadgeTextColor(androidx.core.content.ContextCompat.getColor(App.appContext, R.color.white));
            }
            badge.setBadgeNumber(count);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // SearchFragment handles back itself; otherwise the default fragment back handling
        // applies.
        if (getTopFragment() instanceof SearchFragment) {
            ((SearchFragment) getTopFragment()).handleBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Menu item at index 1 holds the offer icon. It and the rate item are shown only when the
        // config flag is on and a reminder is due; otherwise both are hidden.
        if (AppConfig.isLyricActive() && AppUtils.shouldShowReminder()) {
            ImageView offerView = new ImageView(this);
            int iconId = OfferManager.getInstance().getIconResId();
            offerView.setImageResource(iconId);
            // Only the avd_anim icon is tinted with the normal text colour.
            if (iconId == R.drawable.avd_anim) {
                offerView.setColorFilter(androidx.core.content.ContextCompat.getColor(App.appContext, R.color.normal_text));
            }
            offerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicStore.musicPrefs.edit().putLong(StringDecryptor.decrypt(""), -1L).apply();
                    OfferManager.getInstance().show(MainActivity.this);
                }
            });
            // Animation is started only when the chosen icon is an AnimationDrawable.
            if (offerView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) offerView.getDrawable()).start();
            }
            menu.getItem(1).setActionView(offerView);

            MenuItem rateItem = menu.findItem(R.id.action_rate);
            rateItem.setVisible(true);
        } else {
            menu.getItem(1).setVisible(false);

            MenuItem rateItem = menu.findItem(R.id.action_rate);
            rateItem.setVisible(false);
        }

        // The checkbox mirrors the current mode each time the menu is built.
        boolean nightMode = App.isNightMode();
        MenuItem item = menu.findItem(R.id.action_night);
        if (nightMode) {
            item.setChecked(true);
        } else {
            item.setChecked(false);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_night:
                // Blocks recreate() first, flips the mode, then opens EmptyActivity. The posted
                // ThemeChangeEvent reaches update() below, which finishes this instance.
                recreateAllowed = false;
                boolean nightmode = App.isNightMode();
                if (nightmode) {
                    App.setDayMode();
                    item.setChecked(false);
                } else {
                    App.setNightMode();
                    item.setChecked(true);
                }
                EmptyActivity.launch(this, true);
                EventBus.getDefault().post(new ThemeChangeEvent());
                break;

            case R.id.action_share: {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is a store link built from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
                break;
            }

            case R.id.action_rate: {
                RatingActivity.show(App.appContext);
                break;
            }

            case R.id.action_search: {
                try {
                    searchFragment = new SearchFragment();
                    // Search opens on top of the current top fragment; failures are only logged.
                    getTopFragment().extraTransaction()
                            .start(searchFragment);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        // Every case falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void recreate() {
        // While recreateAllowed is false, a recreate request is ignored, so the night-mode switch
        // goes through EmptyActivity instead.
        if (recreateAllowed) {
            super.recreate();
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * finish() runs after onOptionsItemSelected has returned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void update(ThemeChangeEvent event) {
        finish();
    }
}
