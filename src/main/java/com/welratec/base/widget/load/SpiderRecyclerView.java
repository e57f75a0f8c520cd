/*
 * Adds no behavior to SuperRecyclerView; its three constructors pass straight to the parent so the
 * view can be built in code or inflated from XML, with or without a default style.
 */
package com.welratec.base.widget.load;

import android.content.Context;
import android.util.AttributeSet;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * 支持下拉刷新与加载更多的列表
 */
public class SpiderRecyclerView extends SuperRecyclerView {

    public SpiderRecyclerView(Context context) {
        super(context);
    }

    public SpiderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpiderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
