/*
 * Negative-button callback for the clear-history dialog that only closes the dialog; the fragment
 * passed in is not kept.
 */
package app.cynenor.songlist;

public class DialogDismissListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
	public DialogDismissListener(SearchFragment fragment) {
	}

	@Override
	public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
		dialog.dismiss();
	}
}
