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

import java.util.List;

/**
 * 选择对话框右栏：所选日期下的区域列表，影院数为0的区域置灰
 */
@SuppressLint("InflateParams")
public class DialogRight2Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Regions as "name(count),code"; null for a date without regions.
	 */
	private List<String> list;

	public DialogRight2Adapter(Context context, List<String> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<String> list) {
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.work_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv);
		String name = list.get(position).split(",")[0];
		textView.setText(name);
		// A region without cinemas, "(0)", is shown grey; FilmInfoActivity ignores taps on it.
		textView.setTextColor(name.endsWith("(0)") ? Color.LTGRAY : Color.DKGRAY);
		return convertView;
	}
}
