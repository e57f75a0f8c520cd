/*
 * Hosts three film pages (hot, upcoming and nearby) in a sliding pager driven by a tab bar, and
 * opens the film-date screen when the date image is tapped. initViews builds the page fragments
 * and tab titles and connects the pager to the tabs. It then registers a receiver that lets
 * home-screen broadcasts switch pages by selecting a tab. Page order is shared by the fragments
 * list, the titles array and tab indices 0 to 2, and the tab listener relies on index 2 being the
 * NewNearFragment.
 */
package com.welratec.film.fragment.newfun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.NewDateFilmActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.MoviePagerAdapter;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.view.slideable.SlidingViewPager;
import com.welratec.film.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewMovieFragment extends BaseFragment {
    private final String TAG = NewMovieFragment.class.getSimpleName();

    @Bind(R.id.tab_filmsel_type)
    TabLayout tabFilm;

    @Bind(R.id.slidingViewPager)
    SlidingViewPager slidingViewPager;

    @Bind(R.id.img_filmdate)
    ImageView mImageDate;

    /**
     * Filled by setupTabs before the pager adapter is built; each index matches the fragment at
     * the same index.
     */
    private final String[] titles = new String[3];
    private MoviePagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    /**
     * Kept so onDestroyView can unregister the same receiver instance. It stays null until
     * initViews runs, and onDestroyView skips unregistering in that case.
     */
    private HomeEventBraodcast homeReceiver;

    public static NewMovieFragment newInstance() {
        NewMovieFragment fragment = new NewMovieFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_movie;
    }

    @Override
    protected void initViews(View rootView) {
        setupViewPager();
        registerHomeReceiver();
    }

    /**
     * 注册广播接受器，用来接受首页关于电影的事件
     */
    private void registerHomeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.click.playing.hot");
        filter.addAction("intent.action.click.playing.soon");
        filter.addAction("intent.action.click.playing.near");
        homeReceiver = new HomeEventBraodcast();
        getActivity().registerReceiver(homeReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (homeReceiver != null) {
            getActivity().unregisterReceiver(homeReceiver);
        }
    }

    public class HomeEventBraodcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Maps each home-screen action to its page's tab index; any other action is ignored.
            switch (intent.getAction()) {
                case "intent.action.click.playing.hot":
                    tabFilm.getTabAt(0).select();
                    break;
                case "intent.action.click.playing.soon":
                    tabFilm.getTabAt(1).select();
                    break;
                case "intent.action.click.playing.near":
                    tabFilm.getTabAt(2).select();
                    break;
                default:
                    break;
            }
        }

    }

    private void setupViewPager() {
        initFragments();
        setupTabs();
        pagerAdapter = new MoviePagerAdapter(getChildFragmentManager(), fragments, titles);
        // With three pages, a limit of 2 keeps every page's fragment alive from any position. For
        // example, on page 0 both page 1 and page 2 are within two steps.
        slidingViewPager.setOffscreenPageLimit(2);
        slidingViewPager.setAdapter(pagerAdapter);
        slidingViewPager.setCanSliding(true);
        tabFilm.setupWithViewPager(slidingViewPager);
        tabFilm.setIndicatorPadding(DensityUtils.dpToPx(getActivity(), 43.0F), DensityUtils.dpToPx(getActivity(), 43.0F));
        // The tab listener is set after this line, so selecting page 0 here does not reach it.
        slidingViewPager.setCurrentItem(0);

        // 选定tab回调
        tabFilm.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                switch (pos) {
                    case 0:
                        slidingViewPager.setCurrentItem(0);
                        tabFilm.getTabAt(0).select();
                        break;
                    case 1:
                        slidingViewPager.setCurrentItem(1);
                        tabFilm.getTabAt(1).select();
                        break;
                    case 2:
                        slidingViewPager.setCurrentItem(2);
                        tabFilm.getTabAt(2).select();
                        ((NewNearFragment) fragments.get(2)).requestNearList();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.img_filmdate})
    public void onClickEvent(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_filmdate:
                intent.setClass(getContext(), NewDateFilmActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void setupTabs() {
        titles[0] = getString(R.string.hot_the_film);
        titles[1] = getString(R.string.upcoming_film);
        titles[2] = getString(R.string.upcomming);

        tabFilm.addTab(tabFilm.newTab().setText(titles[0]));
        tabFilm.addTab(tabFilm.newTab().setText(titles[1]));
        tabFilm.addTab(tabFilm.newTab().setText(titles[2]));
    }

    private void initFragments() {
        // The order of these adds sets the page order; moving an entry would misalign the titles
        // and break the index-2 cast in the tab listener.
        fragments = new ArrayList<>();

        fragments.add(NewHotPlayingFragment.newInstance());
        fragments.add(NewComingFragment.newInstance());
        fragments.add(NewNearFragment.newInstance());
    }

}
