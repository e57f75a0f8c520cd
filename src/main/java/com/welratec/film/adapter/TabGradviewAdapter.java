/*
 * Shows a grid of tab labels from AcplateListInfo names and colours one of them as selected.
 * getView reuses or inflates a tab_gradview_item cell, caching its label in a TabHolder tag, and
 * colours the label by comparing the position with selectedPosition; setSelectedPosition changes
 * that index and redraws.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.AcplateListInfo;

import java.util.List;

public class TabGradviewAdapter extends BaseAdapter {
    List<AcplateListInfo> plates;
    Context context;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public TabGradviewAdapter(Context context, List<AcplateListInfo> plates) {
        this.context = context;
        this.plates = plates;
    }

    public class TabHolder {
        TextView label;
    }

    private void removeAllOption() {
        for (int i = 0; i < plates.size(); i++) {
            if (plates.get(i).getAcName().equals("全部")) {
                plates.remove(i);
            }
        }
    }


    @Override
    public int getCount() {
        return plates.size();
    }

    @Override
    public Object getItem(int position) {
        return plates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TabHolder holder;
        final AcplateListInfo tab = plates.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_gradview_item,
                    parent, false);
            holder = new TabHolder();
            holder.label = (TextView) convertView
                    .findViewById(R.id.tv_thiem);
            convertView.setTag(holder);
        } else {
            holder = (TabHolder) convertView.getTag();
        }

        // Colour is set in both branches because cells are recycled; a cell that was selected
        // keeps color_ea4940 unless the other branch resets it.
        if (selectedPosition == position) {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_ea4940));
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setTextColor(context.getResources().getColor(R.color.home_cinema_namecolor));

        }

        holder.label.setText(tab.getAcName());
        return convertView;
    }

    public void setSelectedPosition(int position) {
        // notifyDataSetChanged makes every visible cell run getView again, so the old and the new
        // selection both repaint.
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
