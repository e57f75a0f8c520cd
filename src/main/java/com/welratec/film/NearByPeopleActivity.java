/*
 * Shows a paged list of nearby people, with a one-time intro screen on the first visit, pull-down
 * refresh, scroll-to-bottom paging and a popup that filters by sex or opens say-hi and exit
 * actions. Every load goes through findUserNearby, which requests page currentPage of PAGE_SIZE
 * rows for the current sex code. The response callback merges rows into nearbyList via
 * addNearByPeopleList, then onFinish binds them with initData and settles the empty view, refresh
 * header and footer. The fields currentPage, loadFinish, load_state and requestSuccess are shared
 * between the scroll listener, the refresh handler, the popup and that callback, so each entry
 * point resets them before requesting.
 */
package com.welratec.film;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.welratec.film.adapter.NearByPeopleAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.NearByPeople;
import com.welratec.film.entity.NearByPeopleList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.SharedPreferencesUtil;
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

/**
 * @description 附近的人
 */
public class NearByPeopleActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	public static final String TAG = "NearByPeopleActivity";
	
	/**
	 * Values of load_state: a first or filter-triggered load, a pull-down refresh, and a
	 * scroll-triggered next page.
	 */
	private final static int NORMAL = 0;
	private final static int PULL_DOWN_REFRESH = 1;
	private final static int PULL_UP_REFRESH = 2;
    // 标识all,1为girl,2为boy
	private final static int ALL = 0;
	private final static int JUST_GIRL = 1;
	private final static int JUST_BOY = 2;
	/**
	 * Rows per page; a page shorter than this marks the end of the data.
	 */
	private final static int PAGE_SIZE = 20;

	private PopupWindow morePopupWindow;
	/**
	 * Current filter (ALL, JUST_GIRL or JUST_BOY). It persists across popup clicks, so say-hi and
	 * exit keep the current title icon.
	 */
	private int state = NORMAL;
	// 首次加载、下拉刷新还是上拉加载更多
	private int load_state = NORMAL;
	/**
	 * Sex code sent with the request: empty for all, "f" or "m".
	 */
	private String sex = "";
	/**
	 * 1-based page to request next; raised before a page load and lowered back if that load fails.
	 */
	private int currentPage=1;
	/**
	 * True when the last page returned fewer than PAGE_SIZE rows, and also while a
	 * scroll-triggered load is running, which keeps a second idle scroll from starting another
	 * load.
	 */
	private boolean loadFinish;
	private NearByPeopleAdapter nearByPeopleAdapter;
	private List<NearByPeople> nearbyList = new ArrayList<NearByPeople>();
	private int totalCount=0;
	/**
	 * lastItem and totalCount are refreshed by onScroll and are equal when the last row is on
	 * screen.
	 */
	private int lastItem;
	/**
	 * Written by onSuccess or onFailure and read in onFinish, which runs after them.
	 */
	private boolean requestSuccess;
	private ImageCenterTextView empty_view;
	
	private RelativeLayout first_layout, more_layout;
	private ListView content_listView;
	//加载更多view
	private LoadingMoreView loadingMoreView;
	//尺寸适配
	private RelativeLayout.LayoutParams layoutParams;
	private ImageView title_imageView;
	private PtrClassicFrameLayout ptrFrameLayout;
	// 退出dialog
	private Dialog exit_dialog;
	private View progress_view;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_people);
        initView();
    }

	/**
	 * Inflates one of two stubs. The first visit inflates the intro layout and saves the
	 * first-visit flag as false, so the later initView call from the into button takes the list
	 * branch. The views the loaders use exist only after the list branch, which ends by loading
	 * page 1.
	 */
	private void initView() {
		if (SharedPreferencesUtil.getNearByFirst(this)) {
			ViewStub first_viewStub = (ViewStub) findViewById(R.id.firstview);
			first_layout = (RelativeLayout) first_viewStub.inflate();
			// 点击返回件
			findViewById(R.id.back_image).setOnClickListener(this);
			// 立即进入
			findViewById(R.id.into).setOnClickListener(this);
			// 设置状态未第一次进入
			SharedPreferencesUtil.saveNearByFirst(this, false);
		} else {
            ViewStub unfirst_viewStub = (ViewStub) findViewById(R.id.unfirstview);
            unfirst_viewStub.inflate();
            more_layout = (RelativeLayout) findViewById(R.id.more_layout);
            title_imageView = (ImageView) findViewById(R.id.title_imgaeview);
            content_listView = (ListView) findViewById(R.id.content_listview);
            more_layout.setOnClickListener(this);
            findViewById(R.id.rl_back).setOnClickListener(this);
            progress_view = findViewById(R.id.rl_progressbar);
            loadingMoreView = new LoadingMoreView(this);
            empty_view = (ImageCenterTextView) findViewById(R.id.tv_empty);
            layoutParams = (RelativeLayout.LayoutParams) title_imageView
                    .getLayoutParams();
            content_listView.setOnScrollListener(this);
            empty_view.setOnClickListener(this);
            ptrFrameLayout =(PtrClassicFrameLayout)findViewById(R.id.pcfl_store_house);
            ptrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Posts the reset to the view's queue instead of running it inside the
                    // callback. Page 1 is requested again with loadFinish cleared, so a full first
                    // page re-enables paging.
                    ptrFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            load_state = PULL_DOWN_REFRESH;
                            currentPage = 1;
                            loadFinish = false;
                            findUserNearby(sex);
                        }
                    }, 1);

                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Lets the pull gesture start only when the list is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
            });
            findUserNearby(sex);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The empty view doubles as a retry button, reloading with the current filter and page.
		case R.id.tv_empty:
			findUserNearby(sex);
			break;
		case R.id.rl_back:
			finish();
			break;
		// Hides the intro and builds the list screen inside the same activity.
		case R.id.into:
			if (first_layout != null) {
				first_layout.setVisibility(View.GONE);
				initView();
			}
			break;
		case R.id.back_image:
			finish();
			break;
		case R.id.more_layout:
			showPopupWindow();
			break;
		default:
			break;
		}
	}
	/**
	 * 查询附近的人
	 */
	private void findUserNearby(String sex) {
		if(DeviceInfo.isNetAvailable(this)){
			// The full-screen progress view is only for a first or filter load of page 1. A pull
			// refresh shows its header instead, and paging shows its footer.
			if(currentPage == 1 && load_state == NORMAL){
    			progress_view.setVisibility(View.VISIBLE);
    			showProgressbar();
			}
			empty_view.setVisibility(View.GONE);
			MainApplication 
			.getRequestUtil()
			.findUserNearby(
					this,
					sex,
					String.valueOf(currentPage),
					String.valueOf(PAGE_SIZE),
					new FastJsonTextHttpRespons<NearByPeopleList>(
							NearByPeopleList.class) {
						@Override
						public void onSuccess(int responseCode,
								NearByPeopleList nearByPeopleList) {
							if(HttpURLConnection.HTTP_OK==responseCode && nearByPeopleList!=null){
								// Only a result of "0" counts as success. Any other result shows
								// the server message for 2000 ms and leaves the list as it was.
								if("0".equals(nearByPeopleList.getResult())){
									requestSuccess=true;
									addNearByPeopleList(nearByPeopleList.getNearbyList());
								}else{
									requestSuccess=false;
									ToastUtil.showToast(NearByPeopleActivity.this,
											StringUtil.formatString(nearByPeopleList
													.getMessage()),
													2000);
								}
							}else{
								requestSuccess=false;
							}
						}

						/**
						 * 网络请求失败时回调
						 */
						@Override
						public void onFailure(int responseCode, Throwable throwable) {
							requestSuccess=false;
						}

						@Override
						public void onFinish() {
							progress_view.setVisibility(View.GONE);
							closeProgressbar();
							// With a successful call and rows in nearbyList, the adapter is
							// updated. Otherwise only page 1 changes the screen: a failed pull
							// refresh keeps the old rows and shows a toast, and with no rows the
							// empty view is shown.
							if (requestSuccess && nearbyList != null && !nearbyList.isEmpty()) {
								initData();
								if (load_state == PULL_DOWN_REFRESH) {
									ptrFrameLayout.refreshComplete();
									ToastUtil.showToast(NearByPeopleActivity.this
											, getString(R.string.refresh_success)
											, 2000);
								}
							} else {
								if (currentPage == 1) {
									if (load_state == PULL_DOWN_REFRESH) {
										ptrFrameLayout.refreshComplete();
										if(nearbyList!=null && !nearbyList.isEmpty()){
											ToastUtil
											.showToast(
													NearByPeopleActivity.this,
													getString(R.string.refresh_failed),2000);
										}else{
											empty_view.setVisibility(View.VISIBLE);
										}
									}else{
										empty_view.setVisibility(View.VISIBLE);
									}
								}
							}
							// Example: loading page 3 fails, so currentPage drops back to 2 and
							// loadFinish clears; the next idle scroll at the bottom requests page
							// 3 again.
							if (!requestSuccess && currentPage > 1) {
								currentPage--;
								loadFinish = false;
							}
							// The footer added for paging is removed whatever the outcome.
							content_listView.removeFooterView(loadingMoreView);
						}
					});
		}else{
			// Offline: the empty view is shown as a retry target, and a pending pull refresh is
			// closed.
			empty_view.setVisibility(View.VISIBLE);
			if (load_state == PULL_DOWN_REFRESH) {
				ptrFrameLayout.refreshComplete();
			}
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	private void addNearByPeopleList(List<NearByPeople> list){
		// A null or empty later page leaves the list and loadFinish as they were. After a
		// scroll-triggered load, loadFinish is already true, so paging stops. An empty first
		// page clears the list.
		if (list != null && !list.isEmpty()) {
			// Page 1 replaces the list with the response list itself; later pages append to it.
			if(currentPage==1){
				nearbyList=list;
			}else{
				nearbyList.addAll(list);
			}
			// Example: 20 rows keep paging open, while 7 rows mark the end.
			if(list.size()<PAGE_SIZE){
				loadFinish=true;
			}else{
				loadFinish=false;
			}
			content_listView.removeFooterView(loadingMoreView);
		} else if (currentPage == 1) {
			// A new empty list is handed to an existing adapter so that old rows disappear.
			nearbyList = new ArrayList<NearByPeople>();
			if (nearByPeopleAdapter != null) {
				nearByPeopleAdapter.setNearbyList(nearbyList);
			}
		}
	}
	
	/**
	 * Builds the adapter on the first non-empty result and sets it on the list. Later calls hand
	 * the adapter the current list, which may be a new object after a page-1 load.
	 */
	private void initData() {
		if(nearbyList!=null && !nearbyList.isEmpty()){
			if (nearByPeopleAdapter == null) {
				nearByPeopleAdapter = new NearByPeopleAdapter(this, nearbyList,
						false);
				content_listView.setAdapter(nearByPeopleAdapter);
			} else {
				nearByPeopleAdapter.setNearbyList(nearbyList);
			}
			content_listView.removeFooterView(loadingMoreView);
		}
	}

	private void showPopupWindow() {
		// The popup and its listener are built once and reused; the listener captures moreView to
		// reset the highlights.
		if (morePopupWindow == null) {
			View moreView = getLayoutInflater().inflate(R.layout.near_more,
					null);
			View.OnClickListener moreOnClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every option but exit clears the highlight on all four rows. The filter
					// cases then highlight their own row, while say-hi leaves none highlighted.
					if (R.id.exit != v.getId()) {
						moreView.findViewById(R.id.all).setSelected(false);
						moreView.findViewById(R.id.girl).setSelected(false);
						moreView.findViewById(R.id.boy).setSelected(false);
						moreView.findViewById(R.id.near_sayhi).setSelected(false);
					}
					switch (v.getId()) {
					// Each filter resets paging to page 1 in normal mode so the result replaces
					// the list. The all option requests right away; girl and boy request after the
					// switch.
					case R.id.all:
						moreView.findViewById(R.id.all).setSelected(true);
						state = ALL;
				        sex = "";
                        load_state = NORMAL;
                        currentPage=1;
                        loadFinish=false;
						findUserNearby(sex);
						morePopupWindow.dismiss();
						break;
					case R.id.girl:
						moreView.findViewById(R.id.girl).setSelected(true);
						state = JUST_GIRL;
						sex = "f";
						load_state = NORMAL;
		                currentPage=1;
		                loadFinish=false;
						morePopupWindow.dismiss();
						break;
					case R.id.boy:
						moreView.findViewById(R.id.boy).setSelected(true);
						state = JUST_BOY;
						sex = "m";
						load_state = NORMAL;
		                currentPage=1;
		                loadFinish=false;
						morePopupWindow.dismiss();
						break;
					case R.id.near_sayhi:
						// Say-hi needs a login; without one, the login screen opens instead. Exit
						// follows the same rule.
						if(SharedPreferencesUtil.isLogin(NearByPeopleActivity.this)){
							startActivity(new Intent(NearByPeopleActivity.this,NearBySayHiActivity.class));
						}else{
							startActivity(new Intent(NearByPeopleActivity.this,LoginActivity.class));
						}
						morePopupWindow.dismiss();
						break;
					case R.id.exit:
						morePopupWindow.dismiss();
						if(SharedPreferencesUtil.isLogin(NearByPeopleActivity.this)){
							exitDialog();
						}else{
							startActivity(new Intent(NearByPeopleActivity.this,LoginActivity.class));
						}
						break;
					default:
						break;
					}
					// Runs after every option. A girl or boy click requests data. The title icon
					// follows the saved state, sized for each drawable, and is hidden for all.
					if(state == JUST_BOY || state == JUST_GIRL){
						if (v.getId() == R.id.girl || v.getId() == R.id.boy) {
							findUserNearby(sex);
						}
						title_imageView.setVisibility(View.VISIBLE);
						if (state == JUST_BOY) {
							layoutParams.width = PixelUtil.dp2px(18.57f);
							layoutParams.height = PixelUtil.dp2px(18f);
							title_imageView.setLayoutParams(layoutParams);
							title_imageView.setBackgroundResource(R.drawable.nearby_boy);
						}else if (state == JUST_GIRL) {
							layoutParams.width = PixelUtil.dp2px(14.73f);
							layoutParams.height = PixelUtil.dp2px(18f);
							title_imageView.setLayoutParams(layoutParams);
							title_imageView.setBackgroundResource(R.drawable.nearby_girl);
						}
					}else{
						title_imageView.setVisibility(View.GONE);
					}
				}
			};

			moreView.findViewById(R.id.all).setOnClickListener(moreOnClickListener);
			moreView.findViewById(R.id.girl).setOnClickListener(moreOnClickListener);
			moreView.findViewById(R.id.boy).setOnClickListener(moreOnClickListener);
			moreView.findViewById(R.id.near_sayhi).setOnClickListener(moreOnClickListener);
			moreView.findViewById(R.id.exit).setOnClickListener(moreOnClickListener);
			// Wraps its content. It is outside-touchable and focusable, with a background
			// drawable, so touches outside it or the back key dismiss it.
			morePopupWindow = new PopupWindow(moreView, RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			morePopupWindow.setOutsideTouchable(true);
			morePopupWindow.setFocusable(true);
			morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		// Anchored to the top-right of the window, 5 dp in from the right edge and pushed down by
		// the instand_status dimension.
		morePopupWindow.showAtLocation(more_layout, Gravity.RIGHT
				| Gravity.TOP, PixelUtil.dp2px(5f),
				(int)getResources().getDimension(R.dimen.instand_status));
	}
	
	/**
	 * Creates the dialog once and shows it; later calls only show it again if it is hidden. Sure
	 * saves the near-by state as false and closes this activity, while cancel only dismisses the
	 * dialog.
	 */
	private void exitDialog(){
		if(exit_dialog == null){
			exit_dialog=new Dialog(this, R.style.dialog);
			exit_dialog.setContentView(R.layout.nearby_exit_dialog);
			exit_dialog.setCanceledOnTouchOutside(true);
			exit_dialog.show();
			exit_dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(exit_dialog != null && exit_dialog.isShowing()){
						exit_dialog.dismiss();
					}
				}
			});
			exit_dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(exit_dialog != null && exit_dialog.isShowing()){
						exit_dialog.dismiss();
						SharedPreferencesUtil.saveNearByState(NearByPeopleActivity.this, false);
						NearByPeopleActivity.this.finish();
					}
				}
			});
		}else if(!exit_dialog.isShowing()){
			exit_dialog.show();
		}
	}
	
	@Override
	public String getPage() {
		// Reports TAG as this screen's page name.
		return TAG;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when the list has come to rest with its last row on screen. onScroll keeps
		// lastItem and totalCount current.
		if (lastItem == totalCount && scrollState == SCROLL_STATE_IDLE) {
			if(!loadFinish){
				load_state = PULL_UP_REFRESH;
				// Set before the request so further idle events wait for this page. onFinish
				// clears it again on failure, and addNearByPeopleList clears it on a full page.
				loadFinish = true;
				content_listView.addFooterView(loadingMoreView);
				currentPage++;
				findUserNearby(sex);
				// lastItem equals the row count before the footer was added, so this scrolls to
				// the new footer.
				content_listView.setSelection(lastItem);
			} 
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with 8 rows visible starting at row 10 out of 18, lastItem is 18, equal to
		// totalCount, so the list is at its end.
		lastItem = firstVisibleItem + visibleItemCount;
		totalCount = totalItemCount;
	}
}
