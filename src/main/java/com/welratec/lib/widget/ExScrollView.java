/*
 * ScrollView that reports each change of scroll position to one optional listener. onScrollChanged
 * first lets ScrollView handle the change, then passes the new and old offsets unchanged to the
 * listener set through setOnExScrollChangeListener. Setting null stops the reports.
 */
package com.welratec.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置变化的ScrollView
 */
public class ExScrollView extends ScrollView {

    private OnExScrollChangeListener onExScrollChangeListener;

    public ExScrollView(Context context) {
        super(context);
    }

    public ExScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnExScrollChangeListener(OnExScrollChangeListener listener) {
        this.onExScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call comes first, so the listener sees the view after ScrollView has handled
        // the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onExScrollChangeListener != null) {
            onExScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 滚动位置变化的监听
     */
    public interface OnExScrollChangeListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in pixels; oldl and oldt are
         * the previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
