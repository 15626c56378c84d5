package app.cynenor.songlist;

import android.view.View;

import app.db.HistoryTable;
import app.task.core.TaskExecutor;

import com.cynenor.gomp3download.App;

public class ClearHistoryConfirmListener implements c.a.a.j.j_2 {
	public final SearchFragment fragment;

	public ClearHistoryConfirmListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(c.a.a.j dialog, c.a.a.e_2 which) {
		dialog.dismiss();
		fragment.historyItems.clear();
		fragment.historyList.getAdapter().notifyDataSetChanged();
		fragment.historyList.setVisibility(View.GONE);

		TaskExecutor.executeOnBackground(new Runnable() {
			@Override
			public void run() {
				App.appContext.getContentResolver().delete(HistoryTable.CONTENT_URI, null, null);
			}
		});
	}
}
