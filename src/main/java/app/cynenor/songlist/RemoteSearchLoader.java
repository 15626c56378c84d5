package app.cynenor.songlist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.ads.StringDecryptor;
import app.ads2.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoteSearchLoader extends SongListFragment {
	public static final ArrayList<String> keywords = new ArrayList<>(1);
	public h.d.a.a.j pagingToken;

	@Override
	public Pair<Boolean, ArrayList<SongInfo>> loadSongs() {
		try {
			ArrayList<SongInfo> songs = new ArrayList<>();
			List<h.d.a.a.c_2> items;
			boolean isFirstPage = false;
			if(pagingToken == null) {
				isFirstPage = true;

				h.d.a.a.g_2 resp = h.d.a.a.t.c_2.a(CommonUtils.findVersion(0), CommonUtils.findVersion(0).d().b(keyword, keywords, ""));
				pagingToken = resp.a();
				items = resp.b();
			} else {
				h.d.a.a.f_2.a_2 resp = h.d.a.a.t.c_2.a(CommonUtils.findVersion(0), CommonUtils.findVersion(0).d().b(keyword, keywords, ""), pagingToken);
				pagingToken = resp.b;
				items = resp.a;
			}

			if(items != null) {
				for(h.d.a.a.c_2 item : items) {
					SongInfo info = new SongInfo();
					info.h(StringDecryptor.decrypt(""));
					h.d.a.a.v.f_2 streamItem = (h.d.a.a.v.f_2) item;
					info.e(streamItem.f());
					info.b(streamItem.g());
					info.f(streamItem.b());
					info.d(streamItem.e());
					String albumId = item.f();
					info.i(albumId);
					songs.add(info);
				}
			}

			if(isFirstPage) {
				return new Pair(true, songs);
			}
			return new Pair(false, songs);
		} catch(Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void resetPage() {
		pagingToken = null;
	}

	@Override
	public boolean hasMorePages() {
		return pagingToken != null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		keywords.clear();
		keywords.add(StringDecryptor.decrypt(""));
	}
}
