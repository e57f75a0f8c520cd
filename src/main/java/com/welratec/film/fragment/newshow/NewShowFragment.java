/*
 * Show home screen with a city label, a search button and a row of category tabs above a pager
 * built by ShowPagerAdapter. When online, loadData asks ShowPresenter for deliver areas and
 * categories. onCategoriesLoaded puts a recommended category first, and setupTabs rebuilds the
 * tabs, their custom views and a new pager adapter built with the current city. Selecting a tab
 * moves the pager and swaps bold and normal styles. A city picked in NewShowChoiceCityActivity is
 * stored and triggers a full reload.
 */
package com.welratec.film.fragment.newshow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.MainActivity;
import com.welratec.film.R;
import com.welratec.film.activity.show.NewShowChoiceCityActivity;
import com.welratec.film.activity.show.ShowSearchActivity;
import com.welratec.film.adapter.newshow.ShowPagerAdapter;
import com.welratec.film.entity.newshow.ShowCategory;
import com.welratec.film.entity.newshow.ShowCategoryList;
import com.welratec.film.entity.newshow.ShowDeliverarea;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.presenter.show.ShowPresenter;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.view.slideable.SlidingViewPager;
import com.welratec.film.view.tab.TabLayout;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * <b>描述:</b>新版演出主页
 */
@RequiresPresenter(ShowPresenter.class)
public class NewShowFragment extends BaseFragment<ShowPresenter> {
    public static final String TAG = "NewShowFragment";
    /**
     * Request code for the city picker, checked again in onActivityResult.
     */
    public static final int  REQUEST_CODE_CITY = 1;

    @Bind(R.id.tv_city)
    TextView          tvCity;
    @Bind(R.id.tv_title)
    TextView          tvTitle;
    @Bind(R.id.bt_search)
    ImageView         btSearch;
    @Bind(R.id.tab_show_type)
    TabLayout         tabShowType;
    @Bind(R.id.slidingViewPager)
    SlidingViewPager  slidingViewPager;
    @Bind(R.id.ll_reload)
    LinearLayout      llReload;

