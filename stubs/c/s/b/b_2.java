// Stand-in for Paginate's LoadingListItemCreator (obfuscated c.s.b.b_2): makes the loading row shown at the list's end.
package c.s.b;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public interface b_2 {

    /** DEFAULT: a spinner centred in a row. */
    b_2 a = new b_2() {
        @Override
        public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void a(RecyclerView.ViewHolder holder, int position) {
        }
    };

    /** onCreateViewHolder of the loading row. */
    RecyclerView.ViewHolder a(ViewGroup parent, int viewType);

    /** onBindViewHolder of the loading row. */
    void a(RecyclerView.ViewHolder holder, int position);
}
