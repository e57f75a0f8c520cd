/*
 * Shows a location-based list of showings that the user can filter by distance and sort by time or
 * price, with pull-down refresh and a reload row. Resume, tab change, sort change, reload click,
 * pull refresh and the adapter's timer all end in requestNearList. That method combines the shared
 * filterSort and distance fields with the stored location and city into a NearListRequest for the
 * presenter. The presenter answers through onNearListLoaded or onLoadError, which end the
 * pull-refresh state and switch between the list and the reload row. Bound views are cleared in
 * onDestroyView.
 */
package com.welratec.film.fragment.newfun;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welratec.film.R;
import com.welratec.film.adapter.newfun.NearFilmRecyclerAdapter;
import com.welratec.film.data.request.NearListRequest;
import com.welratec.film.entity.NearByList;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.presenter.newfun.NearListPresenter;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.NetworkUtils;
import com.welratec.lib.common.CommonUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(NearListPresenter.class)
public class NewNearFragment extends BaseFragment<NearListPresenter>
        implements NearFilmRecyclerAdapter.TimeUpListener, PtrHandler {
    /**
     * Returned by getFragmentTag and computed once per instance from the class's simple name.
     */
    private final String tag = NewNearFragment.class.getSimpleName();
    @Override
    public String getFragmentTag() {
        return tag;
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_near; }

    /**
     * 距离选择tab
     */
    @Bind(R.id.tab_distance)
    TabLayout tabDistance;

    /**
     * 按时间排序, 按价格排序
     */
    @Bind(R.id.tv_film_times)
    TextView tvFilmTimes;
    @Bind(R.id.tv_film_price)
    TextView tvFilmPrice;

    @Bind(R.id.recycler_near)
    RecyclerView recyclerNear;

    @Bind(R.id.ll_reload)
    LinearLayout llReload;

    @Bind(R.id.iv_progressbar)
    ImageView ivProgressbar;

    @Bind(R.id.tv_footview)
    TextView tvFootView;

    @Bind(R.id.pcfl_near)
    PtrClassicFrameLayout pcflNear;


    private NearFilmRecyclerAdapter adapter;

    /**
     * Sort key sent with each request: "t" for time order and "p" for price order. Only
     * highlightSortOption changes it.
     */
    private String filterSort = "t";

    /**
     * Distance filter in kilometres as a bare number string, such as "3". The first tab also maps
     * to "5".
     */
    private String distance = "5";//选中第一个按钮

    /**
     * Labels for the distance tabs. Tab position equals list index, which onDistanceTabSelected
     * relies on to read the km value back.
     */
    private ArrayList<String> distanceOptions = new ArrayList<String>() {{
        add("全部");
        add("1km");
        add("2km");
        add("3km");
        add("4km");
        add("5km");
    }};

    /**
     * 上拉加载更多标志,默认不加载
     */
    private boolean loadMorePending = false;

    public NewNearFragment() {
    }

    public static NewNearFragment newInstance() {
        NewNearFragment fragment = new NewNearFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Order matters: setupViews registers the tab listener and the adapter before initDefaults
     * adds tabs and sends the first request. setupScrollListener dereferences pcflNear and
     * recyclerNear, so they must already be bound.
     */
    @Override
    protected void initViews(View view) {
        setupViews();
        initDefaults();
        setupScrollListener();//设置滑动监听
    }

    private void setupScrollListener() {
        pcflNear.setPtrHandler(this);

        // A drag sets loadMorePending. When scrolling goes idle, the footer is shown and scrolled
        // to only if the last completely visible position is the final index; with 10 items,
        // position 9 must be fully visible. Otherwise the footer is hidden, and the flag is
        // cleared either way. While settling, the footer is hidden as soon as the end is out of
        // view. With an empty list both values are -1, and the >= 0 check rejects that case.
        recyclerNear.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //获取最后一个完全可见item的位置
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                //获取数据集adapter的itemCount
                int itemCount = layoutManager.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMorePending) {
                    if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition == itemCount - 1) {
                        tvFootView.setVisibility(View.VISIBLE);
                        recyclerNear.smoothScrollToPosition(lastVisibleItemPosition);
                    } else {
                        tvFootView.setVisibility(View.GONE);
                    }
                    loadMorePending = false;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && loadMorePending) {
                	if (lastVisibleItemPosition != itemCount - 1) {
                    	tvFootView.setVisibility(View.GONE);
                	}               	
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loadMorePending = true;
                }
            }
        });
    }

    /**
     * Reloads on every resume, so returning to the fragment refetches with the current filters.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestNearList();
    }

    private void setupViews() {
        setupRecycler();
        setupTabListener();
    }

    private void setupTabListener() {
        tabDistance.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onDistanceTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Position 0 and the 5km tab both send "5". Other positions strip the suffix, so position 3
     * gives "3km" and then "3". Every selection sends a new request.
     */
    private void onDistanceTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            distance = "5";
        } else {
            distance = distanceOptions.get(tab.getPosition()).replace("km", "");
        }

        requestNearList();
    }

    /**
     * highlightSortOption has already sent a request, so this call sends a second one straight
     * after it.
     */
    private void initDefaults() {
        highlightSortOption(R.id.tv_film_times);
        addDistanceTabs();
        requestNearList();
    }

    /**
     * The adapter starts empty and this one instance receives every later result. The fragment
     * registers itself for the adapter's onTimeUp callback.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerNear.setLayoutManager(layoutManager);
        recyclerNear.setHasFixedSize(true);
        adapter = new NearFilmRecyclerAdapter(getActivity(), new ArrayList<>());
        adapter.setTimeUpListener(this);
        recyclerNear.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * The sort labels change the sort and reload through highlightSortOption. The reload row
     * retries with the current filters.
     */
    @OnClick({ R.id.ll_reload, R.id.tv_film_times, R.id.tv_film_price})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_reload:
                requestNearList();
                break;
            case R.id.tv_film_times:
            case R.id.tv_film_price:
                highlightSortOption(view.getId());
                break;
        }
    }

    /**
     * Colours the chosen label color_ea4940 and the other color_999999, stores the sort key, then
     * reloads. An id that matches neither label leaves colours and key unchanged but still
     * reloads.
     */
    private void highlightSortOption(int selectedId) {
        if (selectedId == R.id.tv_film_times) {
            tvFilmTimes.setTextColor(getResources().getColor(R.color.color_ea4940));
            tvFilmPrice.setTextColor(getResources().getColor(R.color.color_999999));
            filterSort = "t";
        } else if (selectedId == R.id.tv_film_price) {
            tvFilmPrice.setTextColor(getResources().getColor(R.color.color_ea4940));
            tvFilmTimes.setTextColor(getResources().getColor(R.color.color_999999));
            filterSort = "p";
        }
        requestNearList();
    }

    /**
     * Hides the footer before each request. Offline, no request is sent: the reload row is shown
     * and pull-refresh is ended so the header does not stay open. The null checks cover calls made
     * after onDestroyView, where unbind has cleared the bound fields.
     */
    public void requestNearList() {

        if (null != tvFootView) {
            tvFootView.setVisibility(View.GONE);
        }

        if (CommonUtil.isNetworkConnected(getActivity())) {
            // Latitude and longitude come from stored preferences and are sent as decimal strings;
            // the city comes from NetworkUtils.
            String latitude = String.valueOf(AppPrefs.getLatitude(getContext()));
            String longitude = String.valueOf(AppPrefs.getLongitude(getContext()));
            String city = NetworkUtils.getCity(getContext());
            NearListRequest request = new NearListRequest.Builder()
                    .sort(filterSort)
                    .distance(distance)
                    .latitude(latitude)
                    .longitude(longitude)
                    .city(city)
                    .build();
            getPresenter().loadNearList(request);
        } else if (null != llReload) {
            llReload.setVisibility(View.VISIBLE);
            pcflNear.refreshComplete();
        }
    }

    private void addDistanceTabs() {
        for (String option : distanceOptions) {
            tabDistance.addTab(tabDistance.newTab().setText(option));
        }
    }

    /**
     * Always ends pull-refresh and hides the reload row. Only HTTP 200 with a non-null body shows
     * the container and replaces the adapter's data, jumping to the top when there is at least one
     * entry. Any other code hides the whole pull-refresh container.
     */
    public void onNearListLoaded(NearByList nearByList, int code) {
        pcflNear.refreshComplete();
        llReload.setVisibility(View.GONE);
        if (HttpURLConnection.HTTP_OK == code && null != nearByList) {
            pcflNear.setVisibility(View.VISIBLE);
            adapter.setShowTimes(nearByList.getShowInfo());
            if (nearByList.getShowInfo().size() > 0)
                recyclerNear.scrollToPosition(0);

        } else {
            pcflNear.setVisibility(View.GONE);
        }
    }

    /**
     * A String message goes only to handleError and leaves the views as they were. Any other error
     * object also shows the reload row and hides the list container.
     */
    public void onLoadError(Object message) {
        handleError(message);
        pcflNear.refreshComplete();
        if (!(message instanceof String)) {
            llReload.setVisibility(View.VISIBLE);
            pcflNear.setVisibility(View.GONE);
        }
    }

    /**
     * Allows a pull only when the content cannot scroll further up, so pulling does not interfere
     * with normal list scrolling.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * The request starts 100 ms after refresh begins. refreshComplete is then called by
     * onNearListLoaded, onLoadError or the offline branch.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pcflNear.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNearList();
            }
        }, 100);
    }

    /**
     * Called by the adapter when its timer expires; refetches with the current filters.
     */
    @Override
    public void onTimeUp() {
        requestNearList();
    }

    /**
     * Clearing the bound fields here is why requestNearList checks them for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
