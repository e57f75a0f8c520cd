/*
 * Shows the user's orders in a paged list. onCreateView fetches page 1 after onAttach has stored
 * the context. When the user scrolls to the bottom and the list settles, the next page is added
 * behind a "load more" footer. mCurrentPage, isLoad and isfinish are shared between the request
 * callbacks and the scroll listener: the page counter moves forward after each page with data,
 * isLoad blocks a second request while one is running, and isfinish stops paging after a short or
 * empty page. refreshData resets paging and loads from page 1. Tapping an order opens its detail
 * screen.
 */
package com.welratec.film.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.welratec.film.R;
import com.welratec.film.adapter.OrderListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;

import java.net.HttpURLConnection;
import java.util.List;

public class OrderListHistoryFragment extends BaseFragment {
    /**
     * Shared flag, cleared by initData and refreshData.
     */
    public static boolean isUpdate = false;
    public static boolean isShowTimeOver = false;
    public static final String TAG = "OrderListHistoryFragment";
    /**
     * Request code passed when the order detail screen is opened.
     */
    private static int REQUSET_CODE = 0x1;
    @Bind(R.id.lv_order)
    ListView lvOrder;
    @Bind(R.id.ll_progressbar)
    LinearLayout llLoading;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.ll_reload)
    View llReload;
    private View mContentView;
    private Context mContext;
    private OrderListAdapter mOrderListAdapter;
    /**
     * Set in onScroll to one past the last visible position. Paging starts when this equals
     * mTotalCount.
     */
    private int mLastItem;
    private int mTotalCount = 0;
    /**
     * 1-based page sent with each request. It advances only after a page that holds orders.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as the page size. The short-page check in onSuccess compares against the literal 10,
     * not this value.
     */
    private String mPageSize = "10";
    private String mOrderState;
    /**
     * True while a request is running, so scroll events do not start another one.
     */
    private boolean isLoad = false;
    private boolean isToDetail = false;
    private View loadMore_view;
    private OrderInfo data;
    /**
     * Set once a page comes back empty or shorter than 10 items, which stops further paging.
     */
    private boolean isfinish;
    private View head_view;
    private CountDownTimer mCountDownTimer;
    private String mActivityId = "";
    private boolean isFromOrderPay;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list_history;
    }

    @Override
    protected void onCreateView(View contentView) {
        this.mContentView = contentView;
        initPage();
        initData();
    }

    private void initData() {
        isUpdate = false;
        getOrderData(true);
    }

    private void initPage() {
        // The footer is inflated with no parent because ListView adds and removes it as a footer
        // around each page load.
        loadMore_view = LayoutInflater.from(mContext).inflate(R.layout.load_more, null);
        lvOrder.setOnScrollListener(new OrderListOnScrollListener());

        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderInfo orderInfo = (OrderInfo) parent.getItemAtPosition(position);
                // Skips taps on positions that yield no order.
                if (orderInfo == null) return;

                isToDetail = true;
                ActivityController.startOrderDetailActivity(getActivity(),orderInfo,REQUSET_CODE);
            }
        });
        llReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重新加载
                // Retries with the current mCurrentPage, so a failed later page is requested again
                // rather than page 1.
                llReload.setVisibility(View.GONE);
                llLoading.setVisibility(View.VISIBLE);
                getOrderData(true);
            }
        });
    }

    private void getOrderData(final boolean init) {

        if (DeviceInfo.isNetAvailable(mContext)) {{
            isLoad = true;

            // The first load shows the full progress bar. Later pages show only the footer that
            // the scroll listener adds.
            if (init)
                showProgressbar(mContentView, mContext);
            MainApplication.getRequestUtil().getUserOrderData(mContext, "", String.valueOf(mCurrentPage), mPageSize,
                    new FastJsonTextHttpRespons<OrderList>(OrderList.class) {
                        @Override
                        public void onSuccess(int responseCode, OrderList orderList) {
                            isLoad = false;

                            // Each response removes the footer, whether or not it was added.
                            lvOrder.removeFooterView(loadMore_view);

                            if (HttpURLConnection.HTTP_OK == responseCode) {
                                if ("0".equals(orderList.getResult())) {
                                    // An empty page ends paging. The empty panel appears only when
                                    // no adapter exists yet, i.e. no orders are on screen.
                                    if (orderList.getOrderinfo() == null || orderList.getOrderinfo().size() == 0) {//没有数据
                                        isfinish = true;
                                        if (mOrderListAdapter == null)
                                            ll_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        List<OrderInfo> tempdata = orderList.getOrderinfo();
                                        // The counter moves forward before the page is trimmed,
                                        // e.g. a successful page 1 makes the next request ask for
                                        // page 2.
                                        mCurrentPage++;
                                        // Fewer than 10 items marks the last page, e.g. 7 orders
                                        // set isfinish so scrolling stops fetching.
                                        if (tempdata.size() < 10) {
                                            isfinish = true;
                                        }

                                        // Only the first entry of each page is checked, and it is
                                        // dropped when its status is "2". If that leaves the page
                                        // empty, the list is hidden and the empty panel shown.
                                        if (tempdata.get(0).getOrderStatus().equals("2")) {
                                            tempdata.remove(0);
                                        }

                                        if (tempdata.size() > 0) {
                                            lvOrder.setVisibility(View.VISIBLE);
                                            fillListView(tempdata);
                                        } else {
                                            lvOrder.setVisibility(View.GONE);
                                            ll_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // A result other than "0" shows the reload panel in place of
                                    // the loading view.
                                    llReload.setVisibility(View.VISIBLE);
                                    llLoading.setVisibility(View.GONE);
                                }
                                closeProgressbar(mContentView);
                            }
                        }

                        @Override
                        public void onFailure(int responseCode, Throwable throwable) {
                            // Each view is null-checked before use in this callback.
                            closeProgressbar(mContentView);
                            isLoad = false;
                            if (lvOrder != null)
                                lvOrder.removeFooterView(loadMore_view);
                            if (llReload != null)
                                llReload.setVisibility(View.VISIBLE);
                            if (llLoading != null)
                                llLoading.setVisibility(View.GONE);
                        }
                    });
        }
        }else{
            // Without a network the footer added by the scroll listener is removed again and a
            // toast is shown; isLoad is not set, so scrolling can retry.
            lvOrder.removeFooterView(loadMore_view);
            toast(getResources().getString(R.string.no_net));
        }
    }

    private void fillListView(List<OrderInfo> list) {
        // Adding the footer before setAdapter makes ListView wrap the adapter so footers can be
        // added later. It is removed at once because it is shown only while a page loads.
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new OrderListAdapter(mContext, list);
            lvOrder.addFooterView(loadMore_view);

            lvOrder.setAdapter(mOrderListAdapter);
            lvOrder.removeFooterView(loadMore_view);
        } else {
            // Later pages are appended to the existing adapter's data.
            mOrderListAdapter.addItems(list);
            mOrderListAdapter.notifyDataSetChanged();
        }
    }

    // region 滚动事件处理
    private class OrderListOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Fires when the list settles at the bottom, e.g. first visible 5 + 5 visible = 10
            // equals total 10, and only if paging is not finished and no request is running.
            if (mLastItem == mTotalCount && scrollState == SCROLL_STATE_IDLE) {
                if (!isfinish && !isLoad) {
                    lvOrder.addFooterView(loadMore_view);
                    getOrderData(false);
                    // Keeps the scroll position at the old end of the list while the footer is
                    // shown.
                    lvOrder.setSelection(mLastItem);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mLastItem = firstVisibleItem + visibleItemCount;
            mTotalCount = totalItemCount;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach, and initPage and getOrderData read it
        // through mContext.
        this.mContext = context;
        super.onAttach(context);
    }

    /**
     * 刷新列表数据
     */
    public void refreshData() {
        // Empties the list and requests again with the full progress bar.
        clearListViewData();
        getOrderData(true);
        isUpdate = false;

    }

    /**
     * 清空列表数据
     */
    private void clearListViewData() {
        isfinish = false;
        // The page counter and size are reset only when an adapter exists. Nulling the adapter
        // makes fillListView build a fresh one for the next page.
        if (mOrderListAdapter != null) {
            mOrderListAdapter.getData().clear();
            mOrderListAdapter.notifyDataSetChanged();
            mOrderListAdapter = null;
            mCurrentPage = 1;
            mPageSize = "10";
        }
    }

    @Override
    public String getPage() {
        return null;
    }
}
