/*
 * Renders each string of an array as a row and reports taps by position through an OnItemListener.
 * Rows 1 and 2 carry a man and a woman icon; rows 0 and 3 hide the icon. getItem and getItemId
 * return fixed values, so callers work only with positions.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.film.R;

@SuppressLint("InflateParams")
public class DateChooseAdapter extends BaseAdapter{
	private String[] list;
	private Context context;
	private LayoutInflater inflater;
	private OnItemListener onItemListener;
	
	public OnItemListener getOnItemListener() {
		return onItemListener;
	}

	public void setOnItemListener(OnItemListener onItemListener) {
		this.onItemListener = onItemListener;
	}

	public DateChooseAdapter(Context context, String[] list){
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the row view is recycled. Its children are looked up on every bind, because no
		// holder is kept.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.datechoose_item, null);
		}
		TextView sex_tv = (TextView) convertView.findViewById(R.id.sex_tv);
		sex_tv.setText(list[position]);
		
		ImageView sex_image = (ImageView) convertView.findViewById(R.id.sex_image);
		// Visibility is set for every position, so a recycled row does not keep the icon state of
		// an earlier row.
		if(position == 0 || position == 3){
			sex_image.setVisibility(View.GONE);
		} else {
			sex_image.setVisibility(View.VISIBLE);
		}
		
		if(position == 1){
			sex_image.setImageResource(R.drawable.icon_man);
		}
		
		if(position == 2){
			sex_image.setImageResource(R.drawable.icon_woman);
		}
		
		// The listener field is read at click time, so setOnItemListener must be called before any
		// row is tapped.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemListener.onItemListener(position);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Callback for row taps; it receives the tapped index into the string array.
	 */
	public interface OnItemListener{
        public void onItemListener(int position);
	}
}
