/*
 * Entry screen that requests missing permissions with request code 102, starts ad preloads, then
 * branches on whether this is the first run. On first run it writes the first-run flag, reports
 * the install referrer and shows a welcome layout whose button opens MainActivity and whose
 * underlined text opens the privacy policy in a browser. Otherwise it shows a plain splash and
 * moves to MainActivity after two seconds through a callback posted with this activity as token,
 * which onDestroy removes. Both paths leave through finish, whose override sets the exit
 * animation.
 */
package com.cynenor.gomp3download.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.ads2.AdManager;
import app.ads.StringDecryptor;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.task.core.TaskExecutor;

import b.w.MusicStore;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;

import support.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    public TextView enterButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MusicStore.requestMissingPermissions(SplashActivity.this, 102);

        // Ad preload failures are printed and swallowed, so they never block the move to the main
        // screen.
        try {
            AdManager.loadNativeAds("");
            AdManager.loadBackupNativeAds("");
            AdManager.preloadInterstitial("");

            AdManager.preloadNativeBanner("");

        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (AppPrefs.isFirstRun()) {

            // The flag is written before the user presses enter, so the next launch takes the
            // short path even if this welcome screen is abandoned.
            App.musicPrefs.edit().putBoolean(StringDecryptor.decrypt(""), false).apply();
            AppUtils.trackInstallReferrer();

            setContentView(R.layout.activity_splash_welcome);
            enterButton = findViewById(R.id.enter_app);
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, R.anim.splash_exit);
                    finish();
                }
            });

            // Any failure while setting up the policy link is swallowed and the welcome screen
            // still works; a missing browser is also caught inside the click.
            try {
                TextView aboutUs = findViewById(R.id.about_us);
                aboutUs.setText(App.appContext.getString(R.string.privacy_policy));
                aboutUs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                aboutUs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent browserIntent =
                                    new Intent();
                            browserIntent.setAction(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse("https://privacy.example/2020/11/are-serious-about-protecting-your.html"));
                            startActivity(browserIntent);
                        } catch (Throwable e) {

                            e.getMessage();
                        }
                    }
                });
            } catch (Throwable e) {
                e.getMessage();
            }

        } else {

            setContentView(R.layout.activity_splash);
            final Runnable moveToMainTask = new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, R.anim.splash_exit);
                    finish();
                }
            };

            // Posted under this screen, so leaving it within the two seconds drops the move.
            TaskExecutor.getInstance().handler.postAtTime(moveToMainTask, this, SystemClock.uptimeMillis() + 2000L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every callback and message on the shared handler that was posted with this
        // activity as token.
        TaskExecutor.getInstance().handler.removeCallbacksAndMessages(this);
    }

    @Override
    public void finish() {
        // Setting the transition before super.finish applies it to every finish, including both
        // paths to MainActivity.
        overridePendingTransition(0, R.anim.splash_finish_exit);
        super.finish();
    }

}
