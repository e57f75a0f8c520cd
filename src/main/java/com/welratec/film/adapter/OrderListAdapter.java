/*
 * Binds a list of OrderInfo records to the rows of an adapter view. Each row view is inflated from
 * orderlist_item once, and its child views are cached in a ViewHolder kept as the view's tag.
 * getView fills in the film, cinema and show-time text and shows or hides a flag icon. It then
 * picks the row background, the status text colour and whether the button bar and time label show,
 * all from the order status string. The list is held by reference, so setData and addItems change
 * what getCount and getView read, and the view redraws only after notifyDataSetChanged.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * 用户订单列表适配器
 * 
 */
@SuppressLint("InflateParams")
public class OrderListAdapter extends BaseAdapter{
	
	/**
	 * Used only to look up colour resources when the status text is bound.
	 */
	private Context context;
	/**
	 * Read by getCount, getItem and getView, so it must not be null while the adapter is attached.
	 */
	private List<OrderInfo> data;
	private LayoutInflater inflater = null;
	
	public OrderListAdapter(Context context, List<OrderInfo> data) {
		super();
		this.context = context;
		this.data = data;
		// Created once from the same context and reused for every new row.
		inflater = LayoutInflater.from(context);
	}
	
	public List<OrderInfo> getData() {
		return data;
	}
	
	/**
	 * Replaces the list reference only; rows change on screen after notifyDataSetChanged.
	 */
	public void setData(List<OrderInfo> data){
		this.data = data;
	}

	/**
	 * Appends into the current list in place, so that list must accept additions and the caller's
	 * own list object grows as well.
	 */
	public void addItems(List<OrderInfo> items) {
		data.addAll(items);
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
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// With no recycled row available, inflate one and look up each child once; reused rows
		// then take the holder from the tag and skip findViewById.
		if(convertView == null){
			viewHolder = new ViewHolder();
			// Inflated with no parent, so the inflater does not apply layout params from the row's
			// root element.
			convertView = inflater.inflate(R.layout.orderlist_item, null);
			viewHolder.filmName_textView = (TextView) convertView.findViewById(R.id.order_item_filmname_tv);
			viewHolder.cinemaName_textView = (TextView) convertView.findViewById(R.id.order_item_cinema_tv);
			viewHolder.time_textView = (TextView) convertView.findViewById(R.id.changci_time_tv);
			viewHolder.orderTime_textView = (TextView) convertView.findViewById(R.id.over_time);
			viewHolder.orderState_textView = (TextView) convertView.findViewById(R.id.order_state);
			viewHolder.orderButton_linearLayout = (LinearLayout) convertView.findViewById(R.id.order_button);
			viewHolder.safe_image = (ImageView) convertView.findViewById(R.id.safe_image);
			viewHolder.cancelOrder_button = (Button) convertView.findViewById(R.id.cancel_order_btn);
			viewHolder.payOrder_button = (Button) convertView.findViewById(R.id.pay_order_btn);
			viewHolder.background_linearLayout = (LinearLayout) convertView.findViewById(R.id.orderlayout);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrderInfo baseBean = data.get(position);
		// A null entry skips all binding, so a recycled row keeps whatever it showed before.
		if(baseBean != null){
			
			viewHolder.filmName_textView.setText(StringUtil.formatString(baseBean.getFilmName()));
			viewHolder.cinemaName_textView.setText(StringUtil.formatString(baseBean.getCinemaName()));
			// The | separator in the show date becomes two spaces, for example "A|B" shows as "A
			// B".
			viewHolder.time_textView.setText(StringUtil.formatString(baseBean.getShowDate()).replace("|", "  "));
			// Only an iFlag equal to "1" shows the safe image; any other value hides it.
			if("1".equals(StringUtil.formatString(baseBean.getiFlag()))){
				viewHolder.safe_image.setVisibility(View.VISIBLE);
			}else{
				viewHolder.safe_image.setVisibility(View.GONE);
			}
			viewHolder.orderState_textView.setText(StringUtil.formatString(baseBean.getOrderStatusDesc()));
			// Every branch below sets all four of background, status colour, button bar and time
			// label, because a recycled row still carries the previous order's settings; leaving
			// one out would leak it into the next row. Only "2" shows the button bar and time
			// label, on the user_orderlist background. "4", "5" and "10" use the success colour,
			// while "0", "8" and any unmatched value use the error colour.
			String orderStatus = StringUtil.formatString(baseBean.getOrderStatus());
			if("0".equals(orderStatus)){
				viewHolder.background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
				viewHolder.orderState_textView.setTextColor(context.getResources().getColor(R.color.order_error_color));
				viewHolder.orderButton_linearLayout.setVisibility(View.GONE);
				viewHolder.orderTime_textView.setVisibility(View.GONE);
			}else if("5".equals(orderStatus)){
				viewHolder.background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
				viewHolder.orderState_textView.setTextColor(context.getResources().getColor(R.color.order_success_color));
				viewHolder.orderButton_linearLayout.setVisibility(View.GONE);
				viewHolder.orderTime_textView.setVisibility(View.GONE);
				
			}else if("2".equals(orderStatus)){
				viewHolder.background_linearLayout.setBackgroundResource(R.drawable.user_orderlist);
				
				viewHolder.orderState_textView.setTextColor(context.getResources().getColor(R.color.order_error_color));
				viewHolder.orderButton_linearLayout.setVisibility(View.VISIBLE);
				viewHolder.orderTime_textView.setVisibility(View.VISIBLE);
			}else if("10".equals(orderStatus)){
				viewHolder.background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
				viewHolder.orderState_textView.setTextColor(context.getResources().getColor(R.color.order_success_color));
				viewHolder.orderButton_linearLayout.setVisibility(View.GONE);
				viewHolder.orderTime_textView.setVisibility(View.GONE);
				
			}else if("4".equals(orderStatus)){
				viewHolder.background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
				viewHolder.orderState_textView.setTextColor(context.getResources().getColor(R.color.order_success_color));
				viewHolder.orderButton_linearLayout.setVisibility(View.GONE);
				viewHolder.orderTime_textView.setVisibility(View.GONE);
			}else if("8".equals(orderStatus)){
				viewHolder.background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
				viewHolder.orderState_textView.setTextColor(context.getResources().getColor(R.color.order_error_color));
				viewHolder.orderButton_linearLayout.setVisibility(View.GONE);
				viewHolder.orderTime_textView.setVisibility(View.GONE);
			}else{
				viewHolder.background_linearLayout.setBackgroundResource(R.drawable.order_bg_success);
				viewHolder.orderState_textView.setTextColor(context.getResources().getColor(R.color.order_error_color));
				viewHolder.orderButton_linearLayout.setVisibility(View.GONE);
				viewHolder.orderTime_textView.setVisibility(View.GONE);
				
			}
			
		}
		return convertView;
	}
		
	class ViewHolder {
		TextView filmName_textView;
		TextView cinemaName_textView;
		TextView time_textView;
		TextView orderTime_textView;
		TextView orderState_textView;
		LinearLayout orderButton_linearLayout;
		ImageView safe_image;
		
		Button cancelOrder_button;
		Button payOrder_button;
		LinearLayout background_linearLayout;

	}
}
