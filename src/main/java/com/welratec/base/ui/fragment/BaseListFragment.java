package com.welratec.base.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.welratec.base.widget.load.RefreshListener;
import com.welratec.base.widget.load.SpiderRecyclerView;
import com.welratec.lib.log.Logger;

import java.util.List;

import nucleus.presenter.Presenter;

import org.app.base.R;

/**
 * 列表界面的基础Fragment <p>BaseListActivity的Fragment版本：下拉刷新、分页加载更多和没有更多数据的提示
 *
 * The layout must hold R.id.super_recycler. The list stays hidden until the first non-null load
 * result.
 */
public abstract class BaseListFragment<P extends Presenter> extends BaseFragment<P>
        implements OnMoreListener, RefreshListener {
    private static final String TAG = BaseListFragment.class.getSimpleName();

    private SpiderRecyclerView recyclerView;

    /**
     * resetPaging restores these same starting values, 10 and 1.
     */
    protected int pageSize = 10;
    protected int currentPage = 1;
    /**
     * 加载状态标记
     */
    protected boolean loading;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Fires when scrolling stops with the last item fully visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
                showNoDataTips();
            }
        }
    };

    /**
     * 列表数据源
     */
    protected List dataList;

    @Override
    protected void initViews(View view) {
        initRecyclerView(view);
        super.initViews(view);
    }

    /**
     * 重置分页数据
     */
    protected void resetPaging() {
        pageSize = 10;
        currentPage = 1;
        loading = false;
    }

    private void initRecyclerView(View view) {
        recyclerView = (SpiderRecyclerView) view.findViewById(R.id.super_recycler);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setVisibility(View.GONE);
        recyclerView.setRefreshListener(this);
        recyclerView.setupMoreListener(this, 1);
    }

    protected SpiderRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * 加载更多回调 <p>A list shorter than one page is complete: no load, just the end-of-data tip on
     * scroll.
     */
    @Override
    public void onMoreAsked(int itemsCount, int maxLastVisiblePosition, int maxPosition) {
        if (dataList == null || dataList.size() < pageSize) {
            Logger.getInstance().debug(TAG, "[" + TAG + " - onMoreAsked] size is less than pageSize !");
            recyclerView.hideMoreProgress();
            recyclerView.setOnScrollListener(scrollListener);
        } else {
            loadMore(itemsCount, maxLastVisiblePosition, maxPosition);
        }
    }

    protected abstract void loadMore(int itemsCount, int maxLastVisiblePosition, int maxPosition);

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract void loadData();

    protected void showNoDataTips() {
        if (dataList != null && dataList.size() < pageSize) {
            showToast(R.string.mag_no_data_tips);
        }
    }

    /**
     * Returns true only for non-null data. On null the list stays hidden and the refresh indicator
     * keeps running.
     */
    public boolean onLoadSuccess(Object data) {
        boolean flag = false;
        hideLoading(contentView);
        if (data == null) {
            Logger.getInstance().debug(TAG, "[" + TAG + " - onLoadSuccess] data is empty!");
        } else {
            if (View.VISIBLE != recyclerView.getVisibility()) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            recyclerView.setRefreshing(false);
            flag = true;
        }
        return flag;
    }

    public void onLoadError(Object errorData) {
        hideLoading(contentView);
        handleError(errorData);
        recyclerView.setRefreshing(false);
    }
}
