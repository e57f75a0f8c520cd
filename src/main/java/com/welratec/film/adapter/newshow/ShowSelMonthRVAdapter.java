/*
 * Shows a list of months as selectable rows, turning each ShowMonth's yyyyMM value into a
 * year-month label and marking the row at selectedPosition as selected. onCreateViewHolder
 * inflates a row and ButterKnife binds its TextView. onBindViewHolder sets the selected state and
 * text, then attaches a click handler only if a listener is already set. A click stores the new
 * position, redraws all rows so the old one loses its selection, then reports the position.
 * setListener must run before rows are bound, or those rows get no click handler.
 */
package com.welratec.film.adapter.newshow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.newshow.ShowMonthList;
import com.welratec.film.util.DateUtils;
import com.welratec.lib.common.StringUtils;

import java.util.List;

public class ShowSelMonthRVAdapter extends ShowBaseRVAdapter {

    private MonthSelectListener listener;
    /**
     * Starts at 0 so the first row shows as selected before any click; it is not checked against
     * the list size.
     */
    private int selectedPosition = 0; // 初始状态为第一个选项被选中

    public ShowSelMonthRVAdapter(Context context, List monthBeanList) {
        super(context, monthBeanList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_show_sel_month)
        TextView tvShowSelMonth;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_show_sel_month, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Items are cast to ShowMonth in bindMonthItem; a null entry skips text and selection, so
        // a recycled view keeps its old look but still gets a click handler.
        Object monthBean = dataList.get(position);
        if (monthBean != null) {
            bindMonthItem(holder, monthBean, position);
        }
        bindClickListener(holder, position);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListener(final RecyclerView.ViewHolder holder, final int position) {
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> onMonthClicked(position, view));
        }
    }

    /**
     * 处理点击事件
     */
    private void onMonthClicked(int position, View view) {
        // 直接刷新
        selectedPosition = position;
        // Re-binding every row is what clears the selected state of the previously chosen row,
        // since only bindMonthItem sets it; the listener is told afterwards.
        notifyDataSetChanged();
        listener.onMonthSelected(position);
    }

    /**
     * 绑定月信息
     */
    private void bindMonthItem(final ItemViewHolder holder, final Object o, final int position) {
        // 设置当前条目的选中状态
        if (position == selectedPosition) {
            // 选中
            holder.tvShowSelMonth.setSelected(true);
        } else {
            // 取消选中
            holder.tvShowSelMonth.setSelected(false);
        }
        String pattern = "yyyyMM";
        String displayPattern = "yyyy年MM月";
        String monthText = ((ShowMonthList.ShowMonth) o).getMonth();
        // The yyyyMM month string is reparsed and written out with 年 after the year and 月 after
        // the month.
        String formatText = DateUtils.formatDate(monthText, pattern, displayPattern);
        // 设置文字
        holder.tvShowSelMonth.setText(StringUtils.toDisplayText(formatText));
    }

    /**
     * 设置月份选择监听
     */
    public void setListener(MonthSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择月份回调，回调点击的位置
     */
    public interface MonthSelectListener {
        void onMonthSelected(int position);
    }
}
