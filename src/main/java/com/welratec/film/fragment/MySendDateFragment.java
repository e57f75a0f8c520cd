/*
 * Shows the dates the user has sent as a paged list, with pull-to-refresh, loading at the bottom
 * on scroll, and a reload view for failures. The view is inflated once and cached in contentView,
 * so the list and its data survive the view being recreated. Every load goes through
 * getMyDatingList, which requests currentPage and passes the rows to fillListViewData to append,
 * or to replace them during a refresh. The flags isRefresh, isLoad and finish keep a pull refresh,
 * an in-flight request and the end of paging apart. The user info from the response travels with a
 * clicked item.
 */
package com.welratec.film.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.adapter.MySendDateAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.MySendDateList;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.ActivityController;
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
 * 我的约会--我发出的
 */
public class MySendDateFragment extends BaseFragment {
    public final static String TAG = "MySendDateFragment";
    private View contentView;
    @Bind(R.id.pcfl_store_house)
    PtrClassicFrameLayout pflStoreHouse;
    @Bind(R.id.send_listview)
    ListView sendListView;
    /**
     * Backing list handed to MySendDateAdapter. Pages are appended here, and it is cleared only
     * when a pull refresh's page 1 arrives.
     */
    private List<DatingWallInfo> datingWallInfos = new ArrayList<DatingWallInfo>();

    /**
     * Created on the first non-empty page; later pages only refresh its list.
     */
    private MySendDateAdapter mySendAdapter;
    // 刷新标记
    private boolean isRefresh = false;
    private boolean isLoad = false;
    // 没有更多数据
    private boolean finish = false;
    // 默认请求页数
    private int currentPage = 1;
    /**
     * Index one past the last visible row and the total row count, both updated by onScroll. When
     * they are equal, the list is at its end.
     */
    private int lastItem = 0;
    private int totalCount = 0;
    // 上拉加载更多
    private View loadMore_view;
    // 重新加载
    private View reload_view;
    @Bind(R.id.ll_progressbar)
    LinearLayout probLinearlayout;

    /**
     * Taken from each non-empty page response and passed on when an item is opened. It is null
     * until such a page arrives.
     */
    private UserInfo userInfo;

