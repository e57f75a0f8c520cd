/*
 * Grid adapter for choosing an area from a string array, showing the trimmed name part of each
 * entry. The cell at positionnum gets the yingmu background and every other cell white, and
 * setPositionnum redraws the grid at once. Taps are not handled through the grid's item click. A
 * listener set on each cell passes the position and the grid to AreaOnItemClickListener, and does
 * nothing if no listener was given.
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
 * 地区选择表格，高亮当前所在地区，点击格子回调位置
 */
@SuppressLint("InflateParams")
public class AreaAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private String[] area;
	/**
	 * Index of the highlighted cell; -1 highlights none.
	 */
	private int positionnum = -1;
	private AreaOnItemClickListener onItemClickListener;

	public AreaAdapter(Context context, String[] area) {
		this.context = context;
		this.area = area;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setPositionnum(int positionnum) {
		this.positionnum = positionnum;
		// notifyDataSetChanged makes the new highlight show without the caller refreshing the
		// grid.
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(AreaOnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		// Precondition: area is non-null, as the length is read without a check.
		return area.length;
	}

	@Override
	public Object getItem(int position) {
		return area[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.work_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv);
		// Entries read "name,code"; the name is shown.
		String name = StringUtil.strToString(area[position], ",");
		// A null result from strToString shows as an empty cell.
		textView.setText(name == null ? "" : name.trim());
		if (position == positionnum) {
			// Both branches set the background, so a recycled cell does not keep an earlier
			// highlight.
			convertView.setBackgroundColor(context.getResources().getColor(R.color.yingmu));
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		// A new listener is attached on each bind so it captures the position this cell shows now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.OnItemClickListener(position, parent);
				}
			}
		});
		return convertView;
	}

	public interface AreaOnItemClickListener {
		public void OnItemClickListener(int position, ViewGroup parent);
	}
}
