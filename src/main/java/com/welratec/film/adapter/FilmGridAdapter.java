/*
 * Packs a flat list of FilmInfo into rows of three cells, so each adapter position is one row and
 * the film at data index position*3+k fills cell k. getCount stores the film total in the shared
 * count field, and getView reads that field to decide which cells stay visible, so getView relies
 * on getCount having been called first, as the framework does before it asks for views. Each cell
 * shows a title, a poster, a score or opening-date tag and a ticket line whose wording follows the
 * whitch mode. Cell clicks are forwarded, with the film's data index, to the registered
 * OnGridItemClickListener.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

public class FilmGridAdapter extends BaseAdapter {
	/**
	 * Screen width in pixels, read once and used only to work out the row padding.
	 */
	private int widthPixels;
	/**
	 * Film total written by getCount and compared against cell indexes in getView.
	 */
	private int count;
	/**
	 * Pixels left over after three cells fill the screen width; 0 means the width has not been
	 * measured yet.
	 */
	private int padding = 0;
	/**
	 * Format strings with one placeholder that receives the film's ticket count.
	 */
	private String ratingText;
	private String soonRatingText;
	private LayoutInflater mInflater = null;
	private List<FilmInfo> data;
	private Context mContext;
	private OnGridItemClickListener mOnGridItemClickListener;
	/**
	 * Display mode: 0 forces score tags, 1 forces opening-date tags, and any other value picks the
	 * tag per film from its film type.
	 */
	private int whitch;

	/**
	 * The index passed to onClick is the film's position in the data list, not the row position.
	 */
	public interface OnGridItemClickListener {
		public void onClick(View view, int index);
	}

	public void setOnGridItemClickListener(OnGridItemClickListener onGridItemClickListener) {
		mOnGridItemClickListener = onGridItemClickListener;
	}

	public int getWhitch() {
		return whitch;
	}

	public void setWhitch(int whitch) {
		this.whitch = whitch;
	}

	public FilmGridAdapter(Context context, List<FilmInfo> data) {
		super();
		this.mContext = context;
		this.data = data;
		mInflater = LayoutInflater.from(context);
		widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		ratingText = context.getResources().getString(R.string.film_rating);
		soonRatingText = context.getResources().getString(R.string.soon_film_rating);
	}

	public void setData(List<FilmInfo> data) {
		this.data = data;
	}

	public List<FilmInfo> getData() {
		return this.data;
	}

	/**
	 * Rounds the film count up to whole rows, e.g. 7 films give 7 % 3 = 1, so 7 / 3 + 1 = 3 rows
	 * and the last row holds one film.
	 */
	@Override
	public int getCount() {
		count = data.size();
		int rc = count % 3;// 判断余数
		int row = 0;
		if (rc == 0) {
			row = count / 3;
		} else {
			row = count / 3 + 1;
		}
		return row;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Data index of this row's left cell, e.g. row 2 starts at film 6.
		final int index = position * 3;
		Hodler hodler;
		if (convertView == null) {
			hodler = new Hodler();
			convertView = mInflater.inflate(R.layout.film_grid_item, null);
			hodlerView(hodler, convertView);
			// The left cell is measured once with unspecified specs to get its natural width, e.g.
			// screen 1080 and cell 330 give padding 1080 - 990 = 90.
			if (padding == 0) {
				int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				hodler.left.item_movie.measure(w, h);

				int width = hodler.left.item_movie.getMeasuredWidth();
				padding = widthPixels - width * 3;
			}
			// Each row edge gets a quarter of the leftover width, e.g. 90 / 4 = 22 pixels with
			// integer division.
			convertView.setPadding(padding / 4, 0, padding / 4, 0);
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
			// A recycled row may still have cells hidden from a shorter last row, so all three are
			// made visible before refilling.
			setViewVisible(hodler.left);
			setViewVisible(hodler.center);
			setViewVisible(hodler.right);
		}

		if (index < count) {
			setMovieViewInfo(hodler.left, index, convertView, parent);
		}

		// With 7 films, row 2 has index 6: the left cell is filled, 7 is not below 7 so center and
		// right are hidden, and the right check below hides right again.
		if ((index + 1) < count) {
			setMovieViewInfo(hodler.center, index + 1, convertView, parent);
		} else {
			hodler.center.item_movie.setVisibility(View.GONE);
			hodler.right.item_movie.setVisibility(View.GONE);
		}

		if ((index + 2) < count) {
			setMovieViewInfo(hodler.right, index + 2, convertView, parent);
		} else {
			hodler.right.item_movie.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * View references for one of the three cells in a row.
	 */
	private class MovieInfo {
		ImageView iv_movieImage;
		TextView tv_movieTitle;
		TextView tv_movieRating;
		LinearLayout movie_poster;
		TextView score_int_tv;
		RelativeLayout item_movie;
	}

	private void setViewVisible(MovieInfo viewHolder) {
		viewHolder.item_movie.setVisibility(View.VISIBLE);
	}

	private void setMovieViewInfo(MovieInfo viewHolder, final int index, View convertView, ViewGroup parent) {

		// A null entry skips every update, so the cell keeps whatever its views held before.
		FilmInfo info = data.get(index);
		if (info != null) {
			viewHolder.tv_movieTitle.setText(info.getFilmName());
			String num = info.getTicketsCount();
			String rating = "";
			// Mode 0 shows the score with the rating wording; mode 1 shows the formatted opening
			// date with the upcoming wording and a smaller text size.
			if (getWhitch() == 0) {
				rating = String.format(ratingText, num);
				viewHolder.score_int_tv.setText(info.getScore());
				viewHolder.score_int_tv.setTextSize(13);
				viewHolder.movie_poster.setVisibility(View.VISIBLE);
				viewHolder.movie_poster.setBackgroundResource(R.drawable.home_tag);
			} else if (getWhitch() == 1) {
				rating = String.format(this.soonRatingText, num);
				viewHolder.score_int_tv.setText(StringUtil.formatString(DateUtil.getShowDate(info.getOpeningDate())));
				viewHolder.score_int_tv.setTextSize(12);
				viewHolder.movie_poster.setVisibility(View.VISIBLE);
				viewHolder.movie_poster.setBackgroundResource(R.drawable.home_cs_tag);
			} else {
				// In any other mode, type "h" with a non-empty score gets the score tag, type "f"
				// with an opening date gets the date tag, and anything else hides the tag and uses
				// fixed fallback text.
				if ("h".equals(info.getFilmType()) && !TextUtils.isEmpty(info.getScore())) {
					rating = String.format(ratingText, num);
					viewHolder.score_int_tv.setText(info.getScore());
					viewHolder.score_int_tv.setTextSize(13);
					viewHolder.movie_poster.setVisibility(View.VISIBLE);
					viewHolder.movie_poster.setBackgroundResource(R.drawable.home_tag);
				} else if ("f".equals(info.getFilmType()) && !TextUtils.isEmpty(info.getOpeningDate())) {
					rating = String.format(this.soonRatingText, num);
					viewHolder.score_int_tv.setText(StringUtil.formatString(DateUtil.getShowDate(info.getOpeningDate())));
					viewHolder.score_int_tv.setTextSize(12);
					viewHolder.movie_poster.setVisibility(View.VISIBLE);
					viewHolder.movie_poster.setBackgroundResource(R.drawable.home_cs_tag);
				} else {
					rating = "暂无人购票";
					viewHolder.movie_poster.setVisibility(View.GONE);
				}
			}

			// An empty ticket count or "0" replaces the rating line with the no_tickets string;
			// otherwise the count is highlighted inside the rating text in the nav_tv_red color.
			if (!TextUtils.isEmpty(num) && !num.equals("0")) {
				SpannableStringBuilder ssb = StringUtil.getHighlightStyle(num, rating,
						mContext.getResources().getColor(R.color.nav_tv_red));
				viewHolder.tv_movieRating.setText(ssb);
			} else {
				viewHolder.tv_movieRating.setText(mContext.getResources().getString(R.string.no_tickets));
			}

			// The poster loads through the shared Universal Image Loader instance with the common
			// display options.
			String imgUrl = info.getPictureforphone();
			ImageLoader.getInstance().displayImage(imgUrl, viewHolder.iv_movieImage,
					DisplayImageOptionsUtil.getImageOptions());
			// A new listener is attached on each bind and captures this cell's data index; the
			// grid listener has to be set before any cell is clicked.
			viewHolder.item_movie.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnGridItemClickListener.onClick(v, index);
				}
			});
		}
	}

	/**
	 * Tag stored on each row view so the three cells' views are looked up only when the row is
	 * inflated.
	 */
	private class Hodler {
		MovieInfo left;
		MovieInfo center;
		MovieInfo right;
	}

	/**
	 * Binds the views whose ids end in 1, 2 and 3 to the left, center and right cells.
	 */
	private void hodlerView(Hodler hodler, View convertView) {
		hodler.left = new MovieInfo();
		hodler.center = new MovieInfo();
		hodler.right = new MovieInfo();
		hodler.left.iv_movieImage = (ImageView) convertView.findViewById(R.id.iv_movieImage1);
		hodler.left.tv_movieTitle = (TextView) convertView.findViewById(R.id.tv_movieTitle1);
		hodler.left.tv_movieRating = (TextView) convertView.findViewById(R.id.tv_movieRating1);
		hodler.left.score_int_tv = (TextView) convertView.findViewById(R.id.score_int_tv1);
		hodler.left.item_movie = (RelativeLayout) convertView.findViewById(R.id.item_movie_1);
		hodler.left.movie_poster = (LinearLayout) convertView.findViewById(R.id.movie_poster1);

		hodler.center.iv_movieImage = (ImageView) convertView.findViewById(R.id.iv_movieImage2);
		hodler.center.tv_movieTitle = (TextView) convertView.findViewById(R.id.tv_movieTitle2);
		hodler.center.tv_movieRating = (TextView) convertView.findViewById(R.id.tv_movieRating2);
		hodler.center.score_int_tv = (TextView) convertView.findViewById(R.id.score_int_tv2);
		hodler.center.item_movie = (RelativeLayout) convertView.findViewById(R.id.item_movie_2);
		hodler.center.movie_poster = (LinearLayout) convertView.findViewById(R.id.movie_poster2);

		hodler.right.iv_movieImage = (ImageView) convertView.findViewById(R.id.iv_movieImage3);
		hodler.right.tv_movieTitle = (TextView) convertView.findViewById(R.id.tv_movieTitle3);
		hodler.right.tv_movieRating = (TextView) convertView.findViewById(R.id.tv_movieRating3);
		hodler.right.score_int_tv = (TextView) convertView.findViewById(R.id.score_int_tv3);
		hodler.right.item_movie = (RelativeLayout) convertView.findViewById(R.id.item_movie_3);
		hodler.right.movie_poster = (LinearLayout) convertView.findViewById(R.id.movie_poster3);
	}
}
