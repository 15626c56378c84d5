package app.cynenor.songlist;

public class DialogDismissListener implements c.a.a.j.j_2 {
	public DialogDismissListener(SearchFragment fragment) {
	}

	@Override
	public void a(c.a.a.j dialog, c.a.a.e_2 which) {
		dialog.dismiss();
	}
}
