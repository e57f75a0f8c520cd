/*
 * Shows films in a ListView whose view is inflated once and then reused. addFilmInfosView creates
 * the adapter and its click listener on the first call. Later calls swap in new data and jump back
 * to the top. A tap finds the film either through the search results, which point into the
 * activity's hot or soon list by type and index, or directly from the list for the selected
 * switch. It then opens NewFilmInfoActivity with that film.
 */
package com.welratec.film.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.welratec.film.FilmActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.FilmGridAdapter;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.sqlite.FilmInfoService;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.util.List;

public class FilmGridFragment extends FilmFragment implements
		AbsListView.OnScrollListener, View.OnTouchListener {

	private ListView gridLv;// 电影展示

	private FilmGridAdapter adapter;// 电影数据

	private View mContentView;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FilmActivity activity = (FilmActivity) getActivity();
		// Only the first call inflates and wires the view. Later calls reuse the cached
		// mContentView and its adapter.
		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.film_grid_fragment, container, false);

			super.initHeadListener(mContentView);
			super.setSwichBtnBackgroup("list");

			filmInfoDao = FilmInfoService.getInstance(getActivity());
			initPage();
			witchAction(activity.getSwhichId());
		}
		witchAction(activity.getSwhichId());

		// A View can have only one parent, so the cached view is detached from its old container
		// before being returned. Otherwise adding it again would throw IllegalStateException.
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
		gridLv = (ListView) mContentView.findViewById(R.id.grid_film);
		gridLv.setDividerHeight(0);
		gridLv.setOnScrollListener(this);
		gridLv.setOnTouchListener(this);
	}

	@Override
	public void addFilmInfosView(List<FilmInfo> filmInfos, int type) {
		// The click listener is set only together with the first adapter, so later data swaps keep
		// it.
		if (adapter == null) {
			adapter = new FilmGridAdapter(getActivity(), filmInfos);
			adapter.setWhitch(type);
			gridLv.setAdapter(adapter);
			adapter.setOnGridItemClickListener(new GridViewItemListener());
		} else {
			adapter.setWhitch(type);
			adapter.setData(filmInfos);
			adapter.notifyDataSetChanged();
			gridLv.setSelection(0);
		}
	}

	@Override
	public String getPage() {
		return "FilmGridFragment";
	}

	/**
	 * 点击电影事件
	 */
	private class GridViewItemListener implements FilmGridAdapter.OnGridItemClickListener {

		@Override
		public void onClick(View view, int position) {
			FilmActivity activity = (FilmActivity) getActivity();
			// Only the hot list is checked, so taps are refused while it is null or empty,
			// whichever switch is selected.
			if (activity.getHotFilms() == null) {
				ToastUtil.showToast(getActivity()
						.getApplicationContext(), "暂无数据", 2000);
			} else if (activity.getHotFilms().size() == 0) {
				ToastUtil.showToast(getActivity()
						.getApplicationContext(), "暂无数据", 2000);
			} else {
				FilmInfo filmInfo = null;
				String type = "h";

				// A search entry carries its list type and its index in that list, e.g. type "h"
				// with index "3" opens the fourth hot film. For any other type, the search entry
				// itself opens with type "h". Integer.valueOf throws NumberFormatException on
				// non-numeric index text.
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
					// Here the hot list is used only when the hot switch is selected; any other
					// switch id uses the soon list.
					if (R.id.hot_film_tv == switchId) {
						filmInfo = activity.getHotFilms().get(position);
						type = "h";
					} else {
						filmInfo = activity.getSoonFilms().get(position);
						type = "f";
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
