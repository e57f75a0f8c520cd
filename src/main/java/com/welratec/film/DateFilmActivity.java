/*
 * A two-tab screen that pages between a "sent" list fragment and an "applied" list fragment in a
 * ViewPager. A bottom indicator line, half the screen wide, slides under the active tab, and the
 * active tab's text turns bold-coloured at 16sp. onCreate calls initView, initViewPager and
 * initViewData in that order. initView works out the line width and the starting tab from the
 * "user_whitch" extra before the adapter is attached. The adapter is then opened at mCurrIndex.
 * After that, taps on a tab only change the pager page, and onPageSelected handles the line and
 * text changes.
 */
package com.welratec.film;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.adapter.DateFilmPagerAdapter;
import com.welratec.film.fragment.MyApplyDateFragment;
import com.welratec.film.fragment.MySendDateFragment;
import com.welratec.film.util.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * 约电影列表页面
 */
public class DateFilmActivity extends BaseActivity{

	public static final String TAG="DateFilmActivity";
	@Bind(R.id.tv_mysend)
	TextView tvMysend;
	@Bind(R.id.rl_mysend)
	RelativeLayout rlMysend;
	@Bind(R.id.tv_myapply)
	TextView tvMyapply;
	@Bind(R.id.rl_myapply)
	RelativeLayout rlMyapply;
	@Bind(R.id.iv_bottom_line)
	ImageView ivBottomLine;
	@Bind(R.id.vp_content)
	ViewPager vpContent;
	
	private DateFilmPagerAdapter dateFilmPagerAdapter;
	/** 菜单当前选择索引 **/
	private int mCurrIndex;
	/** 红线移动宽度 **/
	private int mRigthTo;
	/**
	 * An extra value of 0 opens the first tab; any other value opens the second.
	 */
	private int mWhitch;
	
	private MySendDateFragment sendDateFragment = null;
	private MyApplyDateFragment applyDateFragment = null;

	private List<Fragment> fgViewList = new ArrayList<>(); // fragment容器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datefilm_activity);
		initView();
		initViewPager();
		initViewData();
	}

	private void initView() {
		// ViewPager raises limits below 1 to 1, so one neighbouring page is still kept alive.
		vpContent.setOffscreenPageLimit(0);
		calculateTabLine();//计算标志线的宽度
		initClick();
		mWhitch = getIntent().getIntExtra("user_whitch", 0);
		if(mWhitch == 0){
			mCurrIndex = 0;
			setTextColor(tvMysend, R.color.mysend,16);
			setTextColor(tvMyapply, R.color.dark_gray,15);
		}else{
			mCurrIndex = 1;
			setTextColor(tvMyapply, R.color.mysend,16);
			setTextColor(tvMysend, R.color.dark_gray,15);
			// With equal start and end, this zero-length move plus fillAfter places the line under
			// the second tab; on a 1080px screen it sits at x = 540.
			moveTabBg(ivBottomLine, mRigthTo, mRigthTo, 0, 0);
		}
	}

	private void initClick(){
		rlMysend.setOnClickListener(new DateFilmOnClickListener(0));
		rlMyapply.setOnClickListener(new DateFilmOnClickListener(1));
	}
	
	private void initViewPager() {
		if(sendDateFragment == null){
			sendDateFragment = new MySendDateFragment();
		}
		if(applyDateFragment == null){
			applyDateFragment = new MyApplyDateFragment();
		}
		// Runs once from onCreate; calling it again would add both fragments to the list a second
		// time.
		fgViewList.add(sendDateFragment);
		fgViewList.add(applyDateFragment);
	}
	
	private void initViewData(){
		dateFilmPagerAdapter = new DateFilmPagerAdapter(getSupportFragmentManager(),fgViewList);
		vpContent.setAdapter(dateFilmPagerAdapter);
		// The page listener is registered after this call, so the starting page does not trigger
		// onPageSelected; initView has already styled the tabs.
		vpContent.setCurrentItem(mCurrIndex);
		vpContent.setOnPageChangeListener(new DateFilmOnPageChangeListener());
	}

	 @OnClick({R.id.ll_datefiml_back,R.id.tv_title_right})
	 void click(View v) {
		 switch (v.getId()) {
			case R.id.tv_title_right://发约
				ActivityController.startSendDateActivity(this);
				break;
			case R.id.ll_datefiml_back://返回
				finish();
				break;
			default:
				break;
		}
	 }

	// 计算底部红色划线长度
	private void calculateTabLine() {
		int widthPixels = getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams params = ivBottomLine.getLayoutParams();
		// Two tabs share the width, so each one, and the line, is half the screen.
		params.width = widthPixels / 2;
		mRigthTo = params.width;
		ivBottomLine.setLayoutParams(params);
	}

	/**
	 * 菜单切换
	 * @param view  移动的标志线
	 * @param startX_ 开始值的X菜单位
	 * @param toX_ 结束值的X菜单位
	 * @param start_Y 开始值的Y菜单位 
	 * @param toY_ 结束值的Y菜单位
	 */
	public void moveTabBg(View view, int startX_, int toX_, int start_Y, int toY_) {
		TranslateAnimation animation = new TranslateAnimation(startX_, toX_, start_Y, toY_);
		animation.setDuration(200);// 动画持续时间 200毫秒
		// fillAfter keeps the line at its end offset when the animation finishes, because a
		// TranslateAnimation does not move the view itself.
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			// 动画开始 调用
			public void onAnimationStart(Animation arg0) {
			}
			// 动画结束 调用
			public void onAnimationEnd(Animation arg0) {
			}
			// 动画重复 调用
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(animation);
	}
	
	/**
	 * setTextSize(int) uses scaled-pixel (sp) units.
	 */
	private void setTextColor(TextView view,int resId,int size){
		 view.setTextColor(getResources().getColor(resId));
		 view.setTextSize(size);
	}
	public class DateFilmOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0: //我发起的
				// mCurrIndex still holds the previous page here, so the line slides back only when
				// coming from tab 1.
				if(mCurrIndex == 1){
					moveTabBg(ivBottomLine, mRigthTo, 0, 0, 0);
					setTextColor(tvMyapply, R.color.dark_gray,15);
				}
				setTextColor(tvMysend, R.color.mysend,16);
				break;
			case 1:
				if(mCurrIndex == 0){
					// Animates from mRightTo_, which nothing in this class changes from 0, to half
					// the screen width.
					moveTabBg(ivBottomLine, mRightTo_, mRigthTo, 0, 0);
					setTextColor(tvMysend, R.color.dark_gray,15);
				}
				setTextColor(tvMyapply, R.color.mysend,16);
				break;
			default:
				break;
			}
			// Updated last so that the checks above compare against the page that was showing
			// before.
			mCurrIndex = position;
		
		}
		
	}
	private int mRightTo_ = 0;
	/**
	 * A tab tap only changes the pager page; the resulting onPageSelected call does all the
	 * styling.
	 */
	public class DateFilmOnClickListener implements View.OnClickListener{
		private int index = 0;
		public DateFilmOnClickListener(int i){
			index = i;
		}
		@Override
		public void onClick(View v) {
			vpContent.setCurrentItem(index);
		}
		
	}
	@Override
	public String getPage() {
		return TAG;
	}
}
