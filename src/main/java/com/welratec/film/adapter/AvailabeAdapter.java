/*
 * Binds a list of QuanInfo vouchers to rows of available_ticket_item, showing card number, expiry,
 * a rule line and, unless isTgq is set, a price. The list is held by reference, and setData and
 * both addData methods change it without notifying, so callers must call notifyDataSetChanged
 * afterwards. getView reuses rows by storing a ViewHodler in each row's tag.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.util.StringUtil;

import java.util.List;

public class AvailabeAdapter extends BaseAdapter {
	private Context context;
	private List<QuanInfo> data;
	/**
	 * Fixed at construction; when true, getView leaves the price view untouched.
	 */
	private boolean isTgq;
	private LayoutInflater inflater = null;

	public AvailabeAdapter(Context context, List<QuanInfo> data,boolean isTgq) {
		this.context = context;
		this.data = data;
		this.isTgq = isTgq;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<QuanInfo> data) {
		this.data = data;
	}

	/**
	 * Appends in place to the list already held, so that list must accept addAll; the argument
	 * list itself is not kept.
	 */
	public void addData(List<QuanInfo> data) {
		this.data.addAll(data);
	}

	/**
	 * 添加一条的数据
	 * 
	 * @param index
	 * @param info
	 */
	public void addData(int index, QuanInfo info) {
		data.add(index, info);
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
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		if (null == convertView) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.available_ticket_item, null);
			hodler.code_textView = (TextView) convertView
					.findViewById(R.id.ticket_code_tv);
			hodler.time_textView = (TextView) convertView
					.findViewById(R.id.ticket_time_tv);
			hodler.rule_textView = (TextView) convertView
					.findViewById(R.id.ticket_rule_tv);
			hodler.price_textView = (TextView) convertView
					.findViewById(R.id.price);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// position indexes data directly, the same indexing getItem and getItemId use.
		QuanInfo quanInfo = data.get(position);
		hodler.code_textView.setText(StringUtil.formatString(quanInfo
				.getCardNumber()));
		hodler.time_textView.setText(StringUtil.formatString(quanInfo
				.getExpire()));
		// The rule line prefers the reason text and falls back to the tip only when reason is null
		// or empty.
		if(!TextUtils.isEmpty(quanInfo.getReason())){
			hodler.rule_textView.setText(StringUtil.formatString(quanInfo.getReason()));
		}else{
			hodler.rule_textView.setText(StringUtil.formatString(quanInfo.getTip()));
		}
		if(!isTgq){
			hodler.price_textView.setVisibility(View.VISIBLE);
			// ticket_money is a format string that is filled with the formatted price.
			hodler.price_textView.setText(context.getResources().getString(R.string.ticket_money,StringUtil.formatString(quanInfo.getPrice())));
		}
		return convertView;
	}

	class ViewHodler {
		TextView code_textView;// 卡券编号
		TextView time_textView;// 有效期
		TextView rule_textView;// 说明
		TextView price_textView;
	}
}
