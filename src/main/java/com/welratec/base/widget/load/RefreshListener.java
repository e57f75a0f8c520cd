package com.welratec.base.widget.load;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新的监听
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
