/*
 * Shows an array of strings as selectable rows, splitting each entry of the form "name(count)"
 * into a name view and a count view. Tapping a row stores its index and text, redraws the list and
 * tells the OnItemClickListener. A row is highlighted when its text equals selectedtext, so
 * setSelectedtext can preselect a row before any click, and every entry with the same text is
 * highlighted together.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;

public class MetroAdapter extends ArrayAdapter<String> {
	/**
	 * Backs getCount and getItem in place of the superclass's own list, so setData alone decides
	 * what is shown.
	 */
	private String[] categoryarray;
	private LayoutInflater layoutInflater;
	private int itemlayoutId; // 布局文件ID
	private View.OnClickListener viewclicklistener;
	/**
	 * -1 until a row is tapped; setSelectedtext does not change it.
	 */
	private int selectedindex = -1;
	private Context context;
	/**
	 * Empty means no row is highlighted.
	 */
	private String selectedtext ="";

	public MetroAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemlayoutId = textViewResourceId;
		setData(objects);
		this.context = context;
		init();
	}

	private void init() {
		viewclicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the holder set in getView, so it carries the position of the row's
				// last bind.
				ViewHolder vh = (ViewHolder) v.getTag();
				// Skips a tap whose stored position lies past the end of the current array.
				if (categoryarray != null && vh.position < categoryarray.length) {
					selectedindex = vh.position;
					selectedtext = categoryarray[vh.position];
					// Redraws so the highlight moves to the tapped row before the listener runs.
					notifyDataSetChanged();
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v, selectedindex);
					}
				}
			}
		};
	}

	@Override
	public int getCount() {
		return categoryarray.length;
	}

	@Override
	public String getItem(int position) {
		return categoryarray[position];
	}

	@Override
	public long getItemId(int position) {

		// Every item reports id 0.
		return 0;
	}

	public String[] getData() {
		return categoryarray;
	}

	public void setData(String[] data) {
		// Swaps the array without redrawing, so the list shows it only on its next refresh.
		categoryarray = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = new ViewHolder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(itemlayoutId, parent, false);
			viewholder = new ViewHolder();
		}

		// A row is reused with the holder from its tag, or given a new one if it has none.
		if (convertView.getTag() == null) {
			viewholder = new ViewHolder();
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// The child views are looked up on every bind, not only when the row is inflated.
		viewholder.nameTv = (TextView) convertView.findViewById(R.id.textname);
		viewholder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.category_item_lnlayout);
		viewholder.countTv = (TextView) convertView.findViewById(R.id.textcount);
		convertView.setClickable(true);
		// An entry without "(" shows whole, with no count.
		String entry = categoryarray[position];
		int open = entry.indexOf("(");
		viewholder.nameTv.setText(open == -1 ? entry : entry.substring(0, open));
		viewholder.countTv.setText(open == -1 ? "" : "(" + entry.substring(open + 1, entry.indexOf(")")) + ")");
		viewholder.position = position;
		// Matching is by text, not index, so the highlight follows the string after setData
		// reorders entries.
		if(!TextUtils.isEmpty(selectedtext) && selectedtext.equals(categoryarray[position])){
			viewholder.linearLayout.setBackgroundResource(R.drawable.popitem_shape_bg);
			viewholder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
			viewholder.countTv.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			viewholder.linearLayout.setBackgroundDrawable(null);
			viewholder.nameTv.setTextColor(context.getResources().getColor(R.color.areapop_listview_text_selector));
			viewholder.countTv.setTextColor(context.getResources().getColor(R.color.areapop_listview_text_selector));
		}
		// The tag and the shared click listener are set on every bind, so the listener always
		// reads the current position.
		convertView.setTag(viewholder);
		convertView.setOnClickListener(viewclicklistener);
		return convertView;
	}

	public int getSelectedindex() {
		return selectedindex;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	public void setSelectedtext(String selectedtext) {
		this.selectedtext = selectedtext;
	}

	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View v, int pos);
	}

	class ViewHolder {
		TextView nameTv;
		TextView countTv;
		RelativeLayout linearLayout;
		int position;
	}

}
