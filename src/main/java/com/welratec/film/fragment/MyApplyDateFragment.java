/*
 * Shows the user's dating applications as a paged list, with pull-to-refresh, loading at the
 * bottom on scroll, and a reload view for failures. Every load goes through getMyApplyDatingList,
 * which requests mCurrentPage. On success it hands the rows to fillListViewData, which appends
 * them to datingWallInfos, or replaces them during a refresh. Three flags tie the paths together:
 * isRefresh marks a pull refresh in progress, isLoad blocks a second scroll load while a request
 * is out, and isfinish stops scroll loading after a short or empty page or an error. A pull
 * refresh resets the page to 1 and clears isfinish.
 */
package com.welratec.film.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.FriendShipActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.ApplyDateAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.DatingWallInfoList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的约会--申请列表
 */
@SuppressLint("InflateParams")
public class MyApplyDateFragment extends BaseFragment {
    public final static String TAG = "MyApplyDateFragment";
    @Bind(R.id.lv_apply)
    ListView lvApply;
    private ApplyDateAdapter applyAdapter;
    /**
     * Backing list handed to ApplyDateAdapter. Pages are appended here, and it is cleared only
     * when a pull refresh's page 1 arrives.
     */
    private List<DatingWallInfo> datingWallInfos = new ArrayList<>();
    private PtrClassicFrameLayout ptrFrameLayout;
    private PtrClassicFrameLayout pcflStoreHouse;
    /**
     * 刷新标记
     */
    private boolean isRefresh = false;
    /**
     * 没有更多数据
     */
    private boolean isfinish = false;
    /**
     * 是否正在加载中
     */
    private boolean isLoad = false;
    /**
     * Index one past the last visible row, updated by onScroll. When it equals mTotalCount, the
     * list is scrolled to its end.
     */
    private int mLastItem;
    private int mTotalCount = 0;
    // 上拉加载更多
    private View loadMore_view;
    // 重新加载
    private View reload_view;
    @Bind(R.id.ll_progressbar)
    LinearLayout llProgressbar;
    /**
     * 默认请求页数
     */
    private int mCurrentPage = 1;
    /**
     * 传给适配器的宽度（屏幕宽度的四分之一）
     */
    private int mWidth;

    /**
     * Root view received in onCreateView. initView and the progress-bar helpers look up their
     * views inside it.
     */
    private View contentView;


    @Override
    protected int getLayoutId() {
        return R.layout.myapplydate_fragment;
    }

