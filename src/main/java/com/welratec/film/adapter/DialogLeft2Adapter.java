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
 * 选择对话框左栏：放映日期列表，选中的日期高亮
 */
@SuppressLint("InflateParams")
public class DialogLeft2Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Dates as DateUtil.formatlist gives them, "MM-dd,今天" or "MM-dd,周三".
	 */
	private List<String> list;
	private int selectedPosition = -1;

	public DialogLeft2Adapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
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
		// "05-12,今天" shows as "05-12 今天".
		textView.setText(list.get(position).replace(",", " "));
		if (position == selectedPosition) {
			convertView.setBackgroundColor(Color.WHITE);
			textView.setTextColor(context.getResources().getColor(R.color.press_red));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.yingmu));
			textView.setTextColor(Color.DKGRAY);
		}
		return convertView;
	}
}
