/*
 * Gives one entry point to the app's saved settings. Most calls forward to SharedPreferencesUtil.
 * City ids, third-party account data, the home page cache and two countdowns are read and written
 * directly in their own preference files. Direct writes use commit, which completes the write
 * before the method returns.
 */
package com.welratec.film.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 应用的本地设置，保存在SharedPreferences中，与SharedPreferencesUtil使用相同的文件和键
 */
public class AppPrefs {

	private static final String CITY_PREFS = "spider_city";
	private static final String USER_PREFS = "app_user";
	private static final String HOME_PREFS = "firstpage";
	private static final String COUNTDOWN_PREFS = "countdown";

	// ******************** 城市 ********************

	/**
	 * 选择的城市名，未选择时为定位城市
	 */
	public static String getCityName(Context context) {
		// An empty selected city, including one never set, falls back to the located city, so a
		// user who never picked a city gets the located one.
		String city = SharedPreferencesUtil.getSelectedCity(context);
		if (TextUtils.isEmpty(city)) {
			city = getLocationCityName(context);
		}
		return city;
	}

	public static void setCityName(Context context, String cityName) {
		SharedPreferencesUtil.setSelectedCity(context, cityName);
	}

	/**
	 * 选择的城市代码（城市名的拼音）
	 */
	public static String getCityCode(Context context) {
		return SharedPreferencesUtil.getSelectedCityCode(context);
	}

	public static void setCityCode(Context context, String cityCode) {
		SharedPreferencesUtil.setSelectedCityCode(context, cityCode);
	}

	/**
	 * 选择的城市编号
	 */
	public static String getCityId(Context context) {
		// Default "" means no city id has been selected yet.
		return context.getSharedPreferences(CITY_PREFS, Context.MODE_PRIVATE).getString("selected_cityid", "");
	}

	public static void setCityId(Context context, String cityId) {
		context.getSharedPreferences(CITY_PREFS, Context.MODE_PRIVATE).edit().putString("selected_cityid", cityId)
				.commit();
	}

	/**
	 * 定位城市名（去掉"市"）
	 */
	public static String getLocationCityName(Context context) {
		return StringUtil.formatCity(SharedPreferencesUtil.getLocationCity(context));
	}

	/**
	 * 定位城市编号
	 */
	public static String getLocationCityId(Context context) {
		return context.getSharedPreferences(CITY_PREFS, Context.MODE_PRIVATE).getString("location_cityid", "");
	}

	/**
	 * 定位纬度
	 */
	public static double getLatitude(Context context) {
		return SharedPreferencesUtil.getLocationLatitude(context);
	}

	/**
	 * 定位经度
	 */
	public static double getLongitude(Context context) {
		return SharedPreferencesUtil.getLocationLongitude(context);
	}

	// ******************** 用户 ********************

	public static String getUserId(Context context) {
		return SharedPreferencesUtil.getUserId(context);
	}

	public static void saveUserId(Context context, String userId) {
		SharedPreferencesUtil.saveUserId(context, userId);
	}

	public static String getUserName(Context context) {
		return SharedPreferencesUtil.getUserName(context);
	}

	/**
	 * 保存登录用户信息
	 */
	public static void saveUserInfo(Context context, String userName, String userId, String imUserId, String password) {
		SharedPreferencesUtil.setUserInfo(context, userName, userId, imUserId, password);
	}

	/**
	 * 是否已登录（保存了用户id）
	 */
	public static boolean isLogin(Context context) {
		return SharedPreferencesUtil.isLogin(context);
	}

	/**
	 * Alias of isLogin; the two always give the same answer.
	 */
	public static boolean isLoggedIn(Context context) {
		return isLogin(context);
	}

	/**
	 * 登录状态跟随保存的用户id；退出登录时清除用户名
	 */
	public static void setLoggedIn(Context context, boolean loggedIn) {
		// Only logging out writes anything. Passing true does nothing, because being logged in
		// follows from the saved user id that saveUserId or saveUserInfo set.
		if (!loggedIn) {
			SharedPreferencesUtil.logout(context);
		}
	}

