package com.welratec.film.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可设置指示条左右内边距的TabLayout
 *
 * The indicator is as wide as a tab; setIndicatorPadding gives every tab a left and right margin,
 * so the indicator (and the tab's touch area) narrows by that much on each side. Tabs added later
 * get the same margins.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private int indicatorPaddingLeft;
    private int indicatorPaddingRight;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param left  左边距（像素）
     * @param right 右边距（像素）
     */
    public void setIndicatorPadding(int left, int right) {
        this.indicatorPaddingLeft = left;
        this.indicatorPaddingRight = right;
        applyIndicatorPadding();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyIndicatorPadding();
    }

    private void applyIndicatorPadding() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            ViewGroup.LayoutParams lp = tabView.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                params.leftMargin = indicatorPaddingLeft;
                params.rightMargin = indicatorPaddingRight;
                tabView.setLayoutParams(params);
            }
        }
        strip.invalidate();
    }

    /**
     * 把ViewPager的翻页同步到Tab
     */
    public static class TabPageChangeListener extends TabLayoutOnPageChangeListener {
        public TabPageChangeListener(android.support.design.widget.TabLayout tabLayout) {
            super(tabLayout);
        }
    }
}
