/*
 * Lists the showtimes of one show date, each row with a date/time header, an arrow and a flow of
 * price tags; one row can be expanded and one price tag chosen. selectedPosition names the
 * expanded row, and selectedTags maps each row to its chosen tag index or NO_SELECTION. initData
 * resets both so that row 0 starts expanded with its first tag chosen. Binding a row rebuilds its
 * TagAdapter, reapplies the stored tag and reports it to the listener; a tag click clears every
 * row, stores the new tag and reports it. updateData replaces the list and reruns initData, while
 * the deprecated setData only passes the list on.
 */
package com.welratec.film.adapter.newshow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.newshow.ShowMonthList;
import com.welratec.film.util.DateUtils;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.StringUtils;
import com.welratec.film.utils.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ShowSelTPriceRVAdapter extends ShowBaseRVAdapter {

    private int tagWidth;
    /**
     * Means "no row expanded" in selectedPosition and "no tag chosen" in selectedTags.
     */
    public static final int NO_SELECTION = -1;
    private PriceSelectListener listener;
    private int selectedPosition;
    /**
     * Key is the row position, value the tag index in that row's flow or NO_SELECTION; bindTagFlow
     * unboxes the value, so each bound position needs an entry.
     */
    private Hashtable<Integer, Integer> selectedTags = new Hashtable<>();
    private String showDate;
    /**
     * Tags per line, used only in the tag width calculation.
     */
    private static final int COLUMN_COUNT = 4;

    public ShowSelTPriceRVAdapter(Context context, List timeBeanList, String showDate) {
        super(context, timeBeanList);
        initData(timeBeanList, showDate);
    }

    private void initData(List timeBeanList, String showDate) {
        // 记录下数据源日期
        this.showDate = showDate;
        // With a null or empty list, selectedPosition and selectedTags keep their previous values.
        if (timeBeanList != null && !timeBeanList.isEmpty()) {
            // 重置选中标签
            resetTagSelection();
            // 初始选中第一行第一个时间
            selectedPosition = 0;
            selectedTags.put(0, 0);
        }
    }

    private void resetTagSelection() {
        // 所有TagFlowLayout都不选中任何标签
        int timeCount = getItemCount();
        for (int i = 0; i < timeCount; i++) {
            // Overwrites entries for positions below getItemCount() and removes no keys.
            selectedTags.put(i, NO_SELECTION);
        }
    }

    @Override
    @Deprecated
    public void setData(List list, boolean refresh) {
        super.setData(list, refresh);
    }

    public void updateData(List timeBeanList, String showDate) {
        // The list is handed to the base with refresh false, and then the selection state is
        // rebuilt for it.
        super.setData(timeBeanList, false);
        initData(timeBeanList, showDate);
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

        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_show_sel_tprice_arrow)
        ImageView ivShowSelTpriceArrow;
        @Bind(R.id.tfl_tprice)
        TagFlowLayout tflTPrice;
        @Bind(R.id.bottom_line)
        View bottomLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_show_sel_tprice, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        // 计算标签宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemViewHolder.tflTPrice.getLayoutParams();
        // Screen width minus the flow's side margins minus 10dp per column, divided by 4 with
        // integer truncation; e.g. 1080px, margins 30px each, 10dp = 30px gives (1080 - 60 - 120)
        // / 4 = 225. The cast requires the flow's parent in the row layout to be a LinearLayout.
        tagWidth = (DeviceInfo.getScreentWidth(context) - layoutParams.leftMargin - layoutParams.rightMargin
                - DensityUtils.dp2px(context, 10.0F) * (COLUMN_COUNT)) / COLUMN_COUNT;
        return itemViewHolder;
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // A null entry skips the header and tags, but the arrow still gets its click handler.
        Object timeBean = dataList.get(position);
        if (timeBean != null) {
            bindTimeRow(holder, timeBean, position);
        }
        bindArrowClick(holder, position);
    }

    private void bindArrowClick(final ItemViewHolder holder, final int position) {
        holder.ivShowSelTpriceArrow.setOnClickListener(view -> toggleTagRow(position, holder, view));
    }

    private void toggleTagRow(int position, ItemViewHolder holder, View view) {
        // Collapsing updates only this holder's views. Expanding re-binds all rows, so the
        // previously open row is collapsed by bindTimeRow. Neither branch changes selectedTags.
        if (selectedPosition == position) {
            // 当前缩放
            selectedPosition = NO_SELECTION;
            setArrowState(holder, View.GONE, R.drawable.date_list_promotions_open);
        } else {
            // 当前展开
            selectedPosition = position;
            // 直接刷新
            notifyDataSetChanged();
        }
    }

    /**
     * 绑定时间项
     */
    private void bindTimeRow(final ItemViewHolder holder, final Object timeBean, final int position) {
        // 设置时间文字
        bindTimeHeader(holder, (ShowMonthList.ShowMonth.ShowDate.ShowTime) timeBean);
        // position选中状态，展开，否则折叠
        if (selectedPosition != position) {
            setArrowState(holder, View.GONE, R.drawable.date_list_promotions_open);
        } else {
            setArrowState(holder, View.VISIBLE, R.drawable.date_list_promotions_close);
        }
        String[] priceStrArray = StringUtils.getPriceArray((ShowMonthList.ShowMonth.ShowDate.ShowTime) timeBean);
        // With no price strings, the tag flow and the divider keep whatever a recycled holder last
        // showed.
        if (priceStrArray != null && priceStrArray.length != 0) {
            List<String> priceList = new ArrayList<>();
            List<String> tagList = new ArrayList<>();
            // Both lists use field 0 of each price string, so priceList and tagList stay
            // index-aligned with the tags.
            for (String priceStr : priceStrArray) {
                // 价格列表
                priceList.add(StringUtils.getPrice(priceStr, 0));
                // 标签列表
                tagList.add(formatPriceTag(priceStr, 0));
            }
            // 绑定价格TagFlowLayout
            bindTagFlow(holder.tflTPrice, tagList, priceList, position);

            // 最后一个的分割线不显示
            if (position == getItemCount() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 格式化标签
     *
     * @param priceStr 价格
     * @param type     取值的字段下标
     * @return 返回格式化后的标签
     */
    public static String formatPriceTag(String priceStr, int type) {
        // Needs at least three semicolon-separated fields, or the tag is empty. Field 1 is
        // appended to field type unless it equals "no": "a;b;c" with type 0 gives "ab", and
        // "a;no;c" gives "a". An empty chosen field also gives "". A type above the last index
        // throws.
        String[] temp = priceStr.split(";");
        String tag = "";
        StringBuilder builder = new StringBuilder();
        if (temp != null && temp.length >= 3) {
            if (StringUtils.isEmpty(temp[type])) {
                tag = "";
            } else {
                if ("no".equals(temp[1])) {
                    builder.append(temp[type]);
                } else {
                    builder.append(temp[type]).append(temp[1]);
                }
                tag = builder.toString();
            }
        }
        return tag;
    }

    /**
     * 绑定价格TagFlowLayout
     */
    private void bindTagFlow(TagFlowLayout flowLayout, final List<String> tagList, final List<String> priceList, final int position) {
        TagAdapter<String> adapter = new
                TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag is inflated from tv_show_sel_tprice against flowLayout without
                        // attaching, and the flow then places the returned view.
                        TextView tv = (TextView) ShowSelTPriceRVAdapter.this.inflater.inflate(R.layout.tv_show_sel_tprice,
                                flowLayout, false);
                        // 设置标签文字
                        tv.setText(s);
                        return tv;
                    }
                };
        // 默认选中position位置的标签
        int selectIndex = selectedTags.get(position);
        if (selectIndex != NO_SELECTION) {
            // Every re-bind of a row with a stored tag repeats the listener callback, including
            // the re-bind after expanding a row in toggleTagRow. The stored index must be below
            // the row's tag count for priceList.get.
            adapter.setSelectedList(new int[]{selectIndex});
            if (listener != null) {
                listener.onPriceSelected(position, selectIndex, priceList.get(selectIndex));
            }
        }
        flowLayout.setAdapter(adapter);
        // 标签点击监听
        flowLayout.setOnTagClickListener((view, tagIndex, parent) -> onTagSelected(position, priceList, view, tagIndex, parent));
    }

    /**
     * 处理标签点击事件
     *
     * @param position  点击的时间所在的position
     * @param view      点击的标签View
     * @param tagIndex  点击标签的位置
     * @param parent    标签父容器TagFlowLayout
     */
    final boolean onTagSelected(final int position, final List priceList, View
            view, int tagIndex, FlowLayout parent) {
        // Without a listener the click is not recorded in selectedTags, and false is returned.
        if (listener == null) {
            return false;
        } else {
            // 记录position行选中了哪一个标签
            resetTagSelection();
            selectedTags.put(position, tagIndex);
            // 回调点击事件的时间和价格
            listener.onPriceSelected(position, tagIndex, (String) priceList.get(tagIndex));
            return true;
        }
    }

    /**
     * 设置时间文字
     *
     * @param holder   Item的ViewHolder
     * @param showTime 数据源时间头信息
     */
    private void bindTimeHeader(final ItemViewHolder holder, final ShowMonthList.ShowMonth.ShowDate.ShowTime showTime) {
        StringBuffer buffer = new StringBuffer();
        // showDate and the formatted time are joined and parsed as yyyyMMddHH:mm, so showDate must
        // be yyyyMMdd and formatTime must yield HH:mm.
        buffer.append(showDate);
        buffer.append(TimeUtils.formatTime(showTime.getTime()));
        String interval = DateUtils.getDayLabel(buffer.toString(), "yyyyMMddHH:mm");
        StringBuffer timeText = new StringBuffer();
        // The header is month and day with 月 and 日, then the day label passed through the
        // R.string.bracket format, then the HH:mm time.
        timeText.append(DateUtils.formatDate(buffer.toString(), "yyyyMMddHH:mm", "MM月dd日"))
                .append(String.format(context.getString(R.string.bracket), interval))
                .append(DateUtils.formatDate(buffer.toString(), "yyyyMMddHH:mm", "HH:mm"));
        holder.tvTime.setText(timeText.toString());
    }

    /**
     * 设置箭头状态
     *
     * @param holder   Item的ViewHolder
     * @param state    标签显示状态
     * @param drawable 箭头图标资源
     */
    private void setArrowState(final ItemViewHolder holder, int state, int drawable) {
        // Only the tag flow's visibility changes; the header and divider stay visible.
        holder.tflTPrice.setVisibility(state);
        holder.ivShowSelTpriceArrow.setImageResource(drawable);
    }

    /**
     * 设置监听
     */
    public void setListener(PriceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 回调点击事件的position和选择的时间价格
     */
    public interface PriceSelectListener {
        void onPriceSelected(int position, int tagIndex, String priceTag);
    }
}
