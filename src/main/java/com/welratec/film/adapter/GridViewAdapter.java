/*
 * Shows a list of strings in a grid. The cell at position 0 is drawn with the shape_red background
 * and white text, and every other cell keeps the item layout's own look. Because cells are
 * recycled, the holder records the TextView's original background and text colours at inflation,
 * so a view that was styled red for position 0 can be restored when it is reused elsewhere.
 * setItems swaps the backing list without calling notifyDataSetChanged.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so it only matters if null is never
     * passed in.
     */
    private ArrayList<String> items = new ArrayList<String>();

    public GridViewAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }
    public ArrayList<String> getItems() {
        return items;
    }

    public void setItems(ArrayList<String> items) {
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
        GridViewHolder holder = null;

        if(convertView == null){
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.color_grid_item,null);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            // The defaults are captured right after inflation, before any red styling is applied.
            // Capturing them later could record the red look as the default.
            holder.defaultBackground = holder.contentText.getBackground();
            holder.defaultTextColors = holder.contentText.getTextColors();
            convertView.setTag(holder);
            // Text is set in both branches, so a recycled cell always shows the string for its
            // current position.
            holder.contentText.setText(items.get(position));
        }else {
            holder = (GridViewHolder) convertView.getTag();
            holder.contentText.setText(items.get(position));
        }
        // Only position 0 gets the red background and white text; other positions get the
        // item layout's original styling back.
        if(position==0){
            holder.contentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_red));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.contentText.setBackgroundDrawable(holder.defaultBackground);
            holder.contentText.setTextColor(holder.defaultTextColors);
        }
        return convertView;
    }

    /**
     * Keeps the cell's TextView together with the original styling it is restored to.
     */
    private class GridViewHolder{
        TextView contentText;
        android.graphics.drawable.Drawable defaultBackground;
        android.content.res.ColorStateList defaultTextColors;
    }
}
