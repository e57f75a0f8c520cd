/*
 * Shows screening rows across cinemas, one per bean, with the cinema, film, formatted show date, a
 * struck-through standard price, the user price and a seat-selection button. Each bind fills a
 * cached ViewHolder from the bean at that position. It then sets the button style from "status"
 * and attaches a fresh click listener that opens the seat screen for bookable showings.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.HallSeatActivity;
import com.welratec.film.R;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.util.DateUtil;

import java.util.List;

public class FilmTimeModelAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	class ViewHolder {
		TextView cinamename;
		TextView filmname;
		TextView showdate;
		TextView otherprice;
		TextView spiderprice;
		LinearLayout linearLayout;
		TextView ticketstate;
	}

	private List<BaseBean> list;

	public FilmTimeModelAdapter(Context context, List<BaseBean> list) {
		this.context = context;
		this.setList(list);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<BaseBean> getList() {
		return list;
	}

	/**
	 * Replaces the list reference; rows update after the owner calls notifyDataSetChanged.
	 */
	public void setList(List<BaseBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.filmtimemodel_item, parent, false);

			viewHolder.cinamename = (TextView) convertView
					.findViewById(R.id.cinamename);
			viewHolder.filmname = (TextView) convertView
					.findViewById(R.id.filmname);
			viewHolder.showdate = (TextView) convertView
					.findViewById(R.id.showdate);
			viewHolder.otherprice = (TextView) convertView
					.findViewById(R.id.otherprice);
			viewHolder.spiderprice = (TextView) convertView
					.findViewById(R.id.spiderprice);
			viewHolder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.buyticket);
			viewHolder.ticketstate = (TextView) convertView
					.findViewById(R.id.ticketstate);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BaseBean baseBean = list.get(position);

		viewHolder.cinamename.setText(baseBean.getStr("cinemaName"));
		viewHolder.filmname.setText(baseBean.getStr("filmName"));
		// Formatting of the raw date value is delegated to DateUtil.showDateFormat.
		viewHolder.showdate.setText(DateUtil
				.showDateFormat(baseBean.getStr("showDate")));
		// The strikethrough spans the full text, so both the sign and the number are crossed, as
		// in "￥60" from 0 to 3.
		String otherprice = "￥" + baseBean.getStr("staPrice");
		SpannableString ss = new SpannableString(otherprice);
		StrikethroughSpan span = new StrikethroughSpan();
		ss.setSpan(span, 0, otherprice.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.otherprice.setText(ss);
		viewHolder.spiderprice.setText("￥" + baseBean.getStr("userPrice"));

		// "1" means seats can be booked and shows the selectable button; any other status gets the
		// sold-out background and text.
		if (baseBean.getStr("status").equals("1")) {
			viewHolder.linearLayout
					.setBackgroundResource(R.drawable.template0104_btn_selector);
			viewHolder.ticketstate.setText("选\t座\t购\t票\t\t");

		} else {
			viewHolder.linearLayout
					.setBackgroundResource(R.drawable.template0104_btn_no);
			viewHolder.ticketstate.setText("已\t售\t罄\t\t");
		}
		// Replaced on each bind so a recycled row acts on the bean it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the bean whole as a Serializable extra keyed "data" to the seat screen;
				// rows that are not bookable ignore clicks.
				if (baseBean.getStr("status").equals("1")) {
					Intent intent = new Intent(context,
							HallSeatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", baseBean);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}

			}
		});
		return convertView;
	}
}
