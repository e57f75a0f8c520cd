/*
 * Shows report reasons as one-line text rows from a shared item layout; each row shows only the
 * part of its entry before the first comma.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.util.StringUtil;

/**
 * 举报原因列表
 */
@SuppressLint("InflateParams")
public class ReportAdapter extends BaseAdapter {

	/**
	 * Entries read "label,content"; the label is shown, the content is what a report sends.
	 */
	private String[] str;
	private LayoutInflater inflater;

	public ReportAdapter(Context context, String[] str) {
		this.str = str;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the array itself, so a caller can take the full entry, content included, for a
	 * clicked position.
	 */
	public String[] getStr() {
		return str;
	}

	@Override
	public int getCount() {
		// The array given to the constructor must not be null, or counting the rows throws.
		return str.length;
	}

	@Override
	public Object getItem(int position) {
		return str[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.work_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv);
		// If the split comes back null or empty, the whole entry is shown; "A,B" shows "A".
		String[] fields = StringUtil.strToArray(str[position], ",");
		textView.setText(fields != null && fields.length > 0 ? fields[0] : str[position]);
		return convertView;
	}
}
