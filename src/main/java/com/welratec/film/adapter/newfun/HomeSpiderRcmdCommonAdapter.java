/*
 * Feeds a RecyclerView with at most two comment entries taken from a list of HomeSERcmdCommon, one
 * row per entry from the item_home_sipder_rcmd_common layout. onCreateViewHolder and
 * onBindViewHolder only delegate to the public createItemViewHolder and bindItemViewHolder.
 * Binding fills title, publish time, reading count and picture, and routes a row click through
 * onItemClick to the ItemClickListener given to setListener. A divider line is shown under every
 * displayed row except the last one.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.HomeSpiderExclusive;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.util.StringUtils;

import java.util.List;

/**
 * 首页蜘蛛精选推荐元素中更多评论内容适配器
 */
public class HomeSpiderRcmdCommonAdapter extends RecyclerView.Adapter<HomeSpiderRcmdCommonAdapter.ItemViewHolder> {

    /**
     * Must be non-null, because getItemCount and bindItemViewHolder call size and get on it
     * without a check; the constructor keeps the caller's list itself.
     */
    private List<HomeSpiderExclusive.HomeSERcmdCommon> commons;
    private Context context;
    /**
     * Set only through setListener, and onItemClick calls it without a null check, so it has to be
     * set before any row can be clicked.
     */
    private ItemClickListener listener;

    public HomeSpiderRcmdCommonAdapter(Context context, List<HomeSpiderExclusive.HomeSERcmdCommon> commons) {
        this.context = context;
        this.commons = commons;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sipder_rcmd_common, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        HomeSpiderExclusive.HomeSERcmdCommon hsc = commons.get(position);
        // A null entry leaves the row's text and image untouched and clears its click handler.
        if (hsc != null) {
            holder.homeSpiderTitleA.setText(StringUtils.nullToEmpty(hsc.getRcTitle()));
            holder.homeSpiderTimeA.setText(StringUtils.nullToEmpty(hsc.getRcPublishTime()));
            holder.homeSpiderPeopleA.setText(StringUtils.nullToEmpty(hsc.getRcReadingCount()));
            // A null picture path becomes an empty string before ApiUrls.buildPicUrl turns it into
            // the URL given to ImageLoader2.
            ImageLoader2.displayImage(context, ApiUrls.buildPicUrl(StringUtils.nullToEmpty(hsc.getRcPic())), holder.homeSpiderPicA);

            // The lambda captures the position and entry as they were at bind time, and these are
            // what the listener receives.
            holder.itemView.setOnClickListener(view -> onItemClick(position, hsc, view));

            // Compares against the capped getItemCount rather than the list size; with five
            // entries, row 0 shows the line and row 1 hides it.
            if (position < getItemCount() - 1) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    final void onItemClick(int position, HomeSpiderExclusive.HomeSERcmdCommon hsc, View view) {
        listener.onRcmdCommonClick(position, hsc);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at two: an empty list gives 0, one entry gives 1, and five entries
        // give 2.
        return commons.size() < 2 ? commons.size() : 2;
    }

    /**
     * 点击事件监听器
     */
    public interface ItemClickListener {
        /**
         * Receives the bound position and the entry object shown in the clicked row.
         */
        void onRcmdCommonClick(int position, HomeSpiderExclusive.HomeSERcmdCommon hsc);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Its annotated view fields are filled by ButterKnife.bind in the constructor, so they can be
     * used as soon as the holder exists.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.home_spider_title_a)
        TextView homeSpiderTitleA;
        @Bind(R.id.home_spider_time_a)
        TextView homeSpiderTimeA;
        @Bind(R.id.home_spider_people_a)
        TextView homeSpiderPeopleA;
        @Bind(R.id.home_spider_pic_a)
        ImageView homeSpiderPicA;
        @Bind(R.id.line)
        View line;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
