/*
 * Dialog list adapter over a string array with one selected row and a set of disabled rows.
 * Disabled positions are reported to the ListView through isEnabled and areAllItemsEnabled, which
 * makes them unclickable, and they are drawn light grey. The selected row gets red text and the
 * yingmu background. Neither setter refreshes the list, so the caller does so after changing them.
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

import java.util.HashSet;
import java.util.Set;

/**
 * 区域选择对话框列表：选中的一行高亮，不可选的行置灰且不可点
 */
@SuppressLint("InflateParams")
public class DialogOtherAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private String[] str;
	private int selectedPosition = -1;
	/**
	 * A set, so disabling the same position twice has no extra effect.
	 */
	private Set<Integer> disableItems = new HashSet<Integer>();

	public DialogOtherAdapter(Context context, String[] str) {
		this.context = context;
		this.str = str;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Greys the row out and makes it unclickable.
	 */
	public void setDisableItem(int position) {
		disableItems.add(position);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// True only while nothing is disabled, which tells the ListView that it can skip the
		// per-row isEnabled checks.
		return disableItems.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		return !disableItems.contains(position);
	}

	@Override
	public int getCount() {
		return str == null ? 0 : str.length;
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
		textView.setText(str[position]);
		// Disabled wins over selected for the text colour, but the background still follows the
		// selection, so a disabled selected row is grey text on yingmu.
		if (disableItems.contains(position)) {
			textView.setTextColor(Color.LTGRAY);
		} else if (position == selectedPosition) {
			textView.setTextColor(context.getResources().getColor(R.color.press_red));
		} else {
			textView.setTextColor(Color.DKGRAY);
		}
		convertView.setBackgroundColor(position == selectedPosition ? context.getResources()
				.getColor(R.color.yingmu) : Color.TRANSPARENT);
		return convertView;
	}
}
