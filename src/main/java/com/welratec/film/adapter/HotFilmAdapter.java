/*
 * Turns a list of film records into rows showing a poster, name, split score, show times and
 * price, and gives every row one shared sticky header holding a strip of date tabs. Tapping a tab
 * colours it red and shows its underline, and turns the other tabs grey. Posters come from an
 * AsyncBitmapLoader. Each image view is tagged with its URL so the loader's callback can find it
 * again inside the view passed to the constructor. The second constructor is for the home screen:
 * it leaves the row list empty and puts the films into a HomeFilmPagerAdapter on an
 * ImageViewPager, and page clicks go to OnFilmClickListener.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.welratec.film.R;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.AsyncBitmapLoader;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.ImageViewPager;

import java.util.ArrayList;
import java.util.List;

public class HotFilmAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private Context context;
	private List<BaseBean> data;
	private LayoutInflater inflater = null;
	private AsyncBitmapLoader asyncImageLoader;
	/**
	 * The container that the image callback searches with findViewWithTag. In pager mode this is
	 * the pager itself.
	 */
	private View view;
	private Typeface typeface;//数字字体
	/**
	 * Each entry becomes one header tab, and its text appears in both of the tab's text views.
	 */
	private List<String> showDatelist;
	private String headerStr ="";
	/**
	 * Set only by the home-screen constructor, which shows the films as posters in a pager.
	 */
	private HomeFilmPagerAdapter pagerAdapter;
	/**
	 * Read at click time rather than when the pager is wired, so it may be set after construction.
	 */
	private OnFilmClickListener onFilmClickListener;

	public HotFilmAdapter(Context context,List<BaseBean> data,View view,List<String> showDatelist) {
		this.context = context;
		this.showDatelist = showDatelist;
		this.data = data;
		inflater = LayoutInflater.from(context);
		this.view=view;
		if (asyncImageLoader == null) {
			asyncImageLoader = new AsyncBitmapLoader(Constant.CACHEPATH_IMGS);
		}
		// Shared by the integer and decimal score views of every inflated row.
		typeface = Typeface.createFromAsset(context.getAssets(), "font/impact.ttf");
	}
	/**
	 * 首页热映海报：影片由HomeFilmPagerAdapter显示在pager中，点击交给OnFilmClickListener
	 */
	public HotFilmAdapter(Context context, List<FilmInfo> films, ImageViewPager pager) {
		this.context = context;
		// Both lists start empty, so getCount returns 0 and addViews builds no tabs in this mode.
		this.data = new ArrayList<BaseBean>();
		this.showDatelist = new ArrayList<String>();
		inflater = LayoutInflater.from(context);
		this.view = pager;
		pagerAdapter = new HomeFilmPagerAdapter(context, films);
		pagerAdapter.setViewpager(pager);
		// The home screen loads and blurs the covers itself, so no page reports its first image.
		pagerAdapter.setFirstImageLoadFinish(true);
		// The pager reports a page position, which is passed on unchanged.
		pagerAdapter.setOnItemClick(position -> {
			if (onFilmClickListener != null) {
				onFilmClickListener.onHotFilmClick(position);
			}
		});
		pager.setAdapter(pagerAdapter);
	}

	public void setOnFilmClickListener(OnFilmClickListener onFilmClickListener) {
		this.onFilmClickListener = onFilmClickListener;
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
	
	@SuppressWarnings("unchecked")
	public void setData(List<?> data){
		// In the home-screen mode the list holds FilmInfo posters; setting the adapter again
		// rebuilds every page with the new films.
		if (pagerAdapter != null) {
			pagerAdapter.setData((List<FilmInfo>) data);
			pagerAdapter.getViewpager().setAdapter(pagerAdapter);
			return;
		}
		// Keeps the caller's list itself through an unchecked cast, so its elements are only
		// checked as BaseBean when getView reads them.
		this.data = (List<BaseBean>) data;
	}
	
	public void setHeaderStr(String headerstr){
		this.headerStr = headerstr;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		// A new row is inflated and its views cached in a Hodler on its tag, and a recycled row
		// reuses that holder.
		if (convertView == null) {
			hodler = new Hodler();
			convertView = inflater.inflate(R.layout.hotfilm_item, null);
			hodler.imageView = (ImageView) convertView.findViewById(R.id.hotfilm_item_img);
			hodler.filmName = (TextView) convertView.findViewById(R.id.film_name_tv);
			hodler.intScore = (TextView)convertView.findViewById(R.id.score_int_tv);
			hodler.decimalScore= (TextView)convertView.findViewById(R.id.score_decimal_tv);
			hodler.showTime = (TextView)convertView.findViewById(R.id.showtime_tv);
			hodler.priceSection = (TextView)convertView.findViewById(R.id.priceSection_tv);
			hodler.intScore.setTypeface(typeface);
			hodler.decimalScore.setTypeface(typeface);
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
		}
		
		BaseBean baseBean = data.get(position);
		String imgUrl = baseBean.getStr("picture");
		if (!StringUtils.isEmpty(imgUrl)) {
			// Tagging with the URL lets the callback match only a view still bound to this URL. A
			// row recycled for another film carries a different tag, so a late bitmap is not put
			// on it.
			hodler.imageView.setTag(imgUrl);
			Bitmap bitmap = asyncImageLoader.loadDrawableFormSDCard(Constant.CACHEPATH_IMGS, imgUrl,
					new AsyncBitmapLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl, String tag) {
							ImageView imageView = (ImageView)view.findViewWithTag(imageUrl);
							if (imageView != null) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
			// A non-null return is shown at once. When it is null, setImageBitmap is not called
			// here, and the view keeps its current bitmap until the callback finds it by tag.
			if (bitmap != null) {
				hodler.imageView.setImageBitmap(bitmap);
			}
		} else {
			// Clearing the tag keeps a pending callback for the row's previous URL from matching
			// this view.
			hodler.imageView.setTag(null);
			hodler.imageView.setImageBitmap(null);
		}
		hodler.filmName.setText(baseBean.getStr("filmName"));
		// The score is split at its first '.', so "8.5" gives "8" and ".5", and "9" gives "9" and
		// ".0". A null or empty score leaves both views empty.
		String score = baseBean.getStr("score");
		// Cleared first so that a recycled row never keeps the previous film's score when this one
		// has none.
		hodler.intScore.setText("");
		hodler.decimalScore.setText("");
		if(score != null){
			try {
				if(!"".equals(score)){
					int index = score.indexOf(".");
					if(-1 != index){
						hodler.intScore.setText(score.substring(0,index));
						hodler.decimalScore.setText(score.substring(index,score.length()));
					}else{
						hodler.intScore.setText(score);
						hodler.decimalScore.setText(".0");
					}
				}
			} catch (Exception e) {
			}
		}
		// Each "|" becomes three spaces, so "10:00|12:30" displays as "10:00   12:30".
		String showTimes = baseBean.getStr("showTimes").replace("|","   ");
		hodler.showTime.setText(showTimes);
		hodler.priceSection.setText("￥"+baseBean.getStr("priceSection"));
		return convertView;
	}
	
	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	class Hodler {
		ImageView imageView;
		TextView filmName;
		TextView intScore;//分数整数部分
		TextView decimalScore;//分数小数部分
		TextView showTime;
		TextView priceSection;
	}
	
	//滑动box业务代码------------------------------------------------------------
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Tabs are added only when the header is first inflated. A reused header keeps the
			// tabs built from showDatelist at that time.
			convertView = inflater.inflate(R.layout.cinema_sticky_listview_header, parent, false);
			LinearLayout linearlayout = (LinearLayout) convertView.findViewById(R.id.parentliear);
			addViews(linearlayout);
		}

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {

		// Every row returns the same id, so the list shows a single header above all rows.
		return 0;
	}

	public void addViews(LinearLayout linearlayout) {
		for (int i = 0; i < showDatelist.size(); i++) {
			View rootview = inflater.inflate(R.layout.cinema_sticky_listview_header_item, null);

			View line = (View) rootview.findViewById(R.id.blowline);
			// Only the first tab starts with its underline visible, matching its red text below.
			if (i != 0) {
				line.setVisibility(View.GONE);
			}
			TextView formattext1 = (TextView) rootview.findViewById(R.id.formattext);
			TextView formattext2 = (TextView) rootview.findViewById(R.id.datetext);

			if (showDatelist.size() == 0) {
				formattext1.setText("");
				formattext2.setText("");
			} else {
				formattext1.setText(showDatelist.get(i));
				formattext2.setText(showDatelist.get(i));
			}

			if (i == 0) {
				formattext1.setTextColor(context.getResources().getColor(R.color.press_red));
				formattext2.setTextColor(context.getResources().getColor(R.color.press_red));
				} else {
				formattext1.setTextColor(context.getResources().getColor(R.color.dark_gray));
				formattext2.setTextColor(context.getResources().getColor(R.color.dark_gray));
			}
			final LinearLayout temllayout = linearlayout;
			rootview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Walks every tab in the strip and relies on a fixed nesting: the tab root's
					// child 0 is a group whose child 0 holds the two TextViews at 0 and 1, and
					// whose child 1 is the underline. The tapped tab turns red with its underline
					// shown, and every other tab turns grey with its underline hidden.
					int sonsum = temllayout.getChildCount();
					for (int i = 0; i < sonsum; i++) {
						ViewGroup sonago = (ViewGroup) temllayout.getChildAt(i);
						ViewGroup sontwo = (ViewGroup) sonago.getChildAt(0);
						ViewGroup sonthree = (ViewGroup) sontwo.getChildAt(0);
						if (v == sonago) {
							((TextView) (sonthree.getChildAt(0))).setTextColor(context.getResources().getColor(
									R.color.press_red));
							((TextView) (sonthree.getChildAt(1))).setTextColor(context.getResources().getColor(
									R.color.press_red));
							(sontwo.getChildAt(1)).setVisibility(View.VISIBLE);
						} else {
							((TextView) (sonthree.getChildAt(0))).setTextColor(context.getResources().getColor(
									R.color.dark_gray));
							((TextView) (sonthree.getChildAt(1))).setTextColor(context.getResources().getColor(
									R.color.dark_gray));
							(sontwo.getChildAt(1)).setVisibility(View.GONE);
						}
					}
				}
			});
			linearlayout.addView(rootview);
		}
	}

	/**
	 * 首页热映海报的点击
	 */
	public interface OnFilmClickListener {
		/**
		 * Receives the pager page index of the tapped poster.
		 */
		void onHotFilmClick(int position);
	}

	class HeaderViewHolder {
		LinearLayout linearLayout;
	}
}
