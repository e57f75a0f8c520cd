/*
 * Lists business-filter entries as single-text rows showing each business name, and draws one
 * selected row in a highlight color. Both the list and the selected index can be replaced at any
 * time; setData and setSelectedPosition each call notifyDataSetChanged so the list redraws its
 * rows through getView.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.BussnessEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域影院业务筛选adapter
 *
 */
public class  NewAreaAdapterDesc   extends BaseAdapter {
    List<BussnessEntity> data = new ArrayList<BussnessEntity>();

    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called; an index
     * outside 0 to getCount()-1 leaves every row unhighlighted.
     */
    int  selectedPosition;

    public NewAreaAdapterDesc(List<BussnessEntity> data, Context context) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }


    public void setData(List<BussnessEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder ;
        // Only a fresh row inflates the layout and looks up the name view; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.new_default_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_textview);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        BussnessEntity city = data.get(position);
        holder.nameText.setText(city.getBusiName());
        // Both branches set a color because a recycled row may still carry the highlight from an
        // earlier position; with selectedPosition 2, row 2 gets #ea4940 and rows 0, 1 and 3 get
        // #333333.
        if (position == selectedPosition) {
            holder.nameText.setTextColor(Color.parseColor("#ea4940"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#333333"));
        }

        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class ItemViewHolder {
        TextView nameText;

    }

}
