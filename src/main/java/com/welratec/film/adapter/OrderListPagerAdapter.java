/*
 * Hands its fragment list to the parent pager adapter unchanged and adds no behaviour of its own.
 */
package com.welratec.film.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 订单列表页卡适配器（待付款、历史订单），页卡同DateFilmPagerAdapter
 */
public class OrderListPagerAdapter extends DateFilmPagerAdapter {

	public OrderListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
