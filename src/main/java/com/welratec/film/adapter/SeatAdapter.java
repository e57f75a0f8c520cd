/*
 * Turns each selected-seat string into a centered red label in a grid cell built in code. The list
 * is held by reference and getList returns it, so the owner can change it; setList does not call
 * notifyDataSetChanged, so the grid redraws only when the caller refreshes it.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;

import java.util.ArrayList;

/**
 * 选座页已选座位的表格，每格显示"5排7座"
 */
public class SeatAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Selected seats as the seat view reports them, "rowId_columnId".
	 */
	private ArrayList<String> list;

	public SeatAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.list = list;
	}

	public ArrayList<String> getList() {
		return list;
	}

	public void setList(ArrayList<String> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			float density = context.getResources().getDisplayMetrics().density;
			textView = new TextView(context);
			textView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (30 * density)));
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			textView.setTextColor(context.getResources().getColor(R.color.press_red));
			textView.setBackgroundColor(Color.WHITE);
			convertView = textView;
		} else {
			// Recycled views are always the TextViews made above, so the cast holds.
			textView = (TextView) convertView;
		}
		textView.setText(getSeatText(list.get(position)));
		return convertView;
	}

	/**
	 * "5_7" gives "5排7座"; a seat without "_" is shown as it is.
	 */
	private String getSeatText(String seat) {
		// Splits at the first underscore only, so "2_3_4" gives "2排3_4座".
		int split = seat.indexOf("_");
		if (split < 0) {
			return seat;
		}
		return seat.substring(0, split) + "排" + seat.substring(split + 1) + "座";
	}
}
