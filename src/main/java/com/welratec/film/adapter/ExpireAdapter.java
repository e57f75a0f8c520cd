/*
 * Supplies the rows of a list of QuanInfo tickets. Each row is inflated once from
 * expire_ticket_item, and its views are cached in a ViewHodler kept as the row's tag. Every row
 * shows the card number, expiry, tip and reason, each passed through StringUtil.formatString. The
 * price and a separator line appear only when isTgq is false. The reason and price take red or
 * green text for two fixed reason values; any other value gets back the colors the layout had when
 * the row was first inflated.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * 已过期适配器
 */
public class ExpireAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<QuanInfo> data;
	private Context context;
	/**
	 * Fixed at construction. When true, the price and separator line are hidden on every row.
	 */
	private boolean isTgq;
	
	public ExpireAdapter(Context context,List<QuanInfo> data,boolean isTgq){
		this.context = context;
		this.data = data;
		this.isTgq = isTgq;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Swaps the list reference without calling notifyDataSetChanged, so the list only refreshes
	 * when the caller asks it to.
	 */
	public void setData(List<QuanInfo> data){
		this.data = data;
	}

	/**
	 * Appends into the current list object, so the list handed to the constructor or setData is
	 * itself changed; data must not be null here.
	 */
	public void addData(List<QuanInfo> data){
		this.data.addAll(data);
	}
	
	/**
	 * Inserts at position and shifts later rows down; position must lie between 0 and the current
	 * size.
	 */
	public void addData(int position , QuanInfo item){
		this.data.add(position, item);
	}
	
	@Override
	public int getCount() {
		// A null list gives an empty view rather than an exception.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		// A fresh row builds its holder once; a recycled row reuses the holder from its tag, so
		// every field below must be reset on each call.
		if(convertView == null){
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.expire_ticket_item, null);
			hodler.code_textView = (TextView) convertView.findViewById(R.id.ticket_code_tv);
			hodler.time_textView = (TextView) convertView.findViewById(R.id.ticket_time_tv);
			hodler.rule_textView = (TextView) convertView.findViewById(R.id.ticket_rule_tv);
			hodler.price_textView = (TextView) convertView.findViewById(R.id.price);
			hodler.reason_textView = (TextView) convertView.findViewById(R.id.reason_tv);
			hodler.spaceLine_view = convertView.findViewById(R.id.space_line_view);
			// Saves the layout's default colors before any red or green is applied, so the last
			// branch can restore them on a recycled row.
			hodler.reason_colors = hodler.reason_textView.getTextColors();
			hodler.price_colors = hodler.price_textView.getTextColors();
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		
		QuanInfo quanInfo = data.get(position);
		hodler.code_textView.setText(StringUtil.formatString(quanInfo.getCardNumber()));
		hodler.time_textView.setText(StringUtil.formatString(quanInfo.getExpire()));
		hodler.rule_textView.setText(StringUtil.formatString(quanInfo.getTip()));
		
		// Visibility is set in both branches because a recycled row may come from the other mode.
		if(!isTgq){
			hodler.price_textView.setVisibility(View.VISIBLE);
			hodler.spaceLine_view.setVisibility(View.VISIBLE);
			hodler.price_textView.setText(context.getResources().getString(R.string.ticket_money, StringUtil.formatString(quanInfo.getPrice())));
		}else{
			hodler.price_textView.setVisibility(View.GONE);
			hodler.spaceLine_view.setVisibility(View.GONE);
		}
		
		hodler.reason_textView.setText(StringUtil.formatString(quanInfo.getReason()));
		
		// The formatted reason is matched exactly against two literal strings; any other text,
		// including an empty one, falls to the default colors.
		if("已过期".equals(StringUtil.formatString(quanInfo.getReason()))){
			hodler.reason_textView.setTextColor(context.getResources().getColor(R.color.nav_tv_red));
			hodler.price_textView.setTextColor(context.getResources().getColor(R.color.nav_tv_red));
		}else if("已使用".equals(StringUtil.formatString(quanInfo.getReason()))){
			hodler.reason_textView.setTextColor(context.getResources().getColor(R.color.green));
			hodler.price_textView.setTextColor(context.getResources().getColor(R.color.green));
		}else{
			hodler.reason_textView.setTextColor(hodler.reason_colors);
			hodler.price_textView.setTextColor(hodler.price_colors);
		}
		
		return convertView;
	}
	
	class ViewHodler{
		TextView code_textView;
		View spaceLine_view;
		TextView time_textView;
		TextView rule_textView;
		TextView price_textView;
		TextView reason_textView;
		ColorStateList reason_colors;
		ColorStateList price_colors;
	}
}
