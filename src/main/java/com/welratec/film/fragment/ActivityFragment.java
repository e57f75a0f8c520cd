/*
 * Shows a campaign list, loading it from the server when the network is up and from a copy saved
 * in SharedPreferences otherwise, and opens a detail screen for a tapped item. load sends the list
 * request, saves a non-empty reply and passes it to fillListView; a failed request or a missing
 * network reads the saved JSON back instead. Tapping an item whose end flag is "0" records its
 * picture URL and fetches its detail, and handleActivityDetail picks the target screen from the
 * detail's module value. Clicking the reload view calls load again through onClick.
 */
package com.welratec.film.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.welratec.film.AdvertWebViewActivity;
import com.welratec.film.CinameModelActivity;
import com.welratec.film.CinameTimeModelActivity;
import com.welratec.film.FilmModelActivity;
import com.welratec.film.FilmTimeModelActivity;
import com.welratec.film.NoticeModelActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.ActivityAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.ActivityInfo;
import com.welratec.film.entity.ActivityList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SpiderRequestUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.ActivityListView;
import com.welratec.lib.logger.SpiderLogger;

import java.util.ArrayList;
import java.util.List;

/** 
 * 功能：活动fragment 
 */

public class ActivityFragment extends BaseFragment implements ActivityListView.LoadListener,
		AdapterView.OnItemClickListener {

	private ActivityListView listView;
	/**
	 * Backing list handed to the adapter; fillListView appends each batch to it rather than
	 * replacing it.
	 */
	private List<ActivityInfo> dataList = new ArrayList<ActivityInfo>();
	private List<ActivityInfo> dataList1 = new ArrayList<ActivityInfo>();
	private ActivityAdapter adapter;
	/**
	 * Item width passed to the adapter, computed once in initView.
	 */
	private int width;
	private View contentView;
	private View noDataView;
	/**
	 * Picture URL of the last tapped item, set in onItemClick before the detail request and passed
	 * to every detail screen as titlepath.
	 */
	private String sharePicUrl = "";
	/**
	 * Static, so it is shared by every instance for the life of the process. It is set only when a
	 * response is null or has an empty list. A later non-empty response clears it and is written to
	 * SharedPreferences.
	 */
	private static boolean isCached = false;

	@Override
	public String getPage() {
		return "ActivityFragment";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment;
	}

	@Override
	protected void onCreateView(View contentView) {
		this.contentView = contentView;
		setTitle(getResources().getString(R.string.nav_campaign), R.color.item_color2, contentView, false);
		contentView.findViewById(R.id.ll_go_home).setVisibility(View.GONE);
		initView();
		load();
	}

	private void initView() {
		// Screen width divided by 3.7 and truncated to int, e.g. 1080 / 3.7 = 291.89, stored as
		// 291.
		width = (int) (DeviceInfo.getScreentWidth(getActivity()) / 3.7);
		noDataView = contentView.findViewById(R.id.ll_reload);
		// Clicks on the reload view reach onClick below, which calls load again.
		noDataView.setOnClickListener(this);
		listView = (ActivityListView) contentView.findViewById(R.id.activity_listview);
		listView.setLoadListener(this);
		listView.setOnItemClickListener(this);
	}

	private void fillListView(List<ActivityInfo> list) {
		dataList.addAll(list);
		// The adapter is built on the first non-empty fill and only refreshed after that; if
		// dataList is still empty nothing on screen changes.
		if (!dataList.isEmpty()) {
			if (adapter == null) {
				adapter = new ActivityAdapter(getActivity(), dataList);
				adapter.setWidth(width);
				listView.setAdapter(adapter);
			} else {
				adapter.setData(dataList);
				adapter.notifyDataSetChanged();
			}
			listView.removeLoadMoreView();
		}
	}

	@Override
	public void load() {
		final long startTime = System.currentTimeMillis();
		// Marks the list as loading; the success, failure and offline paths below each clear this
		// with setLoad(false).
		listView.setLoad(true);
		if (DeviceInfo.isNetAvailable(getActivity())) {
			showProgressbar(contentView, getActivity());
			// The callback class parses the reply into ActivityList before onSuccess receives it.
			MainApplication.getRequestUtil().getActivityList(getActivity(), 0,
					new FastJsonTextHttpRespons<ActivityList>(ActivityList.class) {
						@Override
						public void onSuccess(int arg0, ActivityList list) {
							// The reload view is hidden for any reply, even a null one or one with
							// an empty list.
							noDataView.setVisibility(View.GONE);
							listView.setLoad(false);
							// Only a non-null reply with a non-empty list is saved, shown and
							// marks the list finished; otherwise only isCached is set and the list
							// stays as it was.
							if (list != null) {
								if (!list.getActivityList().isEmpty()) {
									isCached = false;
									if (!isCached) {
										SharedPreferencesUtil.saveActivityList(getActivity(),
												JSON.toJSONString(list));
									}
									listView.setFinish(true);
									fillListView(list.getActivityList());
									dataList1.addAll(list.getActivityList());
								} else {
									isCached = true;
								}
							} else {
								isCached = true;
							}
						}

						@Override
						public void onFailure(int arg0, Throwable e) {
							SpiderLogger.getLogger().e("getActivityList", e.toString());
							// 网络失败时回退到本地缓存的活动列表
							if (!TextUtils.isEmpty(SharedPreferencesUtil.getActivityList(getActivity()))) {
								ActivityList list = (ActivityList) JSONUtil.getJSONTOT(
										SharedPreferencesUtil.getActivityList(getActivity()), ActivityList.class);
								// When parsing the stored string yields null, the reload view is
								// shown so the user can retry.
								if (list != null) {
									fillListView(list.getActivityList());
								} else {
									noDataView.setVisibility(View.VISIBLE);
								}
							}
							listView.setLoad(false);
							listView.setFinish(true);
						}

						@Override
						public void onFinish() {
							// Runs after the success or failure callback, so the progress bar
							// shown above is closed here and the elapsed time is logged.
							closeProgressbar(contentView);
							long endTime = System.currentTimeMillis();
							SpiderLogger.getLogger().i("getActivityList", StringUtil.getConsumedTime(startTime, endTime));
						}
					});
		} else {
			// Offline path: the stored JSON is parsed directly, and a null result shows the reload
			// view.
			ActivityList list = (ActivityList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getActivityList(getActivity()),
					ActivityList.class);
			if (list != null) {
				fillListView(list.getActivityList());
			} else {
				noDataView.setVisibility(View.VISIBLE);
			}
			listView.setLoad(false);
			listView.setFinish(true);
		}

	}

	/**
	 * Fetches one activity's detail and hands it to handleActivityDetail only when the reply is
	 * non-null and its result passes SpiderRequestUtil.isSuccess; a failure is only logged.
	 */
	private void getActivityDetail(String id) {
		final long startTime = System.currentTimeMillis();
		showProgressbar(contentView, getActivity());
		MainApplication.getRequestUtil().getActivityDetail(getActivity(), id,
				new FastJsonTextHttpRespons<ActivityDetail>(ActivityDetail.class) {
					@Override
					public void onSuccess(int arg0, ActivityDetail detail) {
						if (detail != null) {
							if (SpiderRequestUtil.isSuccess(detail.getResult())) {
								handleActivityDetail(detail);
							}

						}
					}

					@Override
					public void onFailure(int arg0, Throwable e) {
						SpiderLogger.getLogger().i("getActivityDetail", e.toString());
					}

					@Override
					public void onFinish() {
						closeProgressbar(contentView);
						long endTime = System.currentTimeMillis();
						SpiderLogger.getLogger().i("getActivityDetail", StringUtil.getConsumedTime(startTime, endTime));
					}

				});
	}

	private void handleActivityDetail(ActivityDetail detail) {
		// module and valid are normalised with formatString before the string comparisons below.
		String moudle = StringUtil.formatString(detail.getModule());
		String valid = StringUtil.formatString(detail.getValid());
		// Modules "0" and "1" open only when valid is "1"; modules "2" to "5" open whatever valid
		// holds. Each branch tests a different module value, so at most one screen starts, and any
		// other value starts none and is only logged.
		if ("0".equals(moudle) && "1".equals(valid)) {
			// 跳转到公告详情页面
			Intent intent = new Intent(getActivity(), NoticeModelActivity.class);
			intent.putExtra("addata", detail);
			intent.putExtra("titlepath", sharePicUrl);
			startActivity(intent);
		}
		if ("1".equals(moudle) && "1".equals(valid)) {
			// 跳转到影片类型选择详情页面
			Intent intent = new Intent(getActivity(), FilmTimeModelActivity.class);
			intent.putExtra("addata", detail);
			intent.putExtra("titlepath", sharePicUrl);
			startActivity(intent);
		}
		if ("2".equals(moudle)) {
			// 跳转到影院类型选择详情页面
			Intent intent = new Intent(getActivity(), CinameModelActivity.class);
			intent.putExtra("addata", detail);
			intent.putExtra("titlepath", sharePicUrl);
			startActivity(intent);
		}
		if ("3".equals(moudle)) {
			// 跳转到影院时间类型选择
			Intent intent = new Intent(getActivity(), CinameTimeModelActivity.class);
			intent.putExtra("addata", detail);
			intent.putExtra("titlepath", sharePicUrl);
			startActivity(intent);
		}
		if ("4".equals(moudle)) {
			// 跳转到影片选择
			Intent intent = new Intent(getActivity(), FilmModelActivity.class);
			intent.putExtra("addata", detail);
			intent.putExtra("titlepath", sharePicUrl);
			startActivity(intent);
		}
		if ("5".equals(moudle)) {
			// 跳转到外链
			String url = detail.getLinkUrl();
			Intent intent = new Intent(getActivity(), AdvertWebViewActivity.class);// 外链
			intent.putExtra("addata", detail);
			intent.putExtra("linkUrl", url);
			intent.putExtra("titlepath", sharePicUrl);
			startActivity(intent);
		}

		SpiderLogger.getLogger().i("moudle", moudle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_reload:
			load();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityInfo info = (ActivityInfo) parent.getAdapter().getItem(position);
		if (info != null) {
			// Stored before the request so that the detail screen opened later receives this
			// item's picture.
			sharePicUrl = info.getPicture();
			String end = info.getEnd();// 0表示没结束，1表示结束
			// Only an end value of "0" fetches the detail; "1" or any other value stops after
			// recording the picture URL.
			if ("0".equals(end)) {
				if (info != null) {
					getActivityDetail(info.getId());
				}
			} else if ("1".equals(end)) {
			}
		}
	}

}
