/*
 * Drop-down list adapter for the sorting choices, one text per row in the datechoose_item layout
 * with its icon hidden. Each row gets its own click listener that reports the row's position
 * through OnItemListener. Nothing is reported when no listener is set.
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

/**
 * 约会墙排序（质量、附近、最新）的下拉列表
 */
@SuppressLint("InflateParams")
public class DateDistanceAdapter extends BaseAdapter {
	private String[] list;
	private LayoutInflater inflater;
	private OnItemListener onItemListener;

	public DateDistanceAdapter(Context context, String[] list) {
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setOnItemListener(OnItemListener onItemListener) {
		this.onItemListener = onItemListener;
	}

	@Override
	public int getCount() {
		// Precondition: list is non-null; the length is read without a check.
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.datechoose_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.sex_tv);
		textView.setText(list[position]);
		// The row shares the sex filter's layout; these entries have no icon.
		convertView.findViewById(R.id.sex_image).setVisibility(View.GONE);
		// Set on every bind so the captured position matches what a recycled row now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemListener != null) {
					onItemListener.onItemListener(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Receives the tapped position, an index into the array passed to the constructor.
	 */
	public interface OnItemListener {
		public void onItemListener(int posion);
	}
}
