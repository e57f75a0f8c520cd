/*
 * Lists cinema brands for a popup, each row showing a brand name and count, with one selected row
 * drawn in a highlight color. The selected index starts at 0, so the first brand is highlighted
 * until setSelectedPosition changes it. That call stores the index and asks the list to redraw,
 * and getView recolors each row against it. Rows are reused through a tag-stored BrandViewHolder.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.BrandCinemasInfo;

import java.util.List;

/**
 * 影院类型弹框的Adapter
 */
public class CinemaBrandPopAdapter extends BaseAdapter {

    private Context context;
    private int selectedPosition = 0;


    List<BrandCinemasInfo> brands;

    public CinemaBrandPopAdapter(Context context, List<BrandCinemasInfo> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the brand entry itself, so callers can read the clicked brand back from the
        // adapter.
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandCinemasInfo brand = brands.get(position);
        BrandViewHolder holder;
        // Views are looked up once per inflated row; recycled rows take them from the tag.
        if (convertView == null) {
            holder = new BrandViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cinema_brand_listview_item, parent, false);
            holder.brandNameView = (TextView) convertView.findViewById(R.id.tv_brand_name);
            holder.brandCountView = (TextView) convertView.findViewById(R.id.tv_brand_num);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }
        //设置文本和色
        holder.brandNameView.setText(brand.getBrandCinemaName());
        holder.brandCountView.setText(brand.getCount());
        // Color is set on every bind, in both branches, so a recycled row that was selected does
        // not keep the highlight.
        updateTextColors(holder, position);
        return convertView;
    }

    public void updateTextColors(BrandViewHolder holder, int position) {
        //选中项使用不同的字体颜色
        if (selectedPosition == position) {
            holder.brandNameView.setTextColor(context.getResources().getColor(R.color.cinema_tv_dizhi));
            holder.brandCountView.setTextColor(context.getResources().getColor(R.color.cinema_tv_dizhi));
        } else {
            holder.brandNameView.setTextColor(context.getResources().getColor(R.color.home_cinema_namecolor));
            holder.brandCountView.setTextColor(context.getResources().getColor(R.color.home_cinema_namecolor));

        }
    }

    /**
     * An index outside the list matches no position, so no row is highlighted.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public static class BrandViewHolder {
        TextView brandNameView;
        TextView brandCountView;
    }
}
