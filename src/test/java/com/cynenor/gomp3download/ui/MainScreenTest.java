/*
 * Robolectric tests that walk the app's first screens: the splash and privacy flow, the main
 * screen's five tabs and toolbar menu, tab and badge state across a restart, back handling with
 * the search screen, and night mode. open() builds MainActivity through setup() and then calls
 * Screens.idle() before anyone inspects it. pager() reaches the ViewPager held by
 * MainPagerFragment. askedForStorage() checks and consumes the permission request each screen
 * makes first. The night-mode test switches night mode back off at its end, so it does not leave
 * that state for other tests.
 */
package com.cynenor.gomp3download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewpager.widget.ViewPager;

import app.cynenor.songlist.SearchFragment;
import app.ui.fragment.MainPagerFragment;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.Screens;
import com.cynenor.gomp3download.ui.dialog.EmptyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * setup() drives the activity through its creation lifecycle; Screens.idle() runs next, so
     * every caller gets the screen only after that call.
     */
    static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        return main;
    }

    static ViewPager pager(MainActivity activity) {
        // The cast accepts a null result, so a missing pager fragment shows up here as a
        // NullPointerException on .pager rather than a ClassCastException.
        return ((MainPagerFragment) activity.findFragment(MainPagerFragment.class)).pager;
    }

    /** The screen has just asked for the storage permissions the manifest requests. */
    static void askedForStorage(Activity activity, int requestCode) {
        // Robolectric records a permission request as a started activity with this action, so this
        // call also takes that intent off the started-activity queue; callers must check it before
        // looking for any later intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The code tells the callers apart: the splash asks with 102 and MainActivity with 101, as
        // the tests pass them.
        assertEquals(requestCode, request.requestCode);
        // containsAll lets the request carry extra permissions or list them in any order without
        // failing.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
    }

    @Test
    public void enteringTheAppLeadsToTheMainScreen() {
        // First run: the privacy screen; its link opens the policy, Enter opens the main screen.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This must come first: the permission intent was queued at creation, and
        // getNextStartedActivity below would otherwise return it instead of the policy link.
        askedForStorage(first, 102);
        first.findViewById(R.id.about_us).performClick();
        Intent policy = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the host of the opened link is pinned, not its full address.
        assertEquals("privacy.example", policy.getData().getHost());
        first.enterButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The Enter click finishes the splash as well as starting MainActivity.
        assertTrue(first.isFinishing());

        // A later run: the plain splash moves on by itself after 2 s.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        askedForStorage(later, 102);
        // The second splash in the same test has no Enter button, so the first run's state
        // outlives the first activity.
        assertNull(later.findViewById(R.id.enter_app));
        // 1900 ms and then 200 ms bracket the 2 s delay: nothing has started at 1.9 s, and by 2.1
        // s MainActivity has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(later).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // MainActivity then reads the flag's hidden key "" as an int (ClassCastException): it is
        // opened below as the player notification opens it.
    }

    @Test
    public void theMainScreenHasFiveTabsAndItsMenu() {
        MainActivity activity = open().get();
        askedForStorage(activity, 101);
        MainPagerFragment pagerFragment = (MainPagerFragment) activity.findFragment(MainPagerFragment.class);
        // The pager fragment's view sits directly inside fragment_holder, not in a nested
        // container.
        assertSame(activity.findViewById(R.id.fragment_holder), pagerFragment.getView().getParent());
        assertEquals(5, pager(activity).getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // Positions 0 to 4 cover all five tabs the adapter reports above.
            assertEquals(View.VISIBLE, activity.bottomNav.getBottomNavigationItemView(i).getVisibility());
        }

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        assertTrue(menu.findItem(R.id.action_search).isVisible());
        // This item is looked up by its position in the menu, not by id.
        assertFalse(menu.getItem(1).isVisible());
        assertFalse(menu.findItem(R.id.action_rate).isVisible());
        // The night item starts unchecked; the night-mode test switches night mode off again
        // before it ends.
        assertFalse(menu.findItem(R.id.action_night).isChecked());

        menu.performIdentifierAction(R.id.action_share, 0);
        // Share starts a chooser. The actual ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.cynenor.gomp3download",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void switchingTabsKeepsThePageAcrossARestart() {
        ActivityController<MainActivity> main = open();
        MainActivity activity = main.get();
        // Clicking a tab moves the pager, and setting the pager below selects the tab, so the two
        // are checked in both directions.
        activity.bottomNav.getBottomNavigationItemView(3).performClick();
        assertEquals(3, pager(activity).getCurrentItem());
        pager(activity).setCurrentItem(1);
        assertTrue(activity.bottomNav.getBottomNavigationItemView(1).isSelected());

        // Page 4 clears the download badge.
        activity.showBadge(2, activity.bottomNav.getBottomNavigationItemView(4));
        // showBadge(2, …) puts the count as text on tab 4's item, so 2 reads back as "2".
        assertEquals("2", ((TextView) activity.badge).getText().toString());
        activity.bottomNav.getBottomNavigationItemView(4).performClick();
        // Selecting page 4 removes the badge and nulls the activity's badge field.
        assertNull(activity.badge);

        // The activity is fully torn down, and open() passes no saved-instance bundle. Page 4
        // coming back therefore comes from state kept outside the destroyed instance.
        main.pause().stop().destroy();
        activity = open().get();
        assertEquals(4, pager(activity).getCurrentItem());
        assertTrue(activity.bottomNav.getBottomNavigationItemView(4).isSelected());
    }

    @Test
    public void backClosesTheSearchScreenThenTheMainScreen() {
        MainActivity activity = open().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        // The search screen is started through a fragment transaction, so the test idles before
        // asking for the top fragment.
        Screens.idle();
        assertTrue(activity.getTopFragment() instanceof SearchFragment);

        // A tab dismisses the search screen.
        activity.bottomNav.getBottomNavigationItemView(1).performClick();
        Screens.idle();
        assertTrue(activity.getTopFragment() instanceof MainPagerFragment);

        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Screens.idle();
        // The first back only pops the search screen. The second, with nothing left to pop,
        // finishes the activity.
        activity.onBackPressed();
        Screens.idle();
        assertTrue(activity.getTopFragment() instanceof MainPagerFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightModeSwitchesAndRecreatesTheMainScreen() {
        MainActivity day = open().get();
        Toolbar toolbar = day.findViewById(R.id.toolbar);
        // Toggling night mode stores night_model in App.musicPrefs and restarts the screen through
        // EmptyActivity.
        toolbar.getMenu().performIdentifierAction(R.id.action_night, 0);
        assertTrue(App.isNightMode());
        assertTrue(App.musicPrefs.getBoolean("night_model", false));

        // Robolectric does not launch started activities, so each hop is built by hand: day starts
        // EmptyActivity, which starts the next MainActivity and finishes itself.
        Intent empty = shadowOf(day).getNextStartedActivity();
        EmptyActivity pass = Robolectric.buildActivity(EmptyActivity.class, empty).setup().get();
        Intent next = shadowOf(pass).getNextStartedActivity();
        assertTrue(pass.isFinishing());
        // The day activity is finished only after idling, so its finish is posted, not done inside
        // the menu click.
        Screens.idle();
        assertTrue(day.isFinishing());

        MainActivity night = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.idle();
        // The mask keeps only the night bits of uiMode, so other mode flags do not affect the
        // comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        Menu menu = ((Toolbar) night.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_night).isChecked());

        // Toggling again turns night mode off and unchecks the item in the recreated screen.
        menu.performIdentifierAction(R.id.action_night, 0);
        assertFalse(App.isNightMode());
        assertFalse(menu.findItem(R.id.action_night).isChecked());
    }
}
