/*
 * Binds one FilmInfo per list row, showing its title, a score or opening-date tag, a ticket-count
 * line with the count highlighted, and a description line. The which mode picks the tag and
 * wording for every row when it is 0 or 1; any other value picks them per film from its type. Row
 * views are recycled, and their child views are cached in a HodlerView tag.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

public class FilmListAdapter extends BaseAdapter {
	private boolean isDateFilm;

	private int which;

	/**
	 * Row size built once and shared by all rows: full width and a height of 87 dp converted to
	 * pixels by PixelUtil.
	 */
	private AbsListView.LayoutParams layoutParams;
	private String ratingText;
	/**
	 * Format strings with one placeholder that receives the ticket count.
	 */
	private String soomRatingText;
	private LayoutInflater mInflater = null;
	private List<FilmInfo> data;
	private Context mContext;

	public FilmListAdapter(Context context, List<FilmInfo> data, boolean isDateFilm) {
		super();
		this.data = data;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		ratingText = context.getResources().getString(R.string.film_rating);
		soomRatingText = context.getResources().getString(R.string.soon_film_rating);
		int height = PixelUtil.dp2px(87, mContext);
		layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		this.isDateFilm = isDateFilm;
	}

	public int getWhich() {
		return which;
	}

	/**
	 * 1表示即将上映，0表示正在热映
	 */
	public void setWhich(int which) {
		this.which = which;
	}

	public void setData(List<FilmInfo> data) {
		this.data = data;
	}

	public List<FilmInfo> getData() {
		return this.data;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HodlerView hodler;
		if (convertView == null) {
			hodler = new HodlerView();
			convertView = mInflater.inflate(R.layout.film_list_item, null);
			// Inflating with a null parent drops the root layout params from the XML, so the fixed
			// row size is set here instead.
			convertView.setLayoutParams(layoutParams);
			hodler.filmTitleTv = (TextView) convertView.findViewById(R.id.tv_film_title);
			hodler.ratingTv = (TextView) convertView.findViewById(R.id.tv_film_rating);
			hodler.scoreLayout = (LinearLayout) convertView.findViewById(R.id.ll_score);
			hodler.scoreTv = (TextView) convertView.findViewById(R.id.tv_film_score);
			hodler.descriptionTv = (TextView) convertView.findViewById(R.id.tv_film_des);
			hodler.choose_image = (ImageView) convertView.findViewById(R.id.iv_choose);
			convertView.setTag(hodler);
		} else {
			hodler = (HodlerView) convertView.getTag();
		}

		String rating = "";
		FilmInfo filmInfo = data.get(position);
		hodler.filmTitleTv.setText(filmInfo.getFilmName());
		String val = filmInfo.getTicketsCount();
		// Mode 0 shows the score, and mode 1 shows the opening date from DateUtil.getShowDate
		// without the StringUtil.formatString pass used in the mixed branch.
		if (getWhich() == 0) {
			hodler.scoreTv.setText(filmInfo.getScore());
			hodler.scoreLayout.setBackgroundResource(R.drawable.home_tag);
			rating = String.format(ratingText, val);
		} else if (getWhich() == 1) {
			hodler.scoreTv.setText(DateUtil.getShowDate(filmInfo.getOpeningDate()));
			hodler.scoreLayout.setBackgroundResource(R.drawable.home_cs_tag);
			rating = String.format(soomRatingText, val);
		} else {
			// Other modes: type "h" with a score gets the score tag, type "f" with an opening date
			// gets the date tag, and anything else hides the tag and uses fixed fallback text.
			if ("h".equals(filmInfo.getFilmType()) && !TextUtils.isEmpty(filmInfo.getScore())) {
				rating = String.format(ratingText, val);
				hodler.scoreTv.setText(filmInfo.getScore());
				hodler.scoreLayout.setVisibility(View.VISIBLE);
				hodler.scoreLayout.setBackgroundResource(R.drawable.home_tag);
			} else if ("f".equals(filmInfo.getFilmType()) && !TextUtils.isEmpty(filmInfo.getOpeningDate())) {
				rating = String.format(soomRatingText, val);
				hodler.scoreTv.setText(StringUtil.formatString(DateUtil.getShowDate(filmInfo.getOpeningDate())));
				hodler.scoreLayout.setVisibility(View.VISIBLE);
				hodler.scoreLayout.setBackgroundResource(R.drawable.home_cs_tag);
			} else {
				rating = "暂无人购票";
				hodler.scoreLayout.setVisibility(View.GONE);
			}
		}

		// The ticket count is always highlighted here, including when it is empty or "0".
		SpannableStringBuilder ssb = StringUtil.getHighlightStyle(val, rating,
				mContext.getResources().getColor(R.color.nav_tv_red));
		hodler.ratingTv.setText(ssb);
		hodler.descriptionTv.setText(filmInfo.getSentence());

		return convertView;
	}

	/**
	 * Child views of one row, cached in the row's tag.
	 */
	private class HodlerView {
		TextView filmTitleTv;
		TextView ratingTv;
		TextView scoreTv;
		TextView descriptionTv;
		LinearLayout scoreLayout;
		ImageView choose_image;
	}

}
