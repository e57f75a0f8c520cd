/*
 * Holds the context, a LayoutInflater and the data list shared by the show-selection list
 * adapters. Subclasses create and bind the view holders, and this class counts rows from the list.
 */
package com.welratec.film.adapter.newshow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 演出选择页列表适配器的基类：保存数据和上下文，子类创建和绑定条目
 */
public abstract class ShowBaseRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List dataList;
    protected LayoutInflater inflater;

    public ShowBaseRVAdapter(Context context, List dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one so that getItemCount never fails; setData does the
        // same.
        this.dataList = dataList == null ? new ArrayList() : dataList;
    }

    /**
     * 替换数据
     *
     * @param refresh 是否立即刷新列表
     */
    public void setData(List list, boolean refresh) {
        this.dataList = list == null ? new ArrayList() : list;
        if (refresh) {
            // With refresh false the data is replaced without a redraw, and the caller has to
            // notify the adapter before the list shows it.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
