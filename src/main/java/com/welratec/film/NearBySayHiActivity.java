/*
 * Shows a paged list of nearby people who said hi, fetched from the server 20 at a time. The first
 * load runs from onCreate; pulling down reloads page 1, and scrolling to the end with the list at
 * rest requests the next page. The fields currentPage, load_state, loadFinish and requestSuccess
 * are set before getNearbySayhiUser runs and read by its callbacks. onSuccess stores the page, and
 * onFinish then refreshes the adapter, shows the empty view, or steps the page back when the
 * request failed.
 */
package com.welratec.film;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welratec.film.adapter.NearByPeopleAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.NearByPeople;
import com.welratec.film.entity.NearByPeopleList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ImageCenterTextView;
import com.welratec.film.view.LoadingMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class NearBySayHiActivity extends BaseActivity implements AbsListView.OnScrollListener {
	public static final String TAG = "NearBySayHiActivity";
	private static final int PAGE_SIZE = 20;
	/**
	 * One-based page number sent to the server: reset to 1 on pull-down, raised on scroll to the
	 * end, lowered again when that later page fails.
	 */
	private int currentPage = 1;
	private static final int NORMAL = 0;
	private static final int PULL_DOWN_REFRESH = 1;
	private static final int PULL_UP_REFRESH = 2;

	private ListView content_listView;
	private ImageCenterTextView empty_view;
	private View progress_view;
	private PtrClassicFrameLayout ptrFrameLayout;
	/**
	 * Set by onScroll: lastItem is one past the last visible position, and totalCount is the row
	 * count including any footer, so they are equal when the last row is on screen.
	 */
	private int lastItem;
	/**
	 * True when no further page is expected or a page request is already running; while true,
	 * reaching the end starts no request.
	 */
	private boolean loadFinish;
	private LoadingMoreView loadingMoreView;
	/**
	 * Records what started the current request; it decides whether the full-screen progress shows
	 * and whether the pull-down header must be closed.
	 */
	private int load_state = NORMAL;

	private NearByPeopleAdapter nearByPeopleAdapter;
	private List<NearByPeople> nearbyList = new ArrayList<>();
	private boolean requestSuccess;
	private int totalCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_people_more);
		initView();
		getNearbySayhiUser();
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.nearby_sayhi));
		findViewById(R.id.more_layout).setVisibility(View.GONE);
		content_listView = (ListView) findViewById(R.id.content_listview);
		findViewById(R.id.rl_back).setOnClickListener(this);
		progress_view = findViewById(R.id.rl_progressbar);
		empty_view = ((ImageCenterTextView) findViewById(R.id.tv_empty));
		loadingMoreView = new LoadingMoreView(this);
		content_listView.setOnScrollListener(this);
		empty_view.setOnClickListener(this);
		content_listView.setOnScrollListener(this);
		empty_view.setOnClickListener(this);
		ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pcfl_store_house);
		ptrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Runs the reload later on the UI thread, after onRefreshBegin has returned.
				ptrFrameLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						load_state = PULL_DOWN_REFRESH;
						currentPage = 1;
						loadFinish = false;
						getNearbySayhiUser();
					}
				}, 1);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

				// Pull-down only starts when the list cannot scroll further up, which means it is
				// at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_empty:
				getNearbySayhiUser();
				break;
			case R.id.rl_back:
				finish();
				break;
		}
	}

	private void getNearbySayhiUser() {
		if (DeviceInfo.isNetAvailable(this)) {
			// The full-screen progress shows only for a first-page load that neither pull-down nor
			// scrolling started.
			if (currentPage == 1 && load_state == NORMAL) {
				progress_view.setVisibility(View.VISIBLE);
				showProgressbar();
			}
			empty_view.setVisibility(View.GONE);
			MainApplication.getRequestUtil().getNearbySayhiUser(this, String.valueOf(currentPage), String.valueOf(PAGE_SIZE), new FastJsonTextHttpRespons<NearByPeopleList>(NearByPeopleList.class) {
				@Override
				public void onSuccess(int responseCode, NearByPeopleList nearByPeopleList) {
					if (HttpURLConnection.HTTP_OK == responseCode && nearByPeopleList != null) {
						if ("0".equals(nearByPeopleList.getResult())) {
							requestSuccess = true;
							addNearByPeopleList(nearByPeopleList.getNearbyList());
						} else {
							requestSuccess = false;
							ToastUtil.showToast(NearBySayHiActivity.this, StringUtil.formatString(nearByPeopleList.getMessage()), 2000);
						}
					} else {
						requestSuccess = false;
						ToastUtil.showToast(NearBySayHiActivity.this, getString(R.string.no_net), 2000);
					}
				}

				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					requestSuccess = false;
				}

				@Override
				public void onFinish() {
					progress_view.setVisibility(View.GONE);
					closeProgressbar();
					// A successful request that returned nothing for page 1 leaves nearbyList
					// empty, so that case falls through to the empty-view branch below.
					if (requestSuccess && nearbyList != null && !nearbyList.isEmpty()) {
						initData();
						if (load_state == PULL_DOWN_REFRESH) {
							ptrFrameLayout.refreshComplete();
							ToastUtil.showToast(NearBySayHiActivity.this, getString(R.string.refresh_success), 2000);
						}
					} else if (currentPage == 1) {
						if (load_state == PULL_DOWN_REFRESH) {
							ptrFrameLayout.refreshComplete();
							if (nearbyList != null && !nearbyList.isEmpty()) {
								ToastUtil.showToast(NearBySayHiActivity.this, getString(R.string.refresh_failed), 2000);
							} else {
								empty_view.setVisibility(View.VISIBLE);
							}
						} else {
							empty_view.setVisibility(View.VISIBLE);
						}
					}
					// A failed later page steps the page back and re-enables paging, so the next
					// scroll retries it; for example, if page 3 fails, currentPage returns to 2
					// and the next scroll asks for 3 again.
					if (!requestSuccess && currentPage > 1) {
						currentPage--;
						loadFinish = false;
					}
					content_listView.removeFooterView(loadingMoreView);
				}
			});
		} else {
			empty_view.setVisibility(View.VISIBLE);
			if (load_state == PULL_DOWN_REFRESH) {
				ptrFrameLayout.refreshComplete();
			}
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	/**
	 * Page 1 replaces the list and later pages are appended. A page shorter than PAGE_SIZE (say 13
	 * < 20) marks the end. An empty later page changes nothing, and loadFinish stays true from
	 * onScrollStateChanged, so paging stops.
	 */
	private void addNearByPeopleList(List<NearByPeople> nearbyList) {

		if (nearbyList != null && !nearbyList.isEmpty()) {
			if (currentPage == 1) {
				// The list from the response becomes the field itself, and later pages are
				// appended to it.
				this.nearbyList = nearbyList;
			} else {
				this.nearbyList.addAll(nearbyList);
			}
			if (nearbyList.size() < PAGE_SIZE) {
				loadFinish = true;

			} else {
				loadFinish = false;
			}
			content_listView.removeFooterView(loadingMoreView);
		} else if (currentPage == 1) {
			this.nearbyList = new ArrayList<>();
			loadFinish = true;
			if (nearByPeopleAdapter != null) {
				nearByPeopleAdapter.setNearbyList(this.nearbyList);
			}
		}
	}

	/**
	 * Creates the adapter the first time there are rows; after that it hands the current list to
	 * the existing adapter.
	 */
	private void initData() {
		if (nearbyList != null && !nearbyList.isEmpty()) {
			if (nearByPeopleAdapter == null) {
				nearByPeopleAdapter = new NearByPeopleAdapter(this, nearbyList, true);
				content_listView.setAdapter(nearByPeopleAdapter);
			} else {
				nearByPeopleAdapter.setNearbyList(nearbyList);
			}

			content_listView.removeFooterView(loadingMoreView);
		}
	}

	@Override
	public String getPage() {
		return TAG;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires once scrolling stops with the last row visible, for example first 8 + visible 12 =
		// 20 = totalCount.
		if (lastItem == totalCount && scrollState == SCROLL_STATE_IDLE) {
			if (!loadFinish) {
				load_state = PULL_UP_REFRESH;
				// Set before the request so that further idle events at the end do not start a
				// second one while this one runs.
				loadFinish = true;
				// The footer is removed again in onFinish whatever the outcome.
				content_listView.addFooterView(loadingMoreView);
				currentPage++;
				getNearbySayhiUser();
				content_listView.setSelection(lastItem);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastItem = firstVisibleItem + visibleItemCount;
		totalCount = totalItemCount;
	}
}
