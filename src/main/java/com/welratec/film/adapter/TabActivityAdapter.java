/*
 * Feeds a RecyclerView with one card per activity: a title, a date range, follower text, a day
 * count to the start or end, and a picture loaded in the background. onCreateViewHolder inflates
 * activity_recyaler_tab through createHolder, and onBindViewHolder passes to bindHolder, which
 * fills the card, starts the image load and attaches the tap handler. A tap reaches the
 * OnItemClickListener set through setOnItemClickListener, if one is set. The two day-count format
 * strings are read once in the constructor.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.welratec.film.R;
import com.welratec.film.entity.ActivityInfo;
import com.welratec.film.util.BitmapUtil;
import com.welratec.film.util.DateUtils;
import com.welratec.film.util.ImageLoader2;
import com.welratec.film.view.SpecifiedTexts;

import java.util.List;

public class TabActivityAdapter extends RecyclerView.Adapter<TabActivityAdapter.ViewHolder> {
    List<ActivityInfo> activities;
    Bitmap bitmap;
    private Context context;
    public OnItemClickListener listener;

    /**
     * Format strings from R.string.date_remain and R.string.date_before; bindHolder passes the day
     * count to String.format with one of them.
     */
    private String remainFormat;
    private String beforeFormat;



    public interface OnItemClickListener {
        void onItemClick(View view, ActivityInfo activityInfo);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindHolder(viewHolder,position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public TabActivityAdapter(Context context, List<ActivityInfo> activityInfoList) {
        this.activities = activityInfoList;
        this.context = context;

        remainFormat = context.getResources().getString(R.string.date_remain);
        beforeFormat = context.getResources().getString(R.string.date_before);
    }

    public ViewHolder createHolder(ViewGroup parent, final int position) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // adding it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_recyaler_tab, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder,final int position) {

        final ActivityInfo activityInfo = activities.get(position);
        holder.tvTheme.setText(activityInfo.getTitle());
        // Start and end dates are each formatted by DateUtils.formatDate and joined with the
        // character 一 between them.
        holder.tvTime.setText(DateUtils.formatDate(activityInfo.getBegindate())+"一"+DateUtils.formatDate(activityInfo.getEnddate()));
        holder.tvFollow.setText(activityInfo.getPNumber());
        holder.tvSurplusTime.setText(activityInfo.getEnd());
        //剩余时间
        if (DateUtils.isFuture(activityInfo.getBegindate())) {
            String beginDateDiffString = String.valueOf(DateUtils.daysBetween(DateUtils.getCurrentDate(), activityInfo.getBegindate()));
            String contentBegindate = String.format(beforeFormat,beginDateDiffString);
            holder.tvSurplusTime.setHighlightText(contentBegindate, beginDateDiffString,context.getResources().getColor(R.color.acti_date_text), context.getResources().getDimension(R.dimen.activity_date_textview));
        }else {
            String endDateDiffString = String.valueOf(DateUtils.daysBetween(DateUtils.getCurrentDate(), activityInfo.getEnddate()));
            String contentEndDate = String.format(remainFormat, endDateDiffString);
            holder.tvSurplusTime.setHighlightText(contentEndDate, endDateDiffString,context.getResources().getColor(R.color.acti_date_text), context.getResources().getDimension(R.dimen.activity_date_textview));
        }
        //        图片
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The target is kept as the image view's tag under R.id.ig_pic. If the holder has
                // since been bound to another item, the tag holds a newer target, so this late
                // bitmap is dropped instead of showing on the wrong card.
                if (holder.igPic.getTag(R.id.ig_pic) != this) {
                    return;
                }
                // The bitmap passes through BitmapUtil.compressBitmap with fixed arguments before
                // it is shown.
                Bitmap bitmap_front = BitmapUtil.compressBitmap(747120, bitmap, 7);
                holder.igPic.setImageBitmap(bitmap_front);
            }
        };
        holder.igPic.setTag(R.id.ig_pic, target);
        ImageLoader2.loadBitmap(context, activityInfo.getPicture(), target);
//        item监听器
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener call is bracketed by NBSEventTraceEngine enter and exit calls; the
                // null check lets cards be tapped before a listener is set.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(v,activityInfo);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        return activities != null ? activities.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ig_pic)
        ImageView igPic;
        @Bind(R.id.tv_theme)
        TextView tvTheme;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_follow)
        TextView tvFollow;
        @Bind(R.id.tv_surplus_time)
        SpecifiedTexts tvSurplusTime;
        @Bind(R.id.layout_item)
        LinearLayout layout_item;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

    }


}
