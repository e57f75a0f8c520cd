/*
 * Shows a paged list of dating-wall entries with two filter popups, pull-to-refresh,
 * scroll-to-bottom paging and a bottom navigation bar that hides and shows on swipes. Every load
 * goes through getDatingWallList with a mode (0 first load, 1 load more, 2 refresh). It either
 * calls the server through reqDateWallData or falls back to the list saved in shared preferences.
 * Successful responses pass through reqDateWallDataSuc, updateView and setList into fillListView,
 * which owns dataList and the adapter. The flags finish, isLoad and isCached gate further paging,
 * and the static type is shared with other code.
 */
package com.welratec.film.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.welratec.film.FriendShipActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.DateChooseAdapter;
import com.welratec.film.adapter.DateDistanceAdapter;
import com.welratec.film.adapter.DateFilmWallAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.DatingWallInfoList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the list's touch and item-click listener, as the pull-to-refresh handler,
 * and through onClick as the click listener for the filter and reload views.
 */
public class DateWallFragment extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemClickListener, PtrHandler {
	
	public static final String TAG = "DateWallFragment";
	
	public static final int DETAILS_ME = 0;
	public static final int DETAILS_OTHERS = 1;
	@Bind(R.id.lv_date)
	ListView lvDate;
	@Bind(R.id.pcfl_store_house)
	PtrClassicFrameLayout pcflStoreHouse;// 下拉刷新

	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	@Bind(R.id.ll_reload)
	LinearLayout llReload;
	@Bind(R.id.iv_progressbar)
	ImageView ivProgressbar;
	@Bind(R.id.rl_progressbar)
	RelativeLayout rlProgressbar;
	@Bind(R.id.tv_select_l)
	TextView tvSelectL;
	@Bind(R.id.rl_distance)
	RelativeLayout rlDistance;
	@Bind(R.id.tv_select_r)
	TextView tvSelectR;
	@Bind(R.id.rl_select)
	RelativeLayout rlSelect;

	public RelativeLayout getRlSelect() {
		return rlSelect;
	}

	public RelativeLayout getRlDistance() {
		return rlDistance;
	}

	// ===========================================================================================================================
	public static boolean isReiniview = false;
	/**
	 * Static, so its value carries across fragment instances. It is set when a non-200 response
	 * made the saved list be shown; while true, paging and pull-to-refresh requests are skipped
	 * and setList does not overwrite the saved list.
	 */
	private static boolean isCached;// 是否加载缓存数据
	// 配置的类型
	public static String type = "0";
	/**
	 * Paging token returned by the server and sent with every request except a refresh, which
	 * sends an empty string.
	 */
	private String finallyRequestData = "";
	private double userLatitude;// 用户纬度
	private double userLongtitude;// 用户经度
	private final String FILTER_FLAT_ONLY_BT = "3";
	private final String FILTER_TYPE_ALL = "0";// 附近
	private final String FILTER_TYPE_TIME = "1";// 最新
	private final String FILTER_TYPE_QUALITY = "2";// 优质
	/**
	 * A quarter of the screen width in pixels, passed to each new list adapter.
	 */
	private int width;
	private PopupWindow mPopSelect, mPopDistance;
	private List<DatingWallInfo> dataList = new ArrayList<DatingWallInfo>();
	private String sFlag = "n";
	// 加载更多
	private int currentPage = 1;
	/**
	 * A page with fewer rows than this marks the end of the list.
	 */
	private int pageSize = 20;
	/**
	 * Set in onScroll; for example, first visible 15 plus 6 visible gives 21, and paging triggers
	 * when that equals totalCount.
	 */
	private int lastItem, totalCount = 0;
	// 是否加载全部
	private boolean finish = false;
	private MainActivity mainActivity;
	private LayoutInflater mInflater;
	private View contentView;
	/**
	 * True while a request is in flight, so a second load-more is not started.
	 */
	private boolean isLoad = false;
	private boolean isScroll;
	private boolean flagUp = false;
	private boolean flagDown = false;
	private float startY;
	private float endY;
	/**
	 * Counts of consecutive long swipes in each direction, each capped at 2 and reset by a swipe
	 * the other way.
	 */
	private int upInt = 0;
	private int downInt = 0;

	public PopupWindow getmPopSelect() {
		return mPopSelect;
	}

	public onMoveNearByIconListener getNearByIconListener() {
		return nearByIconListener;
	}

