/*
 * Dialog button callback that first dismisses the dialog. On Android 6.0 (API 23) and later it
 * then opens an activity for this app's package, using an action and a Uri scheme from
 * StringDecryptor, and waits for a result under requestCode.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.ads.StringDecryptor;

public final class PermissionSettingsListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    public final int requestCode;
    public final Activity activity;

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(StringDecryptor.decrypt(""), Uri.fromParts(StringDecryptor.decrypt(""), activity.getPackageName(), null));
        // Starts the activity only if at least one activity matches the intent, which avoids
        // ActivityNotFoundException. The result later reaches the activity's onActivityResult with
        // requestCode.
        boolean isIntentSafe = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        if (isIntentSafe) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public PermissionSettingsListener(final Activity activity, final int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
