/*
 * Handles the confirm button of the clear-history dialog. It first empties the in-memory history
 * and hides the list on the calling thread. It then deletes the history rows behind
 * HistoryTable.CONTENT_URI on a background thread, so the screen updates without waiting for the
 * database.
 */
package app.cynenor.songlist;

import android.view.View;

import app.db.HistoryTable;
import app.task.core.TaskExecutor;

import com.cynenor.gomp3download.App;

public class ClearHistoryConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
	public final SearchFragment fragment;

	public ClearHistoryConfirmListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
		dialog.dismiss();
		fragment.historyItems.clear();
		fragment.historyList.getAdapter().notifyDataSetChanged();
		fragment.historyList.setVisibility(View.GONE);

		TaskExecutor.executeOnBackground(new Runnable() {
			@Override
			public void run() {
				// No selection or arguments are passed, so the delete is not narrowed to any
				// single keyword.
				App.appContext.getContentResolver().delete(HistoryTable.CONTENT_URI, null, null);
			}
		});
	}
}
