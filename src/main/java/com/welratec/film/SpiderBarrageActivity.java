/*
 * Shows a paged list of barrage entries loaded from the server, and a switch that adds or removes
 * per-show JPush tags. The list is loaded for the user id passed in the intent when the "fromwap"
 * flag is set, and for the stored user id otherwise. onScroll records the scroll position and
 * onScrollStateChanged uses it. When the list comes to rest at the bottom and dataEnd is false, it
 * adds a footer, advances currentPage and requests with loadMore true. The response callbacks set
 * dataEnd from the page size and roll currentPage back when a load-more fails. The load path and
 * both switch toggles edit the application-wide tagSet, then send the whole set through
 * setAliasAndTags.
 */
package com.welratec.film;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.welratec.film.adapter.SpiderBarrageAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BarragesFilmInfo;
import com.welratec.film.entity.BarragesFilmList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.view.LoadingMoreView;
import com.welratec.film.view.SwitchView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 爬粉Acitivity
 */
public class SpiderBarrageActivity extends BaseActivity implements AbsListView.OnScrollListener, SwitchView.OnStateChangedListener {

	public static final String TAG = "SpiderBarrageActivity";
	// 以下为成员变量，注意初始化和重用的影响
	private SwitchView switch_button;
	private ListView spiderBarrage_list;
	private SpiderBarrageAdapter spiderAdapter;
	/**
	 * Replaced by the server's list for page 1 and appended to for later pages; the adapter is
	 * given this same reference.
	 */
	private List<BarragesFilmInfo> barrageList = new ArrayList<>();
	private int currentPage = 1;
	private final int PAGE_SIZE = 10;
	private View progress_view, reload_view;
	/**
	 * Both are rewritten on every onScroll and are equal when the last row, footer included, is
	 * visible. Example: first visible 5 plus 6 visible gives lastItem 11; with totalItemCount 11
	 * the list is at its bottom.
	 */
	private int lastItem, totalCount = 0;
	/**
	 * dataEnd starts true, so no load-more fires until a full page arrives. It is also set true
	 * while a load-more is in flight, so repeated idle events send no second request.
	 */
	private boolean dataEnd = true, fromwap;
	private String userId = "";
	private LoadingMoreView loadingMore_view;
	/**
	 * Set in onSuccess or onFailure and read in onFinish, so it depends on onFinish running after
	 * them.
	 */
	private boolean requestSuccess ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spider_barrage);
		setTitle(getString(R.string.spider_barrage_title), R.color.backgroundcolor, true);
		fromwap = getIntent().getBooleanExtra("fromwap", false);
		if (fromwap) {
			// Without fromwap, userId stays empty and the request falls back to the stored user
			// id.
			userId = getIntent().getStringExtra("userId");
		}
		initView();
		getUserEffectiveBarrageShow(currentPage, false);
	}

	private void initView() {
		switch_button = (SwitchView) findViewById(R.id.switch_btn);
		spiderBarrage_list = (ListView) findViewById(R.id.spider_barrage);
		reload_view = findViewById(R.id.ll_reload);
		progress_view = findViewById(R.id.rl_progressbar);
		loadingMore_view = new LoadingMoreView(SpiderBarrageActivity.this);
		// Restores the persisted switch state before the listener is attached.
		if (SharedPreferencesUtil.getBarrageSwitch(SpiderBarrageActivity.this)) {
			switch_button.setState(true);
		}
		switch_button.setOnStateChangedListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		reload_view.setOnClickListener(this);
		spiderBarrage_list.setOnScrollListener(this);
	}

	/**
	 * 获取弹幕信息列表
	 * @param currentPage 当前页
	 * @param loadMore 是否是“加载更多”
	 */
	private void getUserEffectiveBarrageShow(final int currentPage, final boolean loadMore) {
		if (DeviceInfo.isNetAvailable(SpiderBarrageActivity.this)) {
			reload_view.setVisibility(View.GONE);
			// Only first-page loads show the progress bar; a load-more shows the list footer
			// instead.
			if(!loadMore){
				showProgressbar();
			}
			MainApplication.getRequestUtil().getUserEffectiveBarrageShow(SpiderBarrageActivity.this,
					String.valueOf(currentPage), "", TextUtils.isEmpty(userId) ? SharedPreferencesUtil.getUserId(SpiderBarrageActivity.this) : userId , new FastJsonTextHttpRespons<BarragesFilmList>(BarragesFilmList.class) {
						@Override
						public void onSuccess(int responseCode, BarragesFilmList barrageFilmList) {
							// Success needs HTTP 200, a non-null body and result "0".
							if (HttpURLConnection.HTTP_OK == responseCode && barrageFilmList != null && "0".equals(barrageFilmList.getResult())) {
								if (barrageFilmList.getBarrages() != null && !barrageFilmList.getBarrages().isEmpty()) {
									// An empty barrage list counts as failure. For a load-more,
									// dataEnd stays true, so paging stops; for page 1, the reload
									// view appears.
									requestSuccess = true ;
									spiderBarrage_list.removeFooterView(loadingMore_view);
									initData(barrageFilmList.getBarrages());
									setJPhushTag(barrageFilmList.getBarrages());
								} else {
									requestSuccess = false ;
								}
							} else {
								requestSuccess = false ;
								// A failed load-more clears dataEnd, so the next scroll to the
								// bottom can retry.
								if (loadMore) {
									dataEnd = false;
								}
							}
						}

						@Override
						public void onFailure(int responseCode, Throwable throwable) {
							requestSuccess = false ;
							if (loadMore) {
								dataEnd = false;
							}
						}

						@Override
						public void onFinish() {
							if(!loadMore)
							closeProgressbar();
							progress_view.setVisibility(View.GONE);
							// Removes the footer and steps the page back so the retry asks for the
							// same page. Example: page 2 fails, currentPage returns to 1, and the
							// next trigger raises it to 2 again.
							if (!requestSuccess && loadMore) {
								spiderBarrage_list.removeFooterView(loadingMore_view);
								SpiderBarrageActivity.this.currentPage--;
							}
							// Only a failed first-page load shows the reload view; every other
							// outcome reveals the list.
							if(!requestSuccess && !loadMore){
								reload_view.setVisibility(View.VISIBLE);
							}else{
								spiderBarrage_list.setVisibility(View.VISIBLE);
							}
						}
					}
			);
		} else {
			// Offline load-more is rolled back the same way as a failed one.
			if (loadMore) {
				spiderBarrage_list.removeFooterView(loadingMore_view);
				this.currentPage--;
				dataEnd = false;
			}
			reload_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置JPush的Tag
	 * @param barrageList 通知到的弹幕列表
	 */
	private void setJPhushTag(List<BarragesFilmInfo> barrageList) {
		// Tags are added only while the persisted switch is on; each is "barrage" plus the show
		// number, and the full set is sent with a null alias.
		if (barrageList != null && !barrageList.isEmpty() && SharedPreferencesUtil.getBarrageSwitch(SpiderBarrageActivity.this)) {
			for (BarragesFilmInfo barrageInfo : barrageList) {
				if(!MainApplication.getInstances().tagSet.contains("barrage" + barrageInfo.getShowNo())){
					MainApplication.getInstances().tagSet.add("barrage" + barrageInfo.getShowNo());
				}
			}
			JPushInterface.setAliasAndTags(SpiderBarrageActivity.this, null, MainApplication.getInstances().tagSet);
		}
	}

	/**
	 * 填充数据
	 * @param barrageList 弹幕列表
	 */
	private void initData(List<BarragesFilmInfo> barrageList) {
		if (barrageList != null && !barrageList.isEmpty()) {
			// A full page of 10 means more may exist; fewer marks the end. Example: 10 items sets
			// dataEnd false, 7 sets it true. A last page of exactly 10 causes one more request
			// that comes back empty.
			if (barrageList.size() == PAGE_SIZE) {
				dataEnd = false;
			} else {
				dataEnd = true;
			}
			// Pages after the first are appended; page 1 replaces the list.
			if (currentPage > 1) {
				this.barrageList.addAll(barrageList);
			} else {
				this.barrageList = barrageList;
			}
			// The adapter is created once and afterwards only given the updated list.
			if (spiderAdapter == null) {
				spiderAdapter = new SpiderBarrageAdapter(SpiderBarrageActivity.this, this.barrageList);
				spiderBarrage_list.setAdapter(spiderAdapter);
			} else {
				spiderAdapter.setBarrageList(this.barrageList);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finishActivity();
			break;
		case R.id.ll_reload:
			// Reload starts again from page 1, so the list is replaced rather than appended to.
			currentPage = 1 ;
			getUserEffectiveBarrageShow(currentPage, false);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * 结束Activity
	 */
	private void finishActivity() {
		if (fromwap) {
			wapFinishActivity(this, true);
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finishActivity();
		super.onBackPressed();
	}

	@Override
	public String getPage() {
		return TAG;
	}

	/**
	 * 添加加载更多布局
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// setSelection keeps the last row in view while the footer is added. Setting dataEnd true
		// blocks duplicate triggers until the response arrives.
		if (lastItem == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !dataEnd) {
			spiderBarrage_list.setSelection(lastItem);
			spiderBarrage_list.addFooterView(loadingMore_view);
			dataEnd = true;
			currentPage++;
			getUserEffectiveBarrageShow(currentPage, true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastItem = firstVisibleItem + visibleItemCount;
		totalCount = totalItemCount;
	}

	@Override
	public void toggleToOn() {
		switch_button.setState(true);
		// Persists the switch, then tags every loaded entry. Nothing is sent when no entries are
		// loaded.
		SharedPreferencesUtil.saveBarrageSwitch(SpiderBarrageActivity.this,true);
		if (barrageList != null && !barrageList.isEmpty()) {
			for (BarragesFilmInfo barrageInfo : barrageList) {
				if(!MainApplication.getInstances().tagSet.contains("barrage" + barrageInfo.getShowNo())){
					MainApplication.getInstances().tagSet.add("barrage" + barrageInfo.getShowNo());
				}
			}
			JPushInterface.setAliasAndTags(SpiderBarrageActivity.this, null, MainApplication.getInstances().tagSet);
		}
	}

	@Override
	public void toggleToOff() {
		switch_button.setState(false);
		// Removes only the tags of loaded entries; tags added for other shows remain in the set.
		SharedPreferencesUtil.saveBarrageSwitch(SpiderBarrageActivity.this,false);
		if (barrageList != null && !barrageList.isEmpty()) {
			for (BarragesFilmInfo barrageInfo : barrageList) {
				if(MainApplication.getInstances().tagSet.contains("barrage" + barrageInfo.getShowNo())){
					MainApplication.getInstances().tagSet.remove("barrage" + barrageInfo.getShowNo());
				}
			}
			JPushInterface.setAliasAndTags(SpiderBarrageActivity.this, null, MainApplication.getInstances().tagSet);
		}
	}
}
