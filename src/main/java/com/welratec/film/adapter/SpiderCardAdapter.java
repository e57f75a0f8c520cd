/*
 * Shows a list of cards as rows, each with a price, card name, card number and expiry date. The
 * price is rounded to two decimals and drawn as a small currency symbol followed by a larger
 * amount, both red. If formatting fails, the plain price text is shown instead. Row views are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.util.DoubleUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.DottedLine;

import java.util.List;

public class SpiderCardAdapter extends BaseAdapter {

	private List<QuanInfo> zzkList;
	private LayoutInflater inflater;
	private Context context;
	
	
	public List<QuanInfo> getZzkList() {
		return zzkList;
	}


	public void setZzkList(List<QuanInfo> zzkList) {
		this.zzkList = zzkList;
		notifyDataSetChanged();
	}


	public SpiderCardAdapter(Context context,List<QuanInfo> zzkList){
		this.context = context;
		this.zzkList = zzkList;
		// The inflater comes from the system service rather than LayoutInflater.from, but either
		// way it is built from this context.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		// Null and empty both give zero rows, so getView only runs when zzkList has entries.
		return zzkList == null || zzkList.isEmpty() ? 0 : zzkList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh = null;
		if(null == convertView){
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.spidercard_item, null);
			vh.line_view = (DottedLine) convertView.findViewById(R.id.line);
			// Software rendering is set only when the row is first made; recycled rows keep the
			// layer type, so it need not be set again on each bind.
			vh.line_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			vh.spiderCardVvalueDate_textView = (TextView) convertView.findViewById(R.id.spidercard_valuedate);
			vh.spiderCardName_textView = (TextView) convertView.findViewById(R.id.spidercard_name);
			vh.spiderCard_textView = (TextView) convertView.findViewById(R.id.spidercard_card);
			vh.money_textView = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		QuanInfo qi = zzkList.get(position);
		
		// A null entry leaves the recycled row showing whatever it showed before.
		if(qi != null){
			String money = StringUtil.formatString(qi.getPrice());
			String preSyb = "￥ ";
			try{
				// Any exception from rounding or from building spans lands in the catch below,
				// which shows money as it stood at that point.
				money = DoubleUtil.round(money, "#0.00");
				// With money "12.50", the text "￥ 12.50" is 7 chars: the symbol and space fill 0–2
				// and the amount fills 2–7.
				SpannableStringBuilder style = new SpannableStringBuilder(preSyb + money);
				// The true flag makes 12 a dip size, so the symbol scales with screen density.
				style.setSpan(new AbsoluteSizeSpan(12, true), 0, preSyb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				// The two color spans together cover the whole text in red: this one from 0 to
				// money.length(), which is 0–5 for "12.50", and the next one from 2 to 7.
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.nav_tv_red)),
						0, money.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				// The amount gets 21 dip, from the end of the symbol to the end of the text.
				style.setSpan(new AbsoluteSizeSpan(21, true), preSyb.length(), money.length() + preSyb.length(), 
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.nav_tv_red)),
						preSyb.length(), money.length() + preSyb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				vh.money_textView.setText(style);
				
			}catch(Exception e){
				vh.money_textView.setText(money);
			}
			
			vh.spiderCardName_textView.setText(StringUtil.formatString(qi.getCardname()));
			// Both strings are format resources; the formatted card number and the expiry date
			// fill their placeholders.
			vh.spiderCard_textView.setText(context.getString(R.string.spidercard_card, StringUtil.formatString(qi.getCardNumber())));
			vh.spiderCardVvalueDate_textView.setText(context.getString(R.string.spidercard_valuedate, StringUtil.formatString(qi.getExpire())));
		}
		
		return convertView;
	}

	
	class ViewHolder{
		TextView money_textView;
		DottedLine line_view;
		TextView spiderCardName_textView;
		TextView spiderCard_textView;
		TextView spiderCardVvalueDate_textView;
	}
}