    /**
     * The platform onCreateView below is overridden without calling super, and it inflates
     * R.layout.mysenddate_fragment itself.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Inflates, initializes and starts the first load only on the first call. Later calls reuse
     * the cached view and the data already loaded.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.mysenddate_fragment, null);

            ButterKnife.bind(contentView);
            // 初始化界面
            initView();
            // 请求数据
            getMyDatingList(0, 0);
        }
        // Detaches a reused view from its old parent, because a view cannot be attached to two
        // parents.
        ViewGroup pViewGroup = (ViewGroup) contentView.getParent();
        if (pViewGroup != null) {
            pViewGroup.removeView(contentView);
        }
        // Binds the fields on every call, since onDestroyView unbinds them each time the view is
        // torn down.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // The fields are looked up directly because ButterKnife.bind(this, ...) runs only after
        // initView returns.
        sendListView = (ListView) contentView.findViewById(R.id.send_listview);
        reload_view = contentView.findViewById(R.id.ll_reload);
        probLinearlayout = (LinearLayout) contentView.findViewById(R.id.ll_progressbar);
        pflStoreHouse = (PtrClassicFrameLayout) contentView.findViewById(R.id.pcfl_store_house);
        pflStoreHouse.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The 500 ms delay runs on the UI thread. With no refresh in progress, page 1 is
                // reloaded with which=1 so a success toast appears. If isRefresh is already set,
                // this pull only closes the header.
                pflStoreHouse.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!isRefresh) {
                            isRefresh = true;
                            currentPage = 1;
                            finish = false;

                            getMyDatingList(1, 1);
                        } else {
                            isRefresh = false;
                            pflStoreHouse.refreshComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        sendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loading footer sits at position list size, so clicks on it or beyond are
                // ignored.
                if (position >= mySendAdapter.getList().size()) {
                    return;
                }
                DatingWallInfo mDatingWallInfo = mySendAdapter.getList().get(position);
                if (mDatingWallInfo != null) {
                    // Passes the user info stored from the last non-empty page along with the
                    // clicked item.
                    ActivityController.startFriendShipActivity(getActivity(),mDatingWallInfo,userInfo);
                }
            }
        });

        sendListView.setOnScrollListener(new SendDateScrollListener());

        reload_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reload_view.setVisibility(View.GONE);
                probLinearlayout.setVisibility(View.VISIBLE);
                sendListView.setVisibility(View.GONE);
                // Retrying restores the first-load look and requests currentPage again; failed
                // loads never advance it.
                getMyDatingList(0, 0);
            }
        });
        loadMore_view = getActivity().getLayoutInflater().inflate(R.layout.date_load_more, null);

    }

    /**
     * 获取我发出的约会
     *
     * @param whitch 0代表首次加载（显示进度条），1代表下拉刷新或滚动加载
     * @param which  1代表下拉刷新，成功后提示
     */
    private void getMyDatingList(final int whitch, final int which) {

        // Without a network, only the reload view is shown and any pull refresh is closed. isLoad
        // stays unset.
        if (!DeviceInfo.isNetAvailable(getActivity())) {
            reload_view.setVisibility(View.VISIBLE);
            probLinearlayout.setVisibility(View.GONE);
            sendListView.setVisibility(View.GONE);
            if (isRefresh) {
                isRefresh = false;
                pflStoreHouse.refreshComplete();
            }
            return;
        }
        // Only a first load (whitch 0) hides the list behind the progress bar.
        if (whitch == 0) {
            sendListView.setVisibility(View.GONE);
            showProgressbar(contentView, getActivity());
        }

        // Set before the request and cleared first in both callbacks, so the scroll listener
        // cannot start an overlapping request.
        isLoad = true;
        MainApplication.getRequestUtil().getMySendDatingList(
                getActivity(),
                String.valueOf(currentPage),
                new FastJsonTextHttpRespons<MySendDateList>(
                        MySendDateList.class) {

                    @Override
                    public void onSuccess(int responseCode,
                                          MySendDateList object) {
                        isLoad = false;
                        // sendListView is null once the view is unbound, and the response is then
                        // dropped.
                        if (sendListView == null) {
                            return;
                        }
                        // A first load closes the progress bar; refresh and scroll loads remove
                        // the loading footer instead.
                        if (whitch == 0) {
                            closeProgressbar(contentView);
                        } else {
                            sendListView.removeFooterView(loadMore_view);
                        }
                        if (HttpURLConnection.HTTP_OK == responseCode) {
                            if ("0".equals(object.getResult())) {
                                // 设置可见
                                sendListView.setVisibility(View.VISIBLE);
                                // The response nests both the rows and the user info in an inner
                                // object, and both are read from it.
                                if (!object.getDatingList().getDatingList().isEmpty()) {

                                    userInfo = object.getDatingList().getUserInfo();
                                    currentPage++;
                                    // A page with fewer than 10 rows counts as the last. For
                                    // example, 4 rows on page 1 leave currentPage at 2 and finish
                                    // true, which stops scroll loading.
                                    if (object.getDatingList().getDatingList().size() < 10) {
                                        finish = true;
                                    }
                                    reload_view.setVisibility(View.GONE);
                                    probLinearlayout.setVisibility(View.GONE);
                                    sendListView.setVisibility(View.VISIBLE);

                                    fillListViewData(object.getDatingList()
                                            .getDatingList());
                                    if (1 == which) {
                                        ToastUtil.showToast(getActivity(), "刷新成功", 2000);
                                    }
                                } else {
                                    // An empty page ends paging but leaves the rows already shown
                                    // in place.
                                    finish = true;
                                }
                            } else {
                                // A result other than "0" swaps the list for the reload view and
                                // stops scroll loading until a pull refresh clears finish.
                                finish = true;

                                reload_view.setVisibility(View.VISIBLE);
                                probLinearlayout.setVisibility(View.GONE);
                                sendListView.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-200 status is handled like an error result, and the progress
                            // bar is also closed.
                            finish = true;
                            closeProgressbar(contentView);
                            reload_view.setVisibility(View.VISIBLE);
                            probLinearlayout.setVisibility(View.GONE);
                            sendListView.setVisibility(View.GONE);
                        }
                        // Closes the header when fillListViewData has not already done so, for
                        // example after an empty page or an error.
                        if (isRefresh) {
                            isRefresh = false;
                            pflStoreHouse.refreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(int responseCode,
                                          Throwable throwable) {
                        // Cleared before the null check, so scroll loading is not left blocked
                        // after the view is gone.
                        isLoad = false;
                        if (sendListView == null) {
                            return;
                        }
                        closeProgressbar(contentView);
                        reload_view.setVisibility(View.VISIBLE);
                        probLinearlayout.setVisibility(View.GONE);
                        sendListView.setVisibility(View.GONE);
                        if (isRefresh) {
                            isRefresh = false;
                            pflStoreHouse.refreshComplete();
                        }
                    }
                });

    }

    /**
     * list显示数据
     *
     * @param list
     */
    private void fillListViewData(List<DatingWallInfo> list) {
        if (!list.isEmpty()) {
            // A refresh replaces the rows with the new page 1; every other load appends. An empty
            // list changes nothing.
            if (isRefresh) {
                datingWallInfos.clear();
            }
            datingWallInfos.addAll(list);
            // Adding a footer before the first setAdapter makes ListView wrap the adapter with
            // footer support, so scroll loads can add and remove the footer later. It is removed
            // at once because no load is pending.
            if (mySendAdapter == null) {
                sendListView.addFooterView(loadMore_view);
                mySendAdapter = new MySendDateAdapter(datingWallInfos, getActivity());
                sendListView.setAdapter(mySendAdapter);
                sendListView.removeFooterView(loadMore_view);
            } else {
                sendListView.removeFooterView(loadMore_view);
                // The same datingWallInfos list is passed again, and notifyDataSetChanged redraws
                // the rows.
                mySendAdapter.setList(datingWallInfos);
                mySendAdapter.notifyDataSetChanged();
            }
            if (isRefresh) {
                isRefresh = false;
                pflStoreHouse.refreshComplete();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public String getPage() {
        return TAG;
    }

    /**
     * Left empty because the overridden platform onCreateView above builds and initializes the
     * view.
     */
    @Override
    protected void onCreateView(View contentView) {

    }

    /**
     * 滚动加载
     */
    class SendDateScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Loads the next page when the last row is visible, scrolling has stopped, paging has
            // not ended and no request is out. For example, first row 3 plus 7 visible rows gives
            // 10, matching 10 total rows.
            if (lastItem == totalCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE && !finish
                    && !isLoad) {
                // The footer is added before the request so the response can remove it.
                // setSelection then jumps to lastItem, where the footer now sits.
                sendListView.addFooterView(loadMore_view);
                getMyDatingList(1, 0);
                sendListView.setSelection(lastItem);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Recorded on every scroll so the idle check can tell when the list has reached its
            // end.
            lastItem = firstVisibleItem + visibleItemCount;
            totalCount = totalItemCount;
        }

    }

}
