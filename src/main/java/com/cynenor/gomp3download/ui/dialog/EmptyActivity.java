/*
 * A transparent pass-through screen: launch starts it with a showAnim flag, and onCreate starts
 * MainActivity, applies a fade transition when the flag is set, then finishes.
 */
package com.cynenor.gomp3download.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.MainActivity;

public class EmptyActivity extends AppCompatActivity {

  /**
   * The flag travels as the "showAnim" extra, which onCreate reads back with false as the default.
   */
  public static void launch(Activity activity, boolean showAnim) {
    Intent i = new Intent(activity, EmptyActivity.class);
    i.putExtra("showAnim", showAnim);
    activity.startActivity(i);
  }

  // Opens MainActivity and closes itself right away.
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transparent);
    Intent intent = getIntent();
    boolean showAnim = intent.getBooleanExtra("showAnim", false);
    startActivity(new Intent(this, MainActivity.class));
    if(showAnim) {
      // This must follow startActivity, since the transition applies to the switch just requested;
      // without the flag the system default transition is used.
      this.overridePendingTransition(R.anim.anim_fade_enter, R.anim.anim_fade_exit);
    }
    finish();
  }
}
