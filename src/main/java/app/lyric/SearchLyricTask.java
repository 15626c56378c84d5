/*
 * Reads the cached lyric for a keyword, falling back to SongSearch.fetchLyric. A non-empty network
 * result is saved under the same keyword. The weakly held lyric and progress views are updated on
 * the main-thread callbacks. Every outcome hides the progress view.
 */
package app.lyric;

import android.text.TextUtils;
import android.view.View;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;

import java.lang.ref.WeakReference;

import c.t.a.BackgroundTask;
import me.wcy.lrcview.LrcView;

// Loads a lyric from the cache or the network and shows it, or a placeholder label when none is found.
public final class SearchLyricTask extends BackgroundTask<String> {
    public final String keyword;
    public final WeakReference<LrcView> lyricViewRef;
    public final WeakReference<View> progressViewRef;

    public SearchLyricTask(String keyword, WeakReference<LrcView> lyricViewRef,
                            WeakReference<View> progressViewRef) {
        this.keyword = keyword;
        this.lyricViewRef = lyricViewRef;
        this.progressViewRef = progressViewRef;
    }

    @Override
    public String doInBackground() throws InterruptedException {
        // This is the same key RemoteLyricTask uses, so a lyric saved by either task is read back
        // by the other for the same keyword.
        String content = LyricCache.readCache(keyword);
        if (TextUtils.isEmpty(content)) {
            // fetchLyric returns the whole response body, or "" on failure. Only non-empty text is
            // cached.
            content = SongSearch.fetchLyric(keyword);
            if (!TextUtils.isEmpty(content)) {
                LyricCache.saveCache(content, keyword);
            }
        }
        return content;
    }

    @Override
    public void onSuccess(String result) {
        if (progressViewRef.get() != null) {
            progressViewRef.get().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                if (lyricViewRef.get() != null) {
                    lyricViewRef.get().loadLrc(result);
                }
            } catch (Throwable e) {
                // A body that loadLrc cannot parse is dropped silently, and the label stays as it
                // was.
                e.getMessage();
            }
        } else {
            if (lyricViewRef.get() != null) {
                lyricViewRef.get().setLabel(App.appContext.getString(R.string.empty_lyric_tip));
            }
        }
    }

    @Override
    public void onFail(Throwable throwable) {
        // The label is set before the progress view is hidden. This runs only if the view is still
        // alive.
        if (lyricViewRef.get() != null) {
            lyricViewRef.get().setLabel(App.appContext.getString(R.string.empty_lyric_tip));
        }
        if (progressViewRef.get() != null) {
            progressViewRef.get().setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {
        if (lyricViewRef.get() != null) {
            lyricViewRef.get().setLabel(App.appContext.getString(R.string.empty_lyric_tip));
        }
        if (progressViewRef.get() != null) {
            progressViewRef.get().setVisibility(View.GONE);
        }
    }
}
