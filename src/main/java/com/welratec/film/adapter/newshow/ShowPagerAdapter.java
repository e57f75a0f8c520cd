/*
 * Maps each show category to a ViewPager page. getItem makes a new NewShowContentFragment from the
 * category at that position and the fixed city, and getPageTitle gives the category's name as the
 * tab text. FragmentStatePagerAdapter may drop fragments and later recreate them, so each page is
 * built from these two arguments alone.
 */
package com.welratec.film.adapter.newshow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welratec.film.entity.newshow.ShowCategory;
import com.welratec.film.fragment.newshow.NewShowContentFragment;

import java.util.List;

/**
 * 演出分类的分页适配器：每个分类一页，页面为该分类在所选城市的演出列表
 */
public class ShowPagerAdapter extends FragmentStatePagerAdapter {
    private final List<ShowCategory> categories;
    private final String city;

    public ShowPagerAdapter(FragmentManager fm, List<ShowCategory> categories, String city) {
        super(fm);
        this.categories = categories;
        this.city = city;
    }

    @Override
    public Fragment getItem(int position) {
        return NewShowContentFragment.newInstance(categories.get(position), city);
    }

    @Override
    public int getCount() {
        // A null category list yields zero pages, so getItem and getPageTitle are not asked for
        // any position.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
