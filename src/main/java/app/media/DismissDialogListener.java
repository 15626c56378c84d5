package app.media;

public final class DismissDialogListener implements c.a.a.j.j_2 {
    @Override
    public void a(c.a.a.j dialog, c.a.a.e_2 which) {
        dialog.dismiss();
    }
}
