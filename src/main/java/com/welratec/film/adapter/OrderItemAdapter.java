/*
 * Shows a list of order records as rows with film, cinema, price, show date and status, each read
 * by key from a BaseBean. Rows are recycled, and their child views are cached in a Hodler stored
 * on the row's tag.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.BaseBean;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

	private Context context;
	private List<BaseBean> data;
	private LayoutInflater inflater = null;

	/**
	 * Holds the caller's list itself, so getCount and getView follow whatever that list contains.
	 */
	public OrderItemAdapter(Context context,List<BaseBean> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
    
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as its id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		// The child views are looked up once when a row is inflated, and a recycled row reuses the
		// holder on its tag.
		if (convertView == null) {
			hodler = new Hodler();
			convertView = inflater.inflate(R.layout.user_order_item, null);
			hodler.filmNameTv = (TextView) convertView.findViewById(R.id.order_item_filmName_tv); 
			hodler.cineNameTv = (TextView) convertView.findViewById(R.id.order_item_cinema_tv);
			hodler.timeTv = (TextView) convertView.findViewById(R.id.order_item_time_tv);
			hodler.priceTv = (TextView) convertView.findViewById(R.id.order_item_price_tv);
			hodler.timeTv = (TextView) convertView.findViewById(R.id.order_item_time_tv);
			hodler.statusTv = (TextView) convertView.findViewById(R.id.order_item_status_tv);
			hodler.arrow = (ImageView) convertView.findViewById(R.id.order_arrow);
			convertView.setTag(hodler);
		}else{
			hodler = (Hodler) convertView.getTag();
		}
		BaseBean baseBean = data.get(position);
		hodler.filmNameTv.setText(baseBean.getStr("filmName"));
		hodler.cineNameTv.setText(baseBean.getStr("cinemaName"));
		// The amount is shown after a yuan sign as given, with no formatting.
		hodler.priceTv.setText("￥"+baseBean.getStr("amount"));
		// Each "|" in the show date becomes two spaces, so "A|B" displays as "A  B".
		hodler.timeTv.setText(baseBean.getStr("showDate").replace("|", "  "));
		String status = baseBean.getStr("orderStatusDesc");
		// The status description is shown as it comes, with no mapping from codes.
		hodler.statusTv.setText(status);
		return convertView;
	}
	
	class Hodler {
		TextView filmNameTv;
		TextView timeTv;
		TextView cineNameTv;
		TextView priceTv;
		TextView statusTv;
		ImageView arrow;
	}
}