	/**
	 * 第三方登录的账号
	 */
	public static void saveAccount(Context context, String account) {
		// The third-party account and id are kept in USER_PREFS directly rather than through
		// SharedPreferencesUtil.
		context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit().putString("spider_account", account)
				.commit();
	}

	/**
	 * 第三方平台的用户id
	 */
	public static void saveThirdId(Context context, String thirdId) {
		context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit().putString("spider_third_id", thirdId)
				.commit();
	}

	public static void saveHeadImage(Context context, String headUrl) {
		SharedPreferencesUtil.saveUserHeadUrl(context, headUrl);
	}

	public static void saveGender(Context context, String gender) {
		SharedPreferencesUtil.saveUserSex(context, gender);
	}

	/**
	 * 登录方式
	 */
	public static void saveLoginType(Context context, String loginType) {
		SharedPreferencesUtil.savePlatFormType(context, loginType);
	}

	public static String getToken(Context context) {
		return SharedPreferencesUtil.getTokebn(context);
	}

	public static void saveSpiderToken(Context context, String token) {
		SharedPreferencesUtil.saveToken(context, token);
	}

	/**
	 * 会话凭证，即登录的token
	 */
	public static String getSessionKey(Context context) {
		// The session key and the login token are the same stored value, so saveSpiderToken
		// changes both.
		return getToken(context);
	}

	/**
	 * token的刷新时间
	 */
	public static void saveExecuteTime(Context context, long executeTime) {
		SharedPreferencesUtil.saveTokenTime(context, executeTime);
	}

	/**
	 * 推广统计开关，"on"为开
	 */
	public static String getCpaSwitch(Context context) {
		return SharedPreferencesUtil.getTalkingData(context);
	}

	// ******************** 首页缓存 ********************

	public static String getHomeData(Context context) {
		// null, not "", marks a missing home cache, so callers can tell "never cached" from an
		// empty string.
		return context.getSharedPreferences(HOME_PREFS, Context.MODE_PRIVATE).getString("homeData", null);
	}

	public static void saveHomeData(Context context, String json) {
		context.getSharedPreferences(HOME_PREFS, Context.MODE_PRIVATE).edit().putString("homeData", json).commit();
	}

	public static String getHomeWapData(Context context) {
		return context.getSharedPreferences(HOME_PREFS, Context.MODE_PRIVATE).getString("homeWapData", null);
	}

	public static void saveHomeWapData(Context context, String json) {
		context.getSharedPreferences(HOME_PREFS, Context.MODE_PRIVATE).edit().putString("homeWapData", json).commit();
	}

	public static void saveHotFilms(Context context, String json) {
		context.getSharedPreferences(HOME_PREFS, Context.MODE_PRIVATE).edit().putString("hotFilms", json).commit();
	}

	// ******************** 倒计时 ********************

	/**
	 * 代金券页倒计时剩余毫秒数，0为没有保存，-1为已结束
	 */
	public static long getCountdownTime(Context context) {
		// Default 0 means no countdown is saved under this key. The voucher and exchange
		// countdowns use separate keys in the same file, so they never overwrite each other.
		return context.getSharedPreferences(COUNTDOWN_PREFS, Context.MODE_PRIVATE).getLong("voucher_time", 0);
	}

	public static void saveCountdownTime(Context context, long time) {
		context.getSharedPreferences(COUNTDOWN_PREFS, Context.MODE_PRIVATE).edit().putLong("voucher_time", time)
				.commit();
	}

	/**
	 * 通兑券页倒计时剩余毫秒数，0为没有保存，-1为已结束
	 */
	public static long getCountdownLeftTime(Context context) {
		return context.getSharedPreferences(COUNTDOWN_PREFS, Context.MODE_PRIVATE).getLong("withdrawal_time", 0);
	}

	public static void setCountdownLeftTime(Context context, long time) {
		context.getSharedPreferences(COUNTDOWN_PREFS, Context.MODE_PRIVATE).edit().putLong("withdrawal_time", time)
				.commit();
	}
}
