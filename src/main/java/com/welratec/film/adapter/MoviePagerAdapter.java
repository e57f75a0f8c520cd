/*
 * Adds tab titles to a fragment pager whose pages come from the parent adapter; the title at an
 * index labels the fragment at the same index.
 */
package com.welratec.film.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 电影页的分页适配器：热映、即将上映、附近 <p>fragments and titles share one index order.
 */
public class MoviePagerAdapter extends DateFilmPagerAdapter {
    private final String[] titles;

    public MoviePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no array, or an index past its end, the title is null, so tabs beyond the titles go
        // unlabeled.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
