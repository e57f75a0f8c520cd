/*
 * Shows each picture URL of an array as one zoomable page in a ViewPager, loading it through the
 * shared ImageLoader with the common display options. Each position gets a new TouchImageView that
 * serves as its own page key and is removed from the pager when destroyed. A null array yields no
 * pages.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.util.DisplayImageOptionsUtil;

import ru.truba.touchgallery.TouchView.TouchImageView;

public class ImageShowAdapter extends PagerAdapter {
    private String[] pictures;
    private Context context;

    public ImageShowAdapter(Context context, String[] pictures) {
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The image view returned by instantiateItem is the page key, so a page matches only
        // itself.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for each page with no recycling; destroyItem removes it from the
        // pager.
        TouchImageView imageView = new TouchImageView(context);
        // Full width with wrapped height, so the image keeps its own height inside the pager.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ImageLoader.getInstance().displayImage(pictures[position],
                imageView, DisplayImageOptionsUtil.getImageOptions());
        ((ViewPager) container).addView(imageView);
        return imageView;
    }
}
