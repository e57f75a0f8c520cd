/*
 * Builds the five fixed rows of the member-centre menu in code. Each row is a horizontal
 * LinearLayout with a title on the left that takes the spare width and a grey value text on the
 * right. getView creates a row through createRow only when no recycled view is given, then fills
 * both texts by position, so the order of TITLES is the order the click handling relies on.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;

/**
 * 会员中心底部菜单。行的顺序与UserFragment的点击处理一致：
 * 0 客服电话，1 意见反馈，2 应用推荐，3 账户安全，4 更多
 */
public class UserListAdapter extends BaseAdapter {

	/**
	 * The position is the index into this array, so reordering it changes which action each row
	 * triggers.
	 */
	private static final String[] TITLES = { "客服电话", "意见反馈", "应用推荐", "账户安全", "更多" };

	private Context context;

	public UserListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public Object getItem(int position) {
		return TITLES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createRow();
		}
		// Children are read by index, 0 for the title and 1 for the value, which is the order
		// createRow adds them in.
		TextView title = (TextView) ((ViewGroup) convertView).getChildAt(0);
		TextView value = (TextView) ((ViewGroup) convertView).getChildAt(1);
		title.setText(TITLES[position]);
		// The phone row shows the number it dials.
		value.setText(position == 0 ? context.getString(R.string.tel_content) : "");
		return convertView;
	}

	private View createRow() {
		float density = context.getResources().getDisplayMetrics().density;
		// Side padding is 15 dp, which is 45 px at a density of 3.0.
		int padding = (int) (15 * density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, 0, padding, 0);
		row.setBackgroundColor(Color.WHITE);
		// Row height is 48 dp, for example 144 px at a density of 3.0. AbsListView params are used
		// because the row is placed in a list.
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (48 * density)));

		TextView title = new TextView(context);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		title.setTextColor(Color.parseColor("#333333"));
		// Zero width with weight 1 makes the title fill whatever the value text leaves, which
		// pushes the value to the right edge.
		row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		TextView value = new TextView(context);
		value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		value.setTextColor(Color.parseColor("#999999"));
		row.addView(value);
		return row;
	}
}
