/*
 * Looping image carousel built on a ViewPager whose adapter reports two extra pages. With n
 * images, pages run from 0 to n+1: page 0 repeats the last image and page n+1 repeats the first.
 * When a scroll settles on a copy, the pager jumps without animation to the matching real page, so
 * swiping appears endless. A Handler drives auto-play: a resume message schedules a scroll, and
 * each scroll advances one page and queues the next. A touch pauses auto-play and restarts it
 * after a delay, and an optional row of dots marks the current image.
 */
package com.welratec.film.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.welratec.film.R;
import com.welratec.lib.common.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义循环轮播图控件
 */
@NBSInstrumented
public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "BannerView";
    public static final int FIRST_DELAY = 1500; //初始化延迟启动
    public static final int SCROLL_DELAY = 3000; //触摸或滑动结束后延迟启动
    private static final int LOOP_DELAY = 6000; //自动轮播间隔
    private static final int MSG_SCROLL = 0;//执行自动轮播
    private static final int MSG_STOP = 1; //停止自动轮播
    private static final int MSG_RESUME = 2; //继续自动轮播

    private Context context;
    /**
     * True while auto-play is running or queued. Resume and scroll messages set it and
     * stopAutoScroll clears it; the idle callback reschedules only when it is false.
     */
    private boolean isScrolling;
    private ViewPager viewPager;
    private List<String> imageUrls;
    private BannerPagerAdapter adapter;
    private int itemCount, //图片数量
            selectedIndex; //选择的图片索引
    private LinearLayout dotsLayout;
    private int pageMargin; //左右页边距
    private boolean showIndicator; //是否显示指示器
    private ImageView selectedDot;
    private int dotSize; //指示器大小
    private ItemClickListener itemClickListener;
    private BannerHandler handler;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes must be read before initViews, because the pager padding uses pageMargin.
        readAttributes(context, attrs);
        handler = new BannerHandler(this);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.bannerview);
        // Values are read by position in the bannerview styleable: index 1 as the indicator flag
        // (default on) and index 0 as the page margin in pixels (default 0).
        showIndicator = array.getBoolean(1, true);
        pageMargin = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    private void initViews() {
        viewPager = new ViewPager(context);
        viewPager.setOnPageChangeListener(this);
        imageUrls = new ArrayList<String>();
        adapter = new BannerPagerAdapter(context, imageUrls);
        // itemClickListener is still null inside the constructor; setOnItemClickListener passes a
        // later listener on to the adapter.
        adapter.setItemClickListener(itemClickListener);
        viewPager.setAdapter(adapter);
        viewPager.setClipToPadding(false);
        // With clipToPadding off, a negative left padding and a matching right padding shift each
        // page left by pageMargin, so the next page shows in the right-hand strip.
        viewPager.setPadding(pageMargin * -1, 0, pageMargin, 0);
        addView(viewPager);
    }

    /**
     * A null list is ignored. An empty list clears the banner and leaves auto-play stopped,
     * because resetPosition and scheduleScroll both skip zero images. Stopping first keeps queued
     * scrolls from acting on the old pages.
     */
    public void setList(List<String> list) {
        if (list != null) {
            stopAutoScroll();
            viewPager.removeAllViews();
            imageUrls.clear();
            // The adapter holds this same list object, so this update is its new data;
            // notifyDataSetChanged then drops its cached page views.
            imageUrls.addAll(list);
            itemCount = imageUrls.size();
            adapter.notifyDataSetChanged();
            if (showIndicator) {
                addDots();
            }
            resetPosition();
            scheduleScroll(FIRST_DELAY);
        }
    }

    private void addDots() {
        // The dot row is created and placed only once; later calls rebuild its dots, one 8 dp
        // square per image with a 6 dp gap before every dot except the first.
        if (dotsLayout == null) {
            dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, CommonUtil.getDisplayMetrics(getContext()));
            dotsLayout = new LinearLayout(context);
            dotsLayout.setGravity(Gravity.CENTER);
            dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(CENTER_HORIZONTAL);
            params.addRule(ALIGN_PARENT_BOTTOM);
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.3f, CommonUtil.getDisplayMetrics(context));
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, CommonUtil.getDisplayMetrics(context));
            params.rightMargin = width;
            params.bottomMargin = margin;
            addView(dotsLayout, params);
        }
        dotsLayout.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView image = new ImageView(context);
            image.setImageResource(R.drawable.page_dots_shape_selector);
            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != 0) {
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, CommonUtil.getDisplayMetrics(context));
                ps.leftMargin = margin;
            }
            dotsLayout.addView(image, ps);
        }
    }

    /**
     * With two or more images, page 1 is the first real one. A single image stays on page 0, which
     * getRealPosition also maps to image 0.
     */
    public void resetPosition() {
        if (itemCount > 0) {
            if (itemCount > 1) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0, false);
            }
            selectDot(0);
        }
    }

    private void selectDot(int index) {
        if (showIndicator) {
            ImageView img = (ImageView) dotsLayout.getChildAt(index);
            if (selectedDot != img) {
                if (selectedDot != null) {
                    selectedDot.setSelected(false);
                }
                if (img != null) {
                    img.setSelected(true);
                    selectedDot = img;
                }
            }
        }
    }

    /**
     * A positive delay posts a resume message at once, and that message queues the first scroll
     * after the delay. For example, scheduleScroll(3000) advances at 3 s, 9 s, 15 s and so on. A
     * delay of zero or less advances a page immediately.
     */
    public void scheduleScroll(int delay) {
        if (imageUrls != null && imageUrls.size() > 0) {
            if (delay > 0) {
                Message msg = handler.obtainMessage(MSG_RESUME);
                msg.arg1 = delay;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(MSG_SCROLL);
            }
        }
    }

    public void stopAutoScroll() {
        // Passing null removes every pending resume and scroll message.
        handler.removeCallbacksAndMessages(null);
        isScrolling = false;
    }

    private boolean canAutoScroll() {
        return !isScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A finger down pauses auto-play so it does not fight the drag; lifting or cancelling
        // restarts it after SCROLL_DELAY. Returning super's result leaves interception to the
        // pager.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            scheduleScroll(SCROLL_DELAY);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The class is static and holds the banner weakly, so delayed messages do not keep a detached
     * view alive; messages for a collected view are dropped.
     */
    private static class BannerHandler extends Handler {
        private WeakReference<BannerView> viewRef;

        private BannerHandler(BannerView mView) {
            viewRef = new WeakReference<>(mView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BannerView mView = viewRef.get();
            if (mView != null) {
                // Removing queued messages of the same kind keeps one scroll chain: a resume that
                // arrives while a scroll is pending queues a second scroll, and the first one to
                // run removes the other.
                removeMessages(msg.what);
                switch (msg.what) {
                    case MSG_SCROLL:
                        mView.isScrolling = true;
                        // Stepping to the next index is enough, because reaching copy page n+1
                        // makes the idle callback jump back to page 1.
                        int index = mView.viewPager.getCurrentItem() + 1;
                        mView.viewPager.setCurrentItem(index);
                        sendEmptyMessageDelayed(MSG_SCROLL, LOOP_DELAY);
                        break;
                    case MSG_STOP:
                        //停止轮播
                        removeMessages(MSG_RESUME);
                        removeMessages(MSG_SCROLL);
                        mView.isScrolling = false;
                        break;
                    case MSG_RESUME:
                        //启动轮播
                        mView.isScrolling = true;
                        sendEmptyMessageDelayed(MSG_SCROLL, msg.arg1);
                        break;
                }
            }
        }
    }

    //ViewPager状态改变监听
    @Override
    public void onPageScrollStateChanged(int state) {
        // Once a move settles, a copy page is swapped for its real page without animation: with
        // 3 images, page 0 jumps to 3 and page 4 to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int realPosition = viewPager.getCurrentItem();
            if (realPosition == 0) {
                viewPager.setCurrentItem(itemCount, false);
            }
            if (realPosition == itemCount + 1) {
                viewPager.setCurrentItem(1, false);
            }
            // When auto-play is already running or queued, nothing is rescheduled here, so an
            // automatic page change does not start a second chain.
            if (canAutoScroll()) {
                scheduleScroll(SCROLL_DELAY);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        if (position == 0 || position == itemCount + 2) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        // The dot comes from the current item mapped through getRealPosition. With 3 images, page
        // 4 lights dot 0 and page 3 lights dot 2.
        int realPosition = viewPager.getCurrentItem();
        selectedIndex = adapter.getRealPosition(realPosition);
        selectDot(selectedIndex);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = ev.getX();
                float y = ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps n images onto n + 2 pages and caches one inflated view per page index, so each copy
     * page has a view of its own.
     */
    public static class BannerPagerAdapter extends PagerAdapter {
        private static final String TAG = "BannerPagerAdapter";
        private Context context;
        private List<String> imageUrls;
        private List<View> itemViews;
        private ItemClickListener clickListener;

        public BannerPagerAdapter(Context context, List<String> list) {
            this.context = context;
            this.imageUrls = list;
        }

        @Override
        public int getCount() {
            // An empty list gives no pages at all, rather than two empty copies.
            return getRealCount() > 0 ? getRealCount() + 2 : 0;

        }

        public int getRealCount() {
            return (imageUrls == null) ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ensureItemViews();
            // Views are cached by page index and reused after destroyItem. A view is added only
            // when it has no parent, so an attached view is never added twice.
            View itemView = itemViews.get(position);
            if (itemView == null) {
                itemView = createItemView(position);
                itemViews.set(position, itemView);
            }
            if (itemView.getParent() == null) {
                container.addView(itemView);
            }
            return itemView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which is
            // needed because cached views belong to the old positions.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private View createItemView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            final int realPosition = getRealPosition(position);
            ImageView imageView = (ImageView) view.findViewById(R.id.banner_imageview);
            if (imageUrls.get(realPosition) != null) {
                com.bumptech.glide.Glide.with(context).load(imageUrls.get(realPosition))
                        .placeholder(R.color.nearby_people_bgcolor).dontAnimate().into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The listener is read at click time, so one set after the view was created
                    // still applies.
                    if (clickListener != null) {
                        clickListener.onClick(realPosition);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return view;
        }

        /**
         * Maps a page to an image index; with 3 images, pages 0 to 4 give 2, 0, 1, 2, 0. Page 0
         * wraps to the last image, and page n+1, where position - 1 equals n, wraps to 0.
         */
        public int getRealPosition(int position) {
            int realCount = getRealCount();
            int realPosition = position - 1;
            if (realPosition < 0) {
                realPosition = realCount - 1;
            }
            return realPosition == getCount() - 2 ? 0 : realPosition;
        }

        public void setItemClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        private void ensureItemViews() {
            if (itemViews == null) {
                itemViews = new LinkedList<View>();
                for (int i = 0; i < getCount(); i++) {
                    itemViews.add(null);
                }
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // The cache is dropped before the base call, so the next instantiateItem rebuilds it
            // at the new page count.
            itemViews = null;
            super.notifyDataSetChanged();
        }
    }

    public interface ItemClickListener {
        /**
         * Receives the image index from 0 to n-1, never a page index.
         */
        void onClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setItemClickListener(itemClickListener);
        }
    }
}
