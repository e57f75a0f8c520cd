/*
 * Turns an incoming link into a jump to an app screen: onCreate splits the link's path into
 * '&'-separated segments, and intentToActivity picks a target by the first segment. Simple screens
 * are started at once. Film, cinema, dating and activity targets first fetch their data, and the
 * request callbacks start the screen. On any bad response, no network or too few segments, goHome
 * opens MainActivity instead. Every branch that starts a screen also finishes this activity, and
 * getUserDetail runs alongside to save the link's user as the current login.
 */
package com.welratec.film;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.CinemaList;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.DatingWallInfoList;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.entity.UserInfoList;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SpiderRequestUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;

/**
 * Routing screen that shows the welcome layout only while it decides where to go; it keeps no
 * state beyond the segments and ids read from one link.
 */
public class WapToAppActivity extends Activity{
	

	/**
	 * wap转app的模块标识
	 */
	private static final String MODULESTATUS_1 = "1";	//首页
	/**
	 * Module codes compared against the first path segment; "6" has no constant, so a link
	 * starting with "6" takes the else branch and goes home.
	 */
	private static final String MODULESTATUS_2 = "2";	//电影
	private static final String MODULESTATUS_3 = "3";	//影院
	private static final String MODULESTATUS_4 = "4";	//影院详情
	private static final String MODULESTATUS_5 = "5";	//消息中心
	private static final String MODULESTATUS_7 = "7";	//用户信息
	private static final String MODULESTATUS_8 = "8";	//约会详情
	private static final String MODULESTATUS_9 = "9";	//弹幕
	private static final String MODULESTATUS_10 = "10";	//我的
	private static final String MODULESTATUS_11= "11";	//活动
	
	/**
	 * Path segments in order: [0] module code, [1] user id, [2] user name, then module-specific
	 * ids from index 3.
	 */
	private String[] appSpider;
	private String modulestatus;
	private String userId;
	private String userName;			//用户昵称
	private String filmId;				//电影ID
	private String cinemaId;			//影院ID
	private String datingId;			//约会ID
	private String otherUserId;			//其他人员ID
	private String sendUserId;			//发送者ID（个人or自己）
	private String activityId;			//活动ID
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The welcome layout stays on screen while any network lookup below is pending, since
        // finish() is only called once a target is started.
        setContentView(R.layout.welcome_activity);
        
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (null != uri) {
			// Every slash is removed before splitting, so "/2&123&tom&456" becomes
			// "2&123&tom&456", which is handed to StringUtil.getStrSplit with "&" as the
			// separator.
			String intentData = uri.getPath();
			if (!TextUtils.isEmpty(intentData) && intentData.contains("/"))
				appSpider = StringUtil.getStrSplit(intentData.replaceAll("/", ""), "&");
        }
        
