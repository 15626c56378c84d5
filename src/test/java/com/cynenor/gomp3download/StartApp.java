/*
 * Launches the app from its launcher intent and follows every activity it starts. Each screen's
 * shown texts are printed and its decor view is saved as a PNG under target/screens, numbered in
 * order. start() alternates between following(), which advances the clock and takes the next
 * started activity, and show(), which renders it. The walk stops when nothing with a component is
 * started or a screen fails during setup. NAME_ASCENDING ordering runs start before
 * startFromNotification, and NATIVE graphics mode makes draw produce real pixels.
 */
package com.cynenor.gomp3download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenor.gomp3download.ui.MainActivity;
import com.cynenor.gomp3download.ui.SplashActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): does the host's part. Robolectric creates App from the
 * manifest; the launcher intent opens SplashActivity; each activity it starts is opened in
 * turn, and every screen's visible texts are printed and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartApp {

    /**
     * JUnit creates a new instance for each test, so numbering restarts at 1 in
     * startFromNotification.
     */
    int screens;

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.cynenor.gomp3download", SplashActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(activity);
        Intent next;
        while ((next = following(activity)) != null) {
            // The started intent's component names the class to build. asSubclass throws if that
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            try {
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (RuntimeException stopped) {
                System.out.println("== " + type.getSimpleName() + " stopped: " + stopped);
                return;
            }
            show(activity);
        }
    }

    /** Runs after start(), in a fresh process: MainActivity as the player notification opens it. */
    @Test
    public void startFromNotification() throws Exception {
        Intent notification = new Intent().setClassName("com.cynenor.gomp3download",
                MainActivity.class.getName());
        System.out.println("== opening MainActivity as the player notification does");
        show(Robolectric.buildActivity(MainActivity.class, notification).setup().get());
    }

    /** The splash moves on by itself (2 s) or through its Enter button. */
    Intent following(Activity activity) {
        // Three seconds of clock covers the splash's 2-second timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A permission request also appears as a started intent, so it is reported and the next
        // start is taken instead.
        if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            System.out.println("== asked for permissions (the system's dialog is not shown here)");
            next = shadowOf(activity).getNextStartedActivity();
        }
        View enter = activity.findViewById(R.id.enter_app);
        // Enter is pressed only when nothing else was started and the button is shown.
        if (next == null && enter != null && enter.isShown()) {
            System.out.println("== pressing " + ((TextView) enter).getText());
            enter.performClick();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // An intent without a component cannot be built into an activity, so it ends the walk just
        // as no intent does.
        return next == null || next.getComponent() == null ? null : next;
    }

    void show(Activity activity) throws Exception {
        // Idling first runs the posted layout and binding work, so texts and sizes are final
        // before printing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + (++screens) + ": " + activity.getClass().getSimpleName());
        print(root);
        // Width and height are raised to at least 1, because createBitmap rejects a zero size,
        // which a window that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the screen number, for example "1-SplashActivity.png", inside a
        // path relative to the working directory.
        File png = new File(dir, screens + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn to " + png.getPath());
    }

    void print(View view) {
        // The walk is depth-first, and a view that is not shown skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews with non-empty text are printed, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
