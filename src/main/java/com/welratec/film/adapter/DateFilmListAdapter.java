/*
 * Turns a list of FilmInfo items into fixed-height rows showing title, a badge, a rating sentence
 * and a description. The mode in `which` decides the badge and sentence: 0 shows the score on the
 * home_tag background with `ratingText`; any other value shows the formatted opening date on
 * home_cs_tag with `soomRatingText`. Both sentences take the ticket-count string, which is then
 * passed to StringUtil for highlighting in nav_tv_red. A tap on a row goes to the OnItemClick
 * callback with the parent and position, and `checkedMap` decides per position whether the choose
 * icon is shown.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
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

public class DateFilmListAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater = null;
	private List<FilmInfo> data;
	/**
	 * Format strings that `getView` fills with a single argument, the ticket-count string.
	 */
	private String ratingText;
	private String soomRatingText;
	/**
	 * Defaults to 0, so a new adapter shows scores until `setWhich` is given another value.
	 */
	private int which;
	/**
	 * One LayoutParams instance, 87dp converted to pixels once, is shared by every inflated row.
	 */
	private AbsListView.LayoutParams layoutParams;
	private OnItemClick onItemClick;
	/**
	 * Keyed by row position; `getView` reads it for every non-null item, so positions must be
	 * filled before rows are bound.
	 */
	private SparseArray<Boolean> checkedMap = new SparseArray<Boolean>();
	private boolean isDateFilm;
	
	public DateFilmListAdapter(Context context,List<FilmInfo> data,boolean isDateFilm){
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
		ratingText = context.getResources().getString(R.string.film_rating);
		soomRatingText = context.getResources().getString(R.string.soom_film_rating);
		int height = PixelUtil.dp2px(87, context);
		layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		this.isDateFilm = isDateFilm;
	}
	

	public int getWhich() {
		return which;
	}

	public void setWhich(int which) {
		this.which = which;
	}


	public List<FilmInfo> getData() {
		return data;
	}


	public void setData(List<FilmInfo> data) {
		this.data = data;
	}


	public OnItemClick getOnItemClick() {
		return onItemClick;
	}

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}
	
	public SparseArray<Boolean> getCheckedMap() {
		return checkedMap;
	}

	public void setCheckedMap(SparseArray<Boolean> checkedMap) {
		this.checkedMap = checkedMap;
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHodler hodler = null;
		if(null == convertView){
			hodler = new ViewHodler();
			// Inflated without a parent, so the row's height comes only from the explicit
			// `layoutParams` set next.
			convertView = inflater.inflate(R.layout.film_list_item,null);
			convertView.setLayoutParams(layoutParams);
			hodler.tvFilmTitle = (TextView) convertView.findViewById(R.id.tv_film_title);
			hodler.tvRating = (TextView) convertView.findViewById(R.id.tv_film_rating);
			hodler.llScore = (LinearLayout) convertView.findViewById(R.id.ll_score);
			hodler.tvScore = (TextView) convertView.findViewById(R.id.tv_film_score);
			hodler.tvDescription = (TextView) convertView.findViewById(R.id.tv_film_des);
			hodler.ivChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		// A null item leaves a recycled row's texts, icon and click listener exactly as they were
		// from its previous binding.
		FilmInfo filmInfo = data.get(position);
		if(null != filmInfo){
			hodler.tvFilmTitle.setText(StringUtil.formatString(filmInfo.getFilmName()));
			// Computed once and used both as the format argument and as the part to highlight in
			// the built sentence.
			String scourt = StringUtil.formatString(filmInfo.getTicketsCount());
			String rating;
			if(getWhich()==0){
				hodler.tvScore.setText(StringUtil.formatString(filmInfo.getScore()));
				hodler.llScore.setBackgroundResource(R.drawable.home_tag);
				rating = String.format(ratingText, scourt);
			}else{
				hodler.tvScore.setText(DateUtil.getShowDate(StringUtil.formatString(filmInfo.getOpeningDate())));
				hodler.llScore.setBackgroundResource(R.drawable.home_cs_tag);
				rating = String.format(soomRatingText, scourt);
			}
			// Passes the count, the whole sentence containing it, and the red colour to
			// `StringUtil.getHighlightStyle`.
			SpannableStringBuilder ssb = StringUtil.getHighlightStyle(scourt, rating, context.getResources().getColor(R.color.nav_tv_red));
			hodler.tvRating.setText(ssb);
			hodler.tvDescription.setText(StringUtil.formatString(filmInfo.getSentence()));
			// A new listener is set on every bind so the captured position matches the row's
			// current item, not the one it showed before recycling.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onItemClick.setOnItemClick(parent, position);
				}
			});
			
			// The icon's visibility is set in both branches, so a recycled row never keeps the
			// previous item's state.
			if(checkedMap.get(position)){
				hodler.ivChoose.setVisibility(View.VISIBLE);
			}else{
				hodler.ivChoose.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	
	public interface OnItemClick{
		public void setOnItemClick(ViewGroup parent,int position);
	}
	
	/**
	 * Caches the row's child views in the row tag so rebinding skips repeated `findViewById`
	 * lookups.
	 */
	private class ViewHodler{
		TextView tvFilmTitle;
		TextView tvRating;
		LinearLayout llScore;
		TextView tvScore;
		TextView tvDescription;
		ImageView ivChoose;
	}

}
