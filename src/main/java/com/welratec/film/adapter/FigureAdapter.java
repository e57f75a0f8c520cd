/*
 * Grid adapter for choosing several figure entries. Cells whose position is in the given list get
 * the yingmu background and the rest white, and setLists replaces that list and redraws. The
 * adapter never changes the selection itself. Each cell's click listener only passes the position
 * and the grid to FigureOnItemClickListener, and a new selection shows once it is passed back
 * through setLists.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 形象多选表格：已选的格子为高亮底色，点击格子回调位置，由界面切换选中状态
 */
@SuppressLint("InflateParams")
public class FigureAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private String[] str;
	/**
	 * Positions chosen before the screen opened.
	 */
	private List<Integer> lists = new ArrayList<Integer>();
	private FigureOnItemClickListener onItemClickListener;

	public FigureAdapter(Context context, String[] str) {
		this.context = context;
		this.str = str;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show on the next redraw; null
	 * highlights nothing.
	 */
	public void setLists(List<Integer> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(FigureOnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		// Precondition: str is non-null; the length is read without a check.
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.work_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv);
		// Entries read "name,id"; the name is shown.
		String name = StringUtil.strToString(str[position], ",");
		// A null result from strToString shows as an empty cell.
		textView.setText(name == null ? "" : name.trim());
		// contains boxes the position, so matching is by Integer value.
		if (lists != null && lists.contains(position)) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.yingmu));
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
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

	public interface FigureOnItemClickListener {
		public void OnItemClickListener(int position, ViewGroup parent);
	}
}
