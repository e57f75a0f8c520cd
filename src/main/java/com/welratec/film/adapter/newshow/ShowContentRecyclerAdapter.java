/*
 * Feeds a RecyclerView of shows: one row per ShowHall, then a single footer row that reports
 * loading or the end of the list. getItemCount and getItemViewType together place the footer at
 * the last position, onCreateViewHolder inflates a matching holder, and bindHolder fills it from
 * the hall list or from footState. The hosting screen swaps the list with setHallList, changes the
 * footer with setFootState, which also redraws, and learns of taps through an OnItemClickListener.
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
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.newshow.ShowHall;
import com.welratec.film.util.DensityUtils;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.RoundImageView;

import java.util.List;

public class ShowContentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    /**
     * Footer states passed to setFootState; any other value leaves the footer's views as they
     * were.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_COMPLETE = 2;

    private int footState = STATE_LOADING;
    private Context context;
    /**
     * Public and replaceable; a null list gives zero rows, so not even the footer shows.
     */
    public List<ShowHall> hallList;
    public ShowContentRecyclerAdapter(Context context, List<ShowHall> hallList) {
        this.context = context;
        this.hallList = hallList;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_content_item, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // Unlike the item layout, the footer is inflated without a parent, so layout params
            // declared on its root are not applied.
            view = View.inflate(this.context, R.layout.recycle_footview, null);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // 当显示的列表项不为空时返回列表项的长度+1，最后一项是FootView
        return this.hallList == null ? 0 : this.hallList.size() + 1;
    }

    //获取View的类型，这是个虚函数，我们实现为如果是最后一个Item就返回TYPE_FOOTER， 否则返回TYPE_ITEM
    @Override
    public int getItemViewType(int position) {
        // With three halls getItemCount is 4, so position 3 gives 3 + 1 == 4 and is the footer,
        // while positions 0 to 2 are items.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Item positions run from 0 to size - 1 because the footer takes the last slot, so
            // this get stays in range.
            final ShowHall show = hallList.get(position);
            ItemViewHolder vh = (ItemViewHolder) holder;
            if (show != null) {
                vh.showPicture.setRectAdius(DensityUtils.dpToPx(context, 2.0F));
                ImageLoader2.displayImage(context, ApiUrls.getImageUrl(show.getPicture()), vh.showPicture);
                vh.tvShowName.setText(show.getName());
                vh.tvShowTime.setText(StringUtils.formatShowTime(show.getSjms()));
                vh.tvShowVenueName.setText(show.getCgmc());
                // The price text is shown with every 元 character removed.
                vh.tvShowPrice.setText(show.getJgms().replaceAll("元", ""));
            }
            // The click handler is attached even when the hall is null, in which case the listener
            // receives null along with the position.
            vh.llcontent.setOnClickListener(view -> onItemClicked(show, position, view));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder fvh = (FootViewHolder) holder;
            // With five or fewer halls the footer is left untouched, so it shows whatever its
            // layout or an earlier bind set.
            if (hallList.size() > 5) { // 当显示的条目大于5个的时候

                if (position == 0) {  //首先判断是否是第一个
                    fvh.mProgressBar.setVisibility(View.GONE);
                    fvh.tv_state.setVisibility(View.GONE);
                    fvh.tv_state.setText("");
                } else {
                    switch (footState) {
                        case STATE_LOADING:
                            fvh.mProgressBar.setVisibility(View.VISIBLE);
                            fvh.tv_state.setVisibility(View.VISIBLE);
                            fvh.tv_state.setText("正在加载...");
                            break;
                        case STATE_COMPLETE:
                            fvh.mProgressBar.setVisibility(View.GONE);
                            fvh.tv_state.setVisibility(View.VISIBLE);
                            fvh.tv_state.setText(context.getString(R.string.hot_film_cinema_footer_view));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Package-visible and may be null; onItemClicked checks it before calling.
     */
    OnItemClickListener listener;

    final void onItemClicked(ShowHall hall, int position, View view) {
        if(null != listener){
            listener.onItemClick(hall, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ShowHall hall, int position);
    }

    /**
     * Does not notify the RecyclerView; the new list shows after the next notify call, such as the
     * one in setFootState.
     */
    public void setHallList(List<ShowHall> hallList) {
        this.hallList = hallList;
    }

    /**
     * Redraws every row, not just the footer, since notifyDataSetChanged rebinds the whole list.
     */
    public void setFootState(int state) {
        this.footState = state;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 上拉刷新FootView
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_footview) TextView tv_state;
        @Bind(R.id.progressbar) ProgressBar mProgressBar;
        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

   public static class ItemViewHolder extends RecyclerView.ViewHolder {

       @Bind(R.id.show_picture) RoundImageView showPicture;
       @Bind(R.id.tv_show_name) TextView tvShowName;
       @Bind(R.id.tv_show_time) TextView tvShowTime;
       @Bind(R.id.tv_show_venueName) TextView tvShowVenueName;
       @Bind(R.id.tv_show_price) TextView tvShowPrice;
       @Bind(R.id.ll_content) LinearLayout llcontent;

       public ItemViewHolder(View view) {
           super(view);
           ButterKnife.bind(this, view);
       }
    }

}
