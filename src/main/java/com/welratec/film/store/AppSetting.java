/*
 * Wraps SharedPreferences in static getters and setters spread over several named files. Location
 * and install flags live in app_setting, login data and user choices in app_user, and city choices
 * in spider_city, while per-film and per-cinema maps each have their own file. Every setter opens
 * a fresh editor and commits it synchronously, so the value is on disk before the method returns.
 * Every getter supplies its own default for a missing key, and the class keeps no state of its
 * own.
 */
package com.welratec.film.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

/**
 * 保存各种持久化的系统信息<br>
 */
public class AppSetting {
	/**
	 * Coordinates are stored as strings and parsed only on read, so a stored value that is not a
	 * number makes the matching getter throw NumberFormatException.
	 */
	public static void setLocationLongitude(Context context, String Longitude) {
		SharedPreferences prefs = context.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		prefs.edit().putString("location_longitude", Longitude).commit();
	}

	public static void setLocationLatitude(Context context, String Latitude) {
		SharedPreferences prefs = context.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		prefs.edit().putString("location_latitude", Latitude).commit();
	}

	/**
	 * An unset coordinate falls back to "0.0", which parses to 0.0.
	 */
	public static double getLocationLongitude(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		return Double.parseDouble(prefs.getString("location_longitude", "0.0"));
	}

	public static double getLocationLatitude(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		return Double.parseDouble(prefs.getString("location_latitude", "0.0"));
	}

	/**
	 * Login state comes only from a non-empty stored user name. Logout removes just that key, so
	 * afterwards this returns false while the id and password stay stored.
	 */
	public static boolean isLogin(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		if ("".equals(prefs.getString("spider_user_name", ""))) {
			return false;
		} else {
			return true;
		}
	}

