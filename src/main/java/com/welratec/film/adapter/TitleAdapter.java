/*
 * Supplies one single-line white text row per string in a list to a Gallery, for the titles of the
 * home-page banner. getCount treats a null list as empty. getView builds a TextView only when the
 * Gallery offers no recycled view, and otherwise reuses the one it gets and sets only its text, so
 * all styling is applied once per created view.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.List;

/**
 * 首页广告栏（Gallery）的标题，每项一行文字
 */
@SuppressWarnings("deprecation")
public class TitleAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;

	public TitleAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the Gallery does not call getView or getItem.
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
		TextView textView;
		if (convertView == null) {
			textView = new TextView(context);
			textView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setTextColor(Color.WHITE);
			// Converts 10 dp to pixels; at a density of 2.0 this gives 20 px, with the cast
			// rounding toward zero.
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			textView.setPadding(padding, 0, padding, 0);
			convertView = textView;
		} else {
			// The cast holds because every view this adapter creates is a TextView.
			textView = (TextView) convertView;
		}
		textView.setText(list.get(position));
		return convertView;
	}
}
