/*
 * Supplies images for a gallery of picture URLs in one of two modes. In the large mode each item
 * is a bare full-size ImageView; in the small mode an item layout is inflated and every picture
 * except the one at the chosen index is dimmed. Each bound ImageView is tagged with its URL, and
 * the loader either returns a bitmap at once or calls back later. The callback finds the view by
 * that tag inside the container passed to the constructor, so a late image only lands on a view
 * still showing that URL.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.welratec.film.R;
import com.welratec.film.entity.Constant;
import com.welratec.film.util.AsyncBitmapLoader;
import com.welratec.film.util.StringUtils;

public class FilmIntroGalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private String[] pictures;
	private View view;
	private boolean isLargeGallery;
	/**
	 * Position drawn at full opacity in the small gallery; every other position is drawn at alpha
	 * 125.
	 */
	private int index;
	private AsyncBitmapLoader asyncImageLoader;
	private Context context;

	public FilmIntroGalleryAdapter(Context context, String[] pictures,
			View view, boolean isLargeGallery, int index) {
		inflater = LayoutInflater.from(context);
		this.pictures = pictures;
		this.view = view;
		this.isLargeGallery = isLargeGallery;
		this.index = index;
		this.context = context;
		if (asyncImageLoader == null)
			asyncImageLoader = new AsyncBitmapLoader(Constant.CACHEPATH_IMGS);
	}

	@Override
	public int getCount() {

		return pictures.length;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Holds the item's ImageView; in small mode it is kept as the tag of the inflated layout so
	 * rebinding skips findViewById.
	 */
	class Hodler {
		ImageView imageView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		if (convertView == null) {
			hodler = new Hodler();

			if (isLargeGallery) {
				hodler.imageView = new ImageView(context);
				hodler.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				hodler.imageView.setLayoutParams(new Gallery.LayoutParams(
						Gallery.LayoutParams.FILL_PARENT,
						Gallery.LayoutParams.FILL_PARENT));
				convertView = hodler.imageView;
			} else {
				convertView = inflater.inflate(
						R.layout.film_intro_gallery_item, null);
				hodler.imageView = (ImageView) convertView
						.findViewById(R.id.imageView);
			}
			convertView.setTag(hodler);
		} else if (isLargeGallery) {
			hodler = new Hodler();
			hodler.imageView = (ImageView) convertView;
		} else {
			hodler = (Hodler) convertView.getTag();

		}
		// Positions past the end of the array return a null view instead of a bound one.
		if (position >= pictures.length) {
			convertView = null;
		} else {
			final String imgUrl = pictures[position];
			if (!StringUtils.isEmpty(imgUrl)) { // imgurl不空
				hodler.imageView.setTag(imgUrl);// 设置view的tag
				Bitmap bitmap = asyncImageLoader.loadDrawableFormSDCard(
						Constant.CACHEPATH_IMGS, imgUrl,
						new AsyncBitmapLoader.ImageCallback() {

							public void imageLoaded(Bitmap bitmap,
									String imageUrl, String tag) {
								ImageView imageView = (ImageView) view
										.findViewWithTag(imageUrl);
								if (null != imageView) { // 如果ImageView存在
									imageView.setImageBitmap(bitmap);
									// Applies the same dimming as the direct path below: with
									// index 2, position 0 gets alpha 125 and position 2 gets 255.
									if (!isLargeGallery) { // 不是大的gallery
										if (index != position)
											imageView.setAlpha(125);
										else
											imageView.setAlpha(255);
									}
								}
							}
						});
				if (null != bitmap) { // bitmap存在
					hodler.imageView.setImageBitmap(bitmap);
					if (!isLargeGallery) { // 不是大的gallery
						if (index != position)
							hodler.imageView.setAlpha(125);
						else
							hodler.imageView.setAlpha(255);
					}
				} else {
					// The placeholder stays until the callback replaces it with the loaded bitmap.
					hodler.imageView.setImageResource(R.drawable.nopicture);
				}
			} else { // imgurl为空
				hodler.imageView.setImageResource(R.drawable.nopicture);
			}
		}

		return convertView;
	}

}