	public void setNearByIconListener(onMoveNearByIconListener nearByIconListener) {
		this.nearByIconListener = nearByIconListener;
	}

	/**
	 * Called from hide with the distance the navigation bar moved.
	 */
	private onMoveNearByIconListener nearByIconListener;

	public interface onMoveNearByIconListener {
		void onMoveNearByIcon(float distance);
	}

	public void setmPopSelect(PopupWindow mPopSelect) {
		this.mPopSelect = mPopSelect;
	}

	public PopupWindow getmPopDistance() {
		return mPopDistance;
	}

	public void setmPopDistance(PopupWindow mPopDistance) {
		this.mPopDistance = mPopDistance;
	}

	private ImageView loadingView;
	private AnimationDrawable loadingAd;
	private View llLoadMore;

	/**
	 * Reads the stored location and screen width before building views. initView must run before
	 * initClick, because the click wiring needs the popups and footer it creates, and the first
	 * load runs last.
	 */
	@Override
	protected void onCreateView(View contentView) {
		this.contentView = contentView;
		mainActivity = (MainActivity) getActivity();
		userLatitude = SharedPreferencesUtil.getLocationLatitude(getActivity());
		userLongtitude = SharedPreferencesUtil.getLocationLongitude(getActivity());
		width = DeviceInfo.getScreentWidth(getActivity()) / 4;
		mInflater = getActivity().getLayoutInflater();
		initView();
		initClick();
		getDatingWallList(0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.datewall_fragment;
	}

	private void initView() {
		setChoosePopupWindow(rlSelect);
		setDistancePopupWindow(rlDistance);
		lvDate.setEmptyView(tvEmpty);
		// The load-more footer is inflated once and reused. iv_loading's drawable must be an
		// AnimationDrawable, or the cast on the next lines fails.
		llLoadMore = mInflater.inflate(R.layout.date_load_more, null);
		loadingView = (ImageView) llLoadMore.findViewById(R.id.iv_loading);
		loadingAd = (AnimationDrawable) loadingView.getDrawable();
	}

	private void initClick() {
		rlDistance.setOnClickListener(this);
		rlSelect.setOnClickListener(this);
		llReload.setOnClickListener(this);
		lvDate.setOnScrollListener(new MyOnScrollListen());
		lvDate.setOnTouchListener(this);
		lvDate.setOnItemClickListener(this);
		pcflStoreHouse.setPtrHandler(this);
	}

	/**
	 * Posts the work 100 ms later rather than running it inside the callback.
	 */
	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		pcflStoreHouse.postDelayed(new Runnable() {
			@Override
			public void run() {
				/** 下拉刷新时,未加载缓存数据才重新请求网络数据 **/
				if (!isCached) {
					// Restarting at page 1 with finish cleared lets paging resume after the
					// refresh.
					currentPage = 1;
					finish = false;
					getDatingWallList(2);
				}else{
					// With cached data showing, no request is made; finish blocks load-more and
					// the header is closed at once.
					finish = true;
					pcflStoreHouse.refreshComplete();
				}
			}
		}, 100);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	/**
	 * Opens the detail screen for the tapped entry, passing the entry and whether it belongs to
	 * the current user. Any exception while doing so is logged and the tap has no further effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			DatingWallInfo wallInfo = adapter.getList().get(position);
			Intent intent = new Intent();
			intent.setClass(getActivity(), FriendShipActivity.class);
			getUserWhitch(wallInfo);
			intent.putExtra("data", wallInfo);
			intent.putExtra("user_whitch", getUserWhitch(wallInfo));
			startActivity(intent);
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
		}
	}

	/**
	 * Compares the user id stored in preferences with the entry's owner id.
	 */
	private int getUserWhitch(DatingWallInfo wallInfo) {
		String userId = SharedPreferencesUtil.getUserId(getActivity());
		if (userId.equals(wallInfo.getUserId())) {
			return DETAILS_ME;
		} else {
			return DETAILS_OTHERS;
		}
	}

	/**
	 * Tapping one filter bar toggles its own popup, and deselects and dismisses the other, so the
	 * two do not stay open together.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_reload:
			llReload.setVisibility(View.GONE);
			rlProgressbar.setVisibility(View.VISIBLE);
			getDatingWallList(2);
			break;
		case R.id.rl_distance:
			dealPopwindowState(v, mPopDistance);
			rlSelect.setSelected(false);
			closedPopWindows(mPopSelect);
			break;
		case R.id.rl_select:
			dealPopwindowState(v, mPopSelect);
			rlDistance.setSelected(false);
			closedPopWindows(mPopDistance);
			break;
		}
	}

	/**
	 * 方法功能:显示popupwindow <br>
	 */
	private void showPopWindow(View view, PopupWindow popupWindow) {
		if (popupWindow != null) {
			popupWindow.update();
			// Drops the popup 10 px right of and 1 px above the bottom of the anchor view.
			popupWindow.showAsDropDown(view, 10, -1);
		}
	}

	/**
	 * 方法功能:关闭popupwindow <br>
	 */
	public void closedPopWindows(PopupWindow popupWindow) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 方法功能:控制popupwindows是否显示 <br>
	 */
	private void dealPopwindowState(View belowtheView, PopupWindow popupwindow) {
		// Toggles the popup and keeps the anchor's selected state in step; a null popup only
		// changes the selected state.
		if ((popupwindow != null) && (popupwindow.isShowing())) {
			closedPopWindows(popupwindow);
			belowtheView.setSelected(false);
		} else {
			showPopWindow(belowtheView, popupwindow);
			belowtheView.setSelected(true);
		}
	}

	/**
	 * Builds the gender/flag popup once; later calls do nothing because of the null check.
	 */
	private void setChoosePopupWindow(View targetView) {

		if (mPopSelect == null) {
			final String[] selectArray = getResources().getStringArray(R.array.select_array);
			View view = mInflater.inflate(R.layout.default_popupwindow_layout, null);
			ListView mListViewDate = (ListView) view.findViewById(R.id.category_listview);
			mListViewDate.setDivider(null);
			mListViewDate.setDividerHeight(0);
			View spaceView = view.findViewById(R.id.space_view);
			// The space below the list closes the popup when tapped.
			spaceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rlSelect.setSelected(false);
					closedPopWindows(mPopSelect);
				}
			});
			final DateChooseAdapter adapter = new DateChooseAdapter(getActivity(), selectArray);
			mListViewDate.setAdapter(adapter);
			// Choosing an entry stores its flag, shows its label, discards the old adapter and
			// reloads from page 1 with the full progress view.
			adapter.setOnItemListener(new com.welratec.film.adapter.DateChooseAdapter.OnItemListener() {
				@Override
				public void onItemListener(int posion) {
					closedPopWindows(mPopSelect);
					sFlag = getSFlag(posion);
					tvSelectR.setText(selectArray[posion]);
					SpiderLogger.getLogger().d(TAG, sFlag);
					initAdapter();

					getDatingWallList(0);

				}
			});
			// Full-screen size lets the space view cover the rest of the screen.
			mPopSelect = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mPopSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					rlSelect.setSelected(false);
				}
			});
		}
	}

	/**
	 * Positions 0 to 3 map to the four flags; any position of 4 or more falls back to position 0,
	 * so 5 gives "n".
	 */
	private String getSFlag(int posion) {
		String[] flag = { "n", "m", "f", "3" };
		if (posion >= 4) {
			posion = 0;
		}
		return flag[posion];
	}

	/**
	 * Popup order differs from the filter codes: position 0 gives quality "2", 1 gives nearby "0"
	 * and 2 gives latest "1".
	 */
	private String getType(int posion) {
		String[] flag = { FILTER_TYPE_QUALITY, FILTER_TYPE_ALL, FILTER_TYPE_TIME };
		return flag[posion];
	}

	/**
	 * Built once like the other popup; a choice sets the shared type and reloads from page 1.
	 */
	private void setDistancePopupWindow(View targetView) {
		if (mPopDistance == null) {
			final String[] selectArray = getResources().getStringArray(R.array.select_array2);
			View view = mInflater.inflate(R.layout.default_popupwindow_layout, null);
			ListView mListViewDate = (ListView) view.findViewById(R.id.category_listview);
			mListViewDate.setDivider(null);
			mListViewDate.setDividerHeight(0);
			View spaceView = view.findViewById(R.id.space_view);
			spaceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rlDistance.setSelected(false);
					closedPopWindows(mPopDistance);
				}
			});
			final DateDistanceAdapter adapter = new DateDistanceAdapter(getActivity(), selectArray);
			mListViewDate.setAdapter(adapter);
			adapter.setOnItemListener(new DateDistanceAdapter.OnItemListener() {
				@Override
				public void onItemListener(int posion) {
					closedPopWindows(mPopDistance);
					tvSelectL.setText(selectArray[posion]);
					type = getType(posion);
					SpiderLogger.getLogger().d(TAG, type);
					initAdapter();
					getDatingWallList(0);
				}
			});
			mPopDistance = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mPopDistance.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					rlDistance.setSelected(false);
				}
			});
		}
	}

	/**
	 * Resets paging and drops the adapter, so the next fillListView builds a new one and attaches
	 * it freshly to the list.
	 */
	private void initAdapter() {
		currentPage = 1;
		finish = false;
		if (adapter != null) {
			adapter.getList().clear();
			adapter.notifyDataSetChanged();
			adapter = null;
		}
	}

	// ============================================================================================
	/** whitch: 0 首次加载, 1 加载更多, 2 下拉刷新 **/
	private void fillListView(List<DatingWallInfo> list, int whitch) {
		// Mode 0 and mode 2 replace the rows and mode 1 appends; any other mode keeps the rows
		// unchanged but still refreshes the adapter.
		if (whitch == 0) {
			dataList.clear();
			dataList.addAll(list);
		} else if (whitch == 1) {
			dataList.addAll(list);
		} else if (whitch == 2) {
			dataList.clear();
			dataList.addAll(list);
			pcflStoreHouse.refreshComplete();// 刷新完成
			if (!isCached) {
				ToastUtil.showToast(getActivity(), getResources().getString(R.string.refresh_success), 2000);
			}
		}
		if (adapter == null) {
			adapter = new DateFilmWallAdapter(getActivity(), dataList);
			adapter.setWidth(width);
			// On older Android versions a footer can only be added after setAdapter if one was
			// present when the adapter was set. Adding and removing it here lets the scroll
			// listener add it later.
			lvDate.addFooterView(llLoadMore);
			lvDate.setAdapter(adapter);
			lvDate.removeFooterView(llLoadMore);
		} else {
			// Removes the footer added for load-more now that the new rows are in.
			lvDate.removeFooterView(llLoadMore);
			adapter.setList(dataList);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Null until the first rows arrive and again after initAdapter; onItemClick reads rows from
	 * it.
	 */
	private DateFilmWallAdapter adapter;

	// ============================================================================================
	public void getDatingWallList(final int which) {
		// While the static flag is set, every load starts from an empty list at page 1.
		if (isReiniview) {
			initAdapter();
		}
		// Only for the nearby filter, a latitude whose text is exactly that literal resets both
		// coordinates to 0 before they are sent.
		if (FILTER_TYPE_ALL.equals(type) && String.valueOf(userLatitude).equals("4.9E-324")) {
			userLatitude = 0;
			userLongtitude = 0;
		}
		// The full-screen progress view is shown only for a first load; refresh and load-more rely
		// on the header and footer spinners.
		if (DeviceInfo.isNetAvailable(getActivity())) {
			tvEmpty.setVisibility(View.GONE);
			// 加载进度框
			if (which == 0) {
				rlProgressbar.setVisibility(View.VISIBLE);
				lvDate.setVisibility(View.GONE);
				showProgressbar(contentView, getActivity());
			}
			// 加载数据
			isLoad = true;
			reqDateWallData(which);
		} else {
			// Offline, the last saved list is shown, except on load-more. If there is none, only
			// the reload view is left visible.
			DatingWallInfoList datinglist = (DatingWallInfoList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getDateWall(getActivity()),
					DatingWallInfoList.class);
			if (datinglist != null && which != 1) {
				setList(datinglist, which);
			} else if (datinglist != null) {
				stopLoading();
			} else {
				stopLoading();
				lvDate.setVisibility(View.GONE);
				llReload.setVisibility(View.VISIBLE);
				rlProgressbar.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Sends the filter type, flag, longitude, latitude and current page as strings. An empty page
	 * is handled inline; any other response goes to reqDateWallDataSuc and a failure to
	 * reqDateWallDataFault.
	 */
	private void reqDateWallData(final int which) {
		MainApplication.getRequestUtil().getDatingWallList(getActivity(), "", type, sFlag, String.valueOf(userLongtitude),
				String.valueOf(userLatitude), String.valueOf(currentPage), which == 2 ? "" : finallyRequestData,
				new FastJsonTextHttpRespons<DatingWallInfoList>(DatingWallInfoList.class) {
					@Override
					public void onSuccess(int responseCode, DatingWallInfoList datingList) {
						// An empty or missing page leaves currentPage and the rows unchanged; it
						// clears isLoad, stops the footer spinner and the progress views, and shows
						// the empty view when no rows are shown.
						if (datingList.getDatingList()==null || datingList.getDatingList().size()==0) {
							isLoad = false;
							lvDate.removeFooterView(llLoadMore);
							if (loadingAd != null && loadingAd.isRunning()) {
								loadingAd.stop();
							}
							if (which != 1) {
								rlProgressbar.setVisibility(View.GONE);
								closeProgressbar(contentView);
								pcflStoreHouse.refreshComplete();
								if (dataList.isEmpty()) {
									tvEmpty.setVisibility(View.VISIBLE);
								}
							}
							return;
						}
						reqDateWallDataSuc(responseCode, datingList, which);
					}

					@Override
					public void onFailure(int responseCode, Throwable e) {
						reqDateWallDataFault(which);
					}
				});
	}

	/**
	 * Ends both spinners: closes the refresh header, removes the footer and stops its animation.
	 */
	private void stopLoading() {
		pcflStoreHouse.refreshComplete();
		lvDate.removeFooterView(llLoadMore);
		if (loadingAd != null && loadingAd.isRunning()) {
			loadingAd.stop();
		}
	}

	/**
	 * On a failed request it falls back to the saved list like the offline path, but it also
	 * clears isLoad and closes the progress bar; it does not set isCached.
	 */
	private void reqDateWallDataFault(int which) {
		isLoad = false;
		closeProgressbar(contentView);
		DatingWallInfoList datinglist = (DatingWallInfoList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getDateWall(getActivity()),
				DatingWallInfoList.class);
		if (datinglist != null && which != 1) {
			setList(datinglist, which);
		} else if (datinglist != null) {
			stopLoading();
		} else {
			stopLoading();
			lvDate.setVisibility(View.GONE);
			llReload.setVisibility(View.VISIBLE);
			rlProgressbar.setVisibility(View.GONE);
		}
	}

	private void reqDateWallDataSuc(int responseCode, DatingWallInfoList datingList, int which) {
		isLoad = false;
		// Any code other than 200 is handled like a failure: saved data is shown (except on
		// load-more), and finish and isCached are set, which stops further paging.
		if (HttpURLConnection.HTTP_OK == responseCode) {
			isCached = false;
			rlProgressbar.setVisibility(View.GONE);
			// For mode 0 the full progress view is closed; refresh and load-more clear the footer
			// spinner instead.
			if (which == 0) {
				closeProgressbar(contentView);
			} else {
				lvDate.removeFooterView(llLoadMore);
				if (loadingAd != null && loadingAd.isRunning()) {
					loadingAd.stop();
				}
			}
			updateView(datingList, which);
		} else {
			closeProgressbar(contentView);
			DatingWallInfoList datinglist = (DatingWallInfoList) JSONUtil.getJSONTOT(SharedPreferencesUtil.getDateWall(getActivity()),
					DatingWallInfoList.class);
			finish = true;
			isCached = true;
			if (datinglist != null && which != 1) {
				setList(datinglist, which);
			} else if (datinglist != null) {
				stopLoading();
			} else {
				stopLoading();
				lvDate.setVisibility(View.GONE);
				llReload.setVisibility(View.VISIBLE);
				rlProgressbar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A result of "0" counts as success: the paging token is updated only when the server sends a
	 * non-empty one, the response is saved, and the rows are shown. Any other result ends paging
	 * and shows the reload view.
	 */
	private void updateView(DatingWallInfoList datingList, int which) {
		lvDate.setVisibility(View.VISIBLE);
		if (datingList != null && "0".equals(datingList.getResult())) {
			if (!TextUtils.isEmpty(datingList.getFinallyRequestData())) {
				finallyRequestData = datingList.getFinallyRequestData();
			}
			try {
				SharedPreferencesUtil.saveDateWall(getActivity(), JSON.toJSONString(datingList));
			} catch (Exception e) {
				e.printStackTrace();
				// If serializing fails, an empty string is stored in place of the saved list.
				SharedPreferencesUtil.saveDateWall(getActivity(), "");
			}
			setList(datingList, which);
			DateFilmFragment.backdailfra = false;
		} else {
			finish = true;
			lvDate.setVisibility(View.GONE);
			llReload.setVisibility(View.VISIBLE);
			rlProgressbar.setVisibility(View.GONE);
		}
	}

	/**
	 * currentPage advances only when rows arrived; for example, a page of 12 rows is below
	 * pageSize 20, so finish is set and no further page is requested.
	 */
	private void setList(DatingWallInfoList datingList, int whitch) {
		// Saved data being shown again is not written back to preferences.
		if (!isCached) {
			SharedPreferencesUtil.saveDateWall(getActivity(), JSON.toJSONString(datingList));
		}
		if (!datingList.getDatingList().isEmpty()) {
			currentPage++;
			int size = datingList.getDatingList().size();
			if (size < pageSize) {
				finish = true;
			}
			fillListView(datingList.getDatingList(), whitch);
		} else {
			// An empty list shows the empty view, ends paging and discards the adapter.
			tvEmpty.setVisibility(View.VISIBLE);
			finish = true;
			pcflStoreHouse.refreshComplete();
			initAdapter();
		}
	}

	/**
	 * Triggers load-more when the list comes to rest with its last item visible.
	 */
	class MyOnScrollListen implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Paging needs every gate open: not finished, no request in flight and no cached data
			// showing.
			if ((lastItem == totalCount) && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
				if (!finish && !isLoad && !isCached) {
					lvDate.addFooterView(llLoadMore);
					if (loadingAd != null && !loadingAd.isRunning()) {
						loadingAd.start();
					}
					getDatingWallList(1);
					// Keeps the list at the position reached while the footer is added.
					lvDate.setSelection(lastItem);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// totalItemCount includes the footer while it is attached.
			lastItem = (firstVisibleItem + visibleItemCount);
			totalCount = totalItemCount;
		}
	}

	@Override
	public String getPage() {
		return TAG;
	}

	/**
	 * Maps a swipe to 0 when the finger moved up more than 100 px, 1 when it moved down more than
	 * 100 px, and 2 otherwise. Each long swipe up toggles flagUp until upInt reaches 2. From a
	 * reset state the first swipe up sets flagUp to true and the second sets it to false, and
	 * further swipes up leave it false until a swipe down resets it. The down direction works the
	 * same way.
	 */
	private int navigationbaraction(float startY, float endY) {
		if (endY - startY < -100) {
			downInt = 0;
			flagDown = false;
			if (upInt < 2) {
				if (flagUp) {
					flagUp = false;
					upInt++;
				} else {
					flagUp = true;
					upInt++;
				}
			}
			return 0;
		} else if (endY - startY > 100) {
			upInt = 0;
			flagUp = false;
			if (downInt < 2) {
				if (flagDown) {
					flagDown = false;
					downInt++;
				} else {
					flagDown = true;
					downInt++;
				}
			}
			return 1;
		}
		return 2;
	}

	/**
	 * Slides the navigation bar down by its measured height on an up swipe (only when the list can
	 * scroll) or back to 0 on a down swipe, over 300 ms. It also reports the same distance to
	 * nearByIconListener.
	 */
	public void hide(int actionId) {
		View linearLayout = mainActivity.getNav_bar_lay();
		if (actionId == 0 && isScroll) {
			if (flagUp) {
				ObjectAnimator.ofFloat(linearLayout, "translationY", linearLayout.getMeasuredHeight()).setDuration(300).start();
				nearByIconListener.onMoveNearByIcon(linearLayout.getMeasuredHeight());
			}
		} else if (actionId == 1) {
			if (flagDown) {
				ObjectAnimator.ofFloat(linearLayout, "translationY", 0f).setDuration(300).start();
				nearByIconListener.onMoveNearByIcon(0);
			}
		}
	}

	/**
	 * Last measured list height, read when the finger lifts.
	 */
	private int listview_hight;

	/**
	 * Returns false in every case, so the list still scrolls and handles clicks normally.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			// Setting endY equal to startY makes a tap without movement give a delta of 0, which
			// maps to 2 and moves nothing.
			endY = startY;
			break;
		case MotionEvent.ACTION_MOVE:
			endY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// With no rows there is nothing to scroll, so the navigation bar is left as it is.
			if (dataList == null || dataList.isEmpty()) {
				return false;
			}
			listview_hight = lvDate.getMeasuredHeight();
			int hight = 0;
			if (lvDate.getChildAt(0) != null) {
				hight = lvDate.getChildAt(0).getHeight();
			}
			int count = lvDate.getCount();
			// Estimates whether the rows overflow the list: for example, 10 rows of 150 px give
			// 1500 px, which exceeds a 1200 px list, so isScroll is true.
			if (hight * count > listview_hight) {
				isScroll = true;
			} else {
				isScroll = false;
			}
			hide(navigationbaraction(startY, endY));
			break;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
