/*
 * Base for list screens built on a SpiderRecyclerView with the id super_recycler. onCreate sets
 * the list up after the parent has set the content view, so findViewById can find it.
 * Pull-to-refresh calls loadData; load-more either calls loadMore or, when dataList holds fewer
 * items than pageSize, stops and installs a scroll listener that shows a no-data toast at the end
 * of the list. Subclasses report results through onLoadSuccess and onLoadError, which close the
 * loading dialog and stop refreshing.
 */
package com.welratec.base.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.welratec.base.ui.fragment.BaseListFragment;
import com.welratec.base.widget.load.RefreshListener;
import com.welratec.base.widget.load.SpiderRecyclerView;
import com.welratec.lib.log.Logger;

import java.util.List;

import nucleus.presenter.Presenter;

import org.app.base.R;

public abstract class BaseListActivity<P extends Presenter> extends BaseHoldBackActivity<P>
        implements OnMoreListener, RefreshListener {
    private static final String TAG2 = BaseListFragment.class.getSimpleName();

    private SpiderRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    protected int pageSize = 10;
    /**
     * Paging starts at page 1; resetPaging restores this and pageSize 10.
     */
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
            // Assumes createLayoutManager returned a LinearLayoutManager; the tip fires only once
            // scrolling has stopped with the last item fully visible.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the recycler view exists only once
        // BaseHoldBackActivity has set the content view.
        initRecyclerView();
    }

    /**
     * 重置分页数据
     */
    protected void resetPaging() {
        pageSize = 10;
        currentPage = 1;
        loading = false;
    }

    private void initRecyclerView() {
        recyclerView = (SpiderRecyclerView) findViewById(R.id.super_recycler);
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Kept hidden until onLoadSuccess receives non-null data.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setRefreshListener(this);
        recyclerView.setupMoreListener(this, 1);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onMoreAsked(int itemsCount, int maxLastVisiblePosition, int maxPosition) {
        // Needs dataList set by the subclass first; with pageSize 10, 7 items stop here, while 10
        // or 20 items go on to loadMore.
        if (dataList.size() < pageSize) {
            Logger.getInstance().debug(TAG2, "[" + TAG2 + " - onMoreAsked] size is less than pageSize !");
            recyclerView.hideMoreProgress();
            // From now on, reaching the end of the list shows the no-data tip via showNoDataTips.
            recyclerView.setOnScrollListener(scrollListener);
        } else {
            loadMore(itemsCount, maxLastVisiblePosition, maxPosition);
        }
    }

    protected abstract void loadMore(int itemsCount, int maxLastVisiblePosition, int maxPosition);

    protected void showNoDataTips() {
        if (dataList.size() < pageSize) {
            showToast(R.string.mag_no_data_tips);
        }
    }

    private void stopRefresh() {
        recyclerView.setRefreshing(false);
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract void loadData();

    /**
     * Returns true only for non-null data. On null the list stays hidden and the refresh indicator
     * is stopped.
     */
    public boolean onLoadSuccess(Object data) {
        boolean flag = false;
        // The loading dialog is closed whether or not data arrived.
        dismissLoading();
        if (data == null) {
            Logger.getInstance().debug(TAG2, "[" + TAG2 + " - onLoadSucBase] data is empty!");
            stopRefresh();
        } else {
            // Both GONE and INVISIBLE are turned visible, so the list appears on the first
            // successful load.
            if (View.GONE == recyclerView.getVisibility() || View.INVISIBLE == recyclerView.getVisibility()) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            stopRefresh();
            flag = true;
        }
        return flag;
    }

    public void onLoadError(Object errorData) {
        dismissLoading();
        // The error is shown before the refresh indicator is stopped; the list keeps its current
        // visibility.
        showNetError(errorData);
        stopRefresh();
    }

}
