/*
 * Lists regions by name with one highlighted row. The row at selectedPosition gets the red text
 * colour and the shape_red_left background, and every other row gets a flat grey background and
 * dark text. setSelectedPosition stores the new index and then asks the list to redraw, so each
 * row is restyled through getView. Row views are recycled through RegionViewHolder.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.AreaDescEntity;

import java.util.List;

public class NewAreaAdapter extends BaseAdapter {
    List<AreaDescEntity> regions;
    private LayoutInflater inflater;
    private Context context;
    /**
     * An int field defaults to 0, so the first region is highlighted before any call to
     * setSelectedPosition.
     */
    int selectedPosition;

    public NewAreaAdapter(List<AreaDescEntity> regions, Context context) {
        this.regions = regions;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder = null;
        if (convertView == null) {
            holder = new RegionViewHolder();
            convertView = inflater.inflate(R.layout.new_default_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_textview);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.lay_content);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        AreaDescEntity region = regions.get(position);
        holder.nameText.setText(region.getRegionName());

        // Both branches set the text colour and the background, so a recycled row that was
        // highlighted loses the highlight when it shows another region.
        if(selectedPosition == position ){
            holder.nameText.setTextColor(Color.parseColor("#ea4940"));
            holder.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_red_left));
        }else{
            holder.contentLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
            holder.nameText.setTextColor(Color.parseColor("#333333"));
        }

        return convertView;
    }

    /**
     * The index is stored before notifyDataSetChanged, so the redraw compares each position
     * against the new value.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Caches the name view and its containing layout, because both are restyled on every bind.
     */
    class RegionViewHolder {
        TextView nameText;
        LinearLayout contentLayout;
    }
}
