/*
 * Shows strings of the form "count,name" in rows built from a layout the caller supplies, with the
 * count text taken before the comma and the name after it. A tap stores the tapped position and
 * name, refreshes the list, then calls the listener. Highlighting compares each row's name with
 * the stored name, so every row with that name is highlighted. The shared click listener finds the
 * row position through the ViewHolder kept in the row's tag.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;

import java.util.List;

public class DayAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> list;
	/**
	 * The layout must contain name_textview, count_textview, category_item_relativelayout and
	 * image_line.
	 */
	private int itemlayoutId;// 条目layout

	public DayAdapter(List<String> list, Context context, int itemlayoutId) {
		this.list = list;
		this.context = context;
		this.itemlayoutId = itemlayoutId;
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Must run here, because `getView` attaches `viewclicklistener` to every row.
		init();
	}

	public OnItemClickListener getmOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public String getSelectedtext() {
		return selectedtext;
	}

	public void setSelectedtext(String selectedtext) {
		this.selectedtext = selectedtext;
	}

	private OnItemClickListener mOnItemClickListener;

	private int selectedindex = -1;
	/**
	 * Empty means no row is highlighted. After `setSelectedtext` the caller has to refresh the
	 * list before the highlight shows, and no callback is made.
	 */
	private String selectedtext = "";

	// 每个条目点击事件
	private void init() {
		// One listener is shared by all rows; the position comes from the holder's `position`,
		// which `getView` updates on every bind.
		viewclicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewHolder vh = (ViewHolder) v.getTag();
				// Ignores taps whose stored position is no longer inside the current list.
				if (list != null
						&& vh.position < list.size()) {
					selectedindex = vh.position;
					selectedtext = vh.nameTv.getText().toString();
					notifyDataSetChanged();
					// 回调
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v, selectedindex);
					}
				}
			}
		};
	}

	private View.OnClickListener viewclicklistener;

	class ViewHolder {
		TextView nameTv;
		TextView countTc;
		RelativeLayout linearLayout;// 布局
		View line_view;// 线
		int position;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inflater.inflate(itemlayoutId, null);

			// 名称
			viewholder.nameTv = (TextView) convertView
					.findViewById(R.id.name_textview);
			viewholder.countTc = (TextView) convertView
					.findViewById(R.id.count_textview);
			// 布局
			viewholder.linearLayout = (RelativeLayout) convertView
					.findViewById(R.id.category_item_relativelayout);
			// 线
			viewholder.line_view = convertView.findViewById(R.id.image_line);

			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// For example "3,Today" gives count "3" and name "Today".
		String[] title=list.get(position).split(",");
		viewholder.nameTv.setText(title[1]);
		viewholder.countTc.setText(title[0]);

		try {
			// The last row hides its divider; every other row shows it.
			if (position == list.size() - 1) {
				viewholder.line_view.setVisibility(View.GONE);
			} else {
				viewholder.line_view.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			viewholder.line_view.setVisibility(View.VISIBLE);
		}

		// Rows are matched by name text, not by `selectedindex`.
		if (!TextUtils.isEmpty(selectedtext) && selectedtext.equals(title[1])) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.eva_select));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}

		convertView.setClickable(true);
		// Stored on each bind because a recycled view may now stand for a different position.
		viewholder.position = position;
		convertView.setOnClickListener(viewclicklistener);

		return convertView;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
