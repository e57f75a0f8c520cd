/*
 * Builds one inflated page per cinema in a ViewPager, loads its picture through the image URL
 * helper, and keeps built pages in a SparseArray keyed by position. instantiateItem and
 * destroyItem put and remove entries, so the array holds just the pages currently attached;
 * setSelectedPosition walks it to move the selected state, and selectedPosition is read again
 * whenever a new page is built. Taps go to an optional listener with the page's position.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.apiRefactor.ApiUrls;
import com.welratec.film.entity.HomeSelfMktCinema;
import com.welratec.film.util.DisplayImageOptionsUtil;

import java.util.List;

/**
 * 首页自营影院的卡片适配器（ViewPager） <p>Each page shows the cinema's picture; the selected page is
 * marked selected so its background shows it, and a tap reports the page's position.
 */
public class SelfMktCinemaAdapter extends PagerAdapter {
    private final Context context;
    /**
     * May be null, giving no pages; a null entry still gets a page, only without a picture.
     */
    private final List<HomeSelfMktCinema> cinemas;
    private OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, so the first page is selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    /**
     * The pages built now, by position.
     */
    private final SparseArray<View> pages = new SparseArray<View>();

    public SelfMktCinemaAdapter(Context context, List<HomeSelfMktCinema> cinemas) {
        this.context = context;
        this.cinemas = cinemas;
    }

    @Override
    public int getCount() {
        return cinemas == null ? 0 : cinemas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With attachToRoot false, the item view itself is returned; it is attached once by
        // addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_selfmkt_cinema, container, false);
        ImageView picture = (ImageView) view.findViewById(R.id.iv_cinema_pic);
        HomeSelfMktCinema cinema = cinemas.get(position);
        if (cinema != null) {
            ImageLoader.getInstance().displayImage(ApiUrls.getImageUrl(cinema.getCinemaPic()), picture,
                    DisplayImageOptionsUtil.getImageOptions());
        }
        view.setSelected(position == selectedPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own final position; with no listener set, a tap does
                // nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        container.addView(view);
        pages.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removing the entry keeps setSelectedPosition from touching views that are no longer in
        // the pager.
        pages.remove(position);
    }

    /**
     * Marks the page at position selected on the pages already built; pages built later pick it up
     * when they are made.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        for (int i = 0; i < pages.size(); i++) {
            // Each built page is selected only if its key equals position: with pages 1, 2 and 3
            // built and position 2, only page 2 is selected; an index with no page deselects them
            // all.
            pages.valueAt(i).setSelected(pages.keyAt(i) == position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
