/*
 * A frame that switches between a text message and a progress spinner, leaving at most one of the
 * two visible after each call to hide, showMessage or showLoading. Both child views are looked up
 * by id only once inflation finishes, so those three methods work only after onFinishInflate has
 * run.
 */
package com.cynenor.gomp3download.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynenor.gomp3download.R;

public class LoadingEmptyView extends FrameLayout {
    public TextView messageView;
    public ProgressBar progressBar;

    public LoadingEmptyView(Context context) {
        super(context);
    }

    public LoadingEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void hide() {
        messageView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    public void showMessage(String message) {
        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
        progressBar.setVisibility(GONE);
    }

    public void showLoading() {
        messageView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain children with these ids, because findViewById returns
        // null for a missing id and every show or hide call reads both fields.
        messageView = findViewById(R.id.message);
        progressBar = findViewById(R.id.progress_bar);
    }
}
