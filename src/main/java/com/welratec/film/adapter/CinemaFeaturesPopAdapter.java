/*
 * Supplies the rows of a filter-rule popup in one of three display modes fixed at construction.
 * Modes 0 and 1 inflate the grid item and put the rule's character name or special name into
 * nameText. Mode 2 inflates the list item and puts the collation name into sortText. getView
 * inflates and tags a holder only when no recycled view is passed in, then bindRowStyle styles the
 * row by comparing its position with selectedPosition, which setSelectedPosition changes.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.FilterRuleInfo;

import java.util.List;

public class CinemaFeaturesPopAdapter extends BaseAdapter {
    private Context context;
    /**
     * A value of 2 selects the list layout and sortText. Any other value selects the grid layout
     * and nameText. Values outside 0 to 2 inflate the grid item, but the switch in getView then
     * sets neither text nor style.
     */
    private int displayType;
    /**
     * Index of the highlighted row, so the first rule is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = 0;
    List<FilterRuleInfo> filterRules;


    public CinemaFeaturesPopAdapter(Context context, List<FilterRuleInfo> filterRules, int showType) {
        this.context = context;
        this.displayType = showType;
        this.filterRules = filterRules;
    }

    @Override
    public int getCount() {

        return filterRules.size();
    }

    @Override
    public Object getItem(int position) {
        return filterRules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CinemaFeaturesViewHolder holder = null;
        FilterRuleInfo filterRuleInfo = filterRules.get(position);
        if (convertView == null) {
            holder = new CinemaFeaturesViewHolder();
            // Only the TextView that matches displayType is looked up, so the other holder field
            // stays null. Recycled views still match because displayType never changes after
            // construction.
            if (displayType == 2) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cinema_features_listview_item, parent, false);
                holder.sortText = (TextView) convertView.findViewById(R.id.tv_sort);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.cinema_features_gradview_item, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            }
            convertView.setTag(holder);

        } else {
            holder = (CinemaFeaturesViewHolder) convertView.getTag();
        }

        // Each case styles the row before setting its text, and it reads the same holder field
        // that the inflation branch filled.
        switch (displayType) {
            case 0:
                bindRowStyle(0, holder, position);
                holder.nameText.setText(filterRuleInfo.getCharName());
                break;
            case 1:
                bindRowStyle(1, holder, position);
                holder.nameText.setText(filterRuleInfo.getSpecialName());
                break;
            case 2:
                bindRowStyle(2, holder, position);
                holder.sortText.setText(filterRuleInfo.getCollationName());
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Both branches set every property they touch on the selected and the unselected row alike, so
     * a recycled view never keeps an earlier row's highlight. Type 2 changes only the sortText
     * colour. The other types also swap the background drawable. For example, with
     * selectedPosition 3, position 3 gets white text on cinema_features_shape_hong and position 4
     * gets sales_attri text on cinema_features_shape_bai.
     */
    public void bindRowStyle(int type, CinemaFeaturesViewHolder holder, int position) {
        if (type == 2) {
            if (selectedPosition == position) {
                holder.sortText.setTextColor(context.getResources().getColor(R.color.cinema_tv_dizhi));
            } else {
                holder.sortText.setTextColor(context.getResources().getColor(R.color.home_cinema_namecolor));
            }
        } else {
            if (selectedPosition == position) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
                holder.nameText.setBackgroundResource(R.drawable.cinema_features_shape_hong);
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.sales_attri));
                holder.nameText.setBackgroundResource(R.drawable.cinema_features_shape_bai);
            }
        }

    }

    /**
     * Changes which row is highlighted. Rows pick up the new index when getView and bindRowStyle
     * run again.
     */
    public void setSelectedPosition(int selectedPosition) {
        notifyDataSetChanged();
        this.selectedPosition = selectedPosition;
    }


    /**
     * Holds whichever of the two TextViews the display mode inflated.
     */
    public static class CinemaFeaturesViewHolder {
        TextView nameText;
        TextView sortText;
    }


}
