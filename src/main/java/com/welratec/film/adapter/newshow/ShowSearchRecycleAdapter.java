/*
 * Feeds a RecyclerView with show search results followed by one footer row. Each result row shows
 * picture, name, time, venue and price, and tapping it opens the show's detail screen by id. The
 * footer shows a spinner with loading text or the end-of-list text according to footerState.
 * setDataList and setFooterState replace that shared state and rebind every row.
 */
package com.welratec.film.adapter.newshow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.activity.show.NewShowDetailsActivity;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.newshow.ShowSearchInfo;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.view.RoundImageView;

import java.util.List;

public class ShowSearchRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int STATE_LOADING = 1;//加载状态
    private static final int STATE_END = 2;

    private Context context;
    /**
     * Held by reference; null makes getItemCount return 0, so no footer either.
     */
    private List<ShowSearchInfo.AdListBean.DataBean> dataList;
    private int footerState = STATE_LOADING;  //默认正在加载更多


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.show_picture)
        RoundImageView showPicture;
        @Bind(R.id.tv_show_name)
        TextView tvShowName;
        @Bind(R.id.tv_show_time)
        TextView tvShowTime;
        @Bind(R.id.tv_show_venueName)
        TextView tvShowVenueName;
        @Bind(R.id.tv_show_price)
        TextView tvShowPrice;
        @Bind(R.id.ll_content)
        LinearLayout llcontent;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.progressbar)
        ProgressBar mProgressBar;
        @Bind(R.id.tv_footview)
        TextView tv_state;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(FootViewHolder.this, view);
        }
    }

    public ShowSearchRecycleAdapter(Context context, List<ShowSearchInfo.AdListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_show_search, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // Inflated with no parent, so the footer's root layout attributes are not resolved
            // against the RecyclerView.
            View view = View.inflate(context, R.layout.recycle_footview, null);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void setDataList(List<ShowSearchInfo.AdListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    private void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // position is always below the list size here, since the last position is the footer.
            final ShowSearchInfo.AdListBean.DataBean o = dataList.get(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if (o != null) {
                // Corner radius of 2dp converted to pixels for the device density, set on every
                // bind.
                itemHolder.showPicture.setRectAdius(DensityUtils.dp2px(context, 2.0F));
                ImageLoader2.loadImage(context, ApiUrls.getPictureUrl(o.getPicture()), itemHolder.showPicture);
                itemHolder.tvShowName.setText(o.getName());
                // Every "元" character is removed from the price text, so "80元" shows as "80".
                itemHolder.tvShowPrice.setText(o.getJgms().replaceAll("元", ""));
                itemHolder.tvShowTime.setText(o.getSjms());
                itemHolder.tvShowVenueName.setText(o.getCgmc());
            }
            // Attached even when o is null, where the handler does nothing; this still replaces a
            // listener left by a recycled row.
            itemHolder.llcontent.setOnClickListener(view -> {
                if (o != null) {
                    onItemClick(o, view);
                }
            });

        } else if (holder instanceof FootViewHolder) {   //最后一条的样式
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Position 0 means an empty list. The spinner is hidden and the text cleared here, but
            // the switch below still runs, so for either known state it sets both again.
            if (position == 0) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            }
            // Unlike the order list footer, this one keeps the text view's visibility and changes
            // only its text.
            switch (footerState) {
                case STATE_LOADING:
                    footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_state.setText("正在加载...");
                    break;
                case STATE_END:
                    footViewHolder.mProgressBar.setVisibility(View.GONE);
                    footViewHolder.tv_state.setText(context.getString(R.string.hot_film_cinema_footer_view));
                    break;
            }

        }
    }
    private void onItemClick(ShowSearchInfo.AdListBean.DataBean o,View view) {
        // Opens the detail screen for the result's id; the tapped view is not used.
        NewShowDetailsActivity.start(context, o.getId());
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer: 3 results give 4 positions, with the footer at 3.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // FootView的Position始终为getItemCount()-1
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /*RecycleView的底部状态条UI变更*/
    public void setFooterState(int state) {
        // Rebinds every row, not only the footer, so the new state is applied.
        this.footerState = state;
        notifyDataSetChanged();
    }

}
