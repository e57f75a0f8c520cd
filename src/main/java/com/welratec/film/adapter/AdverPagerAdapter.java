/*
 * Pages through advertisement images in a ViewPager, building one ImageView per page whose picture
 * URL comes from the entity's message field. Tapping a page opens AdvertWebViewActivity with the
 * ad's link, title path, first remark content and an ActivityDetail holding its title. setAdList
 * replaces the list and refreshes the pager. Because getItemPosition returns POSITION_NONE, that
 * refresh rebuilds every page.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.AdvertWebViewActivity;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.AdverEntity;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

public class AdverPagerAdapter extends PagerAdapter{
	private List<AdverEntity> adList;
	private Context context;
	
	public AdverPagerAdapter(Context c,List<AdverEntity> sList){
		this.adList = sList;
		this.context = c;
	}
	
	public void setAdList(List<AdverEntity> sList){
		this.adList = sList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return adList != null?adList.size():0;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View v, Object arg1) {
		// Pages are matched by identity because instantiateItem returns the ImageView itself as
		// the page key.
		return v == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView = new ImageView(context);
		// A null entry still adds a blank ImageView with no click listener, so every position gets
		// a page.
		if (adList != null && adList.get(position) != null){
			ImageLoader.getInstance().displayImage(StringUtil.formatString(adList.get(position).getMessage()), imageView, DisplayImageOptionsUtil.getImageOptions());
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ActivityDetail d= new ActivityDetail();
					// The listener reads adList when tapped, so after setAdList it uses whatever
					// entry the new list holds at this position.
					d.setTitle(adList.get(position).getTitle());
					Intent intent = new Intent(context, AdvertWebViewActivity.class);
					
					intent.putExtra("data", d);
					intent.putExtra("frompay", true);
					intent.putExtra("linkUrl", StringUtil.formatString(adList.get(position).getLink()));
					intent.putExtra("titlepath", StringUtil.formatString(adList.get(position).getTitlepath()));
					// content is added only when the ad has at least one remark, and only the
					// first remark's content is sent.
					if (adList.get(position).getRemark() != null && !adList.get(position).getRemark().isEmpty()){
						intent.putExtra("content", StringUtil.formatString(adList.get(position).getRemark().get(0).getContent()));
					}
					context.startActivity(intent);
				}
			});
		}
		container.addView(imageView);
		return imageView;
	}

}
