/*
 * Shows "name(count)" strings with the name and the count in separate views, and highlights the
 * row whose text matches the remembered selection. On a click it records the index and text,
 * redraws, then calls the OnItemClickListener. Both parts are cut out inside try blocks, so a
 * malformed entry blanks a field instead of throwing.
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

/**
 * 带数量显示的选项列表适配器
 * 
 */
public class DefaultAdapter extends ArrayAdapter<String> {

	private String[] categoryarray;
	private OnItemClickListener mOnItemClickListener;
	private View.OnClickListener viewclicklistener;
	/**
	 * Stays -1 until a row is clicked.
	 */
	private int selectedindex = -1;
	private String selectedtext="";
	private LayoutInflater layoutInflater;
	private int itemlayoutId;
	private Context context;

	public DefaultAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemlayoutId = textViewResourceId;
		setData(objects);
		this.context = context;
		init();
	}

	private void init() {
		viewclicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewHolder vh = (ViewHolder) v.getTag();

				// Drops clicks from views bound before setData swapped in a shorter array.
				if (categoryarray == null || vh.position >= categoryarray.length) {
					return;
				}

				selectedindex = vh.position;
				selectedtext = categoryarray[vh.position];
				// Redrawing first means the highlight already shows the new row when the listener
				// runs.
				notifyDataSetChanged();
				if(mOnItemClickListener!=null){
					mOnItemClickListener.onItemClick(v, selectedindex);
				}
			}

		};
	}

	class ViewHolder {
		int position;
		RelativeLayout linearLayout;
		TextView nameTv;
		TextView CountTv;
	}

	@Override
	public int getCount() {
		// Counts the array from setData, not the one given to the superclass; a null array throws
		// here.
		return categoryarray.length;
	}

	@Override
	public String getItem(int position) {
		return categoryarray[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public String[] getData() {
		return categoryarray;
	}

	public void setData(String[] data) {
		// Does not redraw; call notifyDataSetChanged after it.
		this.categoryarray = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(itemlayoutId, parent, false);
			ViewHolder viewholder = new ViewHolder();
		}

		// A recycled view keeps its holder in the tag; a new view gets one, attached by setTag
		// after binding.
		ViewHolder viewholder = convertView.getTag() == null ? new ViewHolder() : (ViewHolder) convertView.getTag();

		viewholder.nameTv = (TextView) convertView.findViewById(R.id.textname);
		
		viewholder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.category_item_lnlayout);
		viewholder.CountTv = (TextView)convertView.findViewById(R.id.textcount);
		convertView.setClickable(true);
		// "Action(8)" shows "Action" and "(8)". An entry with no "(" makes substring(0, -1) throw,
		// so the name is blank and the count is blank too. With "(" but no ")", only the count is
		// blank.
		try {
			viewholder.nameTv.setText(categoryarray[position].substring(0,
					categoryarray[position].indexOf("(")));
		} catch (Exception e) {
			viewholder.nameTv.setText("");
		}
		try {
			viewholder.CountTv.setText("("+categoryarray[position].substring(
					categoryarray[position].indexOf("(") + 1,
					categoryarray[position].indexOf(")")) + ")");
		} catch (Exception e) {
			viewholder.CountTv.setText("");
		}

		// 绑定下标值
		viewholder.position = position;

		// Matching by text means identical entries are highlighted together, and an empty
		// remembered text highlights none.
		if ((!TextUtils.isEmpty(selectedtext)) && selectedtext.equals(categoryarray[position])) {
			viewholder.linearLayout.setBackgroundResource(R.drawable.popitem_shape_bg);
			viewholder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
			viewholder.CountTv.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			viewholder.linearLayout.setBackgroundDrawable(null);
			viewholder.nameTv.setTextColor(context.getResources().getColor(R.color.areapop_listview_text_selector));
			viewholder.CountTv.setTextColor(context.getResources().getColor(R.color.areapop_listview_text_selector));
		}

		convertView.setTag(viewholder);
		convertView.setOnClickListener(viewclicklistener);
		return convertView;
	}

	public int getSelectedindex() {
		return selectedindex;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	/**
	 * Restores a previous choice by text only; selectedindex keeps its value.
	 */
	public void setSelectedtext(String selectedtext) {
		this.selectedtext = selectedtext;
	}

	public  interface OnItemClickListener {
		void onItemClick(View v, int pos);
	}
}
