/*
 * Paged list of show halls for one category and city, with pull-to-refresh and load-more on
 * scroll. initView reads the arguments, builds the RecyclerView and its listeners, then
 * resetAndLoad asks ShowContentPresenter for page 1. Results come in through onHallsLoaded and
 * onLoadFailed. pageIndex, hallList, loading and noMoreData are shared by refresh, the scroll
 * listener and both callbacks: a page with fewer than ten halls ends paging, and a failed page
 * turn rolls pageIndex back.
 */
package com.welratec.film.fragment.newshow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welratec.film.R;
import com.welratec.film.activity.show.NewShowDetailsActivity;
import com.welratec.film.adapter.newshow.ShowContentRecyclerAdapter;
import com.welratec.film.entity.newshow.ShowCategory;
import com.welratec.film.entity.newshow.ShowHall;
import com.welratec.film.entity.newshow.ShowHalls;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.presenter.show.ShowContentPresenter;
import com.welratec.film.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ShowContentPresenter.class)
public class NewShowContentFragment extends BaseFragment<ShowContentPresenter>
        implements PtrHandler {
    @Bind(R.id.recycler_show)
    RecyclerView RecyclerShow;
    @Bind(R.id.pcfl_show)
    PtrClassicFrameLayout PcflShow;
    @Bind(R.id.ll_reload)
    LinearLayout    llReload;
    @Bind(R.id.ll_show_empty)
    LinearLayout    llShowEmpty;
    @Bind(R.id.ll_content)
    LinearLayout    llContent;
    public static final String TAG = "NewShowContentFragment";
    public static final String ARG_CITY = "showCity";
    public static final String ARG_CATEGORY = "showContentinfo";

    @Bind(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;
    private ShowContentRecyclerAdapter adapter;

    private ShowCategory category;
    private List<ShowHall> hallList;
    /**
     * Next page to request, starting at 1. resetAndLoad sets it back to 1, and the scroll listener
     * increments it before each load-more request.
     */
    private int pageIndex = 1;

    /**
     * True only while a scroll-triggered page load is in flight. It blocks further load-more
     * requests and tells onLoadFailed to undo the page increment. resetAndLoad never sets it.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back with fewer than ten halls; while it is set, reaching the end
     * shows the footer's end state instead of requesting.
     */
    private boolean noMoreData = false;

    private View rootView;
    private String city;

    public static NewShowContentFragment newInstance(ShowCategory cat, String city) {
        NewShowContentFragment fragment = new NewShowContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, cat);
        args.putString(ARG_CITY, city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_show_content;
    }

    /**
     * initArguments must run first, because it sets category and city and creates the adapter that
     * resetAndLoad and the scroll listener rely on.
     */
    @Override
    protected void initView(View rootView) {
        this.rootView = rootView;
        initArguments();
        resetAndLoad();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        category = (ShowCategory) bundle.getSerializable(ARG_CATEGORY);
        city     = bundle.getString(ARG_CITY);
        initRecycler();
        initListeners();
    }

    @OnClick({R.id.ll_reload})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_reload:
                resetAndLoad();
                break;
        }
    }

    private String defaultCity = "上海";

    /**
     * Starts over from page 1 with an empty list; used by the first load, the reload panel and
     * pull-to-refresh.
     */
    private void resetAndLoad() {
        pageIndex = 1;
        hallList = new ArrayList<ShowHall>();
        noMoreData = false;
        loadData(true);
    }

    /**
     * isRefresh only decides whether the progress overlay is shown. When offline, no request is
     * made: the reload panel replaces the content and any pull-to-refresh header is released.
     */
    private void loadData(boolean isRefresh) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            llReload.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            if (isRefresh) {
                showProgress(rootView);
            }
            getPresenter().loadShowHalls(category.getId(), String.valueOf(pageIndex), category.getDisplaytag(), city);
        } else {
            llReload.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            PcflShow.refreshComplete();
        }
    }

    private void initRecycler() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerShow.setLayoutManager(layoutManager);
        RecyclerShow.setHasFixedSize(true);
        // The adapter starts with its own empty list, so the list stays blank until onHallsLoaded
        // hands it hallList.
        adapter = new ShowContentRecyclerAdapter(getActivity(), new ArrayList<ShowHall>());
        RecyclerShow.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener((hall, position) -> onHallClick(hall, position));
    }

    private void onHallClick(ShowHall hall, int position) {
        NewShowDetailsActivity.launch(getActivity(), hall.getId());
    }

    private void initListeners() {
        PcflShow.setPtrHandler(this);
        RecyclerShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPos = layoutManager.findLastCompletelyVisibleItemPosition();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load-more fires only when scrolling stops with the last item fully visible.
                    // Example: with 11 adapter items and a last complete position of 10, 10 + 1 ==
                    // 11 matches, so pageIndex goes from 1 to 2, page 2 is requested, and the
                    // footer shows state 1.
                    if (lastItemPos + 1 == adapter.getItemCount() && !loading) {
                        if (!noMoreData) {
                            loading = true;
                            adapter.setFootState(1);
                            pageIndex++;
                            getPresenter().loadShowHalls(category.getId(), String.valueOf(pageIndex), category.getDisplaytag(), city);
                        } else {
                            adapter.setFootState(2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends the page to hallList and passes the whole list to the adapter. The view fields are
     * null-checked because ButterKnife clears them in onDestroyView. A page of 7 halls sets
     * noMoreData and the footer's end state, while a page of 10 keeps paging open. A null result
     * only hides the progress overlay.
     */
    public void onHallsLoaded(ShowHalls showHalls) {
        hideProgress(rootView);
        if (showHalls != null) {
            if (llReload != null) {
                llReload.setVisibility(View.GONE);

            }
            if (llContent != null) {
                llContent.setVisibility(View.VISIBLE);
            }
            if (PcflShow != null) {
                PcflShow.refreshComplete();
            }
            loading = false;
            if (adapter == null) {
                hallList = showHalls.getProductList();
                adapter = new ShowContentRecyclerAdapter(getActivity(), hallList);
                RecyclerShow.setAdapter(adapter);
            } else {
                hallList.addAll(showHalls.getProductList());
                adapter.setHallList(hallList);
            }
            adapter.notifyDataSetChanged();
            if (showHalls.getProductList() != null) {
                if (showHalls.getProductList().size() < 10) {
                    noMoreData = true;
                    adapter.setFootState(2);
                } else {
                    noMoreData = false;
                }
            }
        }
    }

    public void onLoadFailed(Object info) {
        // If earlier pages are already shown, the content stays visible, so a failed page turn
        // keeps the list. With nothing loaded, the reload panel is shown instead.
        if (hallList != null && hallList.size() > 0) {
            llReload.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
            llReload.setVisibility(View.VISIBLE);
        }
        // A failed page is asked for again on the next scroll to the end.
        if (loading) {
            pageIndex--;
        }
        loading = false;
        PcflShow.refreshComplete();
        hideProgress(rootView);
        showError(info);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * PtrDefaultHandler allows the pull only when the content cannot scroll further up, so the
     * header appears only at the top of the list.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * The reload starts 100 ms after the pull. The header is closed later by refreshComplete,
     * either in the result callbacks or on the offline path.
     */
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        RecyclerShow.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetAndLoad();
            }
        }, 100);
    }
}
