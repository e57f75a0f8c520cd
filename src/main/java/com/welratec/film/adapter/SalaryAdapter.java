/*
 * Lists income choices as text rows that show the label part of each entry, and paints the row
 * chosen by setPositionnum in a highlight color.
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

/**
 * 收入选择列表，高亮当前选中的一行
 */
@SuppressLint("InflateParams")
public class SalaryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Index of the highlighted row; -1 highlights none.
	 */
	private int positionnum;
	private Context context;
	private String[] str;

	public SalaryAdapter(Context context, String[] str) {
		this.context = context;
		this.str = str;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Redraws so the highlight moves to the new row.
	 */
	public void setPositionnum(int positionnum) {
		this.positionnum = positionnum;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
		// Entries read "label~value"; the label before "~" is shown, the same part SalaryActivity
		// matches the current value against.
		String label = StringUtil.strToString(str[position], "~");
		// A null label shows empty text; trim drops spaces next to the separator.
		textView.setText(label == null ? "" : label.trim());
		// Both branches set the background because rows are recycled; without the transparent
		// branch, a reused row would keep the highlight.
		if (position == positionnum) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.yingmu));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
