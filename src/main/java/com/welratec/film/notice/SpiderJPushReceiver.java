/*
 * Handles JPush broadcasts. It parses the push's JSON extras into a PushInfo, falling back to
 * reading the info1, moudle and userid keys by hand. A custom message whose module is "22" is
 * forwarded to processCustomMessage. When the user opens a notification, the module code picks the
 * screen to start, often switching to LoginActivity when the user is not logged in. Some routes
 * fetch film or activity details first and start the screen only from the request's success
 * callback. The context and parsed PushInfo are kept in fields for the helpers, and both are
 * replaced on every broadcast.
 */
package com.welratec.film.notice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.welratec.film.AdvertWebViewActivity;
import com.welratec.film.BarrageActivity;
import com.welratec.film.CinameModelActivity;
import com.welratec.film.CinameTimeModelActivity;
import com.welratec.film.CinemaDetailActivity;
import com.welratec.film.FamousStarActivity;
import com.welratec.film.FilmModelActivity;
import com.welratec.film.FilmTimeModelActivity;
import com.welratec.film.FriendShipActivity;
import com.welratec.film.HallSeatActivity;
import com.welratec.film.LoginActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.MessageActivity;
import com.welratec.film.MyEvaListActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.NoticeModelActivity;
import com.welratec.film.OrderDetailActivity;
import com.welratec.film.TicketsTabsActivity;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.PushInfo;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.JSONUtil;
import com.welratec.film.util.PingYinUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义JPush消息通知接收器
 */
public class SpiderJPushReceiver extends BroadcastReceiver {

	public static final String TAG = "SpiderJPushReceiver"; 
	/**
	 * Set at the top of onReceive. getFilmDetail and its callback read it, so it must be assigned
	 * before any film lookup starts.
	 */
	private Context context;
	/**
	 * The last parsed push. It is null when neither the typed parse nor the manual JSON read
	 * succeeded.
	 */
	private PushInfo pushInfo;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = null;
		if (intent != null) {
			bundle = intent.getExtras();
			
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// The typed parse is tried first. A null result falls through to reading the three
			// known keys one by one.
			pushInfo = (PushInfo) JSONUtil.getJSONTOT(extra, PushInfo.class);
			if(pushInfo == null){
				try {
					// Any exception while building the JSONObject or reading keys is caught below.
					// That leaves pushInfo null and logs the error.
					JSONObject jsonObject = new JSONObject(extra);
					if(pushInfo == null){
						pushInfo = new PushInfo();
					}
					// A missing key becomes an empty string, so later formatString and equals
					// checks see "" rather than null.
					pushInfo.setInfo1(jsonObject.has("info1") ? StringUtil.formatString(jsonObject.getString("info1")):"");
					pushInfo.setMoudle(jsonObject.has("moudle") ? StringUtil.formatString(jsonObject.getString("moudle")):"");
					pushInfo.setUserid(jsonObject.has("userid") ? StringUtil.formatString(jsonObject.getString("userid")):"");
				} catch (Exception e) {
					pushInfo = null;
					SpiderLogger.getLogger().e(TAG,e.toString());
				}				
			}
			//用户收到自定义消息
			if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && pushInfo != null && "22".equals(pushInfo.getMoudle())) {
				String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				processCustomMessage(context,pushInfo,message);
			}
			
