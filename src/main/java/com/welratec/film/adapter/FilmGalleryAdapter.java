/*
 * Shows HitMoviesInfo posters as ViewPager pages. Each page records its poster ImageView in imgs
 * at its own position so updateImgBg can mark one page selected and clear the rest. destroyItem
 * nulls that slot again. Page 0 starts selected and also loads the first picture, blurs it with
 * FastBlur at radius 30 and places it into the supplied frameLayout image. setPrimaryItem records
 * the page the pager is showing, which getPrimaryItem returns, and poster clicks pass their
 * position to ImgOnClickListener.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welratec.film.R;
import com.welratec.film.entity.HitMoviesInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastBlur;

import java.util.ArrayList;
import java.util.List;

public class FilmGalleryAdapter extends PagerAdapter {

	private Context context;
	private List<HitMoviesInfo> list;
	private ImgOnClickListener listener;
	private View view_bg;
	/**
	 * Set by the pager through setPrimaryItem; it is null until the pager first calls it.
	 */
	private View mCurrentView;
	/**
	 * Poster ImageView of each live page, indexed by position (null while that page is not
	 * instantiated); updateImgBg selects by index into this list.
	 */
	private List<ImageView> imgs;
	/**
	 * An ImageView, despite its name, that receives the blurred first poster as the gallery
	 * background.
	 */
	private ImageView frameLayout;
	private SparseArray<Bitmap> blurs;


	/**
	 * Replaces the list reference without notifying the pager.
	 */
	public void setData(List<HitMoviesInfo> data){
		this.list = data;
	}
	public FilmGalleryAdapter(Context context, List<HitMoviesInfo> list,ImageView frameLayout,SparseArray<Bitmap> blurs) {
		this.context = context;
		this.list = list;
		this.frameLayout = frameLayout;
		imgs = new ArrayList<ImageView>();
		this.blurs = blurs;
	}

	/**
	 * Empties the list object itself, which is the one the caller passed in.
	 */
	public void clear(){
		list.clear();
	}	

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
		// Guards the case where a page is destroyed at a position that was never registered in
		// imgs.
		if (position < imgs.size()) {
			imgs.set(position, null);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.filmgallery_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_film);	
		ImageLoader.getInstance().displayImage(list.get(position).getPicture(), imageView,DisplayImageOptionsUtil.getImageOptions());
		// Only position 0 starts selected and triggers the background blur; the blur is redone
		// each time page 0 is instantiated again.
		if (position == 0) {
			imageView.setSelected(true);
			// 第一张图模糊后作为背景
			ImageLoader.getInstance().loadImage(list.get(0).getPicture(), new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
					// The loader may report completion with no bitmap, which leaves the background
					// unchanged.
					if (loadedImage != null) {
						frameLayout.setImageBitmap(FastBlur.doBlur(loadedImage, 30, false));
					}
				}
			});
		}
		  imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The listener must be set before a poster is clicked; position is the page's
				// index in list.
				listener.onClick(position);
			}
		});
		// Pads with nulls so set(position) is valid. For example, if imgs is empty and position 2
		// comes first, three nulls are added before slot 2 is filled.
		while (imgs.size() <= position) {
			imgs.add(null);
		}
		imgs.set(position, imageView);
		((ViewPager) container).addView(view);
		return view;
	}
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		mCurrentView = (View) object;
	}
	public void updateImgBg(int pos) {
		// Clears the selection on every live page first, so at most one poster stays selected.
		for (int i = 0; i < imgs.size(); i++) {
			if (imgs.get(i) != null) {
				imgs.get(i).setSelected(false);
			}
		}
		// If pos is out of range or that page has been destroyed, no poster ends up selected.
		if (pos < imgs.size() && imgs.get(pos) != null) {
			imgs.get(pos).setSelected(true);
		}
		
	}
	/**
	 * 获取当前显示View
	 */
	public View getPrimaryItem() {
		return mCurrentView;
	}
	
	public void setListener(ImgOnClickListener listener){
		this.listener = listener;
	}
	public interface ImgOnClickListener {
		public void onClick(int position);
	}
}
