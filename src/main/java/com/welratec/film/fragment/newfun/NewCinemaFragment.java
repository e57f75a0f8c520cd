/*
 * Shows the cinemas of the current city, with four filter tabs (area, brand, characteristic,
 * sort), a pinyin search box, pull-to-refresh and the user's located address. Filter choices made
 * in popups are kept in string codes and index fields, and most confirmed choices call
 * loadCinemas, which copies those codes into a CinemaRequest for the presenter. The presenter
 * answers through showCinemaList, showAreaList or showError. showCinemaList keeps the list,
 * reorders it by flags under the default sort, then filterCinemas narrows it by the search text
 * into the adapter. showAreaList builds the area popup and the brand list that the area and brand
 * tabs open later, and a city-change broadcast reloads area data and resets all filters.
 */
package com.welratec.film.fragment.newfun;

import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.base.utils.shadow.ShadowUtil;
import com.welratec.film.R;
import com.welratec.film.adapter.NewAreaAdapter;
import com.welratec.film.adapter.NewAreaAdapterDesc;
import com.welratec.film.adapter.NewAreaLineAdapter;
import com.welratec.film.adapter.newfun.CinemaListRecyclerAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.data.request.CinemaRequest;
import com.welratec.film.presenter.cinema.CinemaPresenter;
import com.welratec.film.entity.AreaDescEntity;
import com.welratec.film.entity.AreaLineDescEntity;
import com.welratec.film.entity.AreaListEntity;
import com.welratec.film.entity.BrandCinemasInfo;
import com.welratec.film.entity.BussnessEntity;
import com.welratec.film.entity.FilterRuleInfo;
import com.welratec.film.entity.LocationInfo;
import com.welratec.film.entity.newfun.CinemaInfoNew;
import com.welratec.film.entity.newfun.CinemaListNew;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.lib.common.TextViewUtil;
import com.welratec.film.view.BrandFilterPopup;
import com.welratec.film.view.CharacteristicFilterPopup;
import com.welratec.film.view.SearchEditText;
import com.welratec.film.view.SortFilterPopup;
import com.welratec.lib.common.CommonUtil;
import com.welratec.lib.log.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a CinemaPresenter for this fragment, reachable through getPresenter(). The
 * fragment implements the location, popup-selection and pull-to-refresh callbacks itself, so each
 * popup reports straight back into the shared filter fields.
 */
@RequiresPresenter(CinemaPresenter.class)

/**
 * 影院fragment
 */
