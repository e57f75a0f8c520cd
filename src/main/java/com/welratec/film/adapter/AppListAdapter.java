/*
 * List adapter for recommended apps that builds each row in code rather than from a layout. Each
 * row has a 48dp icon on the left and the name over a description on the right. getView creates a
 * row and a ViewHolder only when no recycled view is offered; it keeps the holder as the row's
 * tag, and on reuse it only rebinds the three views. Name, description and icon URL pass through
 * StringUtil.formatString, and the icon is loaded by the shared ImageLoader with the app's default
 * display options.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.entity.AppInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * 应用推荐列表：图标、名称和简介
 */
public class AppListAdapter extends BaseAdapter {

	private Context context;
	private List<AppInfo> list;

	public AppListAdapter(Context context, List<AppInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createRow(holder);
			// The tag is how a recycled row hands back its holder in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppInfo appInfo = list.get(position);
		holder.name.setText(StringUtil.formatString(appInfo.getName()));
		holder.description.setText(StringUtil.formatString(appInfo.getDescription()));
		ImageLoader.getInstance().displayImage(StringUtil.formatString(appInfo.getPicture()), holder.icon,
				DisplayImageOptionsUtil.getImageOptions());
		return convertView;
	}

	/**
	 * Icon on the left, the name over a two-line description on the right.
	 */
	private View createRow(ViewHolder holder) {
		// Sizes are given in dp and turned into pixels with the screen density: at density 2.0 the
		// padding is 20px and the icon 96px square.
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (10 * density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, padding, padding, padding);
		// AbsListView.LayoutParams is used because the row's parent is the list view itself.
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		holder.icon = new ImageView(context);
		holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int iconSize = (int) (48 * density);
		row.addView(holder.icon, new LinearLayout.LayoutParams(iconSize, iconSize));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		// Width 0 with weight 1 lets the text column take all the width left over after the icon
		// and its margin.
		LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		textsParams.leftMargin = padding;
		row.addView(texts, textsParams);

		holder.name = new TextView(context);
		holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		holder.name.setTextColor(Color.parseColor("#333333"));
		holder.name.setSingleLine(true);
		texts.addView(holder.name);

		holder.description = new TextView(context);
		holder.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		holder.description.setTextColor(Color.parseColor("#999999"));
		// The description is cut to two lines, with an ellipsis at the end of the second.
		holder.description.setMaxLines(2);
		holder.description.setEllipsize(TextUtils.TruncateAt.END);
		texts.addView(holder.description);
		return row;
	}

	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView description;
	}
}