	public static String getUserName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		return prefs.getString("spider_user_name", "");
	}

	public static String getUserId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		return prefs.getString("spider_user_Id", "");
	}

	public static String getOrderPhoneNumber(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		return prefs.getString("spider_last_order_phone", "");
	}

	/**
	 * setUserInfo writes the name to this key too, and logout leaves it in place, so the last user
	 * name stays available after logout.
	 */
	public static String getLastUserName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		return prefs.getString("spider_last_user_name", "");
	}

	public static String getUserPassword(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		return prefs.getString("spider_user_password", "");
	}

	/**
	 * All four keys go into one editor and one commit, so they are written together.
	 */
	public static void setUserInfo(Context context, String userName,
			String userId, String password) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		prefs.edit().putString("spider_user_name", userName)
				.putString("spider_user_Id", userId)
				.putString("spider_user_password", password)
				.putString("spider_last_user_name", userName).commit();
	}
	
	/*
	 * 最近浏览影院
	 */
	public static void setRecentCinemaid(Context context,String recentcinemaid){
		// Keeps a single id; each call replaces the previous one.
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		prefs.edit().putString("spider_recent_cinemaid", recentcinemaid).commit();
	}
	
	public static String getRecentCinemaid(Context context){
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		return prefs.getString("spider_recent_cinemaid", "");
		
	}

	/*
	 * 我关注的影院
	 */
	public static void setFavoriteCinemaid(Context context, String recentcinemaid) {
		// The parameter is named recentcinemaid but is stored under the favorite key, replacing
		// any earlier favorite.
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		prefs.edit().putString("spider_favorite_cinemaid", recentcinemaid)
				.commit();
	}

	public static String getFavoriteCinemaid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		return prefs.getString("spider_favorite_cinemaid", "");
	}
	
	public static void setOrderPhoneNumber(Context context,String phoneNumber){
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		prefs.edit().putString("spider_last_order_phone", phoneNumber)
		.commit();
	}
	
	public static void logout(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		prefs.edit().remove("spider_user_name").commit();
	}

	/**
	 * Reports false until addShortCut has run; no method here sets it back to false.
	 */
	public static boolean isHasShortCut(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("app_shortcut", false);
	}

	public static void addShortCut(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean("app_shortcut", true).commit();
	}

	public static boolean isFirstInstall(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		// Defaults to true, so it reads true until setFirstInstallFlag stores false; both methods
		// must use the same key spelling.
		return prefs.getBoolean("is_fisrtinstall", true);
	}

	public static void setFirstInstallFlag(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean("is_fisrtinstall", false).commit();
	}

	public static void setOrderInfoCache(Context context, String uri) {
		SharedPreferences prefs = context.getSharedPreferences("spider_cache",
				Context.MODE_PRIVATE);
		prefs.edit().putString("un_comitorder", uri).commit();
	}

	public static String getOrderInfoCache(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("spider_cache",
				Context.MODE_PRIVATE);
		// Returns an empty string when no order string has been cached.
		return prefs.getString("un_comitorder", "");
	}

	public static void setAutoLogin(Context context, boolean isAuto) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean("autoLogin", isAuto).commit();
	}

	public static boolean getAutoLogin(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		// Both autoLogin here and showPassword below default to true when never set.
		return prefs.getBoolean("autoLogin", true);
	}

	public static void setShowPassword(Context context, boolean isShow) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean("showPassword", isShow).commit();
	}

	public static boolean getShowPassword(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("showPassword", true);
	}

	public static void setOrderNumber(Context context, int number) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		prefs.edit().putInt("orderNumber", number).commit();
	}

	public static int getOrderNumber(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_user",
				Context.MODE_PRIVATE);
		// Defaults to 0 when no count has been stored.
		return prefs.getInt("orderNumber", 0);
	}

	public static void setLocationCity(Context context, String uri) {
		SharedPreferences prefs = context.getSharedPreferences("spider_city",
				Context.MODE_PRIVATE);
		prefs.edit().putString("city_name", uri).commit();
	}

	public static String getLocationCity(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("spider_city",
				Context.MODE_PRIVATE);
		// Falls back to the fixed city name given as the default when no location city was saved;
		// selected_city, by contrast, defaults to an empty string.
		return prefs.getString("city_name", "上海");
	}

	public static boolean isShowPopupWindow(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("spider_city",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("show", false);
	}

	public static void setShowPopupWindow(Context context, boolean isShow) {
		SharedPreferences prefs = context.getSharedPreferences("spider_city",
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean("show", isShow).commit();
	}

	/**
	 * 设置当前城市
	 */
	public static void setSelectedCity(Context context, String cityName) {
		SharedPreferences prefs = context.getSharedPreferences("spider_city",
				Context.MODE_PRIVATE);
		prefs.edit().putString("selected_city", cityName).commit();
	}

	/**
	 * 设置当前城市的CityCode
	 */
	public static void setSelectedCityCode(Context context, String CityCode) {
		// The city name and city code use separate keys and separate setters, so callers must set
		// both to keep them in step.
		SharedPreferences prefs = context.getSharedPreferences("spider_city",
				Context.MODE_PRIVATE);
		prefs.edit().putString("selected_citycode", CityCode).commit();
	}

	/**
	 * 获得当前城市
	 */
	public static String getSelectedCity(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("spider_city",
				Context.MODE_PRIVATE);
		return prefs.getString("selected_city", "");
	}

	public static String getSelectedCityCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("spider_city",
				Context.MODE_PRIVATE);
		return prefs.getString("selected_citycode", "");
	}


	/**
	 * Writes the same content under each film id in the list, all in one commit; with an empty
	 * list the commit writes nothing new.
	 */
	public static void saveEvaContetn(Context context, String content,List<String> filmidlist) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("evacontent",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (int i = 0; i < filmidlist.size(); i++) {
			editor.putString(filmidlist.get(i), content);
		}
		editor.commit();
	}

	public static String getEvaContetn(Context context, String filmid) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"evacontent", Context.MODE_PRIVATE);
		// Returns null, not an empty string, for a film with no saved content.
		return sharedPreferences.getString(filmid, null);

	}

	/**
	 * Stores each id as both key and value, so the file acts as a set. A null or empty list leaves
	 * it unchanged, and no method here removes ids.
	 */
	public static void saveNoticeFilmId(Context context, List<String> list) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("noticefilmid",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if(list!=null && list.size()>0){
			for (int i = 0; i < list.size(); i++) {
				editor.putString(list.get(i), list.get(i));
			}
		}
		editor.commit();
	}

	public static String getNoticeFilmId(Context context, String filmid) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("noticefilmid",
				Context.MODE_PRIVATE);
		// Returns the id itself if it was saved, else null, so a non-null result means the film is
		// already recorded.
		return sharedPreferences.getString(filmid, null);
	}

	/**
	 * Good and bad states live in separate files, so one film can hold true in both; each defaults
	 * to false when unset.
	 */
	public static void saveGoodEvaState(Context context, List<String> filmidlist, boolean evastate) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("goodevastate",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (int i = 0; i < filmidlist.size(); i++) {
			editor.putBoolean(filmidlist.get(i), evastate);
		}
		editor.commit();
	}

	public static boolean getgoodEvaState(Context context, String filmid) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"goodevastate", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(filmid, false);
	}

	public static void saveBadEvaState(Context context, List<String> filmidlist, boolean evastate) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("badevastate",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (int i = 0; i < filmidlist.size(); i++) {
			editor.putBoolean(filmidlist.get(i), evastate);
		}
		editor.commit();
	}

	public static boolean getbadEvaState(Context context, String filmid) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"badevastate", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(filmid, false);
	}

	/**
	 * Only ever writes true; getfirstState reads false until this has been called once.
	 */
	public static void savefirstState(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("checkstate",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("state", true);
		editor.commit();
	}

	public static boolean getfirstState(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("checkstate",
				Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("state",false);
	}

	/**
	 * Uses the combined string as both key and value, so saving the same string twice keeps a
	 * single entry.
	 */
	public static void saveFavoriteCinemaId(Context context,String cinemaIdandcitycode){
		SharedPreferences sharedPreferences = context.getSharedPreferences("cinemaid",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(cinemaIdandcitycode, cinemaIdandcitycode);
		editor.commit();
	}

	public static Map<String, String> getFavoriteCinemaId(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences("cinemaid", Context.MODE_PRIVATE);
		// Returns every entry of the cinemaid file; the keys and values are the strings passed to
		// saveFavoriteCinemaId.
		return (Map<String, String>)sharedPreferences.getAll();
	}

}