public class NewCinemaFragment extends BaseFragment<CinemaPresenter> implements MainApplication.LocationCallback,
        BrandFilterPopup.BrandSelectListener, SortFilterPopup.SortSelectListener, CharacteristicFilterPopup.CharacteristicSelectListener, PtrHandler {
    /**
     * Returned as the fragment tag and used as the log tag.
     */
    private final String TAG = NewCinemaFragment.class.getSimpleName();
    @Bind(R.id.tv_characteristic)
    TextView tvCharacteristic;//特色
    @Bind(R.id.tv_sort)
    TextView tvSort;//排序
    @Bind(R.id.tv_whole_city)
    TextView tvArea;//区域
    @Bind(R.id.tv_brand)
    TextView tvBrand;//品牌
    /**
     * Anchor view under which the sort, characteristic and brand popups and the area popup are
     * placed.
     */
    @Bind(R.id.xian)
    View xian;
    private PopupWindow areaPopup;
    private CharacteristicFilterPopup characteristicPopup;
    private SortFilterPopup sortPopup;
    private BrandFilterPopup brandPopup;
    private ListView areaListView;
    private ListView subwayListView;
    private ListView businessListView;
    private NewAreaLineAdapter areaLineAdapter;
    private NewAreaAdapterDesc areaDescAdapter;
    private NewAreaAdapter areaAdapter;
    private LinearLayout criculLayout;
    private TextView criculTextView;
    private RelativeLayout subwayLayout;
    private TextView subwayTextView;
    private View rootView;

    /**
     * Brand rows for the brand popup. The list is empty until showAreaList fills it, and while it
     * is empty the brand tab does not open.
     */
    List<BrandCinemasInfo> brandCinemas = new ArrayList<BrandCinemasInfo>();
    /**
     * The position fields are passed back into the popups each time they open, so the previous
     * choice shows as selected; resetFilters sets them all to 0.
     */
    private int sortPosition = 0;//0 表示默认排序
    private int charFirstIndex = 0;
    private int charSecondIndex = 0;//特色默认坐标
    private int brandPosition = 0;
    private String sortCode = "";//排序编码默认为空
    @Bind(R.id.recycler_cinema)
    RecyclerView recyclerCinema;
    @Bind(R.id.ll_cinema_empty)
    LinearLayout llCinemaEmpty;
    /**
     * charId through regionCode are copied into every CinemaRequest. An empty string is the value
     * resetFilters uses to clear a filter.
     */
    private String charId = "";//特色
    private String specialId = "";//特色
    private String brandCinemaId = "";//品牌
    /**
     * busiCode and lineCode are kept exclusive: picking a business district clears lineCode, and
     * picking a subway line clears busiCode.
     */
    private String busiCode = "";
    private String lineCode = "";
    private String regionCode = "";
    /**
     * Last cinema list received, already reordered by flag under the default sort; filterCinemas
     * reads it as the unfiltered source. loadCinemas replaces it with an empty list before each
     * request.
     */
    private List<CinemaInfoNew> cinemaList;
    /**
     * Set only when the user starts dragging and cleared at idle, so the scroll listener reacts to
     * idle and settling states that follow a user drag, not to its own smoothScrollToPosition
     * calls.
     */
    private boolean isScrolling = false;
    /**
     * True for a non-zero sort position; false means the default sort (position 0), which
     * triggers flag ordering.
     */
    private boolean isCustomSort = false;
    /**
     * A storeFlag or bFlag equal to this value counts as set in sortCinemasByFlag; any other
     * non-empty value counts as unset.
     */
    private String flagValue = "1";//标签匹配值
    @Bind(R.id.pcfl_cinema)
    PtrClassicFrameLayout pcflCinema;
    @Bind(R.id.ll_reload)
    LinearLayout llReload;
    @Bind(R.id.tv_footview)
    TextView tvFootView;
    @Bind(R.id.iv_progressbar)
    ImageView ivProgressbar;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_cancel_filtrate)
    TextView tvCancelFiltrate;
    @Bind(R.id.rl_cancel)
    RelativeLayout rlCancel;//顶部的取消栏
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.search_edit)
    SearchEditText searchEdit;
    @Bind(R.id.search_lay)
    LinearLayout searchLay;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;

    /**
     * The Bundle is empty; the shown code reads no arguments from it.
     */
    public static NewCinemaFragment newInstance() {
        NewCinemaFragment newCinemaFragment = new NewCinemaFragment();
        Bundle args = new Bundle();
        newCinemaFragment.setArguments(args);
        return newCinemaFragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_cinema;
    }

    /**
     * rootView is stored first because setupContent passes it to showLoading and the presenter
     * responses pass it to hideLoading. refreshData asks for location and area data, and
     * setupContent then shows the loader and requests cinemas.
     */
    @Override
    protected void initViews(View view) {
        this.rootView = view;
        refreshData();
        setupLayout();
        setListeners();
        setupContent();
    }

    /**
     * On a city-change broadcast, requests location and area data again, then resetFilters clears
     * every filter and reloads cinemas.
     */
    private NewFilmFragment.OnCityChangedReciver cityChangedReceiver = new NewFilmFragment.OnCityChangedReciver() {
        @Override
        public void onCityChanged() {
            refreshData();
            resetFilters();//重置赛选
        }
    };

    /**
     * onResume runs on every return to the fragment, so this flag keeps the receiver from being
     * registered twice; onDestroyView clears it so a new view registers again.
     */
    private boolean cityReceiverRegistered = false;

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 添加接收 城市变更的广播
         */
        if (!cityReceiverRegistered) {
            // The receiver only fires for broadcasts sent with exactly this action string.
            IntentFilter intentFilter = new IntentFilter("intent.action.city.changed");
            getActivity().registerReceiver(cityChangedReceiver, intentFilter);
            cityReceiverRegistered = true;
        }

    }


    //反注册广播

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onResume; resetting the flag lets the next onResume
        // register again.
        getActivity().unregisterReceiver(cityChangedReceiver);
        cityReceiverRegistered = false;
    }


    /**
     * The loader shown here is hidden by whichever of showCinemaList, showError or showAreaList
     * runs first.
     */
    private void setupContent() {
        showLoading(rootView);
        loadCinemas();
    }

    private void setListeners() {
        pcflCinema.setPtrHandler(this);
        // Works on completely visible positions: the footer shows when the final item is fully on
        // screen, and the search bar is revealed when the first item is.
        recyclerCinema.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();//总数量
                // Count of completely visible items; for example, first 3 and last 7 give 5.
                int lastIndex = lastVisibleItem - firstVisibleItem + 1;//表示正在展示的个数
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolling) {

                    Logger.getInstance().debug(TAG, "SCROLL_STATE_IDLE");
                    // The footer shows only when the final item is fully visible. For example,
                    // with itemCount 8, first 3 and last 7, lastIndex is 5 and the test reads 7 >=
                    // 4 and 7 == 7.
                    if (lastVisibleItem >= lastIndex - 1 && lastVisibleItem == itemCount - 1) {
                        tvFootView.setVisibility(View.VISIBLE);
                        recyclerCinema.smoothScrollToPosition(lastVisibleItem);
                    } else {
                        tvFootView.setVisibility(View.GONE);
                    }
                    // llContent sits at a negative top margin equal to the search bar height, so
                    // translating it down by that height reveals the bar; translating it back to 0
                    // hides the bar again.
                    if (firstVisibleItem == 0) {
                        animateTranslationY(llContent, searchLay.getHeight());
                        recyclerCinema.smoothScrollToPosition(0);
                    } else if (itemCount > 0) {
                        animateTranslationY(llContent, 0);

                    }

                    isScrolling = false;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolling) {
                    Logger.getInstance().debug(TAG, "SCROLL_STATE_SETTLING");
                    if (lastVisibleItem != itemCount - 1) {
                        tvFootView.setVisibility(View.GONE);
                    }
                    if (firstVisibleItem != 0 && itemCount > 0) {
                        animateTranslationY(llContent, 0);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Logger.getInstance().debug(TAG, "SCROLL_STATE_DRAGGING");
                    isScrolling = true;

                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-filters on every edit; trimming means leading and trailing spaces do not
                // affect matching.
                filterCinemas(s.toString().trim());
            }
        });

    }

    /**
     * 过滤影院
     */
    private void filterCinemas(String key) {
        // A cinema matches when the upper-cased pinyin of its name contains the upper-cased key,
        // so "ab" and "AB" match the same cinemas. The result goes to the adapter, which is
        // created on the first call and updated through setCinemas afterwards.
        List<CinemaInfoNew> filteredCinemas = new ArrayList<>();
        if (!StringUtils.isEmpty(key)) {
            for (CinemaInfoNew cinema : cinemaList) {
                //影院名称通过拼音转大写进行过滤
                if (StringUtils.toPinyin(cinema.getCinemaName()).toUpperCase().contains(key.toUpperCase())) {
                    filteredCinemas.add(cinema);
                }

            }
        } else {
            // An empty key hands the adapter cinemaList itself, not a filtered copy.
            filteredCinemas = cinemaList;
        }
        // The adapter is created lazily because the first call comes from the first cinema
        // response, not from view setup.
        if (cinemaAdapter == null) {
            cinemaAdapter = new CinemaListRecyclerAdapter(getActivity(), filteredCinemas);
            recyclerCinema.setAdapter(cinemaAdapter);
        } else {
            cinemaAdapter.setCinemas(filteredCinemas);
        }
    }

    private void setupLayout() {
        initRecyclerView();
        // offsetContentBySearch reads searchLay.getHeight(), which is 0 before the first layout
        // pass, so the call is posted 350 ms later instead of being made directly.
        llContent.postDelayed(() -> offsetContentBySearch(), 350);
        ShadowUtil.setShadow(rlLocation, R.color.color_cdcdcd, 1.8f, R.color.white, 21);
    }

    /**
     * Pulls llContent up by the search bar height, for example a topMargin of -120 for a 120 px
     * bar, so the list covers the bar until the scroll listener translates it back down. The bar
     * is made visible only after the margin is applied.
     */
    final void offsetContentBySearch() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.topMargin = -searchLay.getHeight();
        llContent.setLayoutParams(layoutParams);
        searchLay.setVisibility(View.VISIBLE);
    }

    /**
     * Null until the first cinema response reaches filterCinemas.
     */
    private CinemaListRecyclerAdapter cinemaAdapter;

    /**
     * init recyclerview
     */
    private void initRecyclerView() {
        // The scroll listener casts the layout manager to LinearLayoutManager, so it has to stay
        // this type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerCinema.setLayoutManager(linearLayoutManager);
        recyclerCinema.setHasFixedSize(true);
    }


    /**
     * 影院接口数据
     */
    private void loadCinemas() {
        // Cleared first so a search typed before the response filters an empty list. When offline,
        // no request is sent: the reload row appears and a running pull-to-refresh is closed.
        cinemaList = new ArrayList<>();
        tvFootView.setVisibility(View.GONE);
        if (CommonUtil.isNetworkConnected(getActivity())) {
            CinemaRequest request = new CinemaRequest();
            request.setSortCode(sortCode);
            request.setCharId(charId);
            request.setSpecialId(specialId);
            request.setBrandCinemaId(brandCinemaId);
            request.setBusiCode(busiCode);
            request.setLineCode(lineCode);
            request.setRegionCode(regionCode);
            getPresenter().loadCinemaList(request);
        } else {
            llReload.setVisibility(View.VISIBLE);
            pcflCinema.refreshComplete();
        }

    }

    private void animateTranslationY(View view, int value) {
        // With a single value, the animator runs from the view's current translationY to value
        // over 300 ms, so repeated calls from the scroll listener start wherever the view is.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{value});
        objectAnimator.setDuration(300).start();
    }

    private void refreshData() {
        // Location results come back through onLocationResult or onLocationFailed. The area
        // request is sent only when a network is available, and otherwise a toast is shown.
        brandPosition = 0;
        MainApplication.getInstances().requestLocation(this);
        boolean isConnected = NetworkUtils.isNetworkAvailable(getContext());
        if (isConnected) {
            getPresenter().loadAreaList();
        } else {
            showToast(R.string.no_net);
        }
    }

    /**
     * Builds a new popup, its three lists and adapters each time area data arrives, replacing the
     * previous ones. regionInfo must be non-empty, which showAreaList checks, because the business
     * list starts with the first region's districts.
     */
    private void showAreaPopup(final AreaListEntity areaListEntity) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.area_popwindow_layout, null);
        // A tap on the content view outside the lists closes the popup.
        contentView.setOnClickListener(v -> dismissAreaPopup(v));//点击空白部分退出弹窗
        criculLayout = (LinearLayout) contentView.findViewById(R.id.lay_cricul);
        criculTextView = (TextView) contentView.findViewById(R.id.tv_cricul);
        View line = contentView.findViewById(R.id.line_cricul);

        ShadowUtil.setShadow(line, R.color.color_ea4940, 0.3f, com.welratec.film.R.color.color_ea4940, 0.3f);
        subwayLayout = (RelativeLayout) contentView.findViewById(R.id.lay_subway);
        subwayTextView = (TextView) contentView.findViewById(R.id.tv_subway);
        View subwayLine = contentView.findViewById(R.id.line_subway);
        ShadowUtil.setShadow(subwayLine, R.color.color_ea4940, 0.3f, com.welratec.film.R.color.color_ea4940, 0.3f);
        subwayListView = (ListView) contentView.findViewById(R.id.sub_listview);
        areaLineAdapter = new NewAreaLineAdapter(getContext(), areaListEntity.getLineInfo());
        subwayListView.setAdapter(areaLineAdapter);
        areaListView = (ListView) contentView.findViewById(R.id.area_listview);
        areaListView.setDividerHeight(0);
        areaListView.setDivider(null);
        areaAdapter = new NewAreaAdapter(areaListEntity.getRegionInfo(), getContext());
        areaListView.setAdapter(areaAdapter);
        businessListView = (ListView) contentView.findViewById(R.id.bussiness_listview);
        areaDescAdapter = new NewAreaAdapterDesc(areaListEntity.getRegionInfo().get(0).getBusiInfo(), getContext());
        businessListView.setAdapter(areaDescAdapter);
        // Choosing a region only switches the business list and stores regionCode; cinemas reload
        // once a business district is picked.
        areaListView.setOnItemClickListener((adapterView, view, i, l) -> onRegionSelected(areaListEntity, adapterView, view, i, l));
        businessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 is the entry with an empty code that showAreaList inserts, so picking it
                // clears the district filter and hides the cancel bar.
                BussnessEntity bussnessEntity = (BussnessEntity) adapterView.getItemAtPosition(i);
                busiCode = bussnessEntity.getBusiCode();
                tvArea.setText(bussnessEntity.getBusiName());
                lineCode = "";
                areaDescAdapter.setSelectedPosition(i);
                loadCinemas();
                updateCancelVisibility(i);
                areaPopup.dismiss();

                tvArea.setText(bussnessEntity.getBusiName());

            }
        });
        subwayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a subway line clears busiCode and reloads, the mirror of the
                // business-district handler.
                AreaLineDescEntity entity = (AreaLineDescEntity) adapterView.getItemAtPosition(i);
                lineCode = entity.getLineCode();
                tvArea.setText(entity.getLineName());
                busiCode = "";
                areaLineAdapter.setSelectedPosition(i);
                updateCancelVisibility(i);
                loadCinemas();
                areaPopup.dismiss();

            }
        });
        businessListView.setDividerHeight(0);
        businessListView.setDivider(null);
        // Full screen, focusable and outside-touchable; the transparent background drawable lets
        // outside touches dismiss it.
        areaPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        areaPopup.setFocusable(true);
        areaPopup.setOutsideTouchable(true);
        areaPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // On dismiss the area tab style is recomputed from the current district and line codes.
        areaPopup.setOnDismissListener(() -> updateAreaText());
        criculTextView.setOnClickListener(v -> selectCriculTab(line, subwayLine, v));
        subwayTextView.setOnClickListener(v -> selectSubwayTab(line, subwayLine, v));
    }

    final void dismissAreaPopup(View v) {
        if (areaPopup != null && areaPopup.isShowing()) {
            areaPopup.dismiss();
        }
    }

    final void onRegionSelected(AreaListEntity areaListEntity, AdapterView<?> adapterView, View view, int i, long l) {
        // A null regionCode is stored as "" so the request field never holds null.
        List<BussnessEntity> businessinfos = areaListEntity.getRegionInfo().get(i).getBusiInfo();
        if (areaListEntity.getRegionInfo().get(i).getRegionCode() == null) {
            regionCode = "";
        } else {
            regionCode = areaListEntity.getRegionInfo().get(i).getRegionCode();
        }
        areaDescAdapter.setData(businessinfos);
        this.regionPosition = i;
        areaAdapter.setSelectedPosition(regionPosition);
    }

    /**
     * Index of the highlighted region; set in onRegionSelected.
     */
    private int regionPosition;

    final void updateAreaText() {
        // The concatenation is empty only when neither code is set, for example "" + "" gives the
        // inactive look.
        setFilterTabState(tvArea, busiCode + lineCode);
    }

    final void selectCriculTab(View line, View subwayLine, View v) {
        // Switches to the business-district pane: highlights its label and underline and hides the
        // subway pane; selectSubwayTab does the reverse.
        criculTextView.setTextColor(Color.parseColor("#ea4940"));
        subwayTextView.setTextColor(Color.parseColor("#666666"));
        criculLayout.setVisibility(View.VISIBLE);
        subwayLayout.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        subwayLine.setVisibility(View.GONE);
    }

    private void selectSubwayTab(View line, View subwayLine, View v) {
        subwayTextView.setTextColor(Color.parseColor("#ea4940"));
        criculTextView.setTextColor(Color.parseColor("#666666"));
        subwayLayout.setVisibility(View.VISIBLE);
        criculLayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        subwayLine.setVisibility(View.VISIBLE);
    }

    //1.区域切换
    //2.品牌切换
    //3.特色切换
    //4.排序切换


    @OnClick({R.id.ll_reload, R.id.tv_sort, R.id.tv_brand, R.id.tv_whole_city, R.id.tv_characteristic, R.id.tv_cancel_filtrate, R.id.iv_location_refresh, R.id.tv_address})
    void click(View view) {
        // Handles every bound clickable view by id. The sort, characteristic and brand cases build
        // a new popup on each tap, seeded with the stored position, mark the tab active, and
        // restore its style on dismiss.
        switch (view.getId()) {
            case R.id.tv_sort:
                sortPopup = new SortFilterPopup(getActivity(), sortPosition);
                sortPopup.setAnchorView(xian);
                sortPopup.setSelectListener(this);

                sortPopup.setOnDismissListener(() -> updateSortText());
                setTabActive(tvSort);
                break;
            case R.id.tv_characteristic:
                characteristicPopup = new CharacteristicFilterPopup(getActivity(), charFirstIndex, charSecondIndex);
                characteristicPopup.setAnchorView(xian);
                characteristicPopup.setSelectListener(this);

                characteristicPopup.setOnDismissListener(() -> updateCharacteristicText());
                setTabActive(tvCharacteristic);
                break;
            case R.id.tv_brand:
                // Brand taps do nothing until showAreaList has filled brandCinemas.
                if (brandCinemas.size() > 0) {

                    brandPopup = new BrandFilterPopup(getActivity(), brandCinemas, brandPosition);
                    brandPopup.setAnchorView(xian);
                    brandPopup.setSelectListener(this);
                    brandPopup.setOnDismissListener(() -> updateBrandText());
                    setTabActive(tvBrand);
                }
                break;
            case R.id.tv_whole_city:
                // Toggles the area popup; before showAreaList has built it the tap does nothing.
                if (areaPopup != null) {
                    if (areaPopup.isShowing()) {
                        areaPopup.dismiss();
                    } else {
                        showPopupAtLocation(xian);
                    }
                    setTabActive(tvArea);
                }
                break;
            case R.id.iv_location_refresh://刷新定位信息
                MainApplication.getInstances().requestLocation(this);
                break;
            // Retries both the area and the cinema requests.
            case com.welratec.film.R.id.ll_reload:
                refreshData();
                loadCinemas();
                break;
            case R.id.tv_cancel_filtrate:
                resetFilters();
                break;

        }
    }

    final void updateBrandText() {
        // The brand tab looks active only while a brand id is set.
        setFilterTabState(tvBrand, brandCinemaId);
    }

    final void updateCharacteristicText() {
        // Passes an empty value, so this tab always takes the inactive look when its popup closes.
        setFilterTabState(tvCharacteristic, "");
    }

    final void updateSortText() {
        // The sort tab looks active only while a sort code is set.
        setFilterTabState(tvSort, sortCode);
    }


    protected void showPopupAtLocation(View target) {
        // 获取控件在屏幕上的位置
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // 在控件下方显示
        showPopupAsDropDown(target);
    }

    public void showPopupAsDropDown(View target) {
        // From API 24, the height is set to the screen height minus the anchor's visible bottom,
        // for example 1920 - 400 = 1520 px, so the MATCH_PARENT popup fills only the area below
        // the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            target.getGlobalVisibleRect(visibleFrame);
            int height = target.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            areaPopup.setHeight(height);
        }
        areaPopup.showAsDropDown(target);
    }

    /**
     * 设置tab的选中状态
     *
     * @param itemView
     */
    private void setTabActive(TextView itemView) {
        // Red text and the pressed arrow while the tab's popup is being opened; setFilterTabState
        // replaces this on dismiss.
        itemView.setTextColor(getResources().getColor(R.color.color_ea4940));
        TextViewUtil.setDrawable(R.drawable.cinema_choice_click, itemView);
        itemView.invalidate();
    }

    private void setFilterTabState(TextView tab, String value) {
        // An empty value gives the register_phone colour and the plain arrow; any other value
        // gives red text and the down-arrow drawable.
        if (StringUtils.isEmpty(value)) {
            tab.setTextColor(getResources().getColor(R.color.register_phone));
            TextViewUtil.setDrawable(R.drawable.cinema_choice, tab);
        } else {
            tab.setTextColor(getResources().getColor(R.color.color_ea4940));
            TextViewUtil.setDrawable(R.drawable.cinema_choice_click_down, tab);
        }
        tab.invalidate();

    }

    @Override
    public void onLocationResult(LocationInfo locationInfo) {
        // A non-empty address always replaces the text. An empty one shows the error text only if
        // nothing is shown yet, so an earlier good address stays.
        String address = locationInfo.getAddress();
        if (!StringUtils.isEmpty(address)) {
            tvAddress.setText(address);
        } else if (StringUtils.isEmpty(tvAddress.getText().toString().trim())) {
            tvAddress.setText(R.string.location_error);
        }
    }

    @Override
    public void onLocationFailed() {
        // Keeps any address already shown and fills in the error text only when the field is
        // blank.
        if (StringUtils.isEmpty(tvAddress.getText().toString().trim())) {
            tvAddress.setText(R.string.location_error);
        }
    }


    /**
     * Stores both levels, closes the popup and reloads. The cancel bar shows when either index is
     * above 0, for example 0 + 2 shows it and 0 + 0 hides it.
     */
    @Override
    public void onCharacteristicConfirmed(FilterRuleInfo firstItem, int firstPosition, FilterRuleInfo middleItem, int middlePosition) {
        this.charFirstIndex = firstPosition;
        this.charSecondIndex = middlePosition;
        this.charId = firstItem.getCharId();
        this.specialId = middleItem.getSpecialId();
        characteristicPopup.dismiss();
        loadCinemas();
        updateCancelVisibility(firstPosition + middlePosition);
    }

    @Override
    public void onCharacteristicChanged(FilterRuleInfo firstItem, int firstPosition, FilterRuleInfo middleItem, int middlePosition) {
        this.charFirstIndex = firstPosition;
        this.charSecondIndex = middlePosition;
        this.charId = firstItem.getCharId();
        this.specialId = middleItem.getSpecialId();
    }


    private void updateCancelVisibility(int value) {

        // Callers pass the index of the entry just picked, so choosing any first entry (index 0)
        // hides the bar.
        if (value > 0) {
            rlCancel.setVisibility(View.VISIBLE);
        } else {
            rlCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSortSelected(FilterRuleInfo item, int position) {
        // Reloads only when the collation id differs, so picking the current sort again sends no
        // request. Position 0 counts as the default sort and turns flag ordering back on.
        this.sortPosition = position;
        tvSort.setText(item.getCollationName());
        if (!this.sortCode.equals(item.getCollationId())) {
            this.sortCode = item.getCollationId();
            loadCinemas();
        }
        if (position == 0) {
            isCustomSort = false;
        } else {
            isCustomSort = true;
        }
        updateCancelVisibility(position);
        sortPopup.dismiss();
    }

    /**
     * 重置赛选
     */
    private void resetFilters() {
        // Clears every filter code and index, puts each area adapter's selection back to 0 when it
        // exists, reloads once, then restores the default labels and inactive tab styles. The
        // adapter checks are needed because the area popup may not have been built yet.
        tvSort.setText("默认排序");
        sortCode = "";
        sortPosition = 0;
        charSecondIndex = 0;
        charFirstIndex = 0;//特色默认坐标重置
        charId = "";
        specialId = "";
        tvBrand.setText("品牌");
        brandPosition = 0;
        brandCinemaId = "";
        if (areaDescAdapter != null) {
            areaDescAdapter.setSelectedPosition(0);
        }
        if (areaLineAdapter != null) {
            areaLineAdapter.setSelectedPosition(0);
        }
        if (areaAdapter != null) {
            areaAdapter.setSelectedPosition(0);
        }
        busiCode = "";
        lineCode = "";
        regionCode = "";
        loadCinemas();
        rlCancel.setVisibility(View.GONE);
        tvArea.setText("全城");
        isCustomSort = false;
        setFilterTabState(tvArea,"");
        setFilterTabState(tvBrand,"");
        setFilterTabState(tvSort,"");
    }

    @Override
    public void onBrandSelected(BrandCinemasInfo item, int position) {
        // Position 0 hides the cancel bar.
        brandCinemaId = item.getBrandCinemaId();
        tvBrand.setText(item.getBrandCinemaName());
        brandPosition = position;
        brandPopup.dismiss();
        loadCinemas();
        updateCancelVisibility(position);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the content is scrolled to its top, using the library's
        // default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refresh indicator is closed later by showCinemaList, showError or the offline branch
        // of loadCinemas.
        pcflCinema.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCinemas();
            }
        }, 100);
    }

    /**
     * A null response only hides the loader. An empty list hides the pull layout, shows the empty
     * view and leaves cinemaList as the empty list from loadCinemas. Otherwise the list is stored,
     * flag-sorted when needed, filtered by the current search text so a typed query survives a
     * reload, and scrolled to the top.
     */
    public void showCinemaList(CinemaListNew cinemaList) {

        hideLoading(rootView);
        if (cinemaList != null) {
            pcflCinema.refreshComplete();
            llReload.setVisibility(View.GONE);
            if (cinemaList.getCinemaInfo().size() <= 0) {
                pcflCinema.setVisibility(View.GONE);
                llCinemaEmpty.setVisibility(View.VISIBLE);
            } else {
                llCinemaEmpty.setVisibility(View.GONE);
                pcflCinema.setVisibility(View.VISIBLE);
                this.cinemaList = cinemaList.getCinemaInfo();
                /**
                 * 选择默认排序时按标签整理列表
                 */
                if (!isCustomSort) {
                    sortCinemasByFlag();
                }
                filterCinemas(searchEdit.getText().toString());

                if (cinemaList.getCinemaInfo().size() > 0) {
                    recyclerCinema.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * 默认排序时按标签整理影院列表
     */
    private void sortCinemasByFlag() {
        // Splits cinemas into four groups and joins them as: both flags, bFlag only, storeFlag
        // only, neither. Given A(1,1), B(1,0) and C(0,1) as (storeFlag, bFlag), the result is A,
        // C, B.
        List<CinemaInfoNew> xianFlowerAndSeatList = new ArrayList<>();
        List<CinemaInfoNew> xianFlowerList = new ArrayList<>();
        List<CinemaInfoNew> seatList = new ArrayList<>();
        List<CinemaInfoNew> normalList = new ArrayList<>();
        // The loop runs from the end, so within each group cinemas appear in the reverse of their
        // received order; D before E becomes E before D.
        for (int i = cinemaList.size() - 1; i >= 0; i--) {
            // An empty flag on either side puts the cinema in the last group even when the other
            // flag matches.
            if (StringUtils.isEmpty(cinemaList.get(i).getStoreFlag()) || StringUtils.isEmpty(cinemaList.get(i).getbFlag())) {
                normalList.add(cinemaList.get(i));
                continue;
            }
            //两个标签都有的影院
            if (cinemaList.get(i).getStoreFlag().equals(flagValue) && cinemaList.get(i).getbFlag().equals(flagValue)) {
                xianFlowerAndSeatList.add(cinemaList.get(i));
            }
            //只有storeFlag的影院
            else if (cinemaList.get(i).getStoreFlag().equals(flagValue)) {
                xianFlowerList.add(cinemaList.get(i));
            }
            //只有bFlag的影院
            else if (cinemaList.get(i).getbFlag().equals(flagValue)) {
                seatList.add(cinemaList.get(i));
            }
            //没有显示任何标签的影院
            else {
                normalList.add(cinemaList.get(i));
            }
        }
        //两个标签都有的影院放到最前面，其次是只有bFlag的，再次是只有storeFlag的
        xianFlowerAndSeatList.addAll(seatList);
        xianFlowerAndSeatList.addAll(xianFlowerList);
        xianFlowerAndSeatList.addAll(normalList);
        cinemaList = xianFlowerAndSeatList;

    }


    public void showError(Object msg) {
        // String messages only produce a toast; any other error object also shows the reload row
        // and hides the list.
        hideLoading(rootView);
        pcflCinema.refreshComplete();
        showErrorToast(msg);
        if (!(msg instanceof String)) {
            llReload.setVisibility(View.VISIBLE);
            pcflCinema.setVisibility(View.GONE);
        }

    }

    /**
     * Moves the last region to the front: [R1, R2, R3] becomes [R3, R1, R2, R3] after the add and
     * [R3, R1, R2] after the remove. Subway lines and brands are rotated the same way.
     */
    public void showAreaList(AreaListEntity areaListEntity) {
        hideLoading(rootView);
        if (areaListEntity != null && areaListEntity.getRegionInfo() != null && areaListEntity.getRegionInfo().size() > 0) {
            List<AreaDescEntity> area = areaListEntity.getRegionInfo();
            //处理区域Listview逻辑
            AreaDescEntity exc = area.get(area.size() - 1);
            area.add(0, exc);
            area.remove(area.size() - 1);
            // Adds a row with the front region's name and an empty code at the top of its business
            // list; picking it clears busiCode.
            BussnessEntity bussnessentity = new BussnessEntity();
            bussnessentity.setBusiName(area.get(0).getBusiName());
            bussnessentity.setBusiCode("");
            area.get(0).getBusiInfo().add(0, bussnessentity);
            // The popup and the brand list are set up only when subway lines are present as well
            // as regions.
            if (areaListEntity.getLineInfo() != null && areaListEntity.getLineInfo().size() > 0) {
                List<AreaLineDescEntity> list1 = areaListEntity.getLineInfo();
                AreaLineDescEntity exc1 = list1.get(list1.size() - 1);
                list1.add(0, exc1);
                list1.remove(list1.size() - 1);
                areaListEntity.setLineInfo(list1);
                areaListEntity.setRegionInfo(area);
                showAreaPopup(areaListEntity);
                if (areaListEntity.getBrandCinemas() != null
                        && areaListEntity.getBrandCinemas().size() > 0) {
                    this.brandCinemas = areaListEntity.getBrandCinemas();
                    //品牌ListView处理
                    BrandCinemasInfo brandCinemasInfo = brandCinemas.get(brandCinemas.size() - 1);
                    brandCinemas.add(0, brandCinemasInfo);
                    brandCinemas.remove(brandCinemas.size() - 1);
                }
            }
        }

    }
}
