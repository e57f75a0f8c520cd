/*
 * Callbacks a page uses to load data, show it, or show an empty state.
 */
package com.welratec.film.listener;

/**
 * 页面加载监听
 *
 * @param <T>
 */
public interface ViewStateListener<T> {
    public void loadData();
    public void setData(T obj);
	public void emptyData();
}
