/*
 * Shows one film as a full-width poster page with a title, a description line and a ticket-count
 * line. The first onCreateView call inflates the layout, sizes the poster to the screen width at a
 * 7:10 ratio, and wires poster clicks to the OnPageItemClick listener with the section number
 * taken from the arguments. Later calls reuse that cached view. When a film is set, the view is
 * filled from it, and whitch chooses between score and opening-date content. The film and whitch
 * must be set before the view is created, and the listener before the poster is clicked.
 */
package com.welratec.film.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PageItemFragment extends Fragment {
	/**
	 * Bundle key under which newInstance stores the page position; onCreateView reads it back for
	 * the click callback.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";
	private int widthPixels;
	private OnPageItemClick onPageItemClick;
	/**
	 * 0 selects now-showing content (score, big home tag). Any other value selects coming-soon
	 * content (opening date, cs tag).
	 */
	private int whitch;
	private FilmInfo filmInfo;
	/**
	 * Root view kept across onCreateView calls, so inflation, sizing and the click listener are
	 * set up only once.
	 */
	private View mContentView;
	/**
	 * Format strings are loaded once and later receive the film's ticket count as their argument.
	 */
	private String ratingText;
	private String soomRatingText;

	public OnPageItemClick getOnPageItemClick() {
		return onPageItemClick;
	}

	public void setOnPageItemClick(OnPageItemClick onPageItemClick) {
		this.onPageItemClick = onPageItemClick;
	}

	/**
	 * The position travels in the arguments bundle rather than a field, and onCreateView passes it
	 * to the click listener.
	 */
	public static PageItemFragment newInstance(int sectionNumber) {
		PageItemFragment fragment = new PageItemFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 标志正在热映还是即将上映
	 */
	public int getWhitch() {
		return whitch;
	}

	public void setWhitch(int whitch) {
		this.whitch = whitch;
	}

	public FilmInfo getFilmInfo() {
		return filmInfo;
	}

	public void setFilmInfo(FilmInfo filmInfo) {
		this.filmInfo = filmInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup convertView, Bundle savedInstanceState) {
		// Declared final so the anonymous click listener below can capture it.
		final int position = getArguments().getInt(ARG_SECTION_NUMBER);
		if (mContentView == null) {
			ratingText = getActivity().getResources().getString(R.string.film_rating);
			soomRatingText = getActivity().getResources().getString(R.string.soon_film_rating);
			widthPixels = getActivity().getResources().getDisplayMetrics().widthPixels;
			// attachToRoot is false: the container supplies only layout parameters, and the
			// returned view is attached by the caller.
			mContentView = inflater.inflate(R.layout.pager_item, convertView, false);
			ImageView imageView = (ImageView) mContentView.findViewById(R.id.film_page_imageview);

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onPageItemClick.setPageItemClick(v, position);

				}
			});

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			// Integer math divides before multiplying, so the height is a multiple of 10. For
			// example, widths of 700 and 705 both give 100 * 10 = 1000.
			int imgWidth = widthPixels - lp.leftMargin - lp.rightMargin;
			int imageHeight = imgWidth / 7 * 10;
			lp.width = imgWidth;
			lp.height = imageHeight;

			View view = mContentView.findViewById(R.id.buttom_view);
			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// The bottom bar is given the same width as the poster so the two line up.
			lp2.width = imgWidth;
		}

		// Without a film the sized but empty layout is returned.
		if (filmInfo == null) {
			return mContentView;
		}
		ImageView imageView = (ImageView) mContentView.findViewById(R.id.film_page_imageview);
		TextView scoreText = (TextView) mContentView.findViewById(R.id.score_textview);
		TextView ratingTv = (TextView) mContentView.findViewById(R.id.tv_film_rating);
		TextView filmName = (TextView) mContentView.findViewById(R.id.film_name_textview);
		TextView desTv = (TextView) mContentView.findViewById(R.id.tv_film_des);
		LinearLayout linearLayout = (LinearLayout) mContentView.findViewById(R.id.poster_linearlayout);
		String ratingStr;
		if (getWhitch() == 0) {
			scoreText.setText(StringUtil.formatNullString(filmInfo.getScore()));
			linearLayout.setBackgroundResource(R.drawable.home_tag_big);//正在上映的标签
			ratingStr = String.format(ratingText, filmInfo.getTicketsCount());

		} else {
			scoreText.setText(DateUtil.getShowDate(filmInfo.getOpeningDate()));
			linearLayout.setBackgroundResource(R.drawable.cs_tag_big);//即将上映的标签
			ratingStr = String.format(soomRatingText, filmInfo.getTicketsCount());
		}
				
		// Passes the ticket count, the full formatted text and the nav_tv_red colour, and shows
		// the resulting styled text.
		SpannableStringBuilder ssb = StringUtil.getHighlightStyle(filmInfo.getTicketsCount(),
				ratingStr, getActivity().getResources().getColor(R.color.nav_tv_red));
		ratingTv.setText(ssb);
		desTv.setText(filmInfo.getSentence());
		filmName.setText(filmInfo.getFilmName());

		String uri = filmInfo.getPicture();
		// The poster loads asynchronously through the shared ImageLoader singleton with the
		// app-wide display options.
		ImageLoader.getInstance().displayImage(uri, imageView,
				DisplayImageOptionsUtil.getImageOptions());
		return mContentView;
	}

	/**
	 * Callback through which the host learns which page's poster was tapped.
	 */
	public interface OnPageItemClick {
		public void setPageItemClick(View view, int position);
	}
}
