package com.welratec.film.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页热映影片的海报ViewPager
 *
 * The pager is padded so the posters beside the current one show at its sides, scaled down by
 * the page transformer. Those side pages lie in the padding and are drawn outside the pages' own
 * bounds, so neither the padding nor the children are clipped.
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
        init();
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setClipChildren(false);
    }
}
