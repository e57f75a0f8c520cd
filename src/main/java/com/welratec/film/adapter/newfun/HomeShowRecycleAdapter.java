/*
 * Shows HomeRcmdShowing entries as rows with a poster, a title that may carry a bracketed city,
 * and a show period, and reports taps to an OnShowClickListener. onCreateViewHolder inflates
 * item_home_show into a ButterKnife-bound ItemViewHolder. bindItemView builds the title through
 * buildTitle, sets the last row's right margin, and loads the poster with Glide using a
 * center-crop and then a rounded-corner transform. A null list gives zero rows.
 */
package com.welratec.film.adapter.newfun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welratec.film.R;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.HomeRcmdShowing;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.RoundedCornerTransform;

import java.util.List;

public class HomeShowRecycleAdapter extends RecyclerView.Adapter<HomeShowRecycleAdapter.ItemViewHolder> {

    private List<HomeRcmdShowing> shows;
    private Context context;
    private OnShowClickListener clickListener;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public HomeShowRecycleAdapter(Context context, List<HomeRcmdShowing> shows) {
        this.context = context;
        this.shows = shows;
    }


    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_show, parent, false);
        ItemViewHolder holder = new ItemViewHolder(root);
        return holder;
    }


    public void bindItemView(ItemViewHolder holder, final int position) {
        final HomeRcmdShowing show = shows.get(position);
        // Null entries are skipped, so no text or poster is set for that row and its click
        // handler is cleared.
        if (show != null) {

            holder.tvContent.setText(buildTitle(show.getShowCity(), show.getShowName()));
            holder.tvDate.setText(show.getShowPeriod());
            //最后一项加右边距
            if (position + 1 == shows.size()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
                layoutParams.setMargins(0, 0, 12, 0);
                holder.ivPic.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                holder.ivPic.setLayoutParams(layoutParams);
            }
            //加载圆角图片，如果没有图片的判断
            if (show.getShowBill() != null) {
                // The transforms run in array order, so the image is center-cropped before its
                // corners are rounded. DiskCacheStrategy.ALL keeps both the source and the
                // transformed result on disk, and dontAnimate skips the fade when a recycled view
                // gets a new poster.
                com.bumptech.glide.Glide.with(context).load(ApiUrls.buildImageUrl(ApiUrls.buildImageUrl(show.getShowBill())))
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                        new RoundedCornerTransform(context)}).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.ivPic);

            } else {
                // Cancelling the pending Glide request and clearing the drawable keep a recycled
                // holder from showing, or later receiving, the previous show's poster.
                com.bumptech.glide.Glide.clear(holder.ivPic);
                holder.ivPic.setImageDrawable(null);
            }

            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, show, v);
                }
            });
        } else {
            holder.llItem.setOnClickListener(null);
        }
    }


    /**
     * Requires that setOnItemClickListener has been called. The position passed is the one
     * captured when the row was bound.
     */
    final void onItemClick(int position, HomeRcmdShowing show, View view) {
        clickListener.onShowClick(position, show);
    }

    /**
     * Wraps a non-empty location in square brackets in front of the content, so "Shanghai" and
     * "Swan Lake" give "[Shanghai]Swan Lake". An empty location leaves the content as it is.
     */
    private String buildTitle(String location, String content) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(location)) {
            builder.append("[").append(location).append("]").append(content);
        } else {
            builder.append(content);
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return shows != null ? shows.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(OnShowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnShowClickListener {
        void onShowClick(int position, HomeRcmdShowing show);

    }
}
