/*
 * Lists the screenings of one film under a single sticky header. Each row shows its start time in
 * a digital font, a predicted end time, language and edition, hall, the user price and a
 * struck-through standard price. Rows keep their views in a holder stored as the tag, and the
 * header has its own holder. The film's duration and the header text come from the constructor,
 * and the header text can be replaced through setHeaderStr.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.welratec.film.R;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FilmTimeAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	private List<BaseBean> data;
	private LayoutInflater inflater = null;

	private String headerStr = "";

	/**
	 * Running length passed with each raw show time to DateUtil.predictFinishTime to produce the
	 * end time.
	 */
	private String duration;

	private Typeface typeface;

	public FilmTimeAdapter(Context context, List<BaseBean> data,
			String headerStr, String duration) {
		this.data = data;
		inflater = LayoutInflater.from(context);
		this.duration = duration;
		this.headerStr = headerStr;
		// Loaded once from the app assets and applied only to the start-time view when a row is
		// inflated; reused rows keep it.
		typeface = Typeface.createFromAsset(context.getAssets(),
				"font/DS-DIGI.TTF");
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

	/**
	 * Only swaps the reference; the owner must call notifyDataSetChanged for the rows to change.
	 */
	public void setData(List<BaseBean> data) {
		this.data = data;
	}

	public void setHeaderStr(String headerStr) {
		this.headerStr = headerStr;
	}

	class Hodler {

		TextView timeTv;
		TextView finishTimeTv;
		TextView languageTv;
		TextView hallTv;
		TextView priceTv;
		TextView otherPriceTv;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		if (convertView == null) {
			hodler = new Hodler();
			convertView = inflater.inflate(R.layout.filmtime_item, null);

			hodler.timeTv = (TextView) convertView
					.findViewById(R.id.filmtime_item_time_tv);
			hodler.finishTimeTv = (TextView) convertView
					.findViewById(R.id.filmtime_item_finish_time_tv);
			hodler.timeTv.setTypeface(typeface);
			hodler.languageTv = (TextView) convertView
					.findViewById(R.id.filmtime_item_language_tv);
			hodler.hallTv = (TextView) convertView
					.findViewById(R.id.filmtime_hall_tv);
			hodler.priceTv = (TextView) convertView
					.findViewById(R.id.filmtime_price_tv);
			hodler.otherPriceTv = (TextView) convertView
					.findViewById(R.id.filmtime_other_price_tv);
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();

		}
		BaseBean baseBean = data.get(position);
		String time = baseBean.getStr("showTime");
		// Show times come as four digits, so "1930" parses as 19:30 and displays as "19:30"; if
		// parsing fails, the raw string is shown unchanged.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
			Date date = sdf.parse(time);
			time = sdf2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		hodler.timeTv.setText(time);
		// Uses the raw bean value, not the reformatted time shown above.
		time = DateUtil
				.predictFinishTime(baseBean.getStr("showTime"), duration);

		hodler.finishTimeTv.setText("预计" + time + "结束");

		hodler.languageTv.setText(baseBean.getStr("language") + "/"
				+ baseBean.getStr("edition"));
		hodler.hallTv.setText(baseBean.getStr("hallName"));
		hodler.priceTv.setText("￥" + baseBean.getStr("userPrice"));
		// The span covers the whole string including the currency sign, so "￥45" is struck from 0
		// to 3.
		String otherprice = "￥" + baseBean.getStr("staPrice");
		SpannableString ss = new SpannableString(otherprice);
		StrikethroughSpan span = new StrikethroughSpan();
		ss.setSpan(span, 0, otherprice.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hodler.otherPriceTv.setText(ss);

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.sticky_listview_header,
					parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.head_tv);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.text.setText(headerStr);

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		return 0;
	}

	class HeaderViewHolder {
		TextView text;
	}

}
