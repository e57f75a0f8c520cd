// Stand-in for touchgallery's BasePagerAdapter: pages made from a list of image addresses; it tells the
// OnItemChangeListener which page became the current one.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter extends PagerAdapter {

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    public interface SingleOnClickListener {
        void onClick(View view, int position);
    }

    protected final Context mContext;
    protected List<String> mResources;
    protected int mCurrentPosition = -1;
    protected OnItemChangeListener mOnItemChangeListener;
    protected SingleOnClickListener mSingleOnClickListener;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.mContext = context;
        this.mResources = resources == null ? new ArrayList<String>() : resources;
    }

    public void setmResources(List<String> resources) {
        this.mResources = resources == null ? new ArrayList<String>() : resources;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.mOnItemChangeListener = listener;
    }

    public void setSingleOnClickListener(SingleOnClickListener listener) {
        this.mSingleOnClickListener = listener;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (mCurrentPosition != position) {
            mCurrentPosition = position;
            if (container instanceof GalleryViewPager) {
                ((GalleryViewPager) container).mCurrentView = (View) object;
            }
            if (mOnItemChangeListener != null) {
                mOnItemChangeListener.onItemChange(position);
            }
        }
    }
}
