/*
 * Pages a list of UserInfo through a ViewPager, three users per page. The page count is worked out
 * once in the constructor by rounding up. Slot i of page p shows the user at index p*3+i when that
 * user exists, and a click on that slot reports the same absolute index to ItemOnClickListener.
 * Pages are inflated fresh each time and removed whole in destroyItem. setUserinfo swaps the list,
 * but the page count and totle keep their values from the constructor.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.view.CircularImageView;

import java.util.List;

/**
 * 群英荟萃Adapter
 */
@SuppressLint("InflateParams")
public class FamousStarAdapter extends PagerAdapter {
	private List<UserInfo> userinfo;
	private Context context;
	/**
	 * Holds the page count computed in the constructor, which getCount returns.
	 */
	private int remainder;
	/**
	 * User count taken at construction; it sets the upper bound for each slot's index.
	 */
	private int totle;

	public ItemOnClickListener getItemOnClick() {
		return itemOnClick;
	}

	public void setItemOnClick(ItemOnClickListener itemOnClick) {
		this.itemOnClick = itemOnClick;
	}

	/**
	 * Must be set before any slot is clicked, because the click handlers call it without a check.
	 */
	private ItemOnClickListener itemOnClick;

	public interface ItemOnClickListener {
		public void itemOmClickListener(int position);
	}


	public List<UserInfo> getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(List<UserInfo> userinfo) {
		this.userinfo = userinfo;
	}

	public FamousStarAdapter(Context context, List<UserInfo> userinfo) {
		this.context = context;
		this.userinfo = userinfo;
		// 每页三个，计算页数
		remainder = this.userinfo.size() %3;
		if(remainder == 0){
			remainder = this.userinfo.size()/3;
		}else{
			remainder = this.userinfo.size()/3 + 1;
		}
		totle = this.userinfo.size();
	}

	@Override
	public int getCount() {
		return remainder;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key and the view are compared
		// directly.
		return view == object;
	}	

	/**
	 * 初始化界面
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		// Index of the first user on this page; for example, page 2 covers users 6, 7 and 8.
		final int index = position *3;
		
		View view = LayoutInflater.from(context).inflate(R.layout.famousstar_item, null);
		CircularImageView one_userstar = (CircularImageView) view.findViewById(R.id.one_userstar);
		CircularImageView two_userstar = (CircularImageView) view.findViewById(R.id.two_userstar);
		CircularImageView three_userstar = (CircularImageView) view.findViewById(R.id.three_userstar);
		FrameLayout one_lay = (FrameLayout) view.findViewById(R.id.one_lay);
		FrameLayout two_lay = (FrameLayout) view.findViewById(R.id.two_lay);
		FrameLayout three_lay = (FrameLayout) view.findViewById(R.id.three_lay);
		// Each filled slot hides the slots after it, and a later branch shows them again if its
		// user exists. On a last page with 7 users, only slot one is visible.
		if (index < totle){
			one_lay.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(userinfo.get(index).getHead())){
				ImageLoader.getInstance().displayImage(userinfo.get(index).getHead(), one_userstar,DisplayImageOptionsUtil.getImageOptions());
			}else{
				one_userstar.setBackgroundResource(R.drawable.nopicture);
			}
			two_lay.setVisibility(View.GONE);
			three_lay.setVisibility(View.GONE);
			one_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// index is final, so each listener keeps the absolute user index of its own
					// page.
					itemOnClick.itemOmClickListener(index);
				}
			});
		}
		if (index+1 < totle){
			two_lay.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(userinfo.get(index+1).getHead())){
				ImageLoader.getInstance().displayImage(userinfo.get(index+1).getHead(), two_userstar,DisplayImageOptionsUtil.getImageOptions());
			}else{
				two_userstar.setBackgroundResource(R.drawable.nopicture);
			}
			three_lay.setVisibility(View.GONE);
			two_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					itemOnClick.itemOmClickListener(index+1);
				}
			});
		}
		if(index+2 < totle){		
			three_lay.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(userinfo.get(index+2).getHead())){
				ImageLoader.getInstance().displayImage(userinfo.get(index+2).getHead(), three_userstar,DisplayImageOptionsUtil.getImageOptions());
			}else{
				three_userstar.setBackgroundResource(R.drawable.nopicture);
			}
			three_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					itemOnClick.itemOmClickListener(index+2);
				}
			});
		}
		((ViewPager) container).addView(view);
		// The inflated view is both added to the pager and returned as the page key.
		return view;
	}
}
