/*
 * Shows two film lists, films now showing and films coming soon. Each list has a vertical pager of
 * large posters on the left and a scrolling column of thumbnails on the right, and the screen also
 * has a rotating ad banner and a city picker. Every network call runs on a new Thread that parses
 * into its own BasicHandler and then posts a numeric code to handler, which reads the parsed map
 * and rebuilds views on the main thread. comeorshow picks the active list (1 = coming) for reloads
 * and change checks. Two-hour CountDownTimers request add/delete diffs, which handler applies to
 * the list in place.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.welratec.film.adapter.FilmsGalleryAdapter;
import com.welratec.film.adapter.TitleAdapter;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.Area;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.notice.NoticeService;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.AsyncBitmapLoader;
import com.welratec.film.util.CityUtils;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.TimerTaskListener;
import com.welratec.film.view.AreaPopupWindow;
import com.welratec.film.view.PullRefreshLayout;
import com.welratec.film.view.RoundAngleImageView;
import com.welratec.film.view.SlowScrollView;
import com.welratec.film.view.VerticalPager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/***
 * 影片列表界面
 */
@SuppressLint("ResourceAsColor")
public class FilmListActivity extends SlidingBaseActivity implements TimerTaskListener,View.OnTouchListener  {
	/**
	 * Duration in ms of the slide-in built by inFromUpAnimation.
	 */
	private static final int RIGHT_LAYOUT_DURATION = 500;
	/**
	 * Posting this code makes handler run a change check on the active list, then queue MSG_LOADED
	 * two seconds later.
	 */
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;
	/**
	 * Duration in ms of inFromDownAnimation; its end can open the city popup.
	 */
	private static final int ANIMATION_DURATION = 300;
	/**
	 * Handler code that asks for every left-pager poster again, using the URL tags set in
	 * addLeftFilmViews.
	 */
	private static final int MESSAGE_DOWNLOAD_IMAGE = 121;
	private AsyncBitmapLoader asyncImageLoader;
	/**
	 * Each request parses into its own BasicHandler, so a slow response never overwrites another
	 * request's map before handler reads it. handler reads these maps again later: codes 111 and
	 * 116 rebuild from basicHandler and comingHandler.
	 */
	private BasicHandler cityHandler,basicHandler,comingHandler,noticeHandler,adHandler,cancelHandler,addatailHandler,updatebasicHandler;
	private TextView cityNameTv,tabFilmTv,noticetextView,comingfilmtext,showingfilmtext;
	private LinearLayout contentFilmLayout,tabFilmLayout,rightFilmLayout,rightBg,coming_rightFilmLayout,coming_rightBg,coming_contentFilmLayout,showingfilm,comingfilm;
	private SlowScrollView filmScroll,coming_filmScroll;
	private AreaPopupWindow areaPupWindow;
	private LayoutInflater inflater;
	private boolean animation = true;
	private boolean isloading = true;
	private VerticalPager leftPager,comingleftPager;
	private Area selectedCity;
	/**
	 * The banner Timer is static, so it is shared by all instances of this activity.
	 * startTimerTask cancels any running one before it schedules a new one.
	 */
	private static TimerTask timerTask;
	private static Timer timer;
	private List<BaseBean> hotFilmList,addFilmList,comingFilmList;
	private ShowCount showCount;
	private ComeCount comeCount;
	private Animation progressAnimation, mRotateUpAnimation, mRotateDownAnimation;
	private View mActionImage, mProgress, mActionImageR, mProgressR, coming_mActionImage, coming_mProgress, coming_mActionImageR, coming_mProgressR;
	private TextView mActionText, mActionTextR, coming_mActionText, coming_mActionTextR, mMsgText,coming_mMsgText;
	private PullRefreshLayout mPullLayoutR,coming_mPullLayoutR;
	/**
	 * init turns true after the first change check or list switch. Code 111 animates to the
	 * showing panel only when it is true; a city change resets it.
	 */
	private boolean mInLoading = false, coming_mInLoading = false,init = false;
	private String areaCode;
	private String filmid,deteteFilm,mobile;
	/**
	 * Notice channel of the last subscribe: 1 push, 2 SMS, 0 after a failure or when unknown.
	 */
	private int filmSize,click,index;
	private String moudle;
	/**
	 * Ids of films with a release notice; saved through AppSetting after each successful subscribe
	 * or cancel.
	 */
	private List<String> filmidList = new ArrayList<String>();
	private Handler timeHandle;
	private ArrayList<View> viewPagers;
	private Gallery myGallery;
	private List<String> titleList = new ArrayList<String>();
	private TitleAdapter titleAdapter;
	public LinearLayout imageLayout;
	public List<ImageView> pointlist = new ArrayList<ImageView>();
	private Dialog noticeDialog;
	/**
	 * adnamelist holds the banner titles in the order they were received. leftImageUrl collects
	 * every poster URL that addLeftFilmViews adds.
	 */
	private List<String> adnamelist,leftImageUrl = new ArrayList<String>();
	private List<BaseBean> adlistdata,addetaildata;
	/**
	 * Request code used when an ad detail opens one of the module activities.
	 */
	private static int MOUDLERESULT = 120;
	private BaseBean adclickBaseBean;
	private FilmsGalleryAdapter adapter;
	/**
	 * 0 before any switch, 1 while the coming list is active, 2 after switching back to the
	 * showing list. Only the value 1 is tested, so 0 and 2 both mean the showing list.
	 */
	private int comeorshow = 0;
	private TextSwitcher textSwitcher;
	private boolean isShowCount = false;
	/**
	 * False between onPause and onRestart. The two-hour timers only start a change check while it
	 * is true.
	 */
	private boolean isCurrentPage = true;
	private boolean isComeCount = false;
	/**
	 * The background change check appends diffs to these queues for the periodic case. Codes 124
	 * and 125 take the newest entry and clear the queues once it is applied.
	 */
	private List<String> showdeteteFilmList = new ArrayList<String>();
	private List<String> comedeteteFilmList = new ArrayList<String>();
	private List<List<BaseBean>> showaddFilmList = new ArrayList<List<BaseBean>>();
	private List<List<BaseBean>> comeaddFilmList = new ArrayList<List<BaseBean>>();
	/**
	 * Set when the banner timer is stopped by onPause or a drag, so that onResume restarts it.
	 */
	private boolean isPause = false;
	/**
	 * isScroll is set while the left pager is touched and isScrollFinshed while it scrolls; either
	 * one makes the banner timer skip its tick.
	 */
	private boolean isScroll = false;
	private boolean isScrollFinshed = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.film_list_activity);
		super.setHome(true);
		super.setIsstart(true);
		super.setTimerTaskListener(this);
		asyncImageLoader = new AsyncBitmapLoader(Constant.CACHEPATH_IMGS);
		cityHandler = new BasicHandler();
		basicHandler = new BasicHandler();
		comingHandler = new BasicHandler();
		adHandler = new BasicHandler();
		addatailHandler = new BasicHandler();
		noticeHandler = new BasicHandler();
		cancelHandler = new BasicHandler();
		updatebasicHandler = new BasicHandler();
		adnamelist = new ArrayList<String>();
		// initPage must run first: it finds every view that the handler cases touch and sets
		// areaCode, which getAdData and getFilmData read.
		initPage();
		getAdData();
        getCityData();
        getFilmData(areaCode);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		super.setUserViewText();
		isCurrentPage = true;
		Area area = CityUtils.getArea();
		if(area != null && selectedCity != null){
			String appCityName = area.getAreaName();
			if( !appCityName.equals(selectedCity.getAreaName())){
				// Returns the pager to its first page before its children are removed, so it does
				// not point past the new, possibly shorter list.
				if(leftPager.getCurrentPage() > 0){
					leftPager.setCurrentPage(0);
				}
				leftPager.removeAllViews();
				rightFilmLayout.removeAllViews();
				areaCode = area.getAreaCode();
				getFilmData(areaCode);
				cityNameTv.setText(appCityName);
			}
		}
		// isCurrentPage has just been set, so this depends only on a finished timer, the app being
		// in the foreground and the active list.
		if(isCurrentPage && isShowCount && isAppOnForeground()){
			if(comeorshow != 1){
				getChangeFilmData(CityUtils.getAreaCode(),"0",1);
			}
		}
		if(isCurrentPage && isComeCount && isAppOnForeground()){
			if(comeorshow == 1){
				getChangeFilmData(CityUtils.getAreaCode(),"1",2);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		tabFilmLayout.setEnabled(false);
		tabFilmLayout.setPressed(true);
		tabFilmLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_button_black_press));
		tabFilmTv.setTextColor(getResources().getColor(R.color.press_red));
		super.setOrderNumberMessage(AppSetting.getOrderNumber(this));
		//防止重复加载
		if(!isloading && hotFilmList==null){
			getFilmData(areaCode);
		}
		// The banner only restarts if it was paused and ads have arrived; with no ads the timer
		// would have nothing to rotate.
		if(isPause){
			if(adnamelist.size() > 0){
				startTimerTask();
			}
			isPause = false;
		}
	}
	
	/***
	 * 初始化界面
	 */
	private void initPage() {
		initButtomBar(this);
	     timeHandle = new Handler();
		mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
	    mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
	    progressAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_progress);
	    imageLayout = (LinearLayout)findViewById(R.id.imageLiner);
	    findViewById(R.id.detele).setOnClickListener(this);
	    myGallery = (Gallery) findViewById(R.id.myGallery);

	    comingfilmtext = (TextView)findViewById(R.id.comingfilmname);
	    showingfilmtext = (TextView)findViewById(R.id.showing_filmname);
	    
		comingfilm = (LinearLayout)findViewById(R.id.comingfilmlir);
		comingfilm.setOnClickListener(this);
		showingfilm = (LinearLayout)findViewById(R.id.showing_filmlir);
		showingfilm.setOnClickListener(this);
		areaPupWindow = new AreaPopupWindow(this);
		areaPupWindow.setOnItemClickListener(new CityPupOnItemClickListener());
		cityNameTv = (TextView) findViewById(R.id.city_name);
		tabFilmTv = (TextView) findViewById(R.id.tab_film_textview);
		tabFilmLayout = (LinearLayout) findViewById(R.id.tab_film_layout);
		rightBg = (LinearLayout) findViewById(R.id.rightfilm_layout_bg);
		coming_rightBg = (LinearLayout) findViewById(R.id.coming_rightfilm_layout_bg);
		inflater = LayoutInflater.from(this);
		contentFilmLayout = (LinearLayout) findViewById(R.id.content_film_layout);
		coming_contentFilmLayout = (LinearLayout) findViewById(R.id.coming_content_film_layout);
		leftPager = createLeftLayout(contentFilmLayout);
		leftPager.setOnTouchListener(this);
		comingleftPager = createComingLeftLayout(coming_contentFilmLayout);
		comingleftPager.setOnTouchListener(this);
		comingleftPager.addOnScrollListener(new VerticalPagerComingListener());
		// The scroll views must be found before the create*RightLayout calls below, because those
		// attach touch listeners to filmScroll and coming_filmScroll.
		filmScroll = (SlowScrollView) findViewById(R.id.film_sroll);
		coming_filmScroll = (SlowScrollView) findViewById(R.id.coming_film_sroll);
		leftPager.addOnScrollListener(new VerticalPagerListener());
		rightFilmLayout = createNewFilmRightLayout(contentFilmLayout);
		coming_rightFilmLayout = createComingNewFilmRightLayout(coming_contentFilmLayout);

		String selectedName = AppSetting.getSelectedCity(this);
		if(selectedName != null && !("".equals(selectedName))){
			cityNameTv.setText(selectedName);
		}
		// Falls back to "shanghai" when no city code has been saved yet, so the first film request
		// always has a city.
		areaCode = AppSetting.getSelectedCityCode(this);
		if(areaCode == null || "".equals(areaCode)){
			areaCode = "shanghai";
		}
		// The base class calls these on pull-to-refresh and when it wants the reload prompt.
		super.setOnRefreshListener(new SlowOnRefreshListener());
		super.setOnReloadMesgListener(new SlowOnReloadMesgListener());
	}

	/**
	 * Takes the pager from the layout and gives it one empty full-height placeholder page.
	 * addLeftFilmViews removes every child before it adds the film pages.
	 */
	private VerticalPager createLeftLayout(LinearLayout contentFilmLayout){
		VerticalPager filmGallery = (VerticalPager)findViewById(R.id.film_gallery);
		RelativeLayout itemLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		itemLayout.setLayoutParams(params);
		filmGallery.addView(itemLayout);
		return filmGallery;
	}
	
	/**
	 * Same as createLeftLayout for the coming-soon pager.
	 */
	private VerticalPager createComingLeftLayout(LinearLayout contentFilmLayout){
		VerticalPager filmGallery = (VerticalPager)findViewById(R.id.coming_film_gallery);
		RelativeLayout itemLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		itemLayout.setLayoutParams(params);
		filmGallery.addView(itemLayout);
		return filmGallery;
	}

	/**
	 * Returns the thumbnail container. Touching its scroll view clears leftPager's focusable flag,
	 * and VerticalPagerListener checks that flag, so paging no longer drags the column the user is
	 * scrolling. ACTION_DOWN in onTouch sets the flag again.
	 */
	private LinearLayout createNewFilmRightLayout(LinearLayout contentLayout){
		LinearLayout filmLayout = (LinearLayout)findViewById(R.id.films_layout);
		filmScroll.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				leftPager.setFocusable(false);
				return false;
			}
		});
		return filmLayout;
	}

	/**
	 * Same as createNewFilmRightLayout for the coming-soon column and pager.
	 */
	private LinearLayout createComingNewFilmRightLayout(LinearLayout contentLayout){
		LinearLayout filmLayout = (LinearLayout)findViewById(R.id.coming_films_layout);
		coming_filmScroll.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				comingleftPager.setFocusable(false);
				return false;
			}
		});
		return filmLayout;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shanghai_layout:
			areaPupWindow.showPopupWindow(v);
			break;
		// Closing the banner also stops its timer, so no selection messages arrive for a hidden
		// gallery.
		case R.id.detele:
			findViewById(R.id.detele2).setPressed(true);
			stopTimerTask();
			findViewById(R.id.liner).setVisibility(View.GONE);
			break;
		// Switches to the coming list. With a cached list, posting 116 rebuilds the views from the
		// map still held by comingHandler instead of making a new request.
		case R.id.comingfilmlir:
			comeorshow = 1;
			loadingDialog();
			if(comingFilmList == null || comingFilmList.isEmpty()){
				getComingFilmData();
			} else {
				handler.sendEmptyMessage(116);
			}
			break;
		// The mirror case for the showing list; 111 rebuilds from basicHandler's stored map.
		case R.id.showing_filmlir:
			comeorshow = 2;
			loadingDialog();
			if(hotFilmList == null || hotFilmList.isEmpty()){
				getFilmData(areaCode);
			} else {
				handler.sendEmptyMessage(111);
			}
			break;
		// The bean and its label view were stored under two tag keys in addComingLeftFilmViews, so
		// the handler cases can update this exact label after the request.
		case R.id.comingnotice_layout:
			 //开启service用于推送电影上映通知
			 Intent intent2 = new Intent(this,NoticeService.class);
			 startService(intent2);
	         BaseBean baseBean = (BaseBean) v.getTag(R.id.tag_first);
	         filmid = baseBean.getStr("filmId");
	         noticetextView = (TextView) v.getTag(R.id.tag_second);
	         // The label decides the action: "上映通知" opens the subscribe dialog, and any other text
	         // cancels. click records which channel was used, 1 for push and 2 for SMS; a film
	         // subscribed before a restart (0, no channel known) is cancelled through push.
	         if(noticetextView.getText().toString().equals("上映通知")){
	        	 noticeDialog(baseBean);
	         } else {
	        	 //取消开启电影推送
	        	 if(click != 2){
	        		 cancelnotice(baseBean,"","s");
	        	 }
	        	 if(click == 2){
	        		 cancelnotice(baseBean,mobile,"m");
	        	 }
	         }
	         break;
		// Opens the introduction screen; the "come" extra marks the film as coming rather than
		// showing.
		case R.id.coming_film_left_layout:
			 BaseBean bean2 = (BaseBean) v.getTag();
			 Intent intent = new Intent(this,FilmIntroduceActivity.class);
			 intent.putExtra("filmid", bean2.getStr("filmId"));
			 intent.putExtra("come", "come");
			 startActivity(intent);
			break;
		default:
			break;
		}
	}


	/**
	 * Receives the banner timer's code 3 and moves the gallery on the main thread, because the
	 * Timer thread must not touch views.
	 */
	Handler handler2 = new Handler(){
	     public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				int position = msg.arg1;
				myGallery.setSelection(position);
     			//用代码模拟滚动来换广告页
				break;
			default:
				break;
			}
			super.handleMessage(msg);
	     };
	     
	};
	
	/**
	 * 处理网络请求结果并刷新界面
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// isExit is cleared by every film, ad and ad-detail request. While it is set, every
			// message is dropped.
			if(isExit){
				return;
			}
			switch (msg.what) {
			// Checks the active list for changes (whitch 0), so the result comes back as 115 or
			// 122.
			case MSG_LOADING:
				//检查影片列表变化
				if(comeorshow == 1){
					getChangeFilmData(areaCode,"1",0);
				} else {
					getChangeFilmData(areaCode,"0",0);
				}
				sendEmptyMessageDelayed(MSG_LOADED, 2000);
				break;
			// Failure of the showing-list request. Clearing isloading lets onResume retry.
			// sendEmptyMessage leaves arg1 at 0, so the stored order count becomes 0.
			case 222:
				closeLoadingDialog();
				
				Toast.makeText(FilmListActivity.this,"暂无影片", Toast.LENGTH_SHORT).show();
				openRefreshDialog();
				isloading = false;
				setWaitingPayOrderNumber(msg.arg1);
				break;
			case 8:
				setWaitingPayOrderNumber(msg.arg1);
				break;
			// Showing list loaded. Starts or restarts a two-hour ShowCount: 7200 × 1000 =
			// 7,200,000 ms, with one-second ticks that do nothing. It then shows the coming-list
			// button and builds both columns. An empty result stops before any views change.
			case 111:
				selectedCity = CityUtils.getArea();
				hotFilmList = (List<BaseBean>) basicHandler.getMap().get("filmInfo");
				if(hotFilmList == null || hotFilmList.isEmpty()){
					closeLoadingDialog();
					Toast.makeText(FilmListActivity.this,"暂无影片", Toast.LENGTH_SHORT).show();
					return;
				}
				if(showCount==null){
					showCount = new ShowCount(7200 * 1000,1000);
				}
				showCount.start();
				findViewById(R.id.comingfilmlir).setVisibility(View.VISIBLE);
				addLeftFilmViews();
				addRightFilmViews();
				closeLoadingDialog();
				if(init){
					showingFilms();
				}
				animation = false;
				isloading = false;
				break;
				//分批异步加载电影海报
			case 112:
				if(hotFilmList == null || hotFilmList.isEmpty()){
					return;
				}
				int size = hotFilmList.size();
				
	            for(int i=0;i<size;++i){
	            	if(i < msg.arg1) continue;
	            	if(i >= msg.arg1 && i < msg.arg2 && i <= size){
	            		String url = hotFilmList.get(i).getStr("picture");
	            		ImageView imageView = (ImageView) rightFilmLayout.findViewWithTag(url);
	            		ImageView leftimage = (ImageView) leftPager.findViewWithTag(url);
	            	} else {
	            		//本批处理完，延时处理下一批
	            		if(msg.arg2 < size){
	            			Message message = new Message();
	            			message.what = 112;
	            			message.arg1 = msg.arg2 - 1;
	            			message.arg2 = msg.arg2 + 5;
	            			handler.sendMessageDelayed(message, 500);
	            		}
	            		return;
	            	}
	            }
				break;
			// Turns the city beans into Area objects, stores them globally and fills the popup. A
			// city picked by hand wins. Otherwise the GPS city is adopted only if no area is set
			// yet, and it is saved as if picked. The city bar becomes clickable only once the list
			// exists.
			case 113:
				//存储城市数据
				List<BaseBean> cityBeans = (List<BaseBean>) cityHandler.getMap().get("cityInfo");
				
				if(cityBeans == null || cityBeans.isEmpty()){
					return;
				}
				List<Area> citys = new ArrayList<Area>();
				Area area;
				for(BaseBean baseBean:cityBeans){
					area = new Area();
					area.setAreaCode(baseBean.getStr("cityCode"));
					area.setAreaName(baseBean.getStr("cityName"));
					citys.add(area);
				}
				CityUtils.setCitys(citys);
				areaPupWindow.initPopupWindow(citys);
				
				//判断是否手动选择了城市，如果选择了城市就不获取定位了
				String selectedName = AppSetting.getSelectedCity(FilmListActivity.this);
				if( selectedName != null && !("".equals(selectedName))){
					areaPupWindow.setSelectedArea(selectedName);
				} else {
					//获取gps对应城市----如果手动没选择
					Area oldarea = areaPupWindow.getGPSCity(citys);
					if(oldarea != null && CityUtils.getArea() == null){
						CityUtils.setArea(oldarea);
						AppSetting.setSelectedCity(FilmListActivity.this,oldarea.getAreaName());
						AppSetting.setSelectedCityCode(FilmListActivity.this, oldarea.getAreaCode());
						cityNameTv.setText(oldarea.getAreaName());
					}
				}
				LinearLayout cityLayout = (LinearLayout) findViewById(R.id.shanghai_layout);
				cityLayout.setOnClickListener(FilmListActivity.this);
				break;
			// Posted by inFromDownAnimation when the popup has never been shown. Saving the flag
			// means it opens on the first run only.
			case 114:
				areaPupWindow.showPopupWindow(findViewById(R.id.shanghai_layout));
				//第一次进入程序会弹出城市选择框
				AppSetting.setShowPopupWindow(FilmListActivity.this,true);
				break;
			// Applies the diff for the showing list. deteteFilm is a comma list, so "12,34"
			// removes films 12 and 34. The inner loop breaks right after each remove, so the
			// for-each never continues over a list it has changed. Added films go to the front,
			// and the views are rebuilt only when something changed.
			case 115:
				closeLoadingDialog();
				deteteFilm = updatebasicHandler.getMap().getStr("deteteFilm");
				if(!deteteFilm.equals("")){
					String deteteID[] = deteteFilm.split(",");
					for(int i=0; i<deteteID.length;++i){
						String id = deteteID[i];
						for(BaseBean bean : hotFilmList){
							if(id.equals(bean.getStr("filmId"))){
								hotFilmList.remove(bean);
								break;
							}
						}
					}
				}
				addFilmList = (List<BaseBean>) updatebasicHandler.getMap().get("addFilmList");
				if(addFilmList != null){
					hotFilmList.addAll(0,addFilmList);
				}
				if(addFilmList != null || !deteteFilm.equals("")){
					addLeftFilmViews();
					addRightFilmViews();
					filmSize = hotFilmList.size();
				}
				init = true;
				break;
			// Coming list loaded. Mirrors 111 with ComeCount, then always animates to the coming
			// panel.
			case 116:
				comingFilmList = (List<BaseBean>) comingHandler.getMap().get("filmInfo");
				if(comingFilmList == null || comingFilmList.isEmpty()){
					closeLoadingDialog();
					Toast.makeText(FilmListActivity.this,"暂无影片", Toast.LENGTH_SHORT).show();
					return;
				}
				if(comeCount==null){
					comeCount = new ComeCount(7200 * 1000,1000);
				}
				comeCount.start();
				addComingLeftFilmViews();
				addComingRightFilmViews();
				closeLoadingDialog();
				comingFilms();
				animation = false;
				isloading = false;
				break;
			// Ads arrived. Each ad adds its title, picture URL and id (the last two to
			// MainApplication's lists, after the image list is cleared) and one indicator dot, so
			// dot index equals ad index. The gallery is then filled and the rotation timer
			// started.
			case 117:
				adlistdata = (List<BaseBean>) adHandler.getMap().get("activityList");
				if(adlistdata == null || adlistdata.isEmpty()){
					return;
				}
				findViewById(R.id.liner).setVisibility(View.VISIBLE);
				if(MainApplication.imagelist!=null){
					MainApplication.imagelist.clear();
				}
				for(int i=0;i<adlistdata.size();i++){
					BaseBean bean = adlistdata.get(i);
					adnamelist.add(bean.getStr("title"));
					MainApplication.addBannerList(bean.getStr("picture"));
					MainApplication.addadidList(bean.getStr("id"));
					ImageView imageView =createImages();
					imageLayout.addView(imageView);
					pointlist.add(imageView);
				}
				fillAdGallery();
				startTimerTask();
				break;
			// Opens a different screen for module "0" to "5" when valid is "1". Every screen gets
			// the whole addatailHandler, and module 5 also gets the clicked ad's linkUrl. Any
			// other module or valid value opens nothing.
			case 118:
				closeLoadingDialog();
				isloading = false;
				moudle = addatailHandler.getMap().getStr("module");
				String valid = addatailHandler.getMap().getStr("valid");
				if(moudle.equals("0") && valid.equals("1")){
					Intent intent = new Intent(FilmListActivity.this,NoticeModelActivity.class);
					intent.putExtra("addata", addatailHandler);
					startActivityForResult(intent, MOUDLERESULT);
				}
				if(moudle.equals("1") && valid.equals("1")){
					Intent intent = new Intent(FilmListActivity.this,FilmTimeModelActivity.class);
					intent.putExtra("addata", addatailHandler);
					startActivityForResult(intent, MOUDLERESULT);
				}
				if(moudle.equals("2") && valid.equals("1")){
					Intent intent = new Intent(FilmListActivity.this,CinameModelActivity.class);
					intent.putExtra("addata", addatailHandler);
					startActivityForResult(intent, MOUDLERESULT);
				}
				if(moudle.equals("3") && valid.equals("1")){
					Intent intent = new Intent(FilmListActivity.this,CinameTimeModelActivity.class);
					intent.putExtra("addata", addatailHandler);
					startActivityForResult(intent, MOUDLERESULT);
				}
				if(moudle.equals("4") && valid.equals("1")){
					Intent intent = new Intent(FilmListActivity.this,FilmModelActivity.class);
					intent.putExtra("addata", addatailHandler);
					startActivityForResult(intent, MOUDLERESULT);
				}
				if(moudle.equals("5") && valid.equals("1")){
					linkurl = adclickBaseBean.getStr("linkUrl");
					Intent intent = new Intent(FilmListActivity.this, AdvertWebViewActivity.class);
					intent.putExtra("addata", addatailHandler);
					intent.putExtra("linkUrl", linkurl);
					startActivityForResult(intent, MOUDLERESULT);
				}
				break;
			// Subscribe result; "0" means success. Removing the id before adding it keeps one
			// entry per film. The label changes so that the next click cancels. On failure click
			// resets to 0 and the dialog stays open for another try.
			case 119:
				closeLoadingDialog();
				Dialog dialog = (Dialog) msg.obj;
				String result = noticeHandler.getMap().getStr("result");
				if(result.equals("0")){
					if(filmidList.contains(filmid)){
						filmidList.remove(filmid);
					}
					filmidList.add(filmid);
					AppSetting.saveNoticeFilmId(FilmListActivity.this,filmidList);
					Toast.makeText(FilmListActivity.this,"推送设置成功",2000).show();
					noticetextView.setText("取消上映通知");
					dialog.dismiss();
				} else {
					click = 0;
					Toast.makeText(FilmListActivity.this,"推送设置失败，请重新设置",2000).show();
				}
				break;
			// Cancel result. On success the id is dropped, the list saved and the label reset, so
			// the next click opens the subscribe dialog again.
			case 120:
				String result1 = cancelHandler.getMap().getStr("result");
				if(result1.equals("0")){
					if(filmidList.contains(filmid)){
						filmidList.remove(filmidList.indexOf(filmid));
					}
					AppSetting.saveNoticeFilmId(FilmListActivity.this,filmidList);
					Toast.makeText(FilmListActivity.this,"成功取消上映通知",2000).show();
					noticetextView.setText("上映通知");
				} else {
					Toast.makeText(FilmListActivity.this,"取消上映通知失败",2000).show();
				}
				break;
			// Reloads each page's poster. Every page from addLeftFilmViews holds a film_image view
			// tagged with its URL.
			case MESSAGE_DOWNLOAD_IMAGE:
				for(int i=0; i<leftPager.getChildCount();++i){
					ViewGroup viewGroup = (ViewGroup) leftPager.getChildAt(i);
					ImageView filmPosterImageView = (ImageView) viewGroup.findViewById(R.id.film_image);
					String url = (String) filmPosterImageView.getTag();
		            	downLoadImage(filmPosterImageView, url, leftPager);
				}
				break;
			// One-off diff for the coming list. The visibility calls leave the coming panel and
			// the showing-list button visible and the showing panel hidden. The diff is then
			// applied exactly as in 115.
			case 122:
				init = true;
				coming_contentFilmLayout.setVisibility(View.VISIBLE);
				showingfilm.setVisibility(View.GONE);
				coming_contentFilmLayout.setVisibility(View.VISIBLE);
				showingfilm.setVisibility(View.GONE);
				contentFilmLayout.setVisibility(View.GONE);
				contentFilmLayout.clearAnimation();
				showingfilm.setVisibility(View.VISIBLE);
				deteteFilm = updatebasicHandler.getMap().getStr("deteteFilm");
				if(!deteteFilm.equals("")){
					String deteteID[] = deteteFilm.split(",");
					for(int i=0; i<deteteID.length;++i){
						String id = deteteID[i];
						for(BaseBean bean : comingFilmList){
							if(id.equals(bean.getStr("filmId"))){
								comingFilmList.remove(bean);
								break;
							}
						}
					}
				}
				addFilmList = (List<BaseBean>) updatebasicHandler.getMap().get("addFilmList");
				if(addFilmList != null){
					comingFilmList.addAll(0,addFilmList);
				}
				if(addFilmList != null || !deteteFilm.equals("")){
					addComingLeftFilmViews();
					addComingRightFilmViews();
					filmSize = comingFilmList.size();
				}
				break;
			// Periodic showing-list diff: clears the pending flag and restarts the two-hour timer.
			// It applies the newest queued delete string and add list, then clears the queues.
			case 124:
				isShowCount = false;
				showCount.cancel();
				showCount.start();
				int deteteSize = showdeteteFilmList.size();
				if(deteteSize >= 1){
					deteteFilm = showdeteteFilmList.get(deteteSize - 1);
				}
				if(!deteteFilm.equals("")){
					String deteteID[] = deteteFilm.split(",");
					for(int i=0; i<deteteID.length;++i){
						String id = deteteID[i];
						for(BaseBean bean : hotFilmList){
							if(id.equals(bean.getStr("filmId"))){
								hotFilmList.remove(bean);
								showdeteteFilmList.clear();
								break;
							}
						}
					}
				}
				int addSize = showaddFilmList.size();
				if(addSize >= 1){
					addFilmList = showaddFilmList.get(addSize - 1);
				}
				if(addFilmList != null){
					hotFilmList.addAll(0,addFilmList);
				}
				if(addFilmList != null || !deteteFilm.equals("")){
					addLeftFilmViews();
					addRightFilmViews();
					showaddFilmList.clear();
					filmSize = hotFilmList.size();
				}
				init = true;
				break;
			// Periodic coming-list diff; same steps as 124 on comingFilmList and ComeCount.
			case 125:
				isComeCount = false;
				comeCount.cancel();
				comeCount.start();
				int comedeteteSize = comedeteteFilmList.size();
				if(comedeteteSize >= 1){
					deteteFilm = comedeteteFilmList.get(comedeteteSize - 1);
				}
				if(!deteteFilm.equals("")){
					String deteteID[] = deteteFilm.split(",");
					for(int i=0; i<deteteID.length;++i){
						String id = deteteID[i];
						for(BaseBean bean : comingFilmList){
							if(id.equals(bean.getStr("filmId"))){
								comingFilmList.remove(bean);
								comedeteteFilmList.clear();
								break;
							}
						}
					}
				}
				int comeaddSize = comeaddFilmList.size();
				if(comeaddSize >= 1){
					addFilmList = comeaddFilmList.get(comeaddSize - 1);
				}
				if(addFilmList != null){
					comingFilmList.addAll(0,addFilmList);
				}
				if(addFilmList != null || !deteteFilm.equals("")){
					addComingLeftFilmViews();
					addComingRightFilmViews();
					comeaddFilmList.clear();
					filmSize = comingFilmList.size();
				}
				break;
			case 227:
				closeLoadingDialog();
				break;
			// Ad-detail failure; clearing isloading matches the success case 118.
			case 229:
				closeLoadingDialog();
				isloading = false;
				break;
			// Subscribe request failed; the channel is forgotten as in 119's failure branch.
			case 230:
				click = 0;
				closeLoadingDialog();
				Toast.makeText(FilmListActivity.this,"推送设置失败，请重新设置",2000).show();
				break;
			case 231:
				Toast.makeText(FilmListActivity.this,"取消上映通知失败",2000).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Slides the coming panel up out of view (0 to -1 of its height) while the showing panel
	 * slides in from one height below. When the outgoing slide ends, the coming panel is hidden,
	 * its fill-after state cleared and its views dropped. The coming-list button then pushes in.
	 */
	private void showingFilms(){
		init = true;
		contentFilmLayout.setVisibility(View.VISIBLE);
		comingfilm.setVisibility(View.GONE);
		Animation showanimation2 = outfromUpAnimation(500);
		Animation comeaAnimation2 = outToUpAnimation(500);
		contentFilmLayout.startAnimation(comeaAnimation2);
		showanimation2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				coming_contentFilmLayout.setVisibility(View.GONE);
				coming_contentFilmLayout.clearAnimation();
				coming_rightFilmLayout.removeAllViews();
				comingleftPager.removeAllViews();
			}
		});
		coming_contentFilmLayout.startAnimation(showanimation2);
		comingfilm.setVisibility(View.VISIBLE);
		Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		comingfilm.startAnimation(animation2);
	}
	
	/**
	 * Mirror of showingFilms. The showing panel slides up and out and, at the end, is hidden and
	 * emptied. The coming panel slides in and the showing-list button pushes in.
	 */
	private void comingFilms(){
		init = true;
		coming_contentFilmLayout.setVisibility(View.VISIBLE);
		showingfilm.setVisibility(View.GONE);
		Animation showanimation = outfromUpAnimation(500);
		contentFilmLayout.startAnimation(showanimation);
		Animation comeaAnimation = outToUpAnimation(500);
		coming_contentFilmLayout.startAnimation(comeaAnimation);
		showanimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				contentFilmLayout.setVisibility(View.GONE);
				leftPager.removeAllViews();
				rightFilmLayout.removeAllViews();
				contentFilmLayout.clearAnimation();
			}
		});
		showingfilm.setVisibility(View.VISIBLE);
		Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		showingfilm.startAnimation(animation2);
	}

	/**
	 * 获取首页影片列表
	 * @param areaCode
	 */          
	private void getFilmData(final String areaCode){
		rightBg.setVisibility(View.GONE);
		loadingDialog();
		isExit = false;
		isloading = true;
		new Thread(){
			public void run() {
				String url = getString(R.string.api_filmlist) + "?key=YOUR_APP_KEY"+"&cityCode=" + areaCode + "&filmId=&sign=" + MD5Util.getMD5Encoding("YOUR_APP_KEY" + "YOUR_APP_SECRET" + areaCode) + Constant.JSON;
				NetWorkTools.ResponseState res = NetWorkTools.getInstance().requestToParse(url,basicHandler);
				if(res ==NetWorkTools.ResponseState.NORMAL){
					handler.sendEmptyMessage(111);
				} else {
					handler.sendEmptyMessage(222);//需要重新加载数据
				}
			};
		}.start();
	}
	
	/**
	 * 获取首页广告列表
	 */
	private void getAdData(){
		isExit = false;
		isloading = true;
		new Thread(){
			public void run() {
				MainApplication.getInstances(); 
				String pvoiders = MainApplication.getProvidersName();
				if(pvoiders==null){
					pvoiders="";
				 }
				String url = getString(R.string.api_ad) + "?key=YOUR_APP_KEY"+"&cityCode=" + areaCode + "&filmId=&sign=" + MD5Util.getMD5Encoding(areaCode+"1"+pvoiders+"YOUR_APP_KEY"+"YOUR_APP_SECRET") + Constant.JSON+"&type=1" + "&operator="+pvoiders;
				NetWorkTools.ResponseState res = NetWorkTools.getInstance().requestToParse(url,adHandler);
				if(res ==NetWorkTools.ResponseState.NORMAL){
					handler.sendEmptyMessage(117);
				} else {
					handler.sendEmptyMessage(228);
				}
			};
		}.start();
	}
	
	/**
	 * 获取广告详情
	 * @param id
	 */
	public void getAdDetail(final String id){
		loadingDialog();
		isExit = false;
		isloading = true;
		final String channelId = MainApplication.getChannelId(this);
		if(channelId == null){
			return;
		}
		new Thread(){
			public void run() {
				String url = getString(R.string.api_addetail) + "?key=YOUR_APP_KEY"+"&cityCode=" + areaCode + "&sign=" + MD5Util.getMD5Encoding(id+channelId+areaCode+"YOUR_APP_KEY"+"YOUR_APP_SECRET") + Constant.JSON + "&activityId=" + id + "&channelId=" + channelId;
				NetWorkTools.ResponseState res = NetWorkTools.getInstance().requestToParse(url,addatailHandler);
				if(res ==NetWorkTools.ResponseState.NORMAL){
					handler.sendEmptyMessage(118);
				} else {
					handler.sendEmptyMessage(229);
				}
			};
		}.start();
	}

	/**
	 * 获取即将上映影片列表
	 */
	private void getComingFilmData(){
		coming_rightBg.setVisibility(View.GONE);
		loadingDialog();
		isExit = false;
		isloading = true;
		new Thread(){
			public void run() {
				String url =getString(R.string.api_comingfilm)+ "?key=YOUR_APP_KEY"  + "&filmId=&sign=" + MD5Util.getMD5Encoding("YOUR_APP_KEY"+"YOUR_APP_SECRET")+ Constant.JSON;
				NetWorkTools.ResponseState res = NetWorkTools.getInstance().requestToParse(url,comingHandler);
				if(res ==NetWorkTools.ResponseState.NORMAL){
					handler.sendEmptyMessage(116);
				} else {
					handler.sendEmptyMessage(227);
				}
			};
		}.start();
	}

	//刷新电影列表的变化
	//type=1  未开播
	//type=0  已开播
	private void getChangeFilmData(final String cityCode,final String type,final int whitch){
		// A missing or empty showing list stops every check, a coming check also needs a coming
		// list, and so the join below never runs on an empty list.
		if(hotFilmList == null || hotFilmList.isEmpty()
				|| (type.equals("1") && (comingFilmList == null || comingFilmList.isEmpty()))){
			return;
		}
		// Joins the ids with "|", for example films 12 and 34 give "12|34", which is URL-encoded
		// for the query and signed unencoded.
		StringBuilder builder = new StringBuilder();
		if(type.equals("0")){
			for(BaseBean bean:hotFilmList){
				builder.append(bean.get("filmId")).append("|");
			}
		} else {
			for(BaseBean bean:comingFilmList){
				builder.append(bean.get("filmId")).append("|");
			}
		}
		// Drops the trailing "|" left by the loop, so "a|b|" becomes "a|b". The guard above keeps
		// the list of the type non-empty, and so the builder.
		builder.deleteCharAt(builder.length()-1);
		final String ids = builder.toString();
		final String url = getString(R.string.api_getChangeFilm)
				+ "?key=YOUR_APP_KEY"  + "&cityCode="+cityCode+"&filmId="+URLEncoder.encode(ids)+"&sign="
		+ MD5Util.getMD5Encoding(type+ids+cityCode+"YOUR_APP_KEY"+"YOUR_APP_SECRET")
				+ Constant.JSON + "&type="+type;
		new Thread(){

			public void run() {
				NetWorkTools.ResponseState res = NetWorkTools.getInstance().requestToParse(url,updatebasicHandler);
				if(res ==NetWorkTools.ResponseState.NORMAL){
					if(updatebasicHandler.getMap().get("result").equals("0")){
						if(whitch == 0){
							if(type.equals("0")){
								handler.sendEmptyMessage(115);
							} else if(type.equals("1")){
								handler.sendEmptyMessage(122);
							}
						} else if(whitch == 1){
							// Runs on the background thread. The diff is queued here, and 124 or
							// 125 reads it later on the main thread.
							deteteFilm = updatebasicHandler.getMap().getStr("deteteFilm");
							if(!deteteFilm.equals("")){
								showdeteteFilmList.add(deteteFilm);
							}
							addFilmList = (List<BaseBean>) updatebasicHandler.getMap().get("addFilmList");
							if(addFilmList != null){
								showaddFilmList.add(addFilmList);
							}
							handler.sendEmptyMessage(124);
						} else {
							deteteFilm = updatebasicHandler.getMap().getStr("deteteFilm");
							if(!deteteFilm.equals("")){
								comedeteteFilmList.add(deteteFilm);
							}
							addFilmList = (List<BaseBean>) updatebasicHandler.getMap().get("addFilmList");
							if(addFilmList != null){
								comeaddFilmList.add(addFilmList);
							}
							handler.sendEmptyMessage(125);
						}
					}
				}
			};
		}.start();
	}

	/*** 获取城市列表 */
	private void getCityData() {
		new Thread(){
			public void run() {
				String url = getString(R.string.api_city) + "?key=YOUR_APP_KEY&sign="
				+ MD5Util.getMD5Encoding("YOUR_APP_KEY"+"YOUR_APP_SECRET")
				+ Constant.JSON;
				NetWorkTools.ResponseState res = NetWorkTools.getInstance().requestToParse(url,cityHandler);
				if(res ==NetWorkTools.ResponseState.NORMAL){
					handler.sendEmptyMessage(113);
				} else {
					handler.sendEmptyMessage(224);
				}
			};
		}.start();
	}

	/**
	 * Wires the banner. Gallery positions are reduced modulo the ad count, so with 3 ads position
	 * 7 maps to ad 1 for both the click and the highlighted dot. A drag pauses rotation, and
	 * lifting or cancelling restarts it. The listener returns false so the gallery still scrolls.
	 */
	private void fillAdGallery() {
		titleAdapter = new TitleAdapter(this, adnamelist);
		myGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				adclickBaseBean = adlistdata.get(myGallery.getSelectedItemPosition() % adlistdata.size());
				getAdDetail(adclickBaseBean.getStr("id"));
			}
		});
		myGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			 @Override
	            public void onItemSelected(AdapterView<?> arg0, View arg1,
	                    int position, long arg3) {
	                //根据选中项更新指示点
	                int P = adnamelist.size();
	                // 117 calls fillAdGallery only after adding at least one ad, so P is not zero
	                // here.
	                int Q = position % P ;
	                for(int i=0;i<P;i++){
	                    if(Q ==i){
	                        pointlist.get(i).setBackgroundResource(R.drawable.home_banner_dot_press);
	                    }else{
	                        pointlist.get(i).setBackgroundResource(R.drawable.home_banner_dot);
	                    }
	                }
	            }
			 @Override
	            public void onNothingSelected(AdapterView<?> arg0) {
	            }

		});
		myGallery.setAdapter(titleAdapter);
		myGallery.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				int action = arg1.getAction();
				switch (action) {
				case MotionEvent.ACTION_MOVE:
					isPause = true;
					stopTimerTask();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					isPause = false;
					startTimerTask();
					break;
				default:
					break;
				}
				return false;
			}
		});
		super.setgalleryViSIBLE();
	}

	/**
	 * 重新加载提示语
	 */
	private void reloadMsg(){
		findViewById(R.id.reload_relativelayout).setVisibility(View.VISIBLE);
		findViewById(R.id.reload_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.reload_relativelayout).setVisibility(View.GONE);
				//重新加载数据
				if(comeorshow == 1){
					getComingFilmData();
				} else{
					getFilmData(areaCode);
				}
			}
		});
	}
	
	/**
	 * Updates the base class's pending-order badge and stores the count for onResume.
	 */
	private void setWaitingPayOrderNumber(int count){
		super.setOrderNumberMessage(count);
		AppSetting.setOrderNumber(this, count);
	}
	
	/***
	 * 添加左边显示正在热映电影
	 */
	private void addLeftFilmViews() {
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"font/impact.ttf");
		leftPager.removeAllViews();
		int index = 0;
		int heightL = (int) (leftPager.getWidth() * 1.4);
		PagerOnClickListener clickListener = new PagerOnClickListener();
		for (BaseBean filmBean : hotFilmList) {
			RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(
					R.layout.film_left_activity, null);
			leftPager.addView(itemLayout);
			itemLayout.setTag(filmBean);
			itemLayout.setOnClickListener(clickListener);
			RelativeLayout buyLayout = (RelativeLayout) itemLayout.findViewById(R.id.buy_layout);
			buyLayout.setTag(filmBean);
			buyLayout.setOnClickListener(clickListener);
			RelativeLayout layout = (RelativeLayout) itemLayout.findViewById(R.id.film_left_layout);
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
			layout.setLayoutParams(layoutParams2);
			layoutParams2.height = heightL;
			ImageView image = (ImageView) itemLayout.findViewById(R.id.film_image);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image
					.getLayoutParams();
			layoutParams.height = heightL;
			image.setLayoutParams(layoutParams);
			String imgUrl = filmBean.getStr("picture");
			leftImageUrl.add(imgUrl);
			// The URL tag is how the image callback and MESSAGE_DOWNLOAD_IMAGE find this view again.
			image.setTag(imgUrl);
			downLoadImage(image, imgUrl,leftPager);
			((TextView) itemLayout.findViewById(R.id.film_name_tv))
					.setText(filmBean.getStr("filmName"));
			((TextView) itemLayout.findViewById(R.id.score_decimal_tv))
					.setText(filmBean.getStr("score"));
			// "8.5" splits into "8" and "5", shown as 8 and .5 in the impact font. A score without
			// a dot stays whole in score_decimal_tv.
			String score[] = filmBean.getStr("score").split("\\.");
			if (score.length > 1) {
				((TextView) itemLayout.findViewById(R.id.score_int_tv))
						.setTypeface(typeFace);
				((TextView) itemLayout.findViewById(R.id.score_decimal_tv))
						.setTypeface(typeFace);
				((TextView) itemLayout.findViewById(R.id.score_int_tv))
						.setText(score[0]);
				((TextView) itemLayout.findViewById(R.id.score_decimal_tv))
						.setText("." + score[1]);
			}
			((TextView) itemLayout.findViewById(R.id.price_tv))
					.setText("￥" + filmBean.getStr("priceSection"));
			String ticketsCount = filmBean.getStr("ticketsCount");
			if(isVisibilityTicketsCount(ticketsCount)){
				((TextView) itemLayout.findViewById(R.id.buy_numer_tv)).setText(ticketsCount);
			} else {
				((TextView) itemLayout.findViewById(R.id.buy_numer_tv)).setText("暂无人购票");
			}
			((TextView) itemLayout.findViewById(R.id.film_des_tv))
					.setText(filmBean.getStr("description"));
			++index;
		}
	}

	/**
	 * Rebuilds one coming pager page per film. The notice label follows the saved subscription
	 * state. The notice area and poster area route clicks to onClick, which reads the bean and
	 * label from their tags.
	 */
	private void addComingLeftFilmViews() {
		comingleftPager.removeAllViews();
		int heightL = (int) (comingleftPager.getWidth() * 1.4);
		for (BaseBean filmBean : comingFilmList) {
			RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(
					R.layout.coming_film_left_activity, null);
			TextView textView = (TextView) itemLayout.findViewById(R.id.comingtext);
			if(AppSetting.getNoticeFilmId(this, filmBean.getStr("filmId")) != null){
				textView.setText("取消上映通知");
			} else {
				textView.setText("上映通知");
			}
			itemLayout.findViewById(R.id.comingnotice_layout).setOnClickListener(this);
			itemLayout.findViewById(R.id.comingnotice_layout).setTag(R.id.tag_first,filmBean);
			itemLayout.findViewById(R.id.comingnotice_layout).setTag(R.id.tag_second,textView);
			comingleftPager.addView(itemLayout);
			itemLayout.setTag(filmBean);
			RelativeLayout layout = (RelativeLayout) itemLayout.findViewById(R.id.coming_film_left_layout);
			layout.setOnClickListener(this);
			layout.setTag(filmBean);
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
			layout.setLayoutParams(layoutParams2);
			layoutParams2.height = heightL;
			ImageView image = (ImageView) itemLayout.findViewById(R.id.film_image);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image
					.getLayoutParams();
			layoutParams.height = heightL;
			image.setLayoutParams(layoutParams);
			String imgUrl = filmBean.getStr("picture");
			image.setTag(imgUrl);
			downLoadImage(image, imgUrl, comingleftPager);
			((TextView) itemLayout.findViewById(R.id.film_name_tv))
					.setText(filmBean.getStr("filmName"));
			((TextView) itemLayout.findViewById(R.id.counttext))
					.setText(filmBean.getStr("ticketsCount") + "人想看");
			((TextView) itemLayout.findViewById(R.id.showdatetext)).setText(DateUtil.getShowDate(filmBean.getStr("openingDate")));
		}
	}
	
	/**
	 * 购票人数不少于5时才显示人数
	 * @param ticketsCount
	 * @return
	 */
	private boolean isVisibilityTicketsCount(String ticketsCount){
		if(ticketsCount != null && !"".equals(ticketsCount) && Integer.valueOf(ticketsCount) >= 5){
			return true;
		}
		return false;
	}


	/**
	 * Rebuilds the thumbnail column for the showing list, one row per film and in the same order,
	 * so a row's child index is its pager page. Image height is (width − 60) × 1.4 above 160 px
	 * and (width − 40) × 1.4 otherwise: 200 gives 196, 150 gives 154. The padding is 3.347 dp in
	 * pixels, so density 2 gives 6 px.
	 */
	private void addRightFilmViews() {
		rightFilmLayout.removeAllViews();
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				124);
		layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		double bottom = 3.347 * getResources().getDisplayMetrics().density;
		int l = (int) ((rightFilmLayout.getWidth() - 40) * 1.4);
		int h = (int) ((rightFilmLayout.getWidth() - 60) * 1.4);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		int i = 0;
		for(BaseBean filmBean : hotFilmList){
			RelativeLayout  imageLayout =new RelativeLayout(this);
			imageLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.sidebar_1));
			imageLayout.setLayoutParams(params);
			LinearLayout  linearLayout =new LinearLayout(this);
			linearLayout.setLayoutParams(params);
			linearLayout.setPadding((int)bottom, 0, (int)bottom, (int)bottom);
			RoundAngleImageView image = new RoundAngleImageView(this);
			imageLayout.setTag(image);
			String imgUrl = filmBean.getStr("pictureforphone");
			image.setTag(imgUrl);
			// All images share the one layoutParams3 object, so the height written below is the
			// same value for every row.
			image.setLayoutParams(layoutParams3);
			if (rightFilmLayout.getWidth() > 160) {
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image
						.getLayoutParams();
				layoutParams2.height = h;
				image.setLayoutParams(layoutParams2);
			} else {
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image
						.getLayoutParams();
				layoutParams2.height = l;
				image.setLayoutParams(layoutParams2);
			}
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setBackgroundColor(getResources().getColor(R.color.film_bg_gray));
			linearLayout.addView(image);
			imageLayout.addView(linearLayout);
			rightFilmLayout.addView(imageLayout);
			downLoadScrollImage(image, imgUrl, rightFilmLayout);
			imageLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Films were added first and in list order, so the tapped row's index is the
					// pager page to show.
					int r = rightFilmLayout.indexOfChild(arg0);
					leftPager.snapToPage(r);
				}
			});
			++i;
		}
		int size = hotFilmList.size();
		// Pads the column to six rows with empty backgrounds; 4 films get 2 filler rows.
		if(size < 6){
			Drawable d = getResources().getDrawable(R.drawable.sidebar_1);
			for(int j=0;j<6-size;++j){
				RelativeLayout  imageLayout =new RelativeLayout(this);
				imageLayout.setBackgroundDrawable(d);
				imageLayout.setLayoutParams(params);
				rightFilmLayout.addView(imageLayout);
			}
		}
	}

	/**
	 * Same as addRightFilmViews for the coming list and pager.
	 */
	private void addComingRightFilmViews() {
		coming_rightFilmLayout.removeAllViews();
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				124);
		layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		double bottom = 3.347 * getResources().getDisplayMetrics().density;
		
		int l = (int) ((coming_rightFilmLayout.getWidth() - 40) * 1.4);
		int h = (int) ((coming_rightFilmLayout.getWidth() - 60) * 1.4);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		for(BaseBean filmBean : comingFilmList){
			RelativeLayout imageLayout = new RelativeLayout(this);
			imageLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.sidebar_1));
			imageLayout.setLayoutParams(params);
			LinearLayout  linearLayout =new LinearLayout(this);
			linearLayout.setLayoutParams(params);
			linearLayout.setPadding((int)bottom, 0, (int)bottom, (int)bottom);
			RoundAngleImageView image = new RoundAngleImageView(this);
			imageLayout.setTag(image);
			String imgUrl = filmBean.getStr("pictureforphone");
			image.setTag(imgUrl);
			image.setLayoutParams(layoutParams3);
			if (coming_rightFilmLayout.getWidth() > 160) {
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image
						.getLayoutParams();
				layoutParams2.height = h;
				image.setLayoutParams(layoutParams2);
			} else {
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image
						.getLayoutParams();
				layoutParams2.height = l;
				image.setLayoutParams(layoutParams2);
			}
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setBackgroundColor(getResources().getColor(R.color.film_bg_gray));
			linearLayout.addView(image);
			imageLayout.addView(linearLayout);
			coming_rightFilmLayout.addView(imageLayout);
			downLoadScrollImage(image, imgUrl, coming_rightFilmLayout);
			imageLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int r = coming_rightFilmLayout.indexOfChild(arg0);
					comingleftPager.snapToPage(r);
				}
			});
		}
		int size = comingFilmList.size();
		if(size < 6){
			Drawable d = getResources().getDrawable(R.drawable.sidebar_1);
			for(int i=0;i<6-size;++i){
				RelativeLayout  imageLayout =new RelativeLayout(this);
				imageLayout.setBackgroundDrawable(d);
				imageLayout.setLayoutParams(params);
				coming_rightFilmLayout.addView(imageLayout);
			}
		}
	}

	/**
	 * 左栏放大影片海报异步加载
	 * 
	 * @param image
	 * @param imgUrl
	 */
	private void downLoadImage(ImageView image, String imgUrl,final VerticalPager verticalPager) {
		Bitmap cacheImage = asyncImageLoader.loadDrawableFormSDCard(
				asyncImageLoader.getFilePath(), imgUrl,
				new AsyncBitmapLoader.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageBitmap, String url,String filePath) {
						ImageView imagev = (ImageView) verticalPager.findViewWithTag(url);
						if (imagev != null) {
							if (imageBitmap != null) {
								imagev.setImageBitmap(imageBitmap);
							} else {
								imagev.setImageBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.nopicture)).getBitmap());
							}
						}
					}
				});
		if (cacheImage != null) {
			if (image != null) {
				image.setImageBitmap(cacheImage);
			} else {
				ImageView imagev = (ImageView) verticalPager.findViewWithTag(imgUrl);
				imagev.setImageBitmap(cacheImage);
			}
		}
	}
	
	/**
	 * 右栏小图片异步加载
	 * @param imageView
	 * @param imgUrl
	 * @param linearLayout
	 */
	private void downLoadScrollImage(ImageView imageView, String imgUrl, final LinearLayout linearLayout){
		if(imageView != null){
			Bitmap cacheImage = asyncImageLoader.loadDrawableFormSDCard(
					asyncImageLoader.getFilePath(), imgUrl,
					new AsyncBitmapLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageBitmap, String url,String filePath) {
							ImageView imagev = (ImageView) linearLayout.findViewWithTag(url);
							if (imagev != null) {
								if (imageBitmap != null) {
									imagev.setImageBitmap(imageBitmap);
								}
							}
						}
					});
			if( cacheImage != null){
				imageView.setImageBitmap(cacheImage);
			}
		}
	}


	/**
	 * 切换动画
	 * @return
	 */
	   protected AnimationSet inFromDownAnimation() {
		  AnimationSet mAnimationSet = new AnimationSet(true);
		  Animation alpha = new AlphaAnimation(0.6f, 1.0f);
		
		  Animation translate =new TranslateAnimation(
				  TranslateAnimation.RELATIVE_TO_PARENT,0.0f, TranslateAnimation.RELATIVE_TO_PARENT,0.0f,
				  TranslateAnimation.RELATIVE_TO_PARENT,0.3f, TranslateAnimation.RELATIVE_TO_PARENT,0.0f);
		  mAnimationSet.addAnimation(alpha);
		  mAnimationSet.addAnimation(translate);
		  mAnimationSet.setDuration(ANIMATION_DURATION);
		  mAnimationSet.setInterpolator(new AccelerateInterpolator());
		  mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				if(!AppSetting.isShowPopupWindow(FilmListActivity.this)){
					handler.sendEmptyMessageAtTime(114, 200);
				}
			}
		});
		  return mAnimationSet;
	   }
	    /**
	     * Same fade, sliding down from 30% above over 500 ms.
	     */
	    protected Animation inFromUpAnimation() {
	        AnimationSet mAnimationSet = new AnimationSet(true);
	        Animation alpha = new AlphaAnimation(0.6f, 1.0f);
	      
	        Animation translate = new TranslateAnimation(
	  		  TranslateAnimation.RELATIVE_TO_PARENT,0.0f, TranslateAnimation.RELATIVE_TO_PARENT,0.0f,
			  TranslateAnimation.RELATIVE_TO_PARENT,-0.3f, TranslateAnimation.RELATIVE_TO_PARENT,0.0f);
	        mAnimationSet.addAnimation(alpha);
	        mAnimationSet.addAnimation(translate);
	        mAnimationSet.setDuration(RIGHT_LAYOUT_DURATION);
	        mAnimationSet.setInterpolator(new AccelerateInterpolator());
	        return mAnimationSet;
	    }
	    /**
	     * Slides the view in from one own height below to its place. Fill-after keeps the end
	     * state, which is why the panels call clearAnimation before they are hidden.
	     */
	    protected Animation outToUpAnimation(long durationMillis) {
	        Animation outtoRight = new TranslateAnimation(
	  		  TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f,
			  TranslateAnimation.RELATIVE_TO_SELF,1.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f);
	        outtoRight.setDuration(durationMillis);
	        outtoRight.setFillAfter(true);
	        return outtoRight;
	    }

	    /**
	     * Slides the view from its place up by one own height, out of view, keeping that position
	     * afterwards.
	     */
	    protected Animation outfromUpAnimation(long durationMillis) {
	        Animation outtoRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f
 ,TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,-1.0f);
	        outtoRight.setDuration(durationMillis);
	        outtoRight.setFillAfter(true);
	        return outtoRight;
	    }
	    
	    /**
	     * Opens film details with the tagged bean passed as a Serializable under "data"; a view
	     * without a bean does nothing.
	     */
	    private class PagerOnClickListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				BaseBean baseBean = (BaseBean) v.getTag();
					if(baseBean != null){
						Intent intent = new Intent(FilmListActivity.this,FilmInfoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", baseBean);
						intent.putExtras(bundle);
						startActivity(intent);
					}
			}
		}

		/**
		 * Pull-to-refresh reloads whichever list is active.
		 */
		private class SlowOnRefreshListener implements SlidingBaseActivity.OnRefreshListener {

			@Override
			public void onRefresh() {
				if(comeorshow == 1){
					getComingFilmData();
				} else{
					getFilmData(areaCode);
				}
			}

		}
		
		private class SlowOnReloadMesgListener implements SlidingBaseActivity.OnReloadMesgListener {

			@Override
			public void reloadMesg() {
				reloadMsg();
			}

		}
		
		/**
		 * Back with repeat count 0 exits the whole app through MainApplication. A held back key
		 * and any other key return false, and super is never called.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean response = false;
			switch (keyCode) {
			
			 case KeyEvent.KEYCODE_BACK :
				if (event.getRepeatCount() == 0) {
	                MainApplication.getInstances().exit(this);//退出系统
	                response = true;
	            }
				break;
			default:
				break;
			}
			return response;
		}
		
		@Override
		protected void onDestroy() {
			// Cancelling the countdowns keeps their onFinish from starting requests after the
			// activity is gone; the static banner timer is stopped as well.
			if(showCount != null){
				showCount.cancel();
				showCount = null;
			}
			if(comeCount != null){
				comeCount.cancel();
				comeCount = null;
			}
			basicHandler = null;
			hotFilmList = null;
			asyncImageLoader = null;
			leftPager = null;
			rightFilmLayout = null;
			stopTimerTask();
			super.onDestroy();
		}
		
		/**
		 * Asks how to be notified. Push records click 1 and subscribes at once, leaving the dialog
		 * up until 119 dismisses it. SMS records click 2 and opens the phone-number dialog.
		 */
		private void noticeDialog(final BaseBean baseBean){
			View view = inflater.inflate(R.layout.msg_choose_dialog, null);
			((Button)view.findViewById(R.id.sure)).setText("推送通知");
			((Button)view.findViewById(R.id.cancel)).setText("短信提醒");
			final Dialog msgDialog = new Dialog(this, R.style.dialog);
			msgDialog.setCanceledOnTouchOutside(false);
			msgDialog.show();
			msgDialog.setContentView(view);
			String str = "我们将在售票当天推送通知您，\n未免遗漏推荐您受用短信提醒。";
			((TextView)msgDialog.findViewById(R.id.msg_textview)).setText(str);
			msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					click = 1;
					notice(baseBean,"","s",msgDialog);
				} 
			});
			msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					click = 2;
					msgDialog.dismiss();
					noticePhoneDialog(baseBean);
				}
			});	
		}
		
		/**
		 * Collects the phone number for SMS notice. mobile is read once when the dialog opens and
		 * again on submit.
		 */
		private void noticePhoneDialog(final BaseBean baseBean){
			View view = inflater.inflate(R.layout.msg_phonechoose_dialog, null);
			final Dialog msgDialog = new Dialog(this, R.style.dialog);
			msgDialog.setCanceledOnTouchOutside(true);
			msgDialog.show();
			msgDialog.setContentView(view);
			final EditText editText = (EditText) msgDialog.findViewById(R.id.msg_textview);
			mobile = editText.getText().toString();
			msgDialog.findViewById(R.id.sumbit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The number sent is kept for a later cancel.
					mobile = editText.getText().toString();
					notice(baseBean,mobile,"m",msgDialog);
				} 
			});
			msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					msgDialog.dismiss();
				}
			});
			
		}
		
		/**
		 * Subscribes (flag=0) on a background thread, with the sign built from film id, type, "0",
		 * mobile, device id, user id, username, mac, key and secret. The dialog travels in msg.obj
		 * so 119 can dismiss it on success; failure posts 230.
		 */
		private void notice(final BaseBean baseBean,final String moble,final String type,final Dialog dialog){
			new Thread() {
				public void run() {
					String mac = MainApplication.getLocalMacAddress();
					String de = MainApplication.getDeviceId_2();
					String str1 = baseBean.getStr("filmId")+"m"+"0"+moble+mac+AppSetting.getUserId(FilmListActivity.this)+AppSetting.getUserName(FilmListActivity.this)+"YOUR_APP_KEY"+"YOUR_APP_SECRET";
					final String url = getString(R.string.api_notice)+"?key=YOUR_APP_KEY"+ "&filmId=" + baseBean.getStr("filmId") + "&type=" + type + "&flag=0" + "&mobile=" + moble + "&mac=" + mac
							+ "&phoneMechineNo=" + de + "&sign=" + MD5Util.getMD5Encoding(baseBean.getStr("filmId")+type+"0"+moble+de+AppSetting.getUserId(FilmListActivity.this)+AppSetting.getUserName(FilmListActivity.this)+mac+"YOUR_APP_KEY"+"YOUR_APP_SECRET") + Constant.JSON+ "&userId=" + AppSetting.getUserId(FilmListActivity.this) + "&username=" + AppSetting.getUserName(FilmListActivity.this);
					NetWorkTools.ResponseState res = NetWorkTools.getInstance().requestToParse(url,noticeHandler);
					if(res ==NetWorkTools.ResponseState.NORMAL){
						Message msg = handler.obtainMessage();
						msg.what = 119;
						msg.obj = dialog;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(230);
					}
				}
			}.start();
		}
		
		/**
		 * Cancels a notice (flag=1) with the same parameter and sign layout as notice but "1" in
		 * place of "0"; posts 120 or 231.
		 */
		private void cancelnotice(final BaseBean baseBean,final String moble,final String type){
			new Thread() {
				public void run() {
					String mac = MainApplication.getLocalMacAddress();
					String de = MainApplication.getDeviceId_2();
					final String url = getString(R.string.api_notice)+"?key=YOUR_APP_KEY"+ "&filmId=" + baseBean.getStr("filmId") + "&type=" + type + "&flag=1" + "&mobile=" + moble + "&mac=" + mac
							+ "&phoneMechineNo=" + de + "&sign=" + MD5Util.getMD5Encoding(baseBean.getStr("filmId")+type+"1"+moble+de+AppSetting.getUserId(FilmListActivity.this)+AppSetting.getUserName(FilmListActivity.this)+mac+"YOUR_APP_KEY"+"YOUR_APP_SECRET") + Constant.JSON+ "&userId=" + AppSetting.getUserId(FilmListActivity.this) + "&username=" + AppSetting.getUserName(FilmListActivity.this);
					NetWorkTools.ResponseState res = NetWorkTools.getInstance().requestToParse(url,cancelHandler);
					if(res ==NetWorkTools.ResponseState.NORMAL){
						handler.sendEmptyMessage(120);
					} else {
						handler.sendEmptyMessage(231);
					}
				}
			}.start();
		}
		
		
		@Override
		public void startTimerTask() {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					if(!isScroll && !isScrollFinshed){
						int currentIndex = myGallery.getSelectedItemPosition();
						if(currentIndex < adnamelist.size() - 1){
							currentIndex += 1;
						} else {
							currentIndex = 0;
						}
						Message message = new Message();
						message.what = 3;
						message.arg1 = currentIndex;
						handler2.sendMessage(message);
					}
					
				}
			}, 3000, 3000);
			super.setIsstart(true);
		}
		
		@Override
		public void stopTimerTask() {
			super.setIsstart(false);
			
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			
		}
		@Override
		protected void onPause() {
			isCurrentPage = false;
			isScroll = false;
			isScrollFinshed = false;
			stopTimerTask();
			isPause = true;
			super.onPause();
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
		}

		/**
		 * Two-hour timer for the showing list; only onFinish acts. It always sets isShowCount, so
		 * a check that cannot run now is run by onRestart instead; 124 clears the flag.
		 */
		private class ShowCount extends CountDownTimer{


			public ShowCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {
				isShowCount = true;
				if(isCurrentPage && isAppOnForeground() && isShowCount){
					if(comeorshow != 1){
						getChangeFilmData(CityUtils.getAreaCode(),"0",1);
					}
				}
			}

			@Override
			public void onTick(long millisUntilFinished) {
				
			}
			
		}
		
		/**
		 * Two-hour timer for the coming list, mirroring ShowCount with isComeCount and type "1".
		 */
		private class ComeCount extends CountDownTimer{


			public ComeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {
				isComeCount = true;
				if(isCurrentPage && isAppOnForeground() && isComeCount){
					if(comeorshow == 1){
						getChangeFilmData(CityUtils.getAreaCode(),"1",2);
					}
				}
				
			}

			@Override
			public void onTick(long millisUntilFinished) {
				
			}
			
		}
		
		/**
		 * Creates one banner indicator dot with pixel margins; the selection listener sets its
		 * drawable.
		 */
		public ImageView createImages(){

			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.WRAP_CONTENT,
			    LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 6, 7, 5);
			imageView.setLayoutParams(params);
			  
			return imageView;
		 }  
		 /*
	      * 设置当前选中的指示点
	      */
		 private void selectPoint(int index){
		 for(int i=0;i<pointlist.size();i++){
		 if(i == index){
		 pointlist.get(index).setBackgroundResource(R.drawable.home_banner_dot_press);
		 }else{
		  pointlist.get(i).setBackgroundResource(R.drawable.home_banner_dot);
		  }
		   }
		 
		 }


		/**
		 * Shared touch listener of both pagers.
		 */
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// Returning false lets the pager still receive and handle the touch. This pauses the ad
			// timer while it is touched.
			int action = arg1.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Touching the pager again lets it drive the right column once more.
				arg0.setFocusable(true);
			// ACTION_DOWN falls through into this case, so a press also stops the banner until
			// ACTION_UP.
			case MotionEvent.ACTION_MOVE:
				isScroll = true;
				stopTimerTask();
				break;
			case MotionEvent.ACTION_UP:
				isScroll = false;
				startTimerTask();
				break;
			default:
				break;
			}
			return false;
		}

		/**
		 * Choosing the current city does nothing. Another city is saved as the manual choice, the
		 * page reset, and the queued diffs and diff fields cleared so the old city's changes are
		 * never applied. The active list is then reloaded.
		 */
		private class CityPupOnItemClickListener implements AreaPopupWindow.PupOnItemClickListener {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedCity = ((AreaPopupWindow.AreaAdapter) parent.getAdapter()).getItem(position);
				Area area = CityUtils.getArea();
				if( !selectedCity.getAreaName().equals(area.getAreaName())){
					//已手动选择城市，不再使用gps信息获取的城市。
					init = false;
					findViewById(R.id.comingfilmlir).setVisibility(View.GONE);
					CityUtils.setArea(selectedCity);
					AppSetting.setSelectedCity(FilmListActivity.this,selectedCity.getAreaName());
					AppSetting.setSelectedCityCode(FilmListActivity.this, selectedCity.getAreaCode());
					cityNameTv.setText(selectedCity.getAreaName());
					if(leftPager.getCurrentPage() > 0){
						leftPager.setCurrentPage(0);
					}
					areaPupWindow.setSelectedArea(selectedCity.getAreaName());
					areaPupWindow.adapter.notifyDataSetChanged();
					areaCode = CityUtils.getAreaCode();
					deteteFilm = "";
					addFilmList = null;
					showdeteteFilmList.clear();
					showaddFilmList.clear();
					comedeteteFilmList.clear();
					comeaddFilmList.clear();
					loadingDialog();
					if(comeorshow == 1){
						comingFilmList = null;
						getComingFilmData();
					} else{
						hotFilmList = null;
						getFilmData(areaCode);
					}
				}
			}
		}

		/**
		 * Keeps the coming thumbnail column beside the pager page.
		 */
		private class VerticalPagerComingListener implements VerticalPager.OnScrollListener {

			@Override
			public void onViewScrollFinished(int currentPage, boolean isNext) {
				comingleftPager.isFocusable();
			}

			@Override
			public void onScroll(int scrollX, int currentPage) {
				// Scrolls the column to row height × page, so 196 px rows at page 3 give 588. The
				// last two rows are not scrolled to.
				if(comingleftPager.isFocusable() && coming_rightFilmLayout.getChildCount() > 1){
					View currentView = coming_rightFilmLayout.getChildAt(currentPage);
					if(currentView != null){
						int off = currentView.getMeasuredHeight();
						if(currentPage < coming_rightFilmLayout.getChildCount() - 2){
							coming_filmScroll.smoothScrollTo(0, off * currentPage);
						}
					}
				}
			}
		}

		/**
		 * Keeps the showing thumbnail column in step with the pager and pauses banner rotation
		 * while it scrolls.
		 */
		private class VerticalPagerListener implements VerticalPager.OnScrollListener {

			@Override
			public void onViewScrollFinished(int currentPage, boolean isNext) {
				if(leftPager.isFocusable()){
					isScrollFinshed = false;
				}
			}

			@Override
			public void onScroll(int scrollX, int currentPage) {
				// Pauses the banner for the scroll; onViewScrollFinished clears the flag only
				// while the pager is focusable.
				isScrollFinshed = true;
				if(leftPager.isFocusable() && rightFilmLayout.getChildCount() > 1){
					View currentView = rightFilmLayout.getChildAt(currentPage);
					if(currentView != null){
						int off = currentView.getMeasuredHeight();
						if(currentPage < rightFilmLayout.getChildCount() - 2){
							filmScroll.smoothScrollTo(0, off * currentPage);
						}
					}
				}
			}
		}

	}
