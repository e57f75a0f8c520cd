// Stand-in for touchgallery's GalleryViewPager: a ViewPager of zoomable pictures; while the current
// picture is zoomed in, a drag moves the picture instead of turning the page.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ru.truba.touchgallery.TouchView.TouchImageView;

public class GalleryViewPager extends ViewPager {

    /** The current page's view (set by BasePagerAdapter). */
    View mCurrentView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mCurrentView instanceof TouchImageView && ((TouchImageView) mCurrentView).isZoomed()) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // a pointer index lost between a pinch and a drag
            return false;
        }
    }
}
