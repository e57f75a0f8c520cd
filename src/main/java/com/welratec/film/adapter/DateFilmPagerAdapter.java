/*
 * ViewPager adapter whose pages are the given fragments in list order; a null list gives zero
 * pages.
 */
package com.welratec.film.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment为页的ViewPager适配器（约影、消息、电影票页卡）
 */
public class DateFilmPagerAdapter extends FragmentPagerAdapter {

	private List<? extends Fragment> fragments;

	public DateFilmPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment for the position is already
		// attached to the FragmentManager.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
