/*
 * Delays loadData until the fragment's view exists and the fragment is visible to the user.
 * onActivityCreated and setUserVisibleHint record these two conditions in flags, and both then
 * call loadIfReady. The first time both hold, needsLoad lets loadData run once and is then
 * cleared. After that, each visible hint reloads while the fragment is added, and each hidden hint
 * calls onUserInvisible.
 */
package app.cynenor.songlist;

import android.os.Bundle;

public abstract class LazyLoadFragment extends me.yokeyword.fragmentation.SupportFragment {
    /**
     * 是否需要加载
     */
    public boolean needsLoad = true;
    /**
     * fragment 可见时设置为 true
     */
    public boolean isVisibleToUser;
    /**
     * fragment 视图是否已创建，创建后再加载数据
     */
    public boolean isCreated;

    /*
     * 如果视图创建时显示给用户，则需要加载数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCreated = true;
        // The view may be created after the fragment has already been marked visible, so this is
        // the second point where loading can start.
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // 显示给用户
            this.isVisibleToUser = true;
            loadIfReady();
        } else {
            this.isVisibleToUser = false;
            onUserInvisible();
        }
    }

    /**
     * The early return stops a second loadData in the same pass. When the view is not created yet,
     * the visible branch below can still load as long as the fragment is added.
     */
    public void loadIfReady() {
        if (isCreated && isVisibleToUser) {
            // 视图已创建并显示给用户
            if (needsLoad) {
                loadData();
                needsLoad = false;
                return;
            }
        }

        if (isVisibleToUser) {
            if (isAdded()) {
                loadData();
            }
        }
    }

    /**
     * 子类在此处加载数据
     */
    public abstract void loadData();

    /**
     * Hook run each time the fragment becomes hidden; it does nothing here, and subclasses
     * override it.
     */
    public void onUserInvisible() {

    }
}
