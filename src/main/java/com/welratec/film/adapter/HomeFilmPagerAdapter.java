/*
 * Supplies the pages of a film poster pager. Each page shows a poster, a score split into a large
 * integer part and a smaller decimal part, and a click area that reports the page position. The
 * poster URL is the picture field, or the phone picture when that is empty. Only page 0, while
 * firstImageLoadFinish is false, loads with a listener that hands the loaded bitmap to the
 * onImageLoadComplete callback; callers set the flag true to switch to plain loading. Both
 * callbacks are called without a null check, so they must be set before pages are built or
 * clicked.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welratec.film.R;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.view.ImageViewPager;
import com.welratec.lib.logger.SpiderLogger;

import java.util.List;

/**
 * Home页电影海报列表适配器
 *
 */
public class HomeFilmPagerAdapter extends PagerAdapter {
    /**
     * Held by reference: clear empties the caller's list and setData swaps it, neither notifying
     * the pager, and a null list counts as zero pages.
     */
    private List<FilmInfo> data;
    private Context mContext;
    private onImageLoadComplete onImageLoadComplete;
    /**
     * Overwritten by every scored page built, so it only ever holds the score text of the last
     * such page.
     */
    private SpannableStringBuilder stringBuilder = null;

    /**
     * Read only in instantiateItem; it changes just through its setter, so page 0 keeps reporting
     * loaded bitmaps until a caller sets it.
     */
    private boolean firstImageLoadFinish;
    /**
     * Only stored and returned; pages are added to the container that instantiateItem receives.
     */
    private ImageViewPager viewpager;
    private OnItemClickListene onItemClick;
    /**
     * Receives the index of the page whose poster area was clicked.
     */
    public static interface OnItemClickListene{
        void itemOmClickListen(int position);
    }
    public onImageLoadComplete getOnImageLoadComplete() {
        return onImageLoadComplete;
    }

    public void setOnImageLoadComplete(onImageLoadComplete onImageLoad) {
        onImageLoadComplete = onImageLoad;
    }
    /**
     * Reassigned by each instantiateItem call, so it refers to the page built most recently, which
     * need not be the page on screen.
     */
    private View view;
    public boolean isFirstImageLoadFinish() {
        return firstImageLoadFinish;
    }

    public void setFirstImageLoadFinish(boolean firstImageLoadFinish) {
        this.firstImageLoadFinish = firstImageLoadFinish;
    }

    public void clear(){
        data.clear();
    }
    public ImageViewPager getViewpager() {
        return viewpager;
    }

    public void setViewpager(ImageViewPager viewpager) {
        this.viewpager = viewpager;
    }
    public OnItemClickListene getOnItemClick() {
        return onItemClick;
    }
    public List<FilmInfo> getData(){
        return data;
    }


    public void setData(List<FilmInfo> data) {
        this.data = data;
    }

    public void setOnItemClick(OnItemClickListene onItemClick) {
        this.onItemClick = onItemClick;
    }
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
    public HomeFilmPagerAdapter(Context mContext, List<FilmInfo> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page is matched by its root view, which instantiateItem returns as the page key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching so the container's layout params apply; the view is added to
        // the pager by hand at the end.
        view = LayoutInflater.from(mContext).inflate(R.layout.home_film_item, container, false);
        RelativeLayout posterLay = (RelativeLayout) view.findViewById(R.id.poster_lay);
        ImageView mImage = (ImageView) view.findViewById(R.id.home_film_item_imageview);
        TextView scoreL = (TextView) view.findViewById(R.id.score_large_textview);
        // A score such as "7.2" becomes "7." in 15dp and "2" in 12dp, "9" becomes "9." and "0",
        // and "7." yields a single part, so reading str[1] throws, is logged, and "7.0" is shown.
        String s = data.get(position).getScore();
        if (!(TextUtils.isEmpty(s))) {
            view.findViewById(R.id.score_large_textview).setVisibility(View.VISIBLE);
            String num_l = "1";
            String num_s = "0";
            if (s.contains(".")) {
                try {
                    String[] str = s.split("\\.");
                    if (str != null && str.length != 0) {
                        num_l = str[0] + ".";
                        num_s = str[1];
                    }
                } catch (Exception e) {
                    SpiderLogger.getLogger().e("HomeFilm", e.toString());
                }
            } else {
                num_l = s + ".";
                num_s = "0";
            }
            stringBuilder = new SpannableStringBuilder(num_l + num_s);
            stringBuilder.setSpan(new AbsoluteSizeSpan(15, true),
                    0, num_l.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new AbsoluteSizeSpan(12, true),
                    num_l.length(), num_s.length() + num_l.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            scoreL.setText(stringBuilder);
        } else {
            // Pages are inflated fresh and not recycled, so hiding here only affects this page.
            view.findViewById(R.id.score_large_textview).setVisibility(View.GONE);
        }

        String pic_url = data.get(position).getPicture();
        // Falls back to the phone picture only when the main picture is null or empty.
        if(TextUtils.isEmpty(pic_url)){
            pic_url = data.get(position).getPictureforphone();
        }

        // If the pager destroys and rebuilds page 0 before the flag is set, the listener is
        // attached again and the callback fires again.
        if (position == 0 && !firstImageLoadFinish) {
            ImageLoader.getInstance().displayImage(pic_url,
                    mImage, DisplayImageOptionsUtil.getImageOptions(),
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // Receives the bitmap decoded for the first poster.
                            onImageLoadComplete.onImageLoadComplete(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });

        } else {
            ImageLoader.getInstance().displayImage(pic_url,
                    mImage, DisplayImageOptionsUtil.getImageOptions());
        }
        // position is final so each page's listener reports its own index.
        posterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.itemOmClickListen(position);
            }
        });
        ((ViewPager) container).addView(view);
        return view;
    }
    /**
     * Callback for the first poster's loaded bitmap, called on the listener's completion.
     */
    public static interface onImageLoadComplete {
        public void onImageLoadComplete(Bitmap bitmap);
    }
}
