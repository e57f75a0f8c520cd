/*
 * Shows chat messages in two row layouts: right-side rows for messages whose customer id matches
 * the stored user id, left-side rows for the rest. getItemViewType decides the layout both when a
 * row is inflated and when it is filled, and getViewTypeCount tells the ListView there are two
 * kinds, so recycled rows come back with the matching layout. Each row shows content, city name, a
 * time label built from displaytime, and an avatar that opens UserInfoActivity. setBarrageList
 * replaces the list and refreshes the view itself.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.entity.BarrageInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.CircularImageView;

import java.util.List;

public class BarrageChatAdapter extends BaseAdapter {
    /**
     * Returned by getViewTypeCount, so it must equal the number of distinct row layouts.
     */
    private static final int IM_TYPE = 2;
    private static final int IM_L = 0;
    private static final int IM_R = 1;
    private List<BarrageInfo> barrageList;
    private Context context;
    private LayoutInflater inflater;

    public List<BarrageInfo> getBarrageList() {
        return barrageList;
    }

    public void setBarrageList(List<BarrageInfo> barrageList) {
        this.barrageList = barrageList;
        notifyDataSetChanged();
    }

    public BarrageChatAdapter(Context context, List<BarrageInfo> barrage) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.barrageList = barrage;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return barrageList != null ? barrageList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows are read from barrageList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns IM_R when the message's customer id equals the stored user id, and IM_L
        // otherwise. A null entry also gets IM_L. Values must stay below getViewTypeCount.
        return barrageList.get(position) != null ? SharedPreferencesUtil.getUserId(context)
                .equals(StringUtil.formatString(barrageList.get(position).getCustomerid())) ? IM_R : IM_L : IM_L;
    }

    @Override
    public int getViewTypeCount() {
        return IM_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read up front because a null entry is allowed and is given the IM_L layout.
        final BarrageInfo barrageInfo = barrageList.get(position);
        ViewHolder vHolder;
        if (convertView == null) {
            vHolder = new ViewHolder();
            // Only the holder fields of the chosen side are filled; the other side's fields stay
            // null, which holds because the same type is checked again below when binding.
            switch (getItemViewType(position)) {
                case IM_L:
                    convertView = inflater.inflate(R.layout.barrage_chat_left, null);
                    vHolder.leftContent = (TextView) convertView.findViewById(R.id.left_chat);
                    vHolder.leftHead = (CircularImageView) convertView.findViewById(R.id.left_user_pic);
                    vHolder.leftName = (TextView) convertView.findViewById(R.id.left_user_name);
                    vHolder.leftTime = (TextView) convertView.findViewById(R.id.left_chat_time);
                    break;
                case IM_R:
                    convertView = inflater.inflate(R.layout.barrage_chat_right, null);
                    vHolder.rightContent = (TextView) convertView.findViewById(R.id.right_chat);
                    vHolder.rightHead = (CircularImageView) convertView.findViewById(R.id.right_user_pic);
                    vHolder.rightName = (TextView) convertView.findViewById(R.id.right_user_name);
                    vHolder.rightTime = (TextView) convertView.findViewById(R.id.right_chat_time);
                    break;
            }

            if (convertView != null) {
                convertView.setTag(vHolder);
            }
        } else {
            // The ListView hands back only a row of the same view type, so the holder in the tag
            // has the fields this type needs.
            vHolder = (ViewHolder) convertView.getTag();
        }
        if (IM_R == getItemViewType(position)) {
            if (barrageInfo != null) {
                vHolder.rightContent.setText(StringUtil.formatString(barrageInfo.getContent()));
                vHolder.rightName.setText(StringUtil.formatString(barrageInfo.getCityName()));
                vHolder.rightTime.setText(getDisplaytime(barrageInfo.getDisplaytime()));
                ImageLoader.getInstance().displayImage(StringUtil.formatString(barrageInfo.getUserhead()),
                        vHolder.rightHead, DisplayImageOptionsUtil.getImageOptions());
                // Set on every bind so a recycled row opens the profile of its current message;
                // user_whitch is 0 here and 1 for left rows.
                vHolder.rightHead.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("user_whitch", 0);
                        intent.putExtra("userId", StringUtil.formatString(barrageInfo
                                .getCustomerid()));
                        context.startActivity(intent);
                    }
                });
            }
        } else if (getItemViewType(position) == IM_L) {
            if (barrageInfo != null) {
                vHolder.leftContent.setText(StringUtil.formatString(barrageInfo.getContent()));
                vHolder.leftName.setText(StringUtil.formatString(barrageInfo.getCityName()));
                vHolder.leftTime.setText(getDisplaytime(barrageInfo.getDisplaytime()));
                ImageLoader.getInstance().displayImage(StringUtil.formatString(barrageInfo.getUserhead()),
                        vHolder.leftHead, DisplayImageOptionsUtil.getImageOptions());
                vHolder.leftHead.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("user_whitch", 1);
                        intent.putExtra("userId", StringUtil.formatString(barrageInfo
                                .getCustomerid()));
                        context.startActivity(intent);
                    }
                });
            }
        }


        return convertView;

    }

    /**
     * Converts a millisecond offset to a label, showing hours only when nonzero and not
     * zero-padding minutes or seconds. For "90000": 90 s gives 1 minute 30 seconds, so "开场
     * 1'30''". For "3725000": 3725 s gives 62 minutes 5 seconds, then 1 hour 2 minutes, so "开场
     * 1:2'5''".
     */
    private String getDisplaytime(String dispalytime) {
        String display = "";
        // Null or empty input gives an empty label.
        if (TextUtils.isEmpty(dispalytime)) {
            return display;
        } else {
            // Long.valueOf throws NumberFormatException for non-numeric text, and it propagates
            // out of getView.
            long displayTime_s = Long.valueOf(dispalytime) / 1000;
            long displayTime_m = displayTime_s / 60;
            displayTime_s %= 60;

            long displayTime_h = displayTime_m / 60;
            displayTime_m %= 60;
            if (0 == displayTime_h) {
                display = "开场 " + displayTime_m + "'" + displayTime_s + "''";
            } else {
                display = "开场 " + displayTime_h + ":" + displayTime_m + "'" + displayTime_s + "''";
            }
        }
        return display;
    }

    /**
     * One holder class serves both layouts; for a given row only the left or only the right fields
     * are set.
     */
    class ViewHolder {
        TextView leftName;
        TextView rightName;
        CircularImageView leftHead;
        CircularImageView rightHead;
        TextView leftContent;
        TextView rightContent;
        TextView rightTime, leftTime;
    }

}
