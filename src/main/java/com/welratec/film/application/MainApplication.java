/*
 * Sets up the app process and holds its shared global state. onCreate first registers the
 * share-platform keys and the IM helper. It then starts a location client, configures the image
 * loader, logger and tracker, and registers push with tags and an alias. The many static fields
 * are read and written by screens as shared flags. Location fixes go to SharedPreferences and
 * cityName, and push start-up reads the stored city, so the city tagged at launch may come from an
 * earlier run. Two activity lists let callers finish groups of screens, and static helpers lazily
 * build request and API clients and return device details.
 */
package com.welratec.film.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.welratec.film.MainActivity;
import com.welratec.film.entity.LocationInfo;
import com.welratec.film.entity.MobileInfo;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.film.share.OauthConstant;
import com.welratec.film.tracker.SpiderTrackManager;
import com.welratec.film.util.ApiClient;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FileUtil;
import com.welratec.film.util.ISpiderRequestUtil;
import com.welratec.film.util.MockRequestUtil;
import com.welratec.film.util.PingYinUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SpiderRequestUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.socialize.PlatformConfig;

import org.apache.http.HttpHost;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainApplication extends Application implements Thread.UncaughtExceptionHandler {

	/**
	 * Assigned by the constructor, so getContext and getInstances return the instance the platform
	 * created once construction has run.
	 */
	private static MainApplication mainAppCation = null;
	/**
	 * Static handle on the start-up client, which MyLocationListener stops or restarts;
	 * mLocationClient refers to the same object.
	 */
	public static LocationClient locationClient;
	public MyLocationListener myLocationListener;
	public static boolean isTest = true;// 是否是测试状态
	public static int whichSource = 0;// 成单来源 1为后台，0为sdk
	public static String auth_token = "";
	public static boolean firstIsAvailable = false;
	public static boolean nextIsAvailabe = false;
	public static int netWorkState;
	/**
	 * Reset to 0 at each onCreate; exit(Activity, boolean) blanks the saved user info only when
	 * this is 1.
	 */
	public static int whitchsource;
	public static int isHaveTong = 1;// 是否获取过同城推荐数据，0为没有，1为有
	public static int isHaveDi = 1;// 是否获取过猜你喜欢的数据，0为没有，1为有
	public static boolean userExit = false;
	public static boolean barrage = false;
	public static long bonusTime=-1;
	public static String bonusUrl="";
	public static String wxOrderId;//微信购票成功返回的id
	public static String wxPartnerOrderId;//微信购票成功的第三方订单id
	public static String mobile;//当前用户的手机号
	public static String isopenBonus="false";// 红包抢购是否开启
	public static boolean isMark = false;//是否设置打分，截屏打分
	public static boolean isOtherAccountLogin=false;//是否在其他账户登录
	public static boolean isFinishLoading=false;
    public static String thirdpartyName="";//第三方登录抛出登录类型
	public static String TOKEN_CANCEL="SURE";//订单详情的标示
	public static int opensource;// 支付宝钱包打开的来源
	public static boolean loginChanged = false;// 登录状态是否改变
	public static String cityName = "";// 定位城市
	public static boolean isGuideShown = false;// 是否显示过新功能引导
	public static boolean isPushReady = false;// 推送别名是否可以设置为用户id
	public static boolean isUpdateChecked = false;// 是否检查过版本更新
	public static int launchCount;// 启动次数
	public static List<String> imagelist;// 侧边栏广告图片地址
	public static List<String> adlist;// 侧边栏广告id
	public LocationClient mLocationClient;
	private static ApiClient apiClient;

	public static Map<String, String> applyWord;// 话题接口申请密码
	public static HXIMHelper hximHelper;
	/**
	 * Filled by addActivity and add; removeAct and finish() take entries out, while the exit
	 * methods finish activities but leave them in the list.
	 */
	public List<Activity> activitiesList = new ArrayList<Activity>();
	/**
	 * removeAllDateAct finishes these activities without removing them, so entries stay until
	 * removeDateAct is called for each.
	 */
	public List<Activity> dateActivityList = new ArrayList<Activity>();
	// 发送给请求的工具类
	public static ISpiderRequestUtil requestUtil;
	// 是否开启推送的开关
	private boolean isOpenPush = true;
	
	/**
	 * Null until initJpush runs. It then holds the device address, city spelling, dot-free version
	 * and channel id; LinkedHashSet keeps insertion order and keeps only one copy of equal values.
	 */
	public Set<String> tagSet=null;

	// #######################################
	// ************** 定义社会化分享工具代码板块 ***************
	// #######################################

	private void initPlatformConfig() {
		// 微信
		PlatformConfig.setWeixin(OauthConstant.WX_APPID, OauthConstant.WX_SECRET);
		// 新浪微博
		PlatformConfig.setSinaWeibo(OauthConstant.SINA_CONSUMER_KEY, OauthConstant.SINA_CONSUMER_SECRET);
		// QQ 和 Qzone
		PlatformConfig.setQQZone(OauthConstant.QQAPPID, OauthConstant.QQAPPKEY);
		
	}

	/**
	 * Runs when the platform creates the application, before attachBaseContext and onCreate.
	 */
	public MainApplication() {
		mainAppCation = this;
	}
	
	
	
	/**
	 * 获取MainApplication的实例，获取不到会重新创建
	 * 
	 * @return MainApplication实例
	 */
	public static MainApplication getInstances() {
		// With no recorded instance, this builds one, and the constructor records it in the same
		// field.
		if (null == mainAppCation) {
			mainAppCation = new MainApplication();
		}
		return mainAppCation;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before the SDK setup in onCreate so classes held in secondary dex files can be loaded.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initPlatformConfig();
		// These two calls sit outside the try below, so an exception here leaves onCreate instead
		// of being logged.
		hximHelper = new HXIMHelper();
		hximHelper.onInit(this);

		// The steps run in order and the first exception skips every later one: a failure in
		// initLocation also skips the image loader, logger, tracker and push registration.
		try {
			// whitchsource=0表示第一次从通知栏启动，没有走onResume()，通知栏启动后值不为0了，如果值不为0,还原为0
			whitchsource = 0;
			initLocation();
			registerException();
			initImageLoader(getApplicationContext());
			SpiderLogger.getLogger().init(getApplicationContext(), 0);
			SpiderTrackManager.getInstance().initTracks(getApplicationContext());

			if (isOpenPush) {
				// 注册极光推送服务
				initJpush();
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e(MainApplication.class.getSimpleName(), e.toString());
		}
	}
	
	
	private void registerException() {   
    }
	
	
	/**
	 * Configures the global loader with a size-unlimited disk cache under ConfigUtil.CACHEPATH and
	 * MD5-hashed file names, below-normal thread priority, and one in-memory size per image. LIFO
	 * order makes the newest request load first.
	 */
	public static void initImageLoader(Context context) {
		
		File cacheDir = new File(ConfigUtil.CACHEPATH);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);

	}

	/**
	 * Activity压栈
	 * 
	 * @param activity
	 *            Activity对象
	 */
	public void addActivity(Activity activity) {
		// Duplicates are allowed; the list holds each activity until removeAct or finish() drops
		// it.
		activitiesList.add(activity);
	}

	public void addDateActivity(Activity activity) {
		dateActivityList.add(activity);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
        // Only writes the throwable to a crash file through FileUtil; it neither rethrows nor ends
        // the process.
        FileUtil.saveCrashInfoToFile(getApplicationContext(),ex);
    }
	
	@Override
	public void onLowMemory() {
		// Both disk and memory image caches are emptied, so every image is fetched again
		// afterwards.
		ImageLoader.getInstance().clearDiskCache();
		//清除内存中的缓存文件
		ImageLoader.getInstance().clearMemoryCache();
		super.onLowMemory();
	}

	/**
	 * 获取一个Context的实例
	 * 
	 * @return 返回Application的Context
	 */
	public static Context getContext() {
		// Uses the instance recorded by the constructor.
		return mainAppCation.getApplicationContext();
	}


	/**
	 * Turns on JPush debug logging, initialises it, then sends the tag set and an alias together.
	 * For example, version "2.3.1" becomes tag "231". A logged-in user with id "123" gets alias
	 * "123"; otherwise the alias is the device address also used as the first tag.
	 */
	private void initJpush() {


		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush
		tagSet=new LinkedHashSet<String>();
		/**设备id*/
		String phoneIMEI=DeviceInfo.getLocalMacAddress(getApplicationContext());
		tagSet.add(phoneIMEI);
		/**城市拼音名称*/
		String cityName = PingYinUtil.converterToSpell(SharedPreferencesUtil.getLocationCity(getApplicationContext()));
		tagSet.add(cityName);
		/**版本信息*/
		String versionNow = DeviceInfo.getVersion(this).replace(".", "");
		tagSet.add(versionNow);
		/**应用市场id*/
		String channelId = DeviceInfo.getChannelID(this);
		tagSet.add(channelId);
		/**创建alias  reALias*/
		String id = SharedPreferencesUtil.getUserId(this);
		String reAlias=SharedPreferencesUtil.isLogin(this)?id:DeviceInfo.getLocalMacAddress(this);
		JPushInterface.setAliasAndTags(this,reAlias, tagSet);




	}
	
	
	/**
	 * Lazily creates the map on first use; there is no locking, unlike initRequestUtil.
	 */
	public static Map<String, String> getApplyMap() {
		if (null == applyWord) {
			applyWord = new HashMap<String, String>();
		}
		return applyWord;
	}

	

	

	/**
	 * Only the first successful initialisation chooses the implementation: true gives
	 * MockRequestUtil and false gives SpiderRequestUtil. If getRequestUtil already built one, this
	 * call changes nothing.
	 */
	public static void initRequestUtil(boolean isTest) {
	    synchronized (MainApplication.class) {
		if (requestUtil == null) {
			if (isTest) {
				requestUtil = new MockRequestUtil();
			} else {
				requestUtil = new SpiderRequestUtil();
			}
		}
	    }
	}

	/**
	 * Falls back to SpiderRequestUtil when nothing has been set yet; this check does not take the
	 * class lock.
	 */
	public static ISpiderRequestUtil getRequestUtil() {
		if (requestUtil == null) {
			requestUtil = new SpiderRequestUtil();
		}
		return requestUtil;
	}
	
	/**
	 * Starts at once with high accuracy, GPS, bd09ll coordinates and address lookup, which the
	 * listener needs for city and province. Results arrive asynchronously in MyLocationListener.
	 */
	private void initLocation() {

		locationClient = new LocationClient(getApplicationContext());
		mLocationClient = locationClient;
		myLocationListener = new MyLocationListener();
		locationClient.registerLocationListener(myLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(500);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();

	}

	/**
	 * Only the GPS, network and offline result types count as located; every other type code is
	 * treated as a failure.
	 */
	private static boolean isLocated(BDLocation location) {
		int type = location.getLocType();
		return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
				|| type == BDLocation.TypeOffLineLocation;
	}

	/**
	 * Listener for the start-up client, which it stops after the first accepted fix and restarts
	 * after any other result.
	 */
	public class MyLocationListener implements BDLocationListener {


		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored: the client is neither stopped nor restarted.
			if (location != null) {
				double latitude = location.getLatitude();
				double longitude = location.getLongitude();
				// A fix counts only when the SDK reports a located result and latitude and
				// longitude are both positive. Any other result, including 0,0, restarts the client.
				if (latitude > 0 && longitude > 0 && isLocated(location)) {
					// Stopping the client comes before the saves, so an accepted fix ends the
					// start-up location run.
					locationClient.stop();

					SharedPreferencesUtil.setLocationLatitude(MainApplication.this, String.valueOf(latitude));
					

					SharedPreferencesUtil.setLocationLongitude(MainApplication.this, String.valueOf(longitude));

					SharedPreferencesUtil.setLocationCity(MainApplication.this, StringUtil.formatCity(location.getCity()));
					// The static cityName gets the same formatted city that was just saved.
					cityName = StringUtil.formatCity(location.getCity());
					
					SharedPreferencesUtil.setLocationProvince(MainApplication.this, StringUtil.formatString(location.getProvince()));
					
					
					SpiderLogger.getLogger().d("LocationInfo", "latitude="+latitude+ ":longitude="+longitude+":provinceName="+location.getProvince()+"cityName="+location.getCity());
				} else {
					// Restarting here makes the client retry until a fix passes the check above.
					locationClient.start();
				}
			}

		}


	}

	/**
	 * 结束当前的activity
	 * 
	 * @param activity
	 *            需要结束的activity
	 */
	public void finish(Activity activity) {
		// A null argument is ignored; otherwise the activity leaves the list before it is
		// finished.
		if (activity != null) {
			removeAct(activity);
			activity.finish();
		}
	}

	/**
	 * 从栈中移除一个activity
	 * 
	 * @param activity
	 *            需要移除的没结束的activity
	 */
	public void removeAct(Activity activity) {
		activitiesList.remove(activity);
	}

	public void removeDateAct(Activity activity) {
		dateActivityList.remove(activity);
	}

	public void removeAllDateAct() {
		// 结束所有活动
		for (Activity activity : dateActivityList) {
			// Activities that are already finishing are skipped.
			if (null != activity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/*
	 ** 结束所有活动，只有登陆成功的页面不结束
	 */
	public void exit(boolean isFinishMainActivity) {
		// 结束所有活动
		for (Activity activity : activitiesList) {
			// When the flag is false, MainActivity is kept by comparing class names and every
			// other activity is finished.
			if (null != activity) {
				if (!isFinishMainActivity) {
					if (!activity.getClass().getName().equals(MainActivity.class.getName())) {
						activity.finish();
					}
				} else {
					activity.finish();
				}
			}
		}
		// Only a full exit resets the saved fetched-user-info flag.
		if (isFinishMainActivity) {
			SharedPreferencesUtil.saveGetUserInfo(MainApplication.getContext(), false);
		}
	}
	
	/*
	 ** 结束所有活动，只有登陆成功的页面不结束
	 */
	public void exit(Activity activity, boolean isFinishMainActivty) {
        // The login data is cleared only when auto-login is off. Then the mark flag, the order
        // time (0) and the user-info flag are reset before the activities are finished. An
        // exception at any step is logged and skips the rest, so activities may stay open.
        try {
            boolean isAutoLogin = SharedPreferencesUtil.getAutoLogin(MainApplication.getContext());
			if (!isAutoLogin) {
				SharedPreferencesUtil.removeId(MainApplication.getContext());
				SharedPreferencesUtil.logout(MainApplication.getContext());
			}
			isMark = false;
			if(whitchsource == 1){
				SharedPreferencesUtil.setUserInfo(this, "", "", "", "");
			}
			SharedPreferencesUtil.saveOrderTime(this, 0L);
			SharedPreferencesUtil.saveGetUserInfo(this, false);
			exit(isFinishMainActivty);
        } catch (Exception e) {
            SpiderLogger.getLogger().e(MainApplication.class.getSimpleName(), e.toString());
        }
	}

	/**
	 * Activity压栈
	 */
	public void add(Activity activity) {
		addActivity(activity);
	}

	/**
	 * 结束所有活动
	 */
	public void exit() {
		// Finishes every tracked activity, MainActivity included, without touching the stored
		// login data.
		exit(true);
	}

	/**
	 * 退出系统：清除登录状态（未设置自动登录时）并结束所有活动
	 */
	public void exit(Activity activity) {
		exit(activity, true);
	}

	/**
	 * 结束除底部导航页以外的所有活动
	 */
	public void finish() {
		// The loop walks a copy because removeAct changes activitiesList; looping over the list
		// itself would throw ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activitiesList)) {
			if (null != activity && !isNavigationAct(activity.getClass().getName())) {
				removeAct(activity);
				activity.finish();
			}
		}
	}

	/**
	 * 是否是底部导航页（首页、影院）
	 */
	public boolean isNavigationAct(String className) {
		// Two classes are matched by literal name and MainActivity by its class name, so renaming
		// those two classes breaks this check.
		return "com.welratec.film.FilmListActivity".equals(className)
				|| "com.welratec.film.CinemaListActivity".equals(className)
				|| MainActivity.class.getName().equals(className);
	}

	/**
	 * 应用的版本名
	 */
	public String getVersion() {
		return DeviceInfo.getVersion(this);
	}

	/**
	 * 渠道号
	 */
	public static String getChannelId(Context context) {
		return DeviceInfo.getChannelID(context);
	}

	/**
	 * 设备号
	 */
	public static String getDeviceId_2() {
		return DeviceInfo.getDeviceId(getContext());
	}

	/**
	 * 本机MAC地址
	 */
	public static String getLocalMacAddress() {
		return DeviceInfo.getLocalMacAddress(getContext());
	}

	/**
	 * 运营商名称：中国移动、中国联通、中国电信，取不到时为null
	 */
	public static String getProvidersName() {
		try {
			// getSimOperator gives the SIM's MCC+MNC string. An empty value returns null, and a
			// known prefix maps to one of three names. Any other value falls back to the SIM
			// operator name, or null if that is empty. Any exception also returns null.
			TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm == null ? null : tm.getSimOperator();
			if (TextUtils.isEmpty(operator)) {
				return null;
			}
			if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
				return "中国移动";
			} else if (operator.startsWith("46001") || operator.startsWith("46006")) {
				return "中国联通";
			} else if (operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011")) {
				return "中国电信";
			}
			String name = tm.getSimOperatorName();
			return TextUtils.isEmpty(name) ? null : name;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 系统设置的HTTP代理，没有时为null
	 */
	public static HttpHost getHttpProxy() {
		// Reads the JVM proxy properties, and a missing or blank host means null. The port
		// defaults to 80 and also falls back to 80 when the value is not numeric, so "8080" gives
		// port 8080 and "abc" gives 80.
		String host = System.getProperty("http.proxyHost");
		if (TextUtils.isEmpty(host)) {
			return null;
		}
		int port = 80;
		try {
			port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
		} catch (NumberFormatException e) {
			port = 80;
		}
		return new HttpHost(host, port);
	}

	/**
	 * 手机信息：运营商、本机号码、系统版本、型号、设备号、屏幕尺寸
	 */
	public MobileInfo getMobileInfo() {
		MobileInfo info = new MobileInfo();
		// The operator may be null when getProvidersName finds nothing.
		info.setOperatorId(getProvidersName());
		info.setNativePhoneNumber(DeviceInfo.getPhoneNum(this));
		info.setOS(android.os.Build.VERSION.RELEASE);
		info.setModle(android.os.Build.MODEL);
		info.setDeviceId(DeviceInfo.getDeviceId(this));
		DisplayMetrics dm = getResources().getDisplayMetrics();
		info.setWidthPixels(dm.widthPixels);
		info.setHeightPixels(dm.heightPixels);
		return info;
	}

	/**
	 * 打开系统的定位设置页
	 */
	public void startLocationSettingAct() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// NEW_TASK is required because this is started from the application context, not from an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 侧边栏广告图片
	 */
	public static void addBannerList(String picture) {
		// The list is created lazily on the first add.
		if (imagelist == null) {
			imagelist = new ArrayList<String>();
		}
		imagelist.add(picture);
	}

	/**
	 * 侧边栏广告id
	 */
	public static void addadidList(String id) {
		if (adlist == null) {
			adlist = new ArrayList<String>();
		}
		adlist.add(id);
	}

	/**
	 * 约会私信、第三方登录等接口
	 */
	public static synchronized ApiClient getApiClient() {
		// Synchronized, so concurrent first calls still share one ApiClient.
		if (apiClient == null) {
			apiClient = new ApiClient();
		}
		return apiClient;
	}

	public ApiClient getUserService() {
		// Returns the same shared instance as getApiClient.
		return getApiClient();
	}

	/**
	 * 定位结果回调
	 */
	public interface LocationCallback {
		/**
		 * Receives an address string: the formatted province, plus the formatted city when the two
		 * differ.
		 */
		void onLocationResult(LocationInfo locationInfo);

		void onLocationFailed();
	}

	/**
	 * 重新定位一次，定位成功时保存位置并回调onLocationResult，失败时回调onLocationFailed
	 */
	public void requestLocation(final LocationCallback callback) {
		// Each call builds a separate client with no scan span and stops it on the first callback,
		// so one call makes exactly one attempt. An accepted fix is saved the same way as in
		// MyLocationListener.
		final LocationClient client = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Stopped before checking the result, so both success and failure end this client.
				client.stop();
				if (location != null && isLocated(location) && location.getLatitude() > 0 && location.getLongitude() > 0) {
					SharedPreferencesUtil.setLocationLatitude(MainApplication.this, String.valueOf(location.getLatitude()));
					SharedPreferencesUtil.setLocationLongitude(MainApplication.this, String.valueOf(location.getLongitude()));
					SharedPreferencesUtil.setLocationCity(MainApplication.this, StringUtil.formatCity(location.getCity()));
					SharedPreferencesUtil.setLocationProvince(MainApplication.this, StringUtil.formatString(location.getProvince()));
					cityName = StringUtil.formatCity(location.getCity());
					if (callback != null) {
						LocationInfo info = new LocationInfo();
						// With province A and city B the address is "AB"; when both format to A it
						// is just "A".
						info.setAddress(StringUtil.formatString(location.getProvince())
								+ (StringUtil.formatString(location.getProvince()).equals(StringUtil.formatString(location.getCity())) ? ""
										: StringUtil.formatString(location.getCity())));
						callback.onLocationResult(info);
					}
				} else if (callback != null) {
					callback.onLocationFailed();
				}
			}
		});
		client.start();
	}

}
