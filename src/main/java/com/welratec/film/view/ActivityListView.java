/*
 * A ListView that asks a LoadListener for more data when scrolling comes to rest on the last row,
 * showing a footer view meanwhile, and that measures itself tall enough to show every row.
 * onScroll records the last visible position and the total count, and onScrollStateChanged
 * compares them once the list goes idle. The isLoad and finish flags are only changed from
 * outside: while either is true, no footer is added and load() is not called. removeLoadMoreView
 * takes the footer away again.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.welratec.film.R;

public class ActivityListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Inflated once in init and added as a footer each time a load is triggered.
	 */
	private View loadMoreView;
	private int lastItem;
	private int totalCount = 0;
	private LoadListener loadListener;
	private boolean isLoad = false;

	private boolean finish = false;

	public ActivityListView(Context context) {
		super(context);
		init(context);
	}

	public ActivityListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		loadMoreView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.load_more, null);
		// The library listener wraps this one: image loading pauses during a fling but not during
		// a normal scroll, and the scroll callbacks are still forwarded here.
		setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, this));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// lastItem equals totalCount only when the final row is on screen, e.g. first visible 10
		// plus 5 visible equals a total of 15.
		if (lastItem == totalCount && scrollState == SCROLL_STATE_IDLE) {
			if (!finish && !isLoad) {
				addFooterView(loadMoreView);
				if (loadListener != null) {

					loadListener.load();
				}
				setSelection(lastItem);
			}

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is the position just past the last visible row, not the index of that row.
		lastItem = firstVisibleItem + visibleItemCount;
		totalCount = totalItemCount;
	}

	public LoadListener getLoadListener() {
		return loadListener;
	}

	public void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}

	public boolean isFinish() {
		return finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public boolean isLoad() {
		return isLoad;
	}

	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	public void removeLoadMoreView() {
		removeFooterView(loadMoreView);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
		// bits hold the mode; with AT_MOST the list is measured as tall as all its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public interface LoadListener {
		public void load();
	}

}
