/*
 * List adapter that shows the region name of each AreaInfo in a single-text row, reusing the
 * recycled row when one is offered.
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
import com.welratec.film.entity.AreaInfo;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * 约会地点的区域列表
 */
@SuppressLint("InflateParams")
public class AreaListAdapter extends BaseAdapter {

	private List<AreaInfo> list;
	private LayoutInflater inflater;

	public AreaListAdapter(List<AreaInfo> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the same list the adapter reads, so callers can look up the AreaInfo at a clicked
	 * position.
	 */
	public List<AreaInfo> getList() {
		return list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
		textView.setText(StringUtil.formatString(list.get(position).getRegionName()));
		return convertView;
	}
}