    private ShowPagerAdapter pagerAdapter;
    private TabLayout.TabPageChangeListener tabPageChangeListener;
    private List<ShowCategory> categories;
    /**
     * City passed to ShowPagerAdapter on each setupTabs call; it is replaced by the city picker's
     * result.
     */
    private String         city          = "上海";
    private MainActivity   mainActivity;



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_show;
    }

    @Override
    protected void initView(View rootView) {
        initData();
    }

    /**
     * The cast throws ClassCastException if the fragment is attached to any activity other than
     * MainActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    private void initData() {
        loadData();
    }

    /**
     * When offline, the pager is hidden, the reload panel is shown and a no-network toast appears;
     * nothing is requested.
     */
    public void loadData() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            llReload.setVisibility(View.GONE);
            slidingViewPager.setVisibility(View.VISIBLE);
            getPresenter().loadDeliverArea();
            getPresenter().loadCategories();
        } else {
            llReload.setVisibility(View.VISIBLE);
            slidingViewPager.setVisibility(View.GONE);
            showToast(getResources().getString(R.string.no_net));
        }
    }

    // setup tabs
    private void setupTabs(ShowCategoryList catList) {
        // categories must be set before createTabView runs, because that method reads each tab's
        // name from this list by position.
        categories = catList.getJsonList();
        // Clearing the old tabs keeps a reload, such as after a city change, from doubling the
        // row. When the list is null, the row simply stays empty.
        if (tabShowType.getTabCount() > 0) {
            tabShowType.removeAllTabs();
        }
        if (categories != null) {
            TabLayout.Tab[] tabs = new TabLayout.Tab[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                tabs[i] = tabShowType.newTab().setText(categories.get(i).getName());
                tabShowType.addTab(tabs[i]);
            }

            // A second pass gives every tab a custom view inflated from tab_item, so
            // updateTabStyle has a text view to restyle.
            for (int i = 0; i < tabShowType.getTabCount(); i++) {
                TabLayout.Tab tab = tabShowType.getTabAt(i);
                if (tabs != null) {
                    tab.setCustomView(createTabView(i));
                }
            }

            // The tab that was selected while tabs were being added is styled by hand, because the
            // selection listener is only set further down.
            updateTabStyle(tabShowType.getTabAt(tabShowType.getSelectedTabPosition()), true);

            // A fresh adapter is built on every call, so its pages get the current city and
            // category list.
            pagerAdapter = new ShowPagerAdapter(getActivity().getSupportFragmentManager(), categories, city);
            slidingViewPager.setAdapter(pagerAdapter);
            slidingViewPager.setOffscreenPageLimit(1);
            slidingViewPager.setCanSliding(false);
            slidingViewPager.setCurrentItem(0);

            // 22 dp of indicator padding on each side, converted to pixels for the screen density.
            tabShowType.setIndicatorPadding(DensityUtils.dip2px(getActivity(), 22.0F), DensityUtils.dip2px(getActivity(), 22.0F));
            // The previous page-change listener is removed first, so repeated loads don't leave
            // several listeners driving the tabs.
            if (tabPageChangeListener != null) {
                slidingViewPager.removeOnPageChangeListener(tabPageChangeListener);
            }
            tabPageChangeListener = new TabLayout.TabPageChangeListener(tabShowType);
            slidingViewPager.addOnPageChangeListener(tabPageChangeListener);

            tabShowType.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    slidingViewPager.setCurrentItem(tab.getPosition());
                    updateTabStyle(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    updateTabStyle(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * The layout is inflated with no parent, so it is attached only when the tab takes it as its
     * custom view.
     */
    private View createTabView(final int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, null);
        if (view != null) {
            TextView txt_title = (TextView) view.findViewById(R.id.tab_item_textview);
            txt_title.setText(categories.get(position).getName());
        }
        return view;
    }

    /**
     * 修改Tab的样式
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are skipped. A selected tab gets bold text in color_ea4940,
        // and an unselected tab gets normal text in tips_color. The text is copied from the tab
        // each time.
        if (tab != null && tab.getCustomView() != null) {
            if (selected) {
                TextView txt_title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                txt_title.setTextColor(getResources().getColor(R.color.color_ea4940));
                txt_title.setText(tab.getText());
            } else {
                TextView txt_title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                txt_title.setTextColor(getResources().getColor(R.color.tips_color));
                txt_title.setText(tab.getText());
            }
        }
    }

    @OnClick({R.id.tv_city, R.id.bt_search})
    public void ShowClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                // 选择城市
                Intent intentcity = new Intent(getActivity(), NewShowChoiceCityActivity.class);
                startActivityForResult(intentcity, REQUEST_CODE_CITY);
                break;
            case R.id.bt_search:
                // 搜索
                ShowSearchActivity.launch(getActivity());
                break;
        }
    }

    /**
     * Reacts only to an OK result from the city picker that carries data. The city extra updates
     * the label and triggers a full reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CITY && resultCode == Activity.RESULT_OK && data != null) {
            city = data.getStringExtra("city");
            updateCityText();
            loadData();
        }
    }

    public void updateCityText() {
        // If the city is empty or null, or tvCity is not bound, the label is left unchanged.
        if (tvCity != null && !TextUtils.isEmpty(city)) {
            tvCity.setText(city);
        }
    }

    public void onCategoriesLoaded(ShowCategoryList showCategoryList) {
        // The recommended entry gets displaytag tj and is placed at index 0, so it becomes the
        // first tab and the pager's first page. A null list gets no entry, so setupTabs builds no
        // tabs.
        if (showCategoryList != null) {
            // 默认 热门推荐
            ShowCategory tj = new ShowCategory();
            tj.setId("");
            tj.setDisplaytag("tj");
            tj.setName("热门推荐");
            List<ShowCategory> productList = showCategoryList.getJsonList();
            if (productList != null) {
                productList.add(0, tj);
            }
            showCategoryList.setJsonList(productList);
            setupTabs(showCategoryList);
        }
    }

    public void onLoadFailed(Object info) {
        showError(info);
    }

    public void onDeliverAreaLoaded(ShowDeliverarea areas) {
        areas.getAreaList();
    }

    public void onNetworkError(Object info) {
        showError(info);
    }
}
