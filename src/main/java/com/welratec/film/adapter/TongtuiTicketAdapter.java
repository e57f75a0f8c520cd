/*
 * Fills grid cells with coupon names, one TextView per cell, and gives each cell a background
 * colour chosen by its coupon number. getView reuses the holder stored as the view's tag. The
 * holder keeps the TextView's background from inflation, so coupon numbers without a colour can
 * restore that background on a recycled cell.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.CouponInfo;

import java.util.List;

public class TongtuiTicketAdapter extends BaseAdapter{
    Context context;
    List<CouponInfo> coupons;
    /**
     * The list is kept as given. getCount reads its size directly, so the list must not be null.
     */
    public TongtuiTicketAdapter(Context context,List<CouponInfo> cis){
        this.context=context;
        this.coupons=cis;
    }
    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final CouponInfo coupon=coupons.get(position);
        TongtuiViewHolder tv=null;
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.tongdui_ticket_gradview,parent,false);
            tv=new TongtuiViewHolder();
            tv.couponText= (TextView) view.findViewById(R.id.tv_tongdui_ticket);
            // Saved once at inflation, before any colour is applied, so it is the background the
            // layout itself defines.
            tv.defaultBackground=tv.couponText.getBackground();
            view.setTag(tv);
        }else{
            tv= (TongtuiViewHolder) view.getTag();
        }
        tv.couponText.setText(coupon.getCouponName());
            // Switching on a String throws if getCouponNo() is null. Numbers outside "1"–"6" get
            // the background the layout was inflated with.
            switch (coupon.getCouponNo()) {
                case "1":
                    tv.couponText.setBackgroundResource(R.drawable.seat_popup_orange);
                    break;
                case "2":
                    tv.couponText.setBackgroundResource(R.drawable.seat_popup_green);
                    break;
                case "3":
                    tv.couponText.setBackgroundResource(R.drawable.seat_popup_red);
                    break;
                case "4":
                    tv.couponText.setBackgroundResource(R.drawable.seat_popup_purple);
                    break;
                case "5":
                    tv.couponText.setBackgroundResource(R.drawable.seat_popup_blue);
                    break;
                case "6":
                    tv.couponText.setBackgroundResource(R.drawable.seat_popup_pink);
                    break;

                default:
                    // Without this, a recycled cell would keep the colour of the coupon it showed
                    // before.
                    tv.couponText.setBackgroundDrawable(tv.defaultBackground);
                    break;
           }
        return view;
    }       
                    
    /**
     * Holds the cell's TextView and its original background for reuse through the view tag.
     */
    public class TongtuiViewHolder{
        TextView couponText;
        Drawable defaultBackground;
    }
}
