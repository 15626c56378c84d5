/*
 * MaterialDialog button callback that only dismisses the dialog it was clicked on, whichever
 * button was pressed.
 */
package app.media;

public final class DismissDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }
}
