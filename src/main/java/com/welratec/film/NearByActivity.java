/*
 * Shows a paged list of showtime entries from the request utility, with two tabs that switch the
 * request's nFlag between "1" and "0". Pull-to-refresh reloads page 1, and stopping the scroll at
 * the bottom appends the next page. Every load goes through getNearBy, whose which argument picks
 * the progress, toast and footer handling: 0 is the first or tab load, 1 is refresh, 2 is next
 * page. Non-empty pages go to fillListView, which advances currentPage and hands the shared
 * nearList to the adapter. The callbacks share the currentPage, finish and isLoad fields, and also
 * lastItem and totalCount, which onScroll records.
 */
package com.welratec.film;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welratec.film.adapter.NearByAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.NearByList;
import com.welratec.film.entity.ShowTimeInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近将映场次
 */
public class NearByActivity extends BaseActivity {
    /**
     * Created on the first non-empty page in fillListView and null until then, so the tab handlers
     * check it before use.
     */
    private NearByAdapter adapter;
    /**
     * D_FLAG is sent as nFlag while the time tab is active and T_FLAG while the distance tab is
     * active.
     */
    private static final String D_FLAG = "1";
    private static final String T_FLAG = "0";
    private String nFlag = D_FLAG;
    /**
     * No shown code reassigns bFlag, so every request sends "0" here.
     */
    private String bFlag = T_FLAG;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh or a tab switch, and is
     * incremented only after a non-empty page is filled.
     */
    private int currentPage = 1;
    /**
     * A page with fewer rows than this ends paging: 20 rows leave more to load, while 13 rows set
     * finish.
     */
    private int pageSize = 20;
    private PtrClassicFrameLayout ptrFrameLayout;
    private TextView distanceTv, timeTv;
    private ListView listView;
    private ImageView tabItemLine;
    /**
     * Half the screen width, set in initView; on a 1080-pixel-wide screen the underline moves 540
     * pixels.
     */
    private int moveDistance;
    private View footerView;
    private ImageView loadingView;
    private AnimationDrawable loadingAd;
    private boolean finish = false;// 分页完成标识
    private boolean isLoad = false;// 是否执行加载操作标识
    /**
     * lastItem and totalCount come from onScroll and are equal when the last row of the list,
     * footer included, is visible.
     */
    private int lastItem;
    private int totalCount = 0;
    /**
     * The one list the adapter shows: it is cleared on a tab switch or a successful refresh and
     * appended page by page.
     */
    private List<ShowTimeInfo> nearList = new ArrayList<ShowTimeInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_activity);
        setTitle("附近将映场次", R.color.eva_select, false);
        initView();
        // Mode 0 shows the blocking progress bar for the first load.
        getNearBy(nFlag, bFlag, currentPage, 0);
    }

    /**
     * The nFlag parameter is final so the callback can compare it with the field and detect a tab
     * switch made while the request was in flight.
     */
    private void getNearBy(final String nFlag, String bFlag, int pageIndex, final int which) {
        // Only mode 0 shows the progress bar; refresh uses the pull header and paging uses the
        // footer animation.
        if (which == 0) {
            showProgressbar();
        }

        if (DeviceInfo.isNetAvailable(getApplicationContext())) {
            // Captured here so onFinish can log how long the request took.
            final long startTime = System.currentTimeMillis();
            // Set before the request so the scroll listener does not start a second page load
            // while this one runs.
            isLoad = true;
            MainApplication.getRequestUtil().getNearBy(getApplicationContext(), nFlag, bFlag, String.valueOf(pageIndex),
                new FastJsonTextHttpRespons<NearByList>(NearByList.class) {
                    @Override
                    public void onSuccess(int statusCode, NearByList response) {
                        // A response for a tab that is no longer active is dropped, so rows from
                        // two orderings are never mixed in nearList.
                        if (!nFlag.equals(NearByActivity.this.nFlag)) {
                            return;
                        }
                        if (response != null) {
                            // For any result other than "0", the load flag is cleared and the
                            // footer removed; onFinish still closes the progress bar and ends the refresh.
                            if ("0".equals(response.getResult())) {
                                // Result "0" with rows is the only path that reaches fillListView.
                                if (response.getShowInfo().size() > 0) {
                                    // 停止动画
                                    if (loadingAd != null && loadingAd.isRunning()) {
                                        loadingAd.stop();
                                    }
                                    // The "refresh succeeded" toast appears only for mode 1.
                                    if (1 == which) {
                                        ToastUtil.showToast(getApplicationContext(), "刷新成功", 2000);
                                    }

                                    fillListView(response.getShowInfo(), which);
                                } else {
                                    // Empty page: paging removes the footer with a "no more data"
                                    // toast, the first load shows "no data", and refresh shows
                                    // neither.
                                    isLoad = false;
                                    finish = false;
                                    // 隐藏更多
                                    if (2 == which) {
                                        // 隐藏底部item
                                        ToastUtil.showToast(getApplicationContext(), "无更多数据", 2000);
                                        listView.removeFooterView(footerView);
                                    }
                                    if (which == 0) {
                                        ToastUtil.showToast(getApplicationContext(), "暂无数据", 2000);
                                    }
                                }
                            } else {
                                isLoad = false;
                                if (2 == which) {
                                    if (loadingAd != null && loadingAd.isRunning()) {
                                        loadingAd.stop();
                                    }
                                    listView.removeFooterView(footerView);
                                }
                            }
                        } else {
                            // A null response clears the flags and gets a toast that depends on
                            // the mode; refresh and paging also end their own indicators here.
                            isLoad = false;
                            finish = false;
                            if (1 == which) {
                                ToastUtil.showToast(getApplicationContext(), "刷新失败", 2000);
                                ptrFrameLayout.refreshComplete();
                            }
                            if (2 == which) {
                                ToastUtil.showToast(getApplicationContext(), "加载失败，请稍后重试", 2000);
                                listView.removeFooterView(footerView);
                            }

                            if (which == 0) {
                                ToastUtil.showToast(getApplicationContext(), "暂无数据", 2000);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error) {
                        // Both flags are cleared so a later scroll or refresh can retry; the
                        // network-error toast is shown in every mode.
                        isLoad = false;
                        finish = false;
                        SpiderLogger.getLogger().i("getNearBy", error.toString());
                        if (1 == which) {
                            ptrFrameLayout.refreshComplete();
                        }
                        if (2 == which) {
                            if (loadingAd != null && loadingAd.isRunning()) {
                                loadingAd.stop();
                            }
                            listView.removeFooterView(footerView);
                        }
                        ToastUtil.showToast(getApplicationContext(), "网络异常", 2000);

                    }

                    @Override
                    public void onFinish() {
                        // Closes the progress bar, logs the elapsed time and ends the
                        // pull-to-refresh, whichever mode started the request.
                        closeProgressbar();
                        final long endTime = System.currentTimeMillis();
                        SpiderLogger.getLogger().i("getNearBy", StringUtil.getConsumedTime(startTime, endTime));
                        ptrFrameLayout.refreshComplete();
                    }
                });
        } else {
            // With no network, no request is made; only the refresh header and progress bar are
            // closed, with no toast.
            ptrFrameLayout.refreshComplete();
            closeProgressbar();
        }
    }

    /**
     * 将一页场次数据填充到列表
     *
     * @param showInfo
     */
    protected void fillListView(List<ShowTimeInfo> showInfo, int which) {
        // Null or empty input changes nothing, so currentPage is not advanced.
        if (showInfo != null && !showInfo.isEmpty()) {
            // 完成标识
            if (showInfo.size() < pageSize) {
                // For example, 13 rows against a page size of 20 sets finish, and the next bottom
                // scroll shows "no more data" instead of loading.
                finish = true;
            }
            // Advanced only after rows arrive, so the next scroll load asks for the following
            // page.
            currentPage++;
            if (1 == which) {
                // Old rows are cleared only once refresh data has arrived, so a failed refresh
                // keeps the current list.
                nearList.clear();
                ptrFrameLayout.refreshComplete();
            }
            nearList.addAll(showInfo);
            isLoad = false;
            // The first fill builds the adapter with the current nFlag; later fills reuse it and
            // pass the same nearList again.
            if (adapter == null) {
                adapter = new NearByAdapter(NearByActivity.this, nearList, nFlag);
                listView.setAdapter(adapter);
                listView.removeFooterView(footerView);
            } else {
                listView.removeFooterView(footerView);
                adapter.setList(nearList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.nearby_distance_relativelayout).setOnClickListener(this);
        findViewById(R.id.nearby_time_relativelayout).setOnClickListener(this);
        distanceTv = (TextView) findViewById(R.id.distance_textview);
        timeTv = (TextView) findViewById(R.id.time_textview);
        // The time tab starts highlighted to match the initial nFlag of D_FLAG.
        timeTv.setTextColor(getResources().getColor(R.color.eva_select));
        tabItemLine = (ImageView) findViewById(R.id.bottom_line_imageview);
        listView = (ListView) findViewById(R.id.nearby_listview);
        // 初始化tabItemLine的宽度
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final ViewGroup.LayoutParams layoutParams = tabItemLine.getLayoutParams();
        // The underline spans one of the two tabs, so it is half the screen wide.
        layoutParams.width = screenWidth / 2;
        // 设置移动距离
        moveDistance = layoutParams.width;

        tabItemLine.setLayoutParams(layoutParams);
        // 分页底部view
        footerView = getLayoutInflater().inflate(R.layout.date_load_more, null);
        loadingView = (ImageView) footerView.findViewById(R.id.iv_loading);
        // The cast requires the footer image's drawable to be an AnimationDrawable; paging starts
        // and stops it.
        loadingAd = (AnimationDrawable) loadingView.getDrawable();
        listView.setOnScrollListener(new ListOnScrollListener());
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pcfl_store_house);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a one-second delay, page 1 is reloaded in mode 1 with finish cleared, so
                // paging can resume after a refresh.
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish = false;
                        currentPage = 1;
                        getNearBy(nFlag, bFlag, currentPage, 1);
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to the library's default check of whether the content can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
    }

    /**
     * The underline slides in 200 ms, and setFillAfter keeps it at the end position; both tab
     * colors are reset at the start, and the clicked tab is highlighted at the end.
     */
    public void moveTabBg(final View clickView, final View v, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta) {
        TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim.setDuration(200);

        anim.setFillAfter(true);

        Animation.AnimationListener al = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                initClickTabColor();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setClickTabTextColor(clickView);
            }
        };
        anim.setAnimationListener(al);
        v.startAnimation(anim);
    }

    /**
     * The cast requires a TextView; the only callers pass timeTv or distanceTv.
     */
    private void setClickTabTextColor(View v) {
        ((TextView) v).setTextColor(getResources().getColor(R.color.eva_select));

    }

    /**
     * 设置未点击的tab文本颜色
     */
    private void initClickTabColor() {
        distanceTv.setTextColor(getResources().getColor(R.color.eva_unselect));
        timeTv.setTextColor(getResources().getColor(R.color.eva_unselect));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ll_back:
            finish();
            break;
        case R.id.nearby_time_relativelayout:
            // Acts only when the distance tab is active, so clicking the already active time tab
            // does nothing.
            if (T_FLAG.equals(nFlag)) {
                finish = false;
                nearList.clear();
                listView.setSelection(0);
                // The underline moves from moveDistance back to 0 only if the time tab is still
                // drawn unselected.
                if (timeTv.getCurrentTextColor() == getResources().getColor(R.color.eva_unselect)) {
                    moveTabBg(timeTv, tabItemLine, moveDistance, 0, 0, 0);
                }
                // nFlag changes before the request, so late responses for the old tab fail the
                // check in onSuccess.
                nFlag = D_FLAG;
                currentPage = 1;
                if (adapter != null) {
                    adapter.setSelectBy(D_FLAG);
                }
                getNearBy(nFlag, bFlag, currentPage, 0);
            }

            break;
        case R.id.nearby_distance_relativelayout:
            // Acts only when the time tab is active; the underline moves from 0 to moveDistance,
            // for example 0 to 540 pixels.
            if (D_FLAG.equals(nFlag)) {
                finish = false;
                nearList.clear();
                listView.setSelection(0);
                if (distanceTv.getCurrentTextColor() == getResources().getColor(R.color.eva_unselect)) {
                    moveTabBg(distanceTv, tabItemLine, 0, moveDistance, 0, 0);
                }
                nFlag = T_FLAG;
                currentPage = 1;
                if (adapter != null) {
                    adapter.setSelectBy(T_FLAG);
                }
                getNearBy(nFlag, bFlag, currentPage, 0);
            }
            break;
        default:
            break;
        }

    }

    @Override
    public String getPage() {
        return "NearByActivity";
    }

    class ListOnScrollListener implements AbsListView.OnScrollListener {

        /**
         * A next-page load starts when scrolling goes idle with the last row visible: first 15,
         * visible 6 and count 21 give 21 == 21.
         */
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // 如果滑动到底部并空闲
            if (lastItem == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // 完整DATA数据
                if (finish || isLoad) {
                    // A finished list or a load already running shows "no more data" and removes
                    // the footer instead of requesting again.
                    ToastUtil.showToast(getApplicationContext(), "无更多数据", 2000);
                    listView.removeFooterView(footerView);
                } else {
                    // 加入需要加载底部view
                    listView.addFooterView(footerView);
                    // 开启动画
                    if (loadingAd != null && !loadingAd.isRunning()) {
                        loadingAd.start();
                    }
                    // Mode 2 asks for currentPage, which fillListView advanced after the previous
                    // page.
                    getNearBy(nFlag, bFlag, currentPage, 2);
                    // Scrolls to the row at lastItem so the position stays near the newly added
                    // footer.
                    listView.setSelection(lastItem);
                }

            }

        }

        @Override
        public void onScroll(AbsListView view, int first, int visibleItem, int count) {
            // count includes the footer while it is attached, so totalCount and lastItem count it
            // as a row.
            lastItem = first + visibleItem;
            totalCount = count;
        }
    }

}
