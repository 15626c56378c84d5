/*
 * Shows a rating screen with star buttons and a reject button, started through the static show
 * methods. A static showing flag keeps it to one screen at a time: show sets the flag and
 * onDestroy clears it. Every tap ends in finish(). A five-star rating notifies the static callback
 * and then calls openUrlExternal with the package name. A reject notifies the callback through
 * onReject, while one to four stars only close the screen.
 */
package com.afollestad.materialdialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ads2.CommonUtils;

import com.cynenor.gomp3download.R;

/**
 * Asks the user to rate the app: five stars to tap and a button to decline. Five stars opens the
 * app's store page; fewer stars just closes. The choice goes to the callback.
 */
public class RatingActivity extends Activity {

    // True from the request until the screen closes, so a second request does not stack another one on it.
    public static boolean showing = false;
    /**
     * Static and shared by every instance, so it must be set before show; while it is null,
     * choices are simply not reported.
     */
    public static Callback callback;

    public interface Callback {
        // The user gave five stars.
        void onFiveStars();

        // The user declined to rate.
        void onReject();
    }

    public StarLeveView stars;

    public static void show(Context context) {
        show(context, null, null);
    }

    public static void show(Context context, String title, String message) {
        // Prevents a second screen from stacking on the first while one is open; the flag clears
        // only in onDestroy.
        if (showing) {
            return;
        }
        Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        // Needed because the caller may pass a non-activity context, which cannot start an
        // activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set before the start call, so a second show in the same frame already returns at the
        // check above.
        showing = true;
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.rating_title)).setText(title);
        }
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.rating_message)).setText(message);
        }
        stars = findViewById(R.id.rating_stars);
        // Opens with all five stars lit and attaches the per-star tap handlers.
        showRating(5);
        findViewById(R.id.rating_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReject();
                }
                finish();
            }
        });
    }

    // Lights the first `rating` stars; tapping star k rates k.
    public void showRating(int rating) {
        stars.setRating(rating);
        for (int i = 0; i < stars.getChildCount(); i++) {
            // A fresh final copy per iteration lets each listener capture its own rating; the
            // third child, at index 2, rates 3.
            final int value = i + 1;
            stars.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rate(value);
                }
            });
        }
    }

    public void rate(int value) {
        // Repaints the chosen count and rebinds the listeners just before the screen closes.
        showRating(value);
        // Only a full five reaches the callback; lower ratings skip straight to finish with no
        // report.
        if (value == 5) {
            if (callback != null) {
                callback.onFiveStars();
            }
            CommonUtils.openUrlExternal(getPackageName());
        }
        // Every rating closes the screen, and onDestroy then re-allows show.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag here is what lets the next show request go through.
        showing = false;
    }
}
