/*
 * Shows films in a ListView whose view is inflated once and reused across onCreateView calls.
 * addFilmInfosView ignores null or empty data. Its first non-empty call creates the adapter and
 * the item-click listener. Later calls swap the data and scroll to the top. A tap finds the film
 * through the search results or through the list for the selected switch, then opens
 * NewFilmInfoActivity with the film under "data" and "h" or "f" under "type".
 */
package com.welratec.film.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welratec.film.FilmActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.FilmListAdapter;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.sqlite.FilmInfoService;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.util.List;

public class FilmListFragment extends FilmFragment implements View.OnTouchListener, AbsListView.OnScrollListener {
	private ListView filmLv;// 电影展示
	private FilmListAdapter adapter;// 电影数据

	private View mContentView;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FilmActivity activity = (FilmActivity) getActivity();
		// Inflation and wiring happen once; later calls only re-run witchAction on the cached
		// view.
		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.film_list_fragment, container, false);

			super.initHeadListener(mContentView);
			super.setSwichBtnBackgroup("page");

			filmInfoDao = FilmInfoService.getInstance(getActivity());
			initPage();
		}
		witchAction(activity.getSwhichId());

		// A View can have only one parent, so the cached view is removed from its old container
		// before being handed back.
		ViewGroup parent = (ViewGroup) mContentView.getParent();
		if (parent != null) {
			parent.removeView(mContentView);
		}

		return mContentView;
	}

	@Override
	protected void onCreateView(View contentView) {

	}

	private void initPage() {
		filmLv = (ListView) mContentView.findViewById(R.id.film_listview);
		filmLv.setOnScrollListener(this);
		filmLv.setOnTouchListener(this);
	}

	@Override
	public void addFilmInfosView(List<FilmInfo> filmInfos, int type) {
		if (adapter == null) {
			// An empty first batch creates no adapter, so the next non-empty call still takes this
			// branch.
			if(filmInfos == null || filmInfos.isEmpty()) return;
			adapter = new FilmListAdapter(getActivity(), filmInfos, false);
			adapter.setWhich(type);
			filmLv.setAdapter(adapter);
			filmLv.setOnItemClickListener(new ListOnItemClickLister());
		} else {
			// An empty later batch leaves the current films on screen.
			if(filmInfos == null || filmInfos.isEmpty()) return;
			adapter.setWhich(type);
			adapter.setData(filmInfos);
			adapter.notifyDataSetChanged();
			filmLv.setSelection(0);
		}
	}
	
	@Override
	public String getPage() {
		return "FilmListFragment";
	}

	/**
	 * 列表点击电影事件
	 */
	 private class ListOnItemClickLister implements
	 AdapterView.OnItemClickListener{
	
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long l) {
			FilmActivity activity = (FilmActivity) getActivity();
			// Only the hot list is checked, so taps are refused while it is null or empty, even
			// when the soon switch is selected.
			if (activity.getHotFilms() == null) {
				ToastUtil.showToast(getActivity(),
						"暂无数据", 2000);
			} else if (activity.getHotFilms().size() == 0) {
				ToastUtil.showToast(getActivity(),
						"暂无数据", 2000);
			} else {
				FilmInfo filmInfo = null;
				String type = "h";

				// A search entry names its list and index, e.g. type "f" with index "0" opens the
				// first soon film. Other types open the search entry itself as "h".
				if (searchFilmInfo != null) {

					filmInfo = searchFilmInfo.get(position);

					String filmType = StringUtil.formatString(filmInfo.getFilmType());

					String index = StringUtil.formatString(filmInfo.getFilmIndex());
					if ("h".equals(filmType)) {
						filmInfo = activity.getHotFilms().get(Integer.valueOf(index));
						type = "h";
					} else if ("f".equals(filmType)) {
						filmInfo = activity.getSoonFilms().get(Integer.valueOf(index));
						type = "f";
					}

				} else {
					// Unlike the grid, the soon list is taken only when the soon switch is
					// selected; any other switch id falls back to the hot list.
					if (R.id.soon_film_tv == switchId) {
						filmInfo = activity.getSoonFilms().get(position);
						type = "f";
					} else {
						filmInfo = activity.getHotFilms().get(position);
						type = "h";
					}

				}
				Intent intent = new Intent(getActivity(), NewFilmInfoActivity.class);
				intent.putExtra("data", filmInfo);
				intent.putExtra("type", type);
				startActivity(intent);
			}
		}
	}

}
