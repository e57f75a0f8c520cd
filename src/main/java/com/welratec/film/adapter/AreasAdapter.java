/*
 * Lists filter choices given as "name(count)" strings, drawing the name and the bracketed count in
 * separate views. It highlights the row whose text equals the last choice. The array passed to
 * setData backs getCount and getItem, rather than the list handed to the superclass. A row click
 * goes through one shared listener, which records the index and text, redraws the list, then tells
 * the OnItemClickListener.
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
 * 区域筛选适配器
 * 
 */
public class AreasAdapter extends ArrayAdapter<String> {
	private String[] categoryarray;
	private OnItemClickListener mOnItemClickListener;
	private View.OnClickListener viewclicklistener;
	/**
	 * Stays -1 until the first row click; setSelectedtext does not change it.
	 */
	private int selectedindex = -1;
	/**
	 * The highlight is chosen by text equality, so identical entries are highlighted together and
	 * an empty string highlights nothing.
	 */
	private String selectedtext="";
	private LayoutInflater layoutInflater;
	private int itemlayoutId;
	private Context context;

	public AreasAdapter(Context context, int textViewResourceId, String[] objects) {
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
				// The holder stored as the view's tag in getView carries the row position this
				// click belongs to.
				ViewHolder vh = (ViewHolder) v.getTag();

				// Drops a position from a view drawn before setData swapped in a shorter array.
				if (categoryarray == null || vh.position >= categoryarray.length) {
					return;
				}

				selectedindex = vh.position;
				selectedtext = categoryarray[vh.position];
				// Redrawing before the callback means the highlight already shows the clicked row
				// when the listener runs.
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
		TextView countTc;
	}

	@Override
	public int getCount() {
		// Reads the array from setData directly, so it must not be null.
		return categoryarray.length;
	}

	@Override
	public String getItem(int position) {
		return categoryarray[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public String[] getData() {
		return categoryarray;
	}

	/**设置数据源*/
	public void setData(String[] data) {
		// Replaces the array only; the caller must call notifyDataSetChanged for the list to
		// redraw.
		this.categoryarray = data;
	}

	/**
	 * 列表视图 1.绑定ViewHolder内控件 2.控件数据赋值（名称、数量）
	 * 3.设置选中item的背景和文字颜色
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 当不可复用视图时
		if (convertView == null) {
			// 关联视图
			convertView = layoutInflater.inflate(itemlayoutId, parent, false);
			ViewHolder	viewholder = new ViewHolder();
		}
			// 获取可复用视图的ViewHolder
			ViewHolder viewholder = convertView.getTag() == null ? new ViewHolder() : (ViewHolder) convertView.getTag();

		// 绑定控件
		viewholder.nameTv = (TextView) convertView.findViewById(R.id.textname);
		viewholder.countTc = (TextView)convertView.findViewById(R.id.textcount);
		viewholder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.category_item_lnlayout);
		
		// 设置该视图为可点击
		convertView.setClickable(true);
		// View下绑定一个值，在触摸监听中set
		String entry = categoryarray[position];
		// "Chaoyang(12)" gives the name "Chaoyang" and the count "(12)". "All" has no "(", so it
		// shows whole with an empty count. An entry with "(" must also have a ")" after it, or
		// substring throws.
		int open = entry.indexOf("(");
		viewholder.nameTv.setText(open == -1 ? entry : entry.substring(0, open));
		viewholder.countTc.setText(open == -1 ? "" : "(" + entry.substring(open + 1, entry.indexOf(")")) + ")");
		viewholder.position = position;

		// 设置选中item的背景和文字颜色
		if ((!TextUtils.isEmpty(selectedtext)) && selectedtext.equals(categoryarray[position])) {
			viewholder.linearLayout.setBackgroundResource(R.drawable.popitem_shape_bg);
			viewholder.countTc.setTextColor(context.getResources().getColor(R.color.white));
			viewholder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			viewholder.linearLayout.setBackgroundDrawable(null);
			viewholder.nameTv.setTextColor(context.getResources().getColor(R.color.areapop_listview_text_selector));
			viewholder.countTc.setTextColor(context.getResources().getColor(R.color.areapop_listview_text_selector));
		}

		convertView.setTag(viewholder);
		// 设置View的点击监听，用于获取被点击View的内容
		convertView.setOnClickListener(viewclicklistener);
		return convertView;
	}

	/**  获取选中下标 */
	public int getSelectedindex() {
		return selectedindex;
	}

	/**选择的时候触发的点击事件 */
	public void setOnItemClickListener(OnItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	/**上一次选择的内容 */
	public void setSelectedtext(String selectedtext) {
		this.selectedtext = selectedtext;
	}

	public  interface OnItemClickListener {
		void onItemClick(View v, int pos);
	}
}
