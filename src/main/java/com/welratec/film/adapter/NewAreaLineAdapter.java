/*
 * Lists line-filter entries, with each row showing a line name and its cinema count, and draws the
 * selected row's name and count in a highlight color. setSelectedPosition stores the index and
 * calls notifyDataSetChanged, so getView repaints every visible row against the new selection.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.AreaLineDescEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域影院线路筛选adapter
 *
 */
@SuppressLint("ResourceAsColor")
public class  NewAreaLineAdapter   extends BaseAdapter {
	private List<AreaLineDescEntity> data =new ArrayList<AreaLineDescEntity>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first line is highlighted until setSelectedPosition changes it.
     */
    int  selectedPosition;

    public NewAreaLineAdapter(Context context, List<AreaLineDescEntity> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        LineViewHolder holder ;
        // Only a fresh row inflates default_item and looks up its three child views; a reused row
        // gets them back from the holder in its tag.
        if (convertView == null) {
            holder = new LineViewHolder();
            convertView = inflater.inflate(R.layout.default_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_textview);
            holder.countText = (TextView) convertView.findViewById(R.id.count_textview);
            holder.lineView = convertView.findViewById(R.id.image_line);
            convertView.setTag(holder);
        } else {
            holder = (LineViewHolder) convertView.getTag();
        }

        AreaLineDescEntity line = data.get(position);
        holder.nameText.setText(line.getLineName());
        // Concatenating with an empty string turns the count into a String before setText, so a
        // count of 12 shows as "12".
        holder.countText.setText(line.getCinemaCount()+"");
        // Name and count change color together, and both branches run so that a recycled row loses
        // any highlight from its earlier position.
        if (position == selectedPosition) {
            holder.nameText.setTextColor(Color.parseColor("#ea4940"));
            holder.countText.setTextColor(Color.parseColor("#ea4940"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            holder.countText.setTextColor(Color.parseColor("#333333"));
        }
        // The image_line view from the layout is hidden on every row, whatever its position or
        // selection.
        holder.lineView.setVisibility(View.GONE);
        return convertView;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class LineViewHolder {
        TextView nameText;
        TextView countText;
        int position;
        View lineView;
    }
}
