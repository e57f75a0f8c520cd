/*
 * Feeds a ViewPager with banner images plus two extra pages, one before the first banner and one
 * after the last, which map back to the last and first banners so a wrap-around scroll can be
 * imitated. Each page's ImageView is built once per pager position, cached in views, loaded
 * through ImageLoader and given a click handler. A click either opens a web page for a link
 * containing "http" or asks the server for the activity detail by id, after which
 * handleActivityDetail picks a screen from the detail's module. sharePicUrl is set on click and
 * read later when the detail response arrives.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.AdvertWebViewActivity;
import com.welratec.film.CinameModelActivity;
import com.welratec.film.CinameTimeModelActivity;
import com.welratec.film.FilmModelActivity;
import com.welratec.film.FilmTimeModelActivity;
import com.welratec.film.NoticeModelActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.FirstPageBanner;
import com.welratec.film.sqlite.VersionInfoService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<ImageView> views;
	private List<FirstPageBanner> banners;
	private int index;
	public List<FirstPageBanner> getBanners() {
		return banners;
	}
	public void setBanners(List<FirstPageBanner> banners) {
		this.banners = banners;
	}
	public void setIndex(int index) {
		this.index = index;
	}

	private Bitmap bitmap;
	private OnItemClickListeners onItemClickListeners;
	private String sharePicUrl = "";

	public OnItemClickListeners getOnItemClickListeners() {
		return onItemClickListeners;
	}

	public void setOnItemClickListeners(OnItemClickListeners onItemClickListeners) {
		this.onItemClickListeners = onItemClickListeners;
	}

	public BannerPagerAdapter(Context context, List<FirstPageBanner> banners) {
		mContext = context;
		setBanners(banners);
		views = new ArrayList<>();
	}

	@Override
	public int getCount() {
		// Two extra positions wrap around, so with 3 banners the count is 5.
		return banners.size() + 2;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	/**
	 * POSITION_NONE makes the pager drop and re-instantiate every page on notifyDataSetChanged;
	 * because instantiateItem returns cached views, clearViews must be called first for new
	 * banners to produce new images.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void clearViews() {
		views.clear();
	}
    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
    	int newPos = getDataIndex(pos);
    	// Pads the cache with nulls so views.get(pos) is always in range; a null slot means the
    	// page for that position has not been built yet.
    	while (views.size() <= pos) {
    		views.add(null);
    	}
    	ImageView imageView = views.get(pos);
    	if(imageView == null){
    		imageView = getNewImage(newPos);
    		views.set(pos, imageView);
    		
    		ViewGroup parent = (ViewGroup) imageView.getParent();
            if (null != parent) {
                  parent.removeView(imageView);
            }
    		ImageLoader.getInstance().displayImage(banners.get(newPos).getAdPicture(), imageView, DisplayImageOptionsUtil.getHomeImageOptions());
      		container.addView(imageView);
    	}
        return imageView;
    }
	/**
	 * Maps a pager position to a banner index. With 3 banners: 0 gives 2, positions 1 to 3 give 0
	 * to 2, and 4 gives 3, which is folded to 0.
	 */
	private int getDataIndex(int pos) {
		int newPos = pos > 0 ? pos - 1 : banners.size() - 1;
		return newPos == banners.size() ? 0 : newPos;
	}
	private ImageView getNewImage(final int index) {
		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// index is captured per page, so a click reads the banner that page was built for;
		// banners.get runs at click time against the current list.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FirstPageBanner bean = banners.get(index);
				String id = bean.getAdLinkUrl();
				sharePicUrl = bean.getAdPicture();
				//主体id
				if(!TextUtils.isEmpty(id)){
					// Any id containing "http" is treated as a web link; other non-empty ids are
					// passed to getAdDetail as activity ids.
					if(id.contains("http")){
						// Share text comes from the stored shareWord entry and falls back to
						// share_words_default when that is empty.
						String content = VersionInfoService.getInstance(mContext).getWord(
								"shareWord");
						if(TextUtils.isEmpty(content)){
							content = StringUtil.formatString(mContext.getResources().getString(R.string.share_words_default));
						}
						Intent intent = new Intent();
						intent.setClass(mContext, AdvertWebViewActivity.class);
						intent.putExtra("titlepath", sharePicUrl);
						intent.putExtra("linkUrl", id);
						intent.putExtra("content", content);
						intent.putExtra("title", "蜘蛛电影");
						mContext.startActivity(intent);
					} else {
						getAdDetail(id);
					}
				}
			}
		});
		return imageView;
	}

	/**
	 * @Title: getAdDetail
	 * @Description: 活动详情
	 * @param activityId
	 */
	public void getAdDetail(String activityId) {
		// Without a network only a toast is shown and no request is made.
		if (DeviceInfo.isNetAvailable(mContext)) {
			MainApplication.getRequestUtil().getActivityDetail(mContext,
					activityId,
					new FastJsonTextHttpRespons<ActivityDetail>(
							ActivityDetail.class) {
						@Override
						public void onSuccess(int statusCode, ActivityDetail activityInfo) {
							// Only an HTTP 200 with a result of "0" leads to navigation; any other
							// outcome, including onFailure, produces nothing.
							if (HttpURLConnection.HTTP_OK == statusCode
									&& activityInfo != null) {
								if ("0".equals(activityInfo.getResult())) {
									handleActivityDetail(activityInfo);
								}
							}
						}
						@Override
						public void onFailure(int arg0, Throwable arg1) {
						}
					});
		} else {
			ToastUtil.showToast(mContext, mContext.getString(R.string.no_net), 2000);
		}
	}

	/**
	 * @Title: handleActivityDetail
	 * @param activityDetail
	 */
	private void handleActivityDetail(ActivityDetail activityDetail) {
		String moudle = StringUtil.formatString(activityDetail.getModule());
		String valid = StringUtil.formatString(activityDetail.getValid());
		// Modules 0 and 1 also need valid to be "1"; modules 2 to 5 open regardless of valid. The
		// checks are separate ifs, but module holds one value, so at most one screen starts, and
		// any other module starts none and is only logged.
		if ("0".equals(moudle) && "1".equals(valid)) {
			Intent intent = new Intent(mContext, NoticeModelActivity.class);
			intent.putExtra("addata", activityDetail);
			intent.putExtra("titlepath", sharePicUrl);
			mContext.startActivity(intent);
		}
		if ("1".equals(moudle) && "1".equals(valid)) {
			Intent intent = new Intent(mContext, FilmTimeModelActivity.class);
			intent.putExtra("addata", activityDetail);
			intent.putExtra("titlepath", sharePicUrl);
			mContext.startActivity(intent);
		}
		// 影院
		if ("2".equals(moudle)) {
			Intent intent = new Intent(mContext, CinameModelActivity.class);
			intent.putExtra("addata", activityDetail);
			intent.putExtra("titlepath", sharePicUrl);
			mContext.startActivity(intent);
		}
		// 影院
		if ("3".equals(moudle)) {
			Intent intent = new Intent(mContext, CinameTimeModelActivity.class);
			intent.putExtra("addata", activityDetail);
			intent.putExtra("titlepath", sharePicUrl);
			mContext.startActivity(intent);
		}
		// 电影
		if ("4".equals(moudle)) {
			Intent intent = new Intent(mContext, FilmModelActivity.class);
			intent.putExtra("addata", activityDetail);
			intent.putExtra("titlepath", sharePicUrl);
			mContext.startActivity(intent);
		}
		// h5
		if ("5".equals(moudle)) {
			// The h5 case passes the detail's own linkUrl, not the banner's link.
			String linkurl = activityDetail.getLinkUrl();
			Intent intent = new Intent(mContext, AdvertWebViewActivity.class);
			intent.putExtra("addata", activityDetail);
			intent.putExtra("titlepath", sharePicUrl);
			intent.putExtra("linkUrl", linkurl);
			mContext.startActivity(intent);
		}
		SpiderLogger.getLogger().i("moudle", moudle);
	}

	public interface OnItemClickListeners {
		void itemOnClickListen(int index);
	}

	/**
	 * Returns true only when parseInt accepts the whole string; null, non-numeric and out-of-range
	 * values give false.
	 */
	public boolean isInteger(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