			//用户点击系统消息通知栏
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				try {
					String moudle = StringUtil.formatString(pushInfo.getMoudle());
					// One intent object is shared by all branches. Each branch sets its own target
					// class and extras.
					Intent intent_to = new Intent();
					//首页
					if("0".equals(moudle)){
						intent_to.setClass(context, MainActivity.class);
						String cityNames = SharedPreferencesUtil.getLocationCity(context);
						// The text from the first 市 onward is cut off, for example "上海市" becomes
						// "上海". This matches the form the pinyin converter and selected-city
						// settings receive.
						if(cityNames.contains("市")){
							cityNames=  cityNames.substring(0, cityNames.indexOf("市"));
						}
						String spell= PingYinUtil.converterToSpell(StringUtil.formatString(cityNames));
						// When no pinyin can be produced, the default city name and code pair
						// below is stored instead.
						if(spell==null){
							//默认为上海
							spell="shanghgai";
							cityNames="上海";
						}
						SharedPreferencesUtil.setSelectedCity(context, cityNames);	
						SharedPreferencesUtil.setSelectedCityCode(context, spell);
						// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not
						// an Activity.
						intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent_to);	
					}
					else if("1".equals(moudle)){
						// Module "1" updates the selected city like module "0", but it starts
						// nothing directly. The film screen opens only through getFilmDetail's
						// callback, and only when info1 is non-empty.
						String info1= StringUtil.formatString(pushInfo.getInfo1());
						intent_to.setClass(context, NewFilmInfoActivity.class);	
						String cityNames = SharedPreferencesUtil.getLocationCity(context);
						if(cityNames.contains("市")){
							cityNames=  cityNames.substring(0, cityNames.indexOf("市"));
						}
						String spell= PingYinUtil.converterToSpell(StringUtil.formatString(cityNames));
						if(spell==null){
							//默认为上海
							spell="shanghgai";
							cityNames="上海";
						}
						SharedPreferencesUtil.setSelectedCity(context, cityNames);
						SharedPreferencesUtil.setSelectedCityCode(context,spell);
						if(!StringUtil.isEmpty(info1)){
							getFilmDetail(info1);							
						}
					}
					//影片详情 
					else if("2".equals(moudle)){
						// Same film lookup as module "1", without touching the selected city.
						String filmid= StringUtil.formatString(pushInfo.getInfo1());
						if(!StringUtil.isEmpty(filmid)){
							getFilmDetail(filmid);							
						}
					}
					//影院详情
					else if("3".equals(moudle)){
						String cinemaId= StringUtil.formatString(pushInfo.getInfo1());	
						intent_to.setClass(context, CinemaDetailActivity.class);	
						intent_to.putExtra("cinemaid", cinemaId);
						intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent_to);
					}
					//我的选座信息已过期
					else if("4".equals(moudle)){		
						// The tickets screen opens only if the pushed user id equals the stored
						// one and a login is active. Otherwise LoginActivity gets the user id and
						// module code.
						String userid= StringUtil.formatString(pushInfo.getUserid());
						if(userid.equals(SharedPreferencesUtil.getUserId(context))&&SharedPreferencesUtil.isLogin(context)){
							intent_to.setClass(context,TicketsTabsActivity.class);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);							
						}
						else{
							intent_to.setClass(context, LoginActivity.class);
							intent_to.putExtra("userid", userid);
							intent_to.putExtra("moudle", moudle);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}
					}
					//我的订单详情
					else if("5".equals(moudle)){
						// The order id is passed on both paths, so LoginActivity receives it along
						// with the user id and module.
						String orderId = StringUtil.formatString(pushInfo.getInfo1());
						String userid= StringUtil.formatString(pushInfo.getUserid());
						if(userid.equals(SharedPreferencesUtil.getUserId(context))&&SharedPreferencesUtil.isLogin(context)){
							intent_to.setClass(context,OrderDetailActivity.class);
							intent_to.putExtra("userid", userid);
							intent_to.putExtra("orderId", orderId);
							intent_to.putExtra("moudle", moudle);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);							
						}
						else{
							intent_to.setClass(context, LoginActivity.class);
							intent_to.putExtra("userid", userid);
							intent_to.putExtra("moudle", moudle);
							intent_to.putExtra("orderId", orderId);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}
					}
					//活动的详情
					else if("6".equals(moudle)){	
						// Fetches the activity detail. The screen is chosen by the response's
						// module, not the push's. Failures and non-200 or non-"0" results start
						// nothing.
						String activityId= StringUtil.formatString(pushInfo.getInfo1());
						MainApplication.getRequestUtil().getActivityDetail(context,activityId, new FastJsonTextHttpRespons<ActivityDetail>(ActivityDetail.class) {
							@Override
							public void onSuccess(int statusCode, ActivityDetail addata) {
								if (HttpURLConnection.HTTP_OK == statusCode) {
									if (addata != null) {
										if("0".equals(addata.getResult())){
											// This local shadows the push's module inside the
											// callback. It holds the fetched activity's module.
											String moudle=StringUtil.formatString(addata.getModule());
											String isvalid=StringUtil.formatString(addata.getValid());
											// Modules "0" and "1" also require valid "1", while
											// "2" to "5" open regardless of validity.
											if("0".equals(moudle)&&"1".equals(isvalid)){
												Intent intent = new Intent(context,NoticeModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("1".equals(moudle)&&"1".equals(isvalid)){
												Intent intent = new Intent(context,FilmTimeModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("2".equals(moudle)){
												Intent intent = new Intent(context,CinameModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("3".equals(moudle)){
												Intent intent = new Intent(context,CinameTimeModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("4".equals(moudle)){
												Intent intent = new Intent(context,FilmModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("5".equals(moudle)){
												// Only module "5" also forwards the link URL to the
												// web view screen.
												String url = addata.getLinkUrl();
												Intent intent = new Intent(context,AdvertWebViewActivity.class);
												intent.putExtra("addata",addata);
												intent.putExtra("linkUrl", url);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											SpiderLogger.getLogger().i("moudle", moudle);	
										}
									}
								}
							}

							@Override
							public void onFailure(int statusCode, Throwable error) {

							}
						});
					}
					//我的电影评论
					else if("7".equals(moudle)){	
						
						// Like modules "0" and "1", this updates the selected city before routing.
						String cityNames = SharedPreferencesUtil.getLocationCity(context);
						if(cityNames.contains("市")){
							cityNames=  cityNames.substring(0, cityNames.indexOf("市"));
						}
						String spell= PingYinUtil.converterToSpell(StringUtil.formatString(cityNames));
						if(spell==null){
							//默认为上海
							spell="shanghgai";
							cityNames="上海";
						}
						SharedPreferencesUtil.setSelectedCity(context, cityNames);	
						SharedPreferencesUtil.setSelectedCityCode(context, spell);
						String filmid= StringUtil.formatString(pushInfo.getInfo1());
						String userid= StringUtil.formatString(pushInfo.getUserid());
						// Unlike modules "4" and "5", only login is checked here, not whether the
						// pushed user id matches the stored one.
						if(SharedPreferencesUtil.isLogin(context)){
							intent_to.setClass(context,MyEvaListActivity.class);	
							intent_to.putExtra("filmid", filmid);
							intent_to.putExtra("isWhitch", true);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);							
						}
						else{
							intent_to.setClass(context, LoginActivity.class);
							intent_to.putExtra("userid", userid);
							intent_to.putExtra("moudle", moudle);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}
					}
					//座位显示
					else if("8".equals(moudle)){	
						// No login check. info1 is forwarded as the seat sequence number.
						String seqNo= StringUtil.formatString(pushInfo.getInfo1());
						intent_to.setClass(context, HallSeatActivity.class);
						intent_to.putExtra("seqNo", seqNo);
						intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent_to);	
					}
					//活动的详情
					else if("9".equals(moudle)){	
						// Identical handling to module "6": activity lookup, then a screen chosen
						// by the response module.
						String activityId= StringUtil.formatString(pushInfo.getInfo1());
						MainApplication.getRequestUtil().getActivityDetail(context,activityId, new FastJsonTextHttpRespons<ActivityDetail>(ActivityDetail.class) {
							@Override
							public void onSuccess(int statusCode, ActivityDetail addata) {
								if (HttpURLConnection.HTTP_OK == statusCode) {
									if (addata != null) {
										if("0".equals(addata.getResult())){
											String moudle=StringUtil.formatString(addata.getModule());
											String isvalid=StringUtil.formatString(addata.getValid());
											if("0".equals(moudle)&&"1".equals(isvalid)){
												Intent intent = new Intent(context,NoticeModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("1".equals(moudle)&&"1".equals(isvalid)){
												Intent intent = new Intent(context,FilmTimeModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("2".equals(moudle)){
												Intent intent = new Intent(context,CinameModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("3".equals(moudle)){
												Intent intent = new Intent(context,CinameTimeModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("4".equals(moudle)){
												Intent intent = new Intent(context,FilmModelActivity.class);
												intent.putExtra("addata",addata);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											if("5".equals(moudle)){
												String url = addata.getLinkUrl();
												Intent intent = new Intent(context,AdvertWebViewActivity.class);
												intent.putExtra("addata",addata);
												intent.putExtra("linkUrl", url);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
											SpiderLogger.getLogger().i("moudle", moudle);	
										}
									}
								}
							}

							@Override
							public void onFailure(int statusCode, Throwable error) {

							}
						});
					}
					//同车友邀请
					else if("10".equals(moudle)){
						// info1 is passed as the date id, with isDateFilm set. No login check is
						// made.
						String friendshipDate= StringUtil.formatString(pushInfo.getInfo1());
						intent_to.setClass(context,FriendShipActivity.class);	
						intent_to.putExtra("isDateFilm", true);
						intent_to.putExtra("dateId", friendshipDate);
						intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent_to);						
					}
					//约战同意或拒绝
					else if("11".equals(moudle)||"12".equals(moudle)||"15".equals(moudle)){
						// Three module codes share this route. Logged-in users go to the message
						// screen with info1 as the apply id.
						String userId= StringUtil.formatString(pushInfo.getUserid());
						String friendshipDate= StringUtil.formatString(pushInfo.getInfo1());
						if(SharedPreferencesUtil.isLogin(context)){
							intent_to.setClass(context,MessageActivity.class);	
							intent_to.putExtra("dateApplyId", friendshipDate);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}
						else{
							intent_to.setClass(context, LoginActivity.class);
							intent_to.putExtra("userid", userId);
							intent_to.putExtra("moudle", moudle);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}
					}
					//其他人约战的时候
					else if("13".equals(moudle)){	
						// The userInfo extra is explicitly null, so FamousStarActivity receives no
						// user.
						UserInfo userInfo = null;
						intent_to.setClass(context,FamousStarActivity.class);	
						intent_to.putExtra("userInfo", userInfo);
						intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent_to);
					}
					//系统消息
					else if("14".equals(moudle)||"16".equals(moudle)){
						// Codes "14" and "16" open the system-message view of MessageActivity when
						// logged in.
						String userid= StringUtil.formatString(pushInfo.getUserid());
						if(SharedPreferencesUtil.isLogin(context)){
							intent_to.setClass(context,MessageActivity.class);
							intent_to.putExtra("systemim", true);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}
						else{
							intent_to.setClass(context, LoginActivity.class);
							intent_to.putExtra("userid", userid);
							intent_to.putExtra("moudle", moudle);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}
					}
					//约战点评 
					else if("18".equals(moudle)){	
						// Here info1, not the userid field, carries the user id. It is passed both
						// to the profile screen and to LoginActivity.
						String userId = StringUtil.formatString(pushInfo.getInfo1());
						if(SharedPreferencesUtil.isLogin(context)){
							intent_to.setClass(context,UserInfoActivity.class);
							intent_to.putExtra("userId", userId);
							intent_to.putExtra("user_whitch", 1);
							intent_to.putExtra("isPush", true);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}else{
							intent_to.setClass(context, LoginActivity.class);
							intent_to.putExtra("userid", userId);
							intent_to.putExtra("moudle", moudle);
							intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent_to);
						}
						
					}
					//约战点评提醒 17 、约战点评通知 19 约战申请成功 20
					else if("17".equals(moudle) || "19".equals(moudle)||"20".equals(moudle)){
						// Same target as module "10", plus user_whitch set to 1.
						String friendshipDate= StringUtil.formatString(pushInfo.getInfo1());
						intent_to.setClass(context,FriendShipActivity.class);
						intent_to.putExtra("isDateFilm", true);
						intent_to.putExtra("user_whitch", 1);
						intent_to.putExtra("dateId", friendshipDate);
						intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent_to);
					}

					else if("21".equals(moudle)){
						// Opens the message screen with no extras and no login check.
						intent_to.setClass(context,MessageActivity.class);

						intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent_to);

					}
					else {
						// Any other module, including "22", empty or unknown codes, falls back to
						// the home screen with the same city update as module "0".
						intent_to.setClass(context, MainActivity.class);
						String cityNames = SharedPreferencesUtil.getLocationCity(context);
						if(cityNames.contains("市")){
							cityNames=  cityNames.substring(0, cityNames.indexOf("市"));
						}
						String spell= PingYinUtil.converterToSpell(StringUtil.formatString(cityNames));
						if(spell==null){
							//默认为上海
							spell="shanghgai";
							cityNames="上海";
						}
						SharedPreferencesUtil.setSelectedCity(context, cityNames);
						SharedPreferencesUtil.setSelectedCityCode(context,spell);
						intent_to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent_to);
					}
				} catch (Exception e) {
					SpiderLogger.getLogger().e(TAG,e.toString());
				}
			}
			
			
		}
	}
	
	//根据影片id获取影片详情
	private void getFilmDetail(String filmId) {
		// An empty id or an unavailable network returns without a request, so nothing opens.
		if (TextUtils.isEmpty(filmId))
			return;
		
		// 网络不可用
		if (!DeviceInfo.isNetAvailable(context)) {
			return;
		}

		// The response arrives asynchronously. The activity starts from the callback using the
		// context field captured when the broadcast was handled.
		MainApplication.getRequestUtil().filmDetail(context,filmId, new FastJsonTextHttpRespons<FilmInfo>(FilmInfo.class) {
			@Override
			public void onSuccess(int statusCode, FilmInfo filmData) {
				// Only a 200 status with a non-null body and result "0" opens the film screen.
				if (HttpURLConnection.HTTP_OK == statusCode && filmData != null) {
					if ("0".equals(filmData.getResult())) {
						Intent intent = new Intent(context,NewFilmInfoActivity.class);
						intent.putExtra("data", filmData);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String sourceclass=StringUtil.formatString(filmData.getSourceclass());
						// sourceclass "0" maps to type "h" and "1" to type "f". Any other value
						// starts nothing.
						if(sourceclass.equals("0")){
							intent.putExtra("type", "h");
							context.startActivity(intent);
						}else if(sourceclass.equals("1")){
							intent.putExtra("type", "f");
							context.startActivity(intent);
						}
						
						
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {

			}
		});
	}

	/**
	 * Called only for module "22" custom messages. It decides between an in-app broadcast and a
	 * system notification.
	 */
	private void processCustomMessage(Context context,PushInfo extras,String message) {
		List<Activity> activities;
		boolean isContainsing = false;
		// Scans the application's activity list for a BarrageActivity instance. An empty or null
		// list leaves the flag false.
		activities = MainApplication.getInstances().activitiesList;
		if (activities != null && !activities.isEmpty()) {
			for (Activity activity : activities) {
				if (activity.getClass() == BarrageActivity.class) {
					isContainsing = true;
					break;
				}
				isContainsing =  false;
			}
		}
		
		// The in-app broadcast is used only when a BarrageActivity exists and the app is not in
		// the background. Any other case posts a system notification instead.
		if(isContainsing&& !DeviceInfo.isBackground(context)){
			Intent msgIntent = new Intent("com.welratec.film.MESSAGE_RECEIVED_ACTION");
			if (!TextUtils.isEmpty(message)) {
				msgIntent.putExtra("message", message);
			}
			// extras is always added, while message is added only when non-empty, so receivers
			// must allow a missing "message" extra.
			msgIntent.putExtra("extras",extras);
			context.sendBroadcast(msgIntent);
		}else{
			// The message becomes the notification body. The hash of info1 is the notification ID,
			// so two pushes with equal info1 share an ID and the later one replaces the earlier.
			NotificationHelper.notificaitonMessage(context, message, extras.getInfo1().hashCode(), extras);
		}
	}

}