        // A link with too few segments makes an index read throw. For example, "4&123&tom" lacks
        // the cinema id and city code, so the read of appSpider[3] fails and the user is sent
        // home.
        try {
        	intentToActivity();
        } catch (ArrayIndexOutOfBoundsException e) {
        	goHome();
        }
	}
	
	/**************************************************************************
	 * 方法说明：  根据string[]剪切跳转到不同界面
	 **************************************************************************/
	private void intentToActivity() {

		// With no usable path, the method returns without starting any screen.
		if (null == appSpider || 0 == appSpider.length) return;
		
		Intent intent = null;
		
		modulestatus = appSpider[0];
		if (MODULESTATUS_1.equals(modulestatus)) {
			// getUserDetail is asynchronous, so the screen below is started without waiting for
			// the user lookup to finish.
			userId = appSpider[1];
			userName = appSpider[2];
			getUserDetail(userId);
			
			intent = new Intent();
			intent.setClass(this, FilmActivity.class);
			intent.putExtra("fromwap", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if (MODULESTATUS_2.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			// All segments are read before any request is sent, so a short link fails here before
			// anything is saved or fetched.
			filmId = appSpider[3];
			getUserDetail(userId);
			getFilmDetail(filmId);
			
		} else if (MODULESTATUS_3.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			getUserDetail(userId);
			
			intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("fromwap", true);
			// "which" selects MainActivity's initial page, here 2 for the cinema branch and 3 for
			// the branch below.
			intent.putExtra("which", 2);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if (MODULESTATUS_4.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			cinemaId = appSpider[3];
			String cityCode = appSpider[4];
			getUserDetail(userId);
			// The city code is saved before the cinema request, so the chosen city is kept even if
			// that request fails.
			SharedPreferencesUtil.setSelectedCityCode(this, cityCode);
			cinemaDetail(cinemaId);
			
		} else if (MODULESTATUS_5.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			getUserDetail(userId);
			
			intent = new Intent();
			intent.setClass(this, MessageActivity.class);
			intent.putExtra("fromwap", true);
			intent.putExtra("systemMsg", "0");
			intent.putExtra("chatMsg", "0");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if (MODULESTATUS_7.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			otherUserId = appSpider[3];
			getUserDetail(userId);
			
			intent = new Intent();
			intent.setClass(this, UserInfoActivity.class);
			intent.putExtra("userId", otherUserId);
			// user_whitch 1 is passed here for another person's profile; getDatingDetail sets 0
			// when the link's user sent the date.
			intent.putExtra("user_whitch", 1);
			intent.putExtra("fromwap", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if (MODULESTATUS_8.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			datingId = appSpider[3];
			sendUserId = appSpider[4];
			getUserDetail(userId);
			// Both the viewer id and the sender id are passed so the dating screen can be told
			// whose date it is.
			getDatingDetail(userId, datingId, sendUserId);
			
		} else if (MODULESTATUS_9.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			getUserDetail(userId);
			
			intent = new Intent();
			intent.setClass(this, SpiderBarrageActivity.class);
			intent.putExtra("fromwap", true);
			intent.putExtra("userId", userId);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if (MODULESTATUS_10.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			getUserDetail(userId);
			
			intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("fromwap", true);
			intent.putExtra("which", 3);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if (MODULESTATUS_11.equals(modulestatus)) {
			userId = appSpider[1];
			userName = appSpider[2];
			activityId = appSpider[3];
			getUserDetail(userId);
			getActivityDetail(activityId);
			
		} else {
			goHome();
		}
	}
	
	/**
	 * 电影详情
	 */
	private void getFilmDetail(String filmId) {
		
		// An empty id returns without a request and without going home.
		if (TextUtils.isEmpty(filmId)) return;
		
		if(DeviceInfo.isNetAvailable(WapToAppActivity.this)){
			MainApplication.getRequestUtil().filmDetail(WapToAppActivity.this, filmId, new FastJsonTextHttpRespons<FilmInfo>(FilmInfo.class){
				@Override
				public void onSuccess(int responseCode, FilmInfo result) {
					
					// A response counts as usable only with HTTP 200, a parsed body and a result
					// field of "0"; anything else goes home.
					if (HttpURLConnection.HTTP_OK == responseCode && null != result && "0".equals(result.getResult())) {
						
						Intent intent = new Intent(WapToAppActivity.this, NewFilmInfoActivity.class);
						intent.putExtra("fromwap", true);
						intent.putExtra("data", result);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						// The source class decides the "type" extra: "0" gives "h", "1" gives "f",
						// and any other value goes home without opening the film screen.
						String sourceclass = StringUtil.formatString(result.getSourceclass());
						if (sourceclass.equals("0")) {
							intent.putExtra("type", "h");
							WapToAppActivity.this.startActivity(intent);
							finish();
						} else if (sourceclass.equals("1")) {
							intent.putExtra("type", "f");
							WapToAppActivity.this.startActivity(intent);
							finish();
						} else {
							goHome();
						}
					} else {
						goHome();
					}
				}
				
				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					goHome();
				}
				
			});
		} else {
			goHome();
		}
	}
	
	/**
	 * 影院详情
	 */
	private void cinemaDetail(String cinemaId) {
		
		if (TextUtils.isEmpty(cinemaId)) return;
		
		if(DeviceInfo.isNetAvailable(this)){
			// The cinema id fills the fourth filter slot and every other filter is left empty;
			// only the first returned entry is opened.
			MainApplication.getRequestUtil().getCinemaList(this, "", "", "", cinemaId, "", "", new FastJsonTextHttpRespons<CinemaList>(CinemaList.class) {

				@Override
				public void onSuccess(int responseCode, CinemaList result) {

					if (HttpURLConnection.HTTP_OK == responseCode && null != result && "0".equals(result.getResult())) {

						// An empty or missing list is treated as not found and goes home.
						if(null == result.getCinemaInfo() || result.getCinemaInfo().isEmpty()){
							goHome();
							return ;
						}

						CinemaInfo cinema = result.getCinemaInfo().get(0);
						if(null != cinema){
							Intent intent = new Intent(WapToAppActivity.this, CinemaDetailActivity.class);
							intent.putExtra("cinemainfo", cinema);
							intent.putExtra("fromwap", true);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							WapToAppActivity.this.startActivity(intent);
							finish();
						} else {
							goHome();
						}
					} else {
						goHome();
					}
				}

				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					goHome();
				}
			});
			
		} else {
			goHome();
		}
	}
	
	/**
	 * 约会详情
	 */
	private void getDatingDetail(String userId, String datingId, final String sendDateId) {
		
		if (TextUtils.isEmpty(datingId)) return;
		
		if(DeviceInfo.isNetAvailable(this)){
			// The stored location is sent as strings so the dating list can be fetched with the
			// viewer's position.
			String userLongtitude = String.valueOf(SharedPreferencesUtil.getLocationLongitude(this));
			String userLatitude=String.valueOf(SharedPreferencesUtil.getLocationLatitude(this));
			MainApplication.getRequestUtil().getDatingWallList(this, datingId , "0", "n", userLongtitude, userLatitude, "0", "", 
					new FastJsonTextHttpRespons<DatingWallInfoList>(DatingWallInfoList.class){
				
				
				@Override
				public void onSuccess(int responseCode, DatingWallInfoList result) {
					
					if (HttpURLConnection.HTTP_OK == responseCode && null != result && "0".equals(result.getResult())) {
						if(null == result.getDatingList() || result.getDatingList().isEmpty()){
							goHome();
							return ;
						}
						
						DatingWallInfo datingInfo = result.getDatingList().get(0);
						Intent intent = new Intent(WapToAppActivity.this, FriendShipActivity.class);
						intent.putExtra("fromwap", true);
						intent.putExtra("data", datingInfo);
						// user_whitch is 0 when the link's user is the sender and 1 otherwise. For
						// example, userId "12" with sendDateId "12" gives 0, and with "34" it
						// gives 1.
						intent.putExtra("user_whitch", userId.equals(sendDateId) ? 0 : 1);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						WapToAppActivity.this.startActivity(intent);
						finish();
					} else {
						goHome();
					}
				}
				
				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					goHome();
				}
			});
		} else {
			goHome();
		}
	}
	
	/**
	 * 获取活动详情
	 */
	private void getActivityDetail(String activityId){
		
		if (TextUtils.isEmpty(activityId)) return;
		
		if (DeviceInfo.isNetAvailable(WapToAppActivity.this)) {
			MainApplication.getRequestUtil().getActivityDetail(WapToAppActivity.this, activityId, new FastJsonTextHttpRespons<ActivityDetail>(ActivityDetail.class) {
				
				@Override
				public void onSuccess(int responseCode, ActivityDetail result) {
					if (HttpURLConnection.HTTP_OK == responseCode && null != result) {
						// Success here is judged by SpiderRequestUtil.isSuccess rather than by
						// comparing the result field with "0" as the other lookups do.
						if (SpiderRequestUtil.isSuccess(result.getResult())) {
							handleActivityDetail(result);
						} else {
							goHome();
						}
					} else {
						goHome();
					}
				}

				@Override
				public void onFailure(int responseCode, Throwable throwable) {
					goHome();
				}
			});
		} else {
			goHome();
		}
	}
	
	/*************************************************************************
	 * 方法说明：  有活动详情后就进入的判断类并进入详情
	 **************************************************************************/
	private void handleActivityDetail(ActivityDetail adData){
		
		// Both values are run through StringUtil.formatString before the string comparisons below.
		String moudle=StringUtil.formatString(adData.getModule());  
		String valid=StringUtil.formatString(adData.getValid());  
		
		Intent intent = new Intent();
		
		// Modules "0" and "1" open only when valid is "1". For example, module "0" with valid "0"
		// falls to goHome, while modules "2" to "5" do not check valid.
		if("0".equals(moudle)&&"1".equals(valid)){   //活动通知
			intent = new Intent(WapToAppActivity.this,NoticeModelActivity.class);
			intent.putExtra("addata", adData);
			intent.putExtra("fromwap", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if("1".equals(moudle)&&"1".equals(valid)){  //电影时间活动
			intent.setClass(WapToAppActivity.this,FilmTimeModelActivity.class);
			intent.putExtra("addata", adData);
			intent.putExtra("fromwap", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if("2".equals(moudle)){   //影院时间的活动
			intent.setClass(WapToAppActivity.this,CinameModelActivity.class);
			intent.putExtra("addata", adData);
			intent.putExtra("fromwap", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if("3".equals(moudle)){   //影院时段推荐
			intent.setClass(WapToAppActivity.this,CinameTimeModelActivity.class);
			intent.putExtra("addata", adData);
			intent.putExtra("fromwap", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if("4".equals(moudle)){	//电影推荐
			intent.setClass(WapToAppActivity.this,FilmModelActivity.class);
			intent.putExtra("addata", adData);
			intent.putExtra("fromwap", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			
		} else if("5".equals(moudle)){	//轮播广告分支
			// The carousel branch also passes the link URL separately so the web view can load it.
			String linkurl=adData.getLinkUrl();
			intent.setClass(WapToAppActivity.this, AdvertWebViewActivity.class);
			intent.putExtra("addata", adData);
			intent.putExtra("linkUrl", linkurl);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("fromwap", true);
			startActivity(intent);
			finish();
		} else {
			goHome();
		}
		// The module is logged after the branch, whichever screen was chosen.
		SpiderLogger.getLogger().i("moudle",moudle);
	}
	
	/**
	 * 获取用户详情
	 */
	private void getUserDetail(String who) {
		
		// Skipped when the link carries no user id, or when that id already matches the stored
		// login, so the current user is not fetched again.
		if (TextUtils.isEmpty(who)) return;
		
		String userId = SharedPreferencesUtil.getUserId(this);
		if (userId.equals(who)) return;
		
		if (DeviceInfo.isNetAvailable(this)) {
			// Only onSuccess is handled. A failed or rejected lookup changes nothing, and
			// navigation chosen by intentToActivity goes ahead regardless.
			MainApplication.getRequestUtil().getUserInfoData(this, who, new FastJsonTextHttpRespons<UserInfoList>(UserInfoList.class){

				@Override
				public void onSuccess(int responseCode, UserInfoList result) {
					if (HttpURLConnection.HTTP_OK == responseCode && null != result && "0".equals(result.getResult())) {
						
						UserInfo userInfo = result.getUserDetail();
						if (null != userInfo){
							
							String userId = userInfo.getUserId();
							String userName = userInfo.getUsername();
							String userId_hx = userInfo.getImUserId();
						
							// The callback may run after this activity has finished, which is why
							// the application context is used for the push, preference and chat
							// calls here.
							MainApplication.getInstances().tagSet.add(userId);
							JPushInterface.setAlias(getApplication(), userId, null);
							// The user id is added to the shared tag set before the alias and tags
							// are sent to JPush, so the tag update includes this user.
							JPushInterface.setAliasAndTags(getApplication(), null, MainApplication.getInstances().tagSet);
							
							// The returned id, name and chat id are saved as the current login,
							// replacing whatever user was stored before.
							SharedPreferencesUtil.setUserInfo(getApplication(), userName, userId, userId_hx, "");
							// A chat login is attempted only when the profile has a chat id.
							if (!TextUtils.isEmpty(userId_hx)){
								HXIMHelper.loginHX(getApplication(),userId_hx,null);
							}
							SharedPreferencesUtil.saveLastUserName(getApplication(),StringUtil.formatString(userName));
						}
						
					}
				}
			});
		}
	}
	
	/**
	 * Common fallback for every failure path: MainActivity is opened with no extras, and this
	 * screen is finished so it does not stay behind.
	 */
	private void goHome() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
