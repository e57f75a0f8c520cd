/*
 * Vertical list of sales cards built from OrderSalesInfo items. setData stores the list and
 * rebuilds every child row. Each row shows the date part of the expiry, the card number grouped in
 * fours and the product name. Rows are greyed and struck out when the card status is not "v".
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.OrderSalesInfo;

import java.util.List;

public class SalesCodeLinearlayout extends LinearLayout {
	private List<OrderSalesInfo> data;

	private Context context;

	public SalesCodeLinearlayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.context = context;
	}

	public SalesCodeLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		this.context = context;
	}

	public SalesCodeLinearlayout(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		this.context = context;
	}

	public void setData(List<OrderSalesInfo> data) {
		this.data = null;
		this.data = data;
		addLinear();
	}

	private void addLinear() {
		// A null list fails at size() before the old rows are cleared.
		int count = data.size();
		this.removeAllViews();
		for (int i = 0; i < count; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.order_sales_layout, null, false);
			OrderSalesInfo info = data.get(i);
			ViewHolder holder = new ViewHolder();
			holder.mTvSaleName = (TextView) view.findViewById(R.id.tv_salename);
			holder.mTvSaleCode = (TextView) view.findViewById(R.id.tv_salecode);
			holder.mTvexpirdate = (TextView) view.findViewById(R.id.tv_expirdate);
			// Only the text before the first space is kept, so an expiry that carries a time shows
			// just its date.
			holder.mTvexpirdate.setText(info.getExpireDate().split(" ")[0]);
			String num = info.getCardNumber();
			char[] array = num.toCharArray();
			StringBuilder builder = new StringBuilder();
			// 每4位数字后插入一个空格
			for (int j = 0; j < array.length; j++) {
				builder.append(array[j]);
				// A space follows every fourth character, including the last one, so "12345678"
				// becomes "1234 5678 ".
				if ((j + 1) % 4 == 0) {
					builder.append(" ");
				}
			}
			holder.mTvSaleCode.setText(builder.toString());
			holder.mTvSaleName.setText(info.getProductName());
			if (!info.getCardStatus().equals("v")) {
				holder.mTvSaleName.setTextColor(getResources().getColor(R.color.tips_color));
				holder.mTvSaleCode.setTextColor(getResources().getColor(R.color.tips_color));
				// Strike-through is added to the existing paint flags rather than replacing them,
				// and each row is inflated fresh, so the flag never carries over between rows.
				holder.mTvSaleCode.getPaint().setFlags(holder.mTvSaleCode.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			addView(view);
		}
	}

	class ViewHolder {
		TextView mTvexpirdate, mTvSaleName, mTvSaleCode;
	}


}
