/*
 * Lists the entries of a string array, each row showing the first element that
 * StringUtil.strToArray returns when splitting its entry on a comma. The one row whose index
 * equals positionnum gets the yingmu background, and every other row is transparent.
 * setPositionnum moves that highlight and refreshes the list at once.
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
import com.welratec.film.util.StringUtil;

@SuppressLint("InflateParams")
public class HouseAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Starts at 0, so the first row is highlighted until a caller sets another index.
	 */
	private int positionnum;
	private Context context;
	private String[] str;

	public int getPositionnum() {
		return positionnum;
	}

	public void setPositionnum(int positionnum) {
		this.positionnum = positionnum;
		// Refreshes the list so the old and new highlighted rows are redrawn.
		notifyDataSetChanged();
	}

	public HouseAdapter(Context context, String[] str) {
		this.context = context;
		this.str = str;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The array must not be null, since its length is read directly.
		return str.length;
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.work_item, null);

		}

		TextView textView = (TextView) convertView.findViewById(R.id.tv);

		String[] strs = StringUtil.strToArray(str[position], ",");
		// A null result leaves the text as it was, so a recycled row keeps its previous label.
		if (strs != null) {
			textView.setText(strs[0]);
		}
		// Both branches set a background because a recycled row may still carry the highlight.
		if (position == positionnum) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.yingmu));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);

		}
		return convertView;
	}
}
