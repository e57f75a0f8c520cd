/*
 * Supplies rows for a coupon filter list, showing one of three name fields of each coupon type
 * entry and marking one row as selected. The constructor fixes the list and a mode number. getView
 * reuses a holder stored as the row's tag, picks the label getter by that mode, and colours the
 * label through applyTextColor by comparing the row with selectedPosition. Callers move the
 * highlight with setSelectedPosition.
 */
package com.welratec.film.adapter.newcoupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.coupon.CouponInfo;

import java.util.List;

public class CouponFilterPopAdapter extends BaseAdapter {

    private Context context;
    /**
     * Mode fixed at construction: 0 shows the product type name, 1 the use-state name and 2 the
     * coupon type name. Any other value sets neither text nor colour on the row.
     */
    private int type;
    List<CouponInfo.CouponTypeEntity.CouponTypeInfo> items;

    /**
     * Starts at 0, so the first row is highlighted before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public CouponFilterPopAdapter(Context context, List<CouponInfo.CouponTypeEntity.CouponTypeInfo> items, int type) {
        this.context = context;
        this.type = type;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        CouponInfo.CouponTypeEntity.CouponTypeInfo couponTypeInfo = items.get(position);
        // Only a new view is inflated and given a holder as its tag. A recycled view hands back
        // the same holder, so each view looks up its label by id once.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cinema_features_listview_item, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.tv_sort);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (type){
            case 0:
                applyTextColor(0,holder,position);
                holder.label.setText(couponTypeInfo.getProductTypeName());
                break;
            case 1:
                applyTextColor(1,holder,position);
                holder.label.setText(couponTypeInfo.getIsUseName());
                break;
            case 2:
                applyTextColor(2,holder,position);
                holder.label.setText(couponTypeInfo.getCouponTypeName());
                break;
        }

        return convertView;
    }

    /**
     * Only selectedPosition and position decide the colour. With selectedPosition 2, row 2 gets
     * the highlight colour and rows 0, 1 and 3 the normal one. Every bind sets a colour, so a
     * recycled view never keeps the previous row's highlight.
     */
    public void applyTextColor(int type, ViewHolder holder, int position) {
        if (selectedPosition == position) {
            holder.label.setTextColor(context.getResources().getColor(R.color.cinema_tv_dizhi));
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.home_cinema_namecolor));
        }
    }

    public static class ViewHolder {
        TextView label;
    }

    public void setSelectedPosition(int position) {
        notifyDataSetChanged();
        selectedPosition = position;
    }

}
