/*
 * Lists area entries of the form "name(count)", splitting each into a name view and a count view,
 * and highlights the entry whose text equals selectedtext. One click listener is shared by all
 * rows and finds the tapped row through the ViewHolder in the view's tag. On a tap it records the
 * index and text, redraws, then notifies the optional OnItemClickListener. A selection can also be
 * preset by text alone with setSelectedtext, which leaves selectedindex unchanged.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;

/**
 * 地区条目适配器
 *
 */
@SuppressLint("ResourceAsColor")
public class AreaLineAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Each entry looks like "name(count)": "Area(12)" shows "Area" and "(12)". An entry without
	 * "(" shows whole with no count; one with "(" but no ")" makes substring throw
	 * StringIndexOutOfBoundsException. A null array throws in getCount.
	 */
	private String[] categoryarray;
	/**
	 * -1 until the first tap; setSelectedtext does not update it.
	 */
	private int selectedindex = -1;
	private String selectedtext = "";
	private Context context;
	/**
	 * The layout must contain name_textview, count_textview and category_item_relativelayout,
	 * since getView casts and uses them.
	 */
	private int itemlayoutId;

	/**
	 * constructor
	 * 
	 * @param context
	 * @param itemlayoutId
	 * @param objects
	 */
	public AreaLineAdapter(Context context, int itemlayoutId, String[] objects) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);

		this.itemlayoutId = itemlayoutId;
		setData(objects);
		init();
	}

	private void init() {
		viewclicklistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewHolder vh = (ViewHolder) v.getTag();
				// The bounds check drops taps on a row whose stored position no longer fits after
				// setData swaps in a shorter array. Redraw happens before the callback, so the
				// listener sees the new highlight already applied.
				if (categoryarray != null
						&& vh.position < categoryarray.length) {
					selectedindex = vh.position;
					selectedtext = categoryarray[vh.position];
					notifyDataSetChanged();

					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v, selectedindex);
					}
				}
			}
		};
	}

	private View.OnClickListener viewclicklistener;

	/*
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return categoryarray.length;
	}

	/*
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public String getItem(int position) {
		return categoryarray[position];
	}

	/*
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	public String[] getData() {
		return categoryarray;
	}

	public void setData(String[] data) {
		// Replacing the data does not redraw and keeps the old selectedtext, so an entry with the
		// same text in the new array is highlighted after notifyDataSetChanged.
		this.categoryarray = data;
	}

	/*
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// Reuse convertView if it is not null;otherwise create a new view
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = layoutInflater.inflate(itemlayoutId, null);

			viewholder.nameTv = (TextView) convertView
					.findViewById(R.id.name_textview);
			viewholder.countTv = (TextView) convertView
					.findViewById(R.id.count_textview);
			viewholder.linearLayout = (RelativeLayout) convertView
					.findViewById(R.id.category_item_relativelayout);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// Highlighting compares text, not index, so duplicate entries equal to the selected text
		// are all highlighted. An empty selectedtext highlights nothing.
		if (!TextUtils.isEmpty(selectedtext)
				&& selectedtext.equals(categoryarray[position])) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.eva_select));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		String entry = categoryarray[position];
		int open = entry.indexOf("(");
		viewholder.nameTv.setText(open == -1 ? entry : entry.substring(0, open));
		
		// Only the text up to the first ")" is kept, so "A(1)(2)" shows "A" and "(1)". The ")" is
		// searched from the start, so an entry with ")" before "(" also throws.
		viewholder.countTv.setText(open == -1 ? "" : "(" + entry.substring(open + 1, entry.indexOf(")")) + ")");
		
		// Updated on every bind because recycled views keep their holder; the shared listener
		// reads this to know which entry was tapped.
		viewholder.position = position;
		convertView.setOnClickListener(viewclicklistener);
		return convertView;
	}

	class ViewHolder {
		TextView nameTv;
		TextView countTv;
		RelativeLayout linearLayout;
		int position;
	}

	public int getSelectedindex() {
		return selectedindex;
	}

	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void setSelectedtext(String selectedtext) {
		this.selectedtext = selectedtext;
	}
}