    /**
     * Stores the root view, wires the listeners and starts the first load with a progress bar. It
     * then detaches the view from any parent it already has, because a view cannot be attached to
     * two parents.
     */
    @Override
    protected void onCreateView(View contentView2) {
        contentView = contentView2;
        // A quarter of the screen width (1080 px gives 270), passed to the adapter when it is
        // created.
        mWidth = DeviceInfo.getScreentWidth(getActivity()) / 4;
        // 初始化界面
        initView();
        // 请求数据
        getMyApplyDatingList(0, 0);
        ViewGroup pViewGroup = (ViewGroup) contentView2.getParent();
        if (pViewGroup != null) {
            pViewGroup.removeView(contentView2);
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvApply and llProgressbar, so request callbacks that arrive later see lvApply as
        // null and return.
        ButterKnife.unbind(this);
    }

    /**
     * 初始化界面
     */
    @SuppressLint("InflateParams")
    private void initView() {

        reload_view = contentView.findViewById(R.id.reload_layout);
        pcflStoreHouse = (PtrClassicFrameLayout) contentView.findViewById(R.id.pcfl_store_house);
        pcflStoreHouse.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The 500 ms delay runs on the UI thread. With no refresh in progress, page 1 is
                // reloaded with which=1 so a success toast appears. If isRefresh is already set,
                // this pull only closes the header.
                pcflStoreHouse.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!isRefresh) {
                            isRefresh = true;
                            mCurrentPage = 1;
                            isfinish = false;
                            getMyApplyDatingList(1, 1);
                        } else {
                            isRefresh = false;
                            pcflStoreHouse.refreshComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list cannot scroll further up, so pulling down
                // in mid-list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        lvApply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loading footer sits at position list size (10 for 10 items), so clicks on it
                // or beyond are ignored.
                if (position >= applyAdapter.getList().size()) {
                    return;
                }
                DatingWallInfo datingWallInfo = applyAdapter.getList().get(position);
                if (datingWallInfo != null) {
                    Intent intent = new Intent(getActivity(), FriendShipActivity.class);
                    intent.putExtra("user_whitch", 1);
                    intent.putExtra("data", datingWallInfo);
                    startActivity(intent);
                }
            }
        });

        lvApply.setOnScrollListener(new AllpyDateScrollListener());

        reload_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying restores the first-load look and requests mCurrentPage again; failed
                // loads never advance it.
                reload_view.setVisibility(View.GONE);
                llProgressbar.setVisibility(View.VISIBLE);
                lvApply.setVisibility(View.GONE);
                getMyApplyDatingList(0, 0);
            }
        });
        // Footer shown while a next page loads. The scroll listener adds it and the response
        // removes it.
        loadMore_view = getActivity().getLayoutInflater().inflate(R.layout.date_load_more, null);

    }

    /**
     * 请求我的申请约会列表
     *
     * @param whitch 0代表首次加载（显示进度条），1代表下拉刷新或滚动加载
     * @param which  1代表下拉刷新，成功后提示
     */
    private void getMyApplyDatingList(final int whitch, final int which) {
        // Without a network, only the reload view is shown and any pull refresh is closed. isLoad
        // is left unset, so a later scroll can try again.
        if (!DeviceInfo.isNetAvailable(getActivity())) {
            reload_view.setVisibility(View.VISIBLE);
            llProgressbar.setVisibility(View.GONE);
            lvApply.setVisibility(View.GONE);
            finishRefresh();
            return;
        }
        // Only a first load (whitch 0) hides the list behind the progress bar. Refresh and scroll
        // loads keep the list on screen.
        if (whitch == 0) {
            lvApply.setVisibility(View.GONE);
            showProgressbar(contentView, getActivity());
        }
        // Set before the request and cleared first in both callbacks, so the scroll listener
        // cannot start an overlapping request.
        isLoad = true;
        MainApplication.getRequestUtil().getMyApplyDatingList(
                getActivity(),
                String.valueOf(mCurrentPage),
                new FastJsonTextHttpRespons<DatingWallInfoList>(
                        DatingWallInfoList.class) {

                    @Override
                    public void onSuccess(int responseCode, DatingWallInfoList object) {
                        isLoad = false;
                        // lvApply is null once the view is unbound, and the response is then
                        // dropped.
                        if (lvApply == null) {
                            return;
                        }
                        // A first load closes the progress bar; the other loads remove the loading
                        // footer instead.
                        if (whitch == 0) {
                            closeProgressbar(contentView);
                        } else {
                            lvApply.removeFooterView(loadMore_view);
                        }
                        if (HttpURLConnection.HTTP_OK == responseCode) {
                            if ("0".equals(object.getResult())) {
                                // 设置可见
                                lvApply.setVisibility(View.VISIBLE);
                                if (!object.getDatingList().isEmpty()) {
                                    // The page number advances only for a non-empty page, so the
                                    // next scroll load asks for the following page.
                                    mCurrentPage++;
                                    // A page with fewer than 10 rows counts as the last. For
                                    // example, 7 rows on page 1 leave mCurrentPage at 2 and
                                    // isfinish true, which stops scroll loading.
                                    if (object.getDatingList().size() < 10) {
                                        isfinish = true;
                                    }

                                    reload_view.setVisibility(View.GONE);
                                    llProgressbar.setVisibility(View.GONE);
                                    lvApply.setVisibility(View.VISIBLE);

                                    fillListViewData(object.getDatingList());
                                    if (1 == which) {
                                        ToastUtil.showToast(getActivity(), "刷新成功", 2000);
                                    }
                                } else {
                                    // An empty page ends paging but leaves the rows already shown
                                    // in place.
                                    isfinish = true;
                                }
                            } else {
                                // A result other than "0" swaps the list for the reload view and
                                // stops scroll loading until a pull refresh clears isfinish.
                                isfinish = true;

                                reload_view.setVisibility(View.VISIBLE);
                                llProgressbar.setVisibility(View.GONE);
                                lvApply.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-200 status is handled like an error result, and the progress
                            // bar is also closed.
                            isfinish = true;
                            closeProgressbar(contentView);
                            reload_view.setVisibility(View.VISIBLE);
                            llProgressbar.setVisibility(View.GONE);
                            lvApply.setVisibility(View.GONE);
                        }
                        // Closes the header when fillListViewData has not already done so, for
                        // example after an empty page or an error.
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int responseCode, Throwable throwable) {
                        isLoad = false;
                        if (lvApply == null) {
                            return;
                        }
                        // On failure the refresh header is closed but isfinish is left as it was.
                        closeProgressbar(contentView);
                        reload_view.setVisibility(View.VISIBLE);
                        llProgressbar.setVisibility(View.GONE);
                        lvApply.setVisibility(View.GONE);
                        finishRefresh();
                    }
                });
    }

    /**
     * Ends a pull refresh at most once: it clears isRefresh and closes the header only if the flag
     * is still set.
     */
    private void finishRefresh() {
        if (isRefresh) {
            isRefresh = false;
            pcflStoreHouse.refreshComplete();
        }
    }

    /**
     * list显示数据
     *
     * @param list
     */
    private void fillListViewData(List<DatingWallInfo> list) {
        // An empty list changes nothing, including the refresh flag.
        if (!list.isEmpty()) {
            if (isRefresh) {
                // A refresh replaces the rows with the new page 1; every other load appends.
                datingWallInfos.clear();
            }
            datingWallInfos.addAll(list);

            if (applyAdapter == null) {
                // Adding a footer before the first setAdapter makes ListView wrap the adapter with
                // footer support, so scroll loads can add and remove the footer later. It is
                // removed at once because no load is pending.
                lvApply.addFooterView(loadMore_view);

                applyAdapter = new ApplyDateAdapter(datingWallInfos, getActivity());
                applyAdapter.setWidth(mWidth);
                lvApply.setAdapter(applyAdapter);
                lvApply.removeFooterView(loadMore_view);
            } else {
                lvApply.removeFooterView(loadMore_view);
                // The same datingWallInfos list is passed again, and notifyDataSetChanged redraws
                // the rows.
                applyAdapter.setList(datingWallInfos);
                applyAdapter.notifyDataSetChanged();
            }
            // A successful refresh ends here, after data was replaced, closing the pull header.
            if (isRefresh) {
                isRefresh = false;
                pcflStoreHouse.refreshComplete();
            }
        }

    }

    /**
     * 滚动加载
     */
    class AllpyDateScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Loads the next page when the last row is visible, scrolling has stopped, paging has
            // not ended and no request is out. For example, first row 5 plus 5 visible rows gives
            // 10, matching 10 total rows.
            if (mLastItem == mTotalCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE && !isfinish
                    && !isLoad) {
                // The footer is added before the request so the response can remove it.
                // setSelection then jumps to mLastItem, where the footer now sits.
                lvApply.addFooterView(loadMore_view);
                getMyApplyDatingList(1, 0);
                lvApply.setSelection(mLastItem);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Recorded on every scroll so that onScrollStateChanged can test for the end of the
            // list once scrolling stops.
            mLastItem = firstVisibleItem + visibleItemCount;
            mTotalCount = totalItemCount;

        }

    }

}
