/*
 * Shows the goods sold around a cinema as list rows with picture, title, description, price and
 * struck-through market price, and opens a sales detail screen when a row's buy button is tapped.
 * getView reuses rows through a tag-stored ViewHolder, reads the entry for the position from the
 * circum list, formats both prices to one decimal and loads the image from its URL. The detail
 * screen receives the entry's circum id and entity flag as extras.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.SalesDetailActivity;
import com.welratec.film.entity.HitMoviesList;
import com.welratec.film.util.ImageOptions;

import java.text.DecimalFormat;

public class CinemaEatAdapter extends BaseAdapter{

    private Context context;
    /**
     周边商品的数据
     */
    private HitMoviesList hitMoviesList;


    public CinemaEatAdapter(Context context,HitMoviesList hitMoviesList){
        this.context = context;
        this.hitMoviesList = hitMoviesList;
    }
    @Override
    public int getCount() {
        // The count comes from getCircumCount, not the list size. It must not exceed the size of
        // getCircum(), or getView's get(position) throws.
        return hitMoviesList.getCircumCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(null == convertView){
            convertView = View.inflate(context, R.layout.item_around_eat,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final HitMoviesList.CircumBean circum = hitMoviesList.getCircum().get(position);

        holder.tvName.setText(circum.getTitle());
        holder.tvDescription.setText(circum.getDescription());

        // The pattern keeps exactly one decimal and forces no integer digit: "12" gives "12.0",
        // "9.96" gives "10.0" and "0.5" gives ".5".
        DecimalFormat format = new DecimalFormat(".0");
        // Null or empty prices clear the text. A non-numeric price makes Float.valueOf
        // throw NumberFormatException.
        if(!TextUtils.isEmpty(circum.getPrice())){
            String price = format.format(Float.valueOf(circum.getPrice()));
            holder.tvPrice.setText(price);
        }else{
            holder.tvPrice.setText("");
        }
        if(!TextUtils.isEmpty(circum.getMarketPrice())){
            String delete_price = format.format(Float.valueOf(circum.getMarketPrice()));
            // Only the market price gets the ¥ prefix.
            holder.tvDeletePrice.setText("¥"+delete_price);
        }else{
            holder.tvDeletePrice.setText("");
        }
        // The strike flag is OR-ed into the existing paint flags so the other flags survive.
        // Setting it again on a recycled row changes nothing.
        holder.tvDeletePrice.getPaint().setFlags(holder.tvDeletePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); /// 添加删除线
        String imgUrl = circum.getImgUrl();
        ImageLoader.getInstance().displayImage(imgUrl, holder.ivPic, ImageOptions.getDisplayOptions());
        // A new listener replaces the old one on each bind, so a recycled button always opens the
        // entry now shown in its row.
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                Intent intent = new Intent(context, SalesDetailActivity.class);
                intent.putExtra("salesId", circum.getCircumId());
                intent.putExtra("isEntity",circum.getIsEntity());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_delete_price)
        TextView tvDeletePrice;
        @Bind(R.id.tv_buy)
        TextView tvBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
