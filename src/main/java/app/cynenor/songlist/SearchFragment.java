/*
 * Search screen that takes a query from the toolbar SearchView, records it in the search history
 * and hands it either to the tabbed engine pages or to one child song list. onViewCreated builds
 * the views, starts HistoryLoader to fill historyItems, registers with EventBus and preloads
 * interstitial ads. onDestroyView unregisters and tries to show one of those ads.
 * AppConfig.isLyricActive picks between the pager path and the child-fragment path in both
 * onViewCreated and recordSearch.
 */
package app.cynenor.songlist;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import b.w.MusicStore;

import app.ads.StringDecryptor;
import app.ads.promo.PromoManager;
import app.ads2.AdManager;
import app.ads2.MoPubInterstitialManager;
import app.ads2.VungleAdHelper;
import app.db.HistoryTable;
import app.init.Bootstrap;
import app.lyric.AppConfig;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.ServerConfig;
import app.model2.EmptyMarker;
import app.task.core.TaskCallback;
import app.task.core.TaskExecutor;
import app.ui.list.EnginePagerAdapter;
import app.ui.list.PlaylistRowAdapter;

import com.cynenor.gomp3download.App;
import com.google.android.material.tabs.TabLayout;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.base.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends me.yokeyword.fragmentation.SupportFragment implements SearchView.OnQueryTextListener {
	public ViewPager viewPager;
	public TabLayout tabLayout;
	public SearchView searchView;
	public EnginePagerAdapter pagerAdapter;
	public String query;
	public SongListFragment songListFragment;
	public RecyclerView historyList;
	public MoPubInterstitialManager interAds;
	public TaskCallback<ArrayList<ServerConfig>> historyLoader;
	public ArrayList<ServerConfig> historyItems = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search, null);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// false leaves typing to the SearchView's default handling; no search runs until submit.
		return false;
	}

	public String getSearchQuery() {
		return query;
	}

	@Override
	public boolean onQueryTextSubmit(String submitted) {
		query = submitted;
		// Empty submissions are not recorded but still drop focus.
		if(!TextUtils.isEmpty(query)) {
			recordSearch(query);
		}
		clearSearchFocus();
		// false also lets the SearchView run its own default submit action.
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register call in onViewCreated, so updateSearchHistory stops receiving
		// events.
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

		// Tries AdManager's interstitial first, then the MoPub one loaded in onViewCreated, and
		// otherwise falls back to VungleAdHelper.playAd.
		if(AdManager.isInterstitialReady()) {
			AdManager.showInterstitial();
		} else {
			if(interAds != null) {
				MoPubInterstitial interstitial = interAds.interstitial;
				if((interstitial != null) && interstitial.isReady()) {
					interAds.showLoadedInterstitial();
					return;
				}
			}
			VungleAdHelper.playAd();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		viewPager = view.findViewById(R.id.search_pager);
		tabLayout = view.findViewById(R.id.search_tabs);
		Toolbar toolbar = view.findViewById(R.id.search_toolbar);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		if(App.isNightMode()) {
			toolbar.setNavigationIcon(R.drawable.ic_nav_back_night);
		} else {
			toolbar.setNavigationIcon(R.drawable.ic_nav_back_day);
		}

		MenuItem searchItem = toolbar.getMenu().findItem(R.id.action_search_view);
		searchView = (SearchView) searchItem.getActionView();
		// Integer.MAX_VALUE lets the field span the whole toolbar.
		searchView.setMaxWidth(Integer.MAX_VALUE);
		// Expands the view at once, so the text field is open without tapping the icon.
		searchView.onActionViewExpanded();

		searchView.setQueryHint(getString(R.string.abc_search_hint));
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(true);
		searchView.setFocusableInTouchMode(true);
		searchView.setFocusable(true);

		//font color
		AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
		// Any failure here skips the remaining styling steps, including the hint color, and is
		// ignored.
		try {
			searchTextView.setTextColor(App.isNightMode() ? androidx.core.content.ContextCompat.getColor(App.appContext, R.color.status_bar_day) : androidx.core.content.ContextCompat.getColor(App.appContext, R.color.dialog_text));

			// sets a private TextView field by reflection
			Field textViewField = TextView.class.getDeclaredField(StringDecryptor.decrypt(""));
			textViewField.setAccessible(true);
			// The field is given a drawable resource id, not a Drawable.
			textViewField.set(searchTextView, R.drawable.search_cursor);

			searchTextView.setHintTextColor(androidx.core.content.ContextCompat.getColor(App.appContext, R.color.search_hint));
		} catch(Exception e) {
		}

		// swaps the image of a private SearchView ImageView by reflection
		try {
			// The field name comes from StringDecryptor.decrypt; a missing field only prints the
			// stack trace.
			Field iconField = searchView.getClass().getDeclaredField(StringDecryptor.decrypt(""));
			iconField.setAccessible(true);
			ImageView iconView = (ImageView) iconField.get(searchView);
			if(App.isNightMode()) {
				iconView.setImageResource(R.drawable.ic_search_night);
			} else {
				iconView.setImageResource(R.drawable.ic_search_day);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		pagerAdapter = new EnginePagerAdapter(getChildSupportFragmentManager(), 0);
		viewPager.setAdapter(pagerAdapter);
		// A limit equal to the page count keeps every engine page alive while switching tabs.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		tabLayout.setupWithViewPager(viewPager);
		try {
			// Restores the tab saved by onPause; any exception is swallowed.
			viewPager.setCurrentItem(AppPrefs.getSearchTab());
		} catch(Throwable e) {
			e.getMessage();
		}

		if(!AppConfig.isLyricActive()) {
			// Outside lyric mode, searches go to this one ShuffledSongListFragment in
			// search_container instead of the pager pages.
			songListFragment = SongListFragment.newInstanceOf(ShuffledSongListFragment.class);
			androidx.fragment.app.FragmentTransaction ft = getChildSupportFragmentManager().beginTransaction();
			ft.add(R.id.search_container, songListFragment, null);
			ft.commit();
		}

		historyList = view.findViewById(R.id.history_list);
		historyList.setLayoutManager(new LinearLayoutManager(App.appContext));
		historyList.setHasFixedSize(true);

		// The adapter gets historyItems itself, so HistoryLoader and ClearHistoryConfirmListener
		// change rows by editing that list and notifying.
		PlaylistRowAdapter historyAdapter = new PlaylistRowAdapter(_mActivity, R.layout.item_search_history, historyItems, historyList);
		historyAdapter.itemClickListener = new HistoryItemClickListener(this);

		com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(historyAdapter);
		// Not attached yet; HistoryLoader adds it as a footer once rows exist.
		View footer = LayoutInflater.from(_mActivity).inflate(R.layout.footer_search_history, historyList, false);
		footer.setOnClickListener(new ClearHistoryButtonListener(this));
		historyList.setAdapter(wrapperAdapter);

		historyLoader = new HistoryLoader(this, wrapperAdapter, footer);
		TaskExecutor.execute(historyLoader);

		// From here until onDestroyView, updateSearchHistory receives EmptyMarker events.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);

		// Fallback ads are preloaded only when AdManager has none ready, for use in onDestroyView.
		if(!AdManager.isInterstitialReady()) {
			interAds = new MoPubInterstitialManager();
			interAds.loadInterstitial(_mActivity);
			VungleAdHelper.loadPlacement();
		}

		if(AppConfig.isLyricActive()) {
			Bootstrap.start();
			PromoManager.fetchPromos();
		}

		if(!AdManager.isInterstitialReady()) {
			interAds = new MoPubInterstitialManager();
			interAds.loadInterstitial(_mActivity);
			VungleAdHelper.loadPlacement();
		}
	}

	/**
	 * Also makes the SearchView non-focusable, so touching it does not bring focus back until it
	 * is made focusable again.
	 */
	public void clearSearchFocus() {
		AppUtils.hideKeyboard(_mActivity);
		if(searchView != null) {
			searchView.clearFocus();
			searchView.setFocusableInTouchMode(false);
			searchView.setFocusable(false);
		}
	}

	public void handleBack() {
		clearSearchFocus();
		pop();
	}

	public void recordSearch(final String keyword) {
		// Returns early for an empty keyword, a detached fragment, or before onViewCreated has set
		// historyList.
		if(TextUtils.isEmpty(keyword) || !isAdded()) {
			return;
		}

		if(historyList == null) {
			return;
		}

		// The history write is posted to TaskExecutor's handler and runs on that handler's thread,
		// not inline.
		TaskExecutor.getHandler().post(new Runnable() {
			@Override
			public void run() {
				try {
					// Works as an upsert: searching the same word twice leaves one row, whose time
					// is the latest search.
					Cursor cursor = App.appContext.getContentResolver().query(HistoryTable.CONTENT_URI, null, "name = ?", new String[]{keyword}, null);
					if(cursor != null) {
						if(cursor.getCount() > 0) {
							ContentValues values = new ContentValues(1);
							values.put("time", System.currentTimeMillis());
							App.appContext.getContentResolver().update(HistoryTable.CONTENT_URI, values, "name = ?", new String[]{keyword});
						} else {
							ContentValues values = new ContentValues(2);
							values.put("time", System.currentTimeMillis());
							values.put("name", keyword);
							App.appContext.getContentResolver().insert(HistoryTable.CONTENT_URI, values);
						}
						cursor.close();
					}
				} catch(Throwable e) {
					e.printStackTrace();
				}
			}
		});

		// In lyric mode the pager and tabs are shown, and only the current tab's fragment receives
		// the keyword.
		if(AppConfig.isLyricActive()) {
			historyList.setVisibility(View.GONE);

			viewPager.setVisibility(View.VISIBLE);
			tabLayout.setVisibility(View.VISIBLE);
			pagerAdapter.sendToFragment(keyword, viewPager.getCurrentItem());
		} else {
			historyList.setVisibility(View.GONE);
			if(songListFragment != null) {
				songListFragment.search(keyword);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(pagerAdapter != null) {
			// A non-null pagerAdapter means onViewCreated ran; the saved tab is what the next
			// onViewCreated restores.
			AppPrefs.putSearchTab(viewPager.getCurrentItem());
		}
	}

	/**
	 * Runs on an EventBus background thread, so the history is read here and the view change is
	 * posted to TaskExecutor's handler.
	 */
	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void updateSearchHistory(EmptyMarker event) {
		final ArrayList<ServerConfig> results = MusicStore.getSearchHistory();
		TaskExecutor.getInstance().handler.post(new Runnable() {
			@Override
			public void run() {
				// Only hides the list when the history is empty; a non-empty result does not
				// refresh the rows.
				if((results == null) || (results.size() == 0)) {
					ViewGroup list = historyList;
					if(list != null) {
						list.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * The positive button clears the history through ClearHistoryConfirmListener, and the negative
	 * button only dismisses the dialog.
	 */
	public static void showClearDialog(final SearchFragment fragment) {
		com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment._mActivity);
		builder.positiveText(R.string.clear_history_ok);
		builder.title(R.string.clear_history_title);
		builder.content(R.string.clear_history_content);
		builder.negativeText(R.string.dialog_cancel);
		builder.backgroundColor = androidx.core.content.ContextCompat.getColor(fragment._mActivity, R.color.dialog_background);
		builder.autoDismiss = true;
		builder.onPositiveCallback = new ClearHistoryConfirmListener(fragment);
		builder.onNegativeCallback = new DialogDismissListener(fragment);

		com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog(builder);
		dialog.show();
	}

	/**
	 * Used by HistoryLoader to check whether the host activity is finishing.
	 */
	public static me.yokeyword.fragmentation.SupportActivity getHostActivity(SearchFragment fragment) {
		return fragment._mActivity;
	}
}
