/*
 * Wraps Android SharedPreferences in static save and get pairs that persist app settings, login
 * data, cached JSON strings and device info under fixed file names and keys. Each setter opens a
 * private preferences file by name, puts one or more values through an Editor and calls commit,
 * which writes synchronously before returning, so a getter called right after sees the new value.
 * Getters return a hard-coded default when the key is absent, and that default varies by method:
 * an empty string, null, 0, -1, true, false or a fixed word. Several methods share one file: most
 * login data lives in app_user, while spider_city, screenInfo, phoneInfo, switch, startPageNum and
 * firstpage each hold more than one key.
 */
package com.welratec.film.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Has no fields and keeps no state of its own; every method looks its preferences file up by name
 * on each call.
 */
public class SharedPreferencesUtil {
    /**
     * 设置选中城市所在经度
     *
     * @param context
     * @param longitude
     */
    public static void setLocationLongitude(Context context, String longitude) {
        // Kept as a String, not a number, so getLocationLongitude must parse it back; the text
        // must be something Double.parseDouble accepts, for example "121.47". Putting a null value
        // removes the key, after which the getter falls back to "0.0".
        context.getSharedPreferences("location_setting", Context.MODE_PRIVATE)
                .edit().putString("location_longitude", longitude).commit();
    }

    /**
     * 获取选中城市所在经度
     *
     * @param context
     */
    public static double getLocationLongitude(Context context) {
        // A missing key yields "0.0", which parses to 0.0; stored text that isn't a number makes
        // parseDouble throw NumberFormatException out to the caller.
        return Double.parseDouble(context.getSharedPreferences("location_setting", Context.MODE_PRIVATE)
                .getString("location_longitude", "0.0"));

    }

    /**
     * 设置选中城市所在纬度
     *
     * @param context
     * @param latitude
     */
    public static void setLocationLatitude(Context context, String latitude) {
        // Lives in the same location_setting file as the longitude, but each value has its own
        // commit, so one can be saved without the other.
        context.getSharedPreferences("location_setting", Context.MODE_PRIVATE)
                .edit().putString("location_latitude", latitude).commit();
    }

    /**
     * 获取选中城市所在纬度
     *
     * @param context
     */
    public static double getLocationLatitude(Context context) {
        String str = context.getSharedPreferences("location_setting", Context.MODE_PRIVATE)
                .getString("location_latitude", "0.0");
        // Follows the same rules as the longitude getter: 0.0 when nothing is saved,
        // NumberFormatException when the stored text isn't numeric.
        return Double.parseDouble(str);
    }

    /**
     * 存储城市
     *
     * @param context
     * @param cityName
     */
    public static void setLocationCity(Context context, String cityName) {
        // Writes city_name into spider_city, the file that also holds selected_city and
        // selected_citycode; those keys are separate and this call leaves them as they are.
        context.getSharedPreferences("spider_city", Context.MODE_PRIVATE).edit().putString("city_name", cityName).commit();
    }

    /**
     * 存储省份
     *
     * @param context
     * @param proName
     */
    public static void setLocationProvince(Context context, String proName) {
        // The province is kept in its own file, spider_province, not in spider_city.
        context.getSharedPreferences("spider_province", Context.MODE_PRIVATE).edit().putString("province_name", proName).commit();
    }

    /**
     * 得到存储的城市
     *
     * @param context
     * @return
     */
    public static String getLocationCity(Context context) {
        // Until setLocationCity has stored a value, this returns a fixed built-in city name as the
        // default.
        return context.getSharedPreferences("spider_city", Context.MODE_PRIVATE).getString("city_name", "\u4e0a\u6d77");

    }

    /**
     * 得到存储的省份
     *
     * @param context
     * @return
     */
    public static String getLocationProvince(Context context) {
        // Returns a fixed built-in province name until setLocationProvince stores one.
        return context.getSharedPreferences("spider_province", Context.MODE_PRIVATE).getString("province_name", "\u4e0a\u6d77\u5e02");

    }

    /**
     * 存储启动页图片地址
     *
     * @param context
     * @param picUrl
     */
    public static void setStartPagePicUrl(Context context, String picUrl) {
        SharedPreferences userPreferences = context.getSharedPreferences(
                "startpage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putString("startpageurl", picUrl);
        editor.commit();
    }


    /**
     * 得到启动页的url地址
     *
     * @param context
     * @return
     */
    public static String getStartPagePicUrl(Context context) {

        // An empty string, not null, means no picture URL has been saved yet.
        return context.getSharedPreferences("startpage", Context.MODE_PRIVATE).getString("startpageurl", "");

    }

    /**
     * 存储是否第一次安装app
     *
     * @param context
     * @param installstate true 不是第一次安装   false 第一次安装
     */
    public static void setFirstInstallAppState(Context context, boolean installstate) {
        SharedPreferences preferences = context.getSharedPreferences("installAppState", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("installstate", installstate);
        editor.commit();
    }

    /**
     * 得到是否是第一次安装app
     *
     * @param context
     * @return false 为第一次安装app   true  为不是第一次安装app
     */
    public static boolean getFirstInstallAppState(Context context) {
        // Defaults to false, so on a fresh install with nothing stored this reads as the first
        // install.
        return context.getSharedPreferences("installAppState", Context
                .MODE_PRIVATE).getBoolean("installstate", false);
    }

    /**
     * 登录判断
     *
     * @param cx
     * @return
     */
    public static boolean isLogin(Context cx) {
        // Returns false for a null context without reading anything. Otherwise being logged in
        // means a non-empty spider_user_Id: logout, which removes only spider_user_name, doesn't
        // change this result, while removeId does.
        return cx != null && !"".equals(cx.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).getString("spider_user_Id", ""));
    }

    /**
     * 获取登录用户名
     *
     * @param cx
     * @return
     */
    public static String getUserName(Context cx) {
        // Unlike isLogin there is no null check here, so cx must not be null.
        return cx.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).getString("spider_user_name", "");
    }

    /**
     * 设置是否自动登录
     */
    public static void setAutoLogin(Context cxt, boolean isAuto) {
        cxt.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).edit()
                .putBoolean("autoLogin", isAuto).commit();
    }

    /**
     * 获得是否自动登录
     */
    public static boolean getAutoLogin(Context cxt) {
        // Defaults to true, so auto-login counts as on until setAutoLogin(false) has been stored.
        return cxt.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).getBoolean("autoLogin", true);
    }

    /**
     * 存储选中的城市
     *
     * @param context
     * @param cityName
     */
    public static void setSelectedCity(Context context, String cityName) {
        // Writes selected_city, which is a separate key from city_name in the same spider_city
        // file.
        context.getSharedPreferences("spider_city", Context.MODE_PRIVATE)
                .edit().putString("selected_city", cityName).commit();
    }

    /**
     * The code is stored next to selected_city in spider_city, but by a separate method and
     * commit, so either one can exist without the other.
     */
    public static void setSelectedCityCode(Context context, String CityCode) {
        context.getSharedPreferences("spider_city", Context.MODE_PRIVATE)
                .edit().putString("selected_citycode", CityCode).commit();
    }

    /**
     * 得到用户选中的城市
     *
     * @param context
     * @return
     */
    public static String getSelectedCity(Context context) {
        // Returns "" before any selection, while getSelectedCityCode returns "shanghai" in that
        // same state, so the name and the code can disagree.
        return context.getSharedPreferences("spider_city",
                Context.MODE_PRIVATE).getString("selected_city", "");
    }

    /**
     * 得到用户选中的城市CODE
     *
     * @param context
     * @return
     */
    public static String getSelectedCityCode(Context context) {
        // Defaults to the literal "shanghai" when no code has been saved.
        return context.getSharedPreferences("spider_city",
                Context.MODE_PRIVATE).getString("selected_citycode", "shanghai");
    }

    /**
     * 获得登录用户id
     *
     * @param cx
     * @return
     */
    public static String getUserId(Context cx) {
        // Reads the key that isLogin tests; setUserInfo, setUserId and saveUserId all write it.
        return cx.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).getString("spider_user_Id", "");
    }


    /***
     * 保存登录用户信息
     *
     * @param cx
     * @param loginName
     * @param spiderUserId
     * @param imUserId
     * @param password
     */
    public static void setUserInfo(Context cx, String loginName, String spiderUserId, String imUserId, String password) {
        // Five keys go into one commit, so they land together. loginName is written both to
        // spider_user_name, which logout removes, and to spider_last_user_name, which stays and is
        // read by getLastUserName. imUserId is written to spider_last_imuserid, the key
        // getImUserId reads.
        cx.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).edit()
                .putString("spider_user_name", loginName)
                .putString("spider_user_Id", spiderUserId)
                .putString("spider_user_password", password)
                .putString("spider_last_user_name", loginName)
                .putString("spider_last_imuserid", imUserId)
                .commit();
    }

    /**
     * 保存登录用户id
     *
     * @param cx
     * @param userId
     */
    public static void setUserId(Context cx, String userId) {
        // Writes the same key as saveUserId, so whichever of the two runs last wins.
        cx.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).edit()
                .putString("spider_user_Id", userId)
                .commit();
    }

    /**
     * 存储最后选择影院
     *
     * @param cx
     * @param recentcinemaid
     */
    public static void setRecentCinemaid(Context cx, String recentcinemaid) {
        cx.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).edit()
                .putString("spider_recent_cinemaid", recentcinemaid)
                .commit();
    }

    /**
     * 得到最后选择的影院Id
     *
     * @param cx
     * @return
     */
    public static String getRecentCinemaid(Context cx) {
        // Returns "" when no cinema id has been saved.
        return cx.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).getString("spider_recent_cinemaid", "");
    }

    /**
     * 得到个人信息状态
     *
     * @param context
     * @return
     */
    public static boolean getUserInfoState(Context context) {
        // Defaults to false until saveGetUserInfo stores true.
        return context.getSharedPreferences("getuserinfo", Context.MODE_PRIVATE).getBoolean("userinfo", false);
    }


    /**
     * 保存get请求状态--个人信息存储
     *
     * @param context
     * @param isSaved
     */
    public static void saveGetUserInfo(Context context, boolean isSaved) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("getuserinfo", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("userinfo", isSaved);
        editor.commit();
    }

    /**
     * 保存用户性别
     *
     * @param context
     */
    public static void saveUserSex(Context context, String usersex) {
        // Sex goes into its own usersex file; getUserSex returns "m" when nothing is saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("usersex", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sex", usersex);
        editor.commit();
    }

    /**
     * 保存用户头像地址
     */
    public static void saveUserHeadUrl(Context context, String userpicurl) {
        // Read back by getUserHeadUrl, which defaults to "".
        SharedPreferences sharedPreferences = context.getSharedPreferences("userheadurl", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("url", userpicurl);
        editor.commit();
    }


    /**
     * 退出登录，移除用户名
     *
     * @param cx
     */
    public static void logout(Context cx) {
        // Removes only spider_user_name. The id and the other app_user keys stay, and the separate
        // token file is left alone (reomveToken clears that), so isLogin and getLastUserName
        // return what they did before this call.
        cx.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).edit()
                .remove("spider_user_name")
                .commit();
    }

    /**
     * 保存是否已选择过当前城市
     *
     * @param context
     * @param isfirstselected
     */
    public static void saveSelectCityState(Context context, boolean isfirstselected) {
        // Stores the flag under citystate in the select file; getSelectCityState reads false until
        // this has been called with true.
        SharedPreferences sharedPreferences = context.getSharedPreferences("select", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("citystate", isfirstselected);
        editor.commit();
    }


    /**
     * 得到sharepreference里存的选择城市状态
     *
     * @param context
     * @return
     */
    public static boolean getSelectCityState(Context context) {

        return context.getSharedPreferences("select", Context.MODE_PRIVATE).getBoolean("citystate", false);

    }

    /**
     * 是否是第一次进入影院
     *
     * @param context
     * @return
     */
    public static boolean isFirstCinema(Context context) {
        // Reads true until setFirstCinemaFlag has run once.
        return context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getBoolean("is_fisrtcinema", true);
    }

    /**
     * 设置第一次进入影院
     *
     * @param context
     */
    public static void setFirstCinemaFlag(Context context) {
        // Always writes false; no method in this class writes true back to this key.
        context.getSharedPreferences("app_setting",
                Context.MODE_PRIVATE).edit()
                .putBoolean("is_fisrtcinema", false)
                .commit();
    }

    /**
     * 存储脸谱墙用户
     *
     * @param context
     * @param facewalldata
     */
    public static void saveFaceWall(Context context, String facewalldata) {
        // Stores the caller's string as-is under facewallList; its format is decided by the
        // caller.
        SharedPreferences sharedPreferences = context.getSharedPreferences("facewall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("facewallList", facewalldata);
        editor.commit();
    }

    /**
     * 存储明星墙用户
     *
     * @param context
     * @param facestardata
     */
    public static void saveFaceStar(Context context, String facestardata) {
        // Stored as-is under facestarList, in a file separate from the face wall data.
        SharedPreferences sharedPreferences = context.getSharedPreferences("facestar", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("facestarList", facestardata);
        editor.commit();
    }

    /**
     * 得到存储的datewall列表
     *
     * @param context
     */
    public static String getDateWall(Context context) {
        // Returns the string saveDateWall last wrote, or "" if it has never run.
        return context.getSharedPreferences("datewall", Context.MODE_PRIVATE).getString("datewallList", "");
    }

    /**
     * 存储datewall列表
     *
     * @param context
     * @param datewallauthor
     */
    public static void saveDateWall(Context context, String datewallauthor) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("datewall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("datewallList", datewallauthor);
        editor.commit();
    }

    /**
     * 存储token
     *
     * @param context
     * @param token
     */
    public static void saveToken(Context context, String token) {
        // The token file is named token; the token's refresh time is kept in a different file,
        // spiderToken, by saveTokenTime.
        SharedPreferences sharedPreferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("spiderToken", token);
        editor.commit();
    }

    /**
     * 移除tonken
     *
     * @param context
     */
    public static void reomveToken(Context context) {
        // Removes only spiderToken from the token file; the refresh time in the spiderToken file
        // is kept, so getTokenTIme still returns the old time.
        context.getSharedPreferences("token",
                Context.MODE_PRIVATE).edit()
                .remove("spiderToken")
                .commit();
    }

    /**
     * 得到token
     *
     * @param context
     * @return
     */
    public static String getTokebn(Context context) {
        // Returns "" when no token has been saved or after reomveToken.
        return context.getSharedPreferences("token", Context.MODE_PRIVATE).getString("spiderToken", "");
    }

    /**
     * 存储最后一次下单手机号
     */
    public static void setOrderPhoneNumber(Context cxt, String lastOrderPhone) {
        // Kept in app_user under spider_last_order_phone; getOrderPhoneNumber returns "" until
        // this runs.
        cxt.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).edit().putString("spider_last_order_phone", lastOrderPhone).commit();
    }

    public static String getOrderPhoneNumber(Context cxt) {
        return cxt.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).getString("spider_last_order_phone", "");
    }

    /**
     * 存取用户最后取票时间
     *
     * @param context
     * @param ordertime
     */
    public static void saveOrderTime(Context context, long ordertime) {
        // Uses the key time in its own ordertime file; saveBounsTime uses the same key name in the
        // separate bounstime file, so the two values don't collide.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ordertime", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        try {
            editor.putLong("time", ordertime);
        } catch (Exception e) {

        }
        editor.commit();
    }

    /**
     * 存储bouns时间
     *
     * @param context
     * @param bounstime
     */
    public static void saveBounsTime(Context context, long bounstime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("bounstime", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            editor.putLong("time", bounstime);
        } catch (Exception e) {

        }
        editor.commit();
    }


    public static long getBounsTime(Context context) {

        // Returns 0 when no bonus time has been saved.
        return context.getSharedPreferences("bounstime", Context
                .MODE_PRIVATE).getLong("time", 0);

    }

    /**
     * 得到最后取票时间
     *
     * @param context
     * @return
     */
    public static long getOrderTime(Context context) {

        // Returns 0 when nothing has been saved or after clearOrderTime.
        return context.getSharedPreferences("ordertime", Context
                .MODE_PRIVATE).getLong("time", 0);

    }

    public static void clearOrderTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ordertime", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear wipes every key in the ordertime file; this class stores only time there, so
        // afterwards getOrderTime returns 0.
        editor.clear();
        editor.commit();
    }

    /**
     * 获取存的用户性别
     *
     * @param context
     * @return
     */
    public static String getUserSex(Context context) {
        // Defaults to "m" when no sex has been saved.
        return context.getSharedPreferences("usersex", Context.MODE_PRIVATE).getString("sex", "m");

    }

    /**
     * 获取本地保存的点击状态
     *
     * @param context
     * @return
     */
    public static boolean getDateInfoState(Context context, String relateuserid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dateinfo", Context.MODE_PRIVATE);
        // Each related user id is its own boolean key in dateinfo, so states for different users
        // don't overwrite each other; an id never saved reads false.
        return sharedPreferences.getBoolean(relateuserid, false);

    }

    /**
     * 保存点击按钮状态
     *
     * @param context
     * @param onclickstate
     */
    public static void saveDateInfoState(Context context, boolean onclickstate, String relateuserid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dateinfo", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saving again for the same id replaces the earlier state.
        editor.putBoolean(relateuserid, onclickstate);
        editor.commit();
    }

    /**
     * 保在影院提醒功能的   影片id
     *
     * @param context
     * @param list
     */
    public static void saveNoticeFilmId(Context context, List<String> list) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("noticefilmId", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null or empty list skips the loop, and the commit that follows writes nothing new.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each id is both key and value, so the file works as a set: duplicates collapse
                // into one entry, and ids from earlier calls stay because nothing is removed.
                // Saving [a, b, a] leaves two entries, a→a and b→b.
                editor.putString(list.get(i), list.get(i));
            }
        }
        editor.commit();

    }

    /**
     * 得到提醒功能存储的影片id
     *
     * @param context
     * @param filmid
     * @return
     */
    public static String getNoticeFilmId(Context context, String filmid) {
        // Returns filmid itself if it was ever saved, otherwise "", so a caller can test
        // membership by checking for the empty string.
        return context.getSharedPreferences("noticefilmId", Context.MODE_PRIVATE).getString(filmid, "");

    }

    /**
     * 保存订单信息json
     *
     * @param context
     * @param json
     */
    public static void saveOrderInfo(Context context, String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("orderInfo", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("json", json);
        editor.commit();
    }

    /**
     * 得到订单信息json
     *
     * @param context
     * @return
     */
    public static String getOrderInfo(Context context) {

        // Defaults to null, not "", so a caller must check for null before parsing the JSON.
        return context.getSharedPreferences("orderInfo", Context
                .MODE_PRIVATE).getString("json", null);
    }

    /**
     * 存储首页数据
     *
     * @param context
     * @param json
     */
    public static void saveFirstPageList(Context context, String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("firstpage", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("firstList", json);
        editor.commit();
    }

    /**
     * 得到首页数据
     *
     * @param context
     * @return
     */
    public static String getFirstPageList(Context context) {
        // Returns null when no page list is cached; the same firstpage file also holds cinemaIds.
        return context.getSharedPreferences("firstpage", Context
                .MODE_PRIVATE).getString("firstList", null);
    }

    /**
     * 存储首页影院列表
     *
     * @param context
     * @param json
     */
    public static void saveCinemaList(Context context, String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cinemapage", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cinemaList", json);
        editor.commit();
    }

    /**
     * 得到首页影院列表
     *
     * @param context
     * @return
     */
    public static String getCinemaList(Context context) {
        // Returns null when no cinema list has been cached.
        return context.getSharedPreferences("cinemapage", Context
                .MODE_PRIVATE).getString("cinemaList", null);
    }

    /**
     * 存储影院列表
     *
     * @param context
     * @param json
     */
    public static void saveCinemaSelectorList(Context context, String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cinemaselector", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cinemaselectorList", json);
        editor.commit();
    }

    /**
     * 得到存储的影院列表
     *
     * @param context
     * @return
     */
    public static String getCinemaSelectorList(Context context) {
        // Returns null until saveCinemaSelectorList has stored a list.
        return context.getSharedPreferences("cinemaselector", Context
                .MODE_PRIVATE).getString("cinemaselectorList", null);
    }

    /**
     * 存储影片信息
     *
     * @param context
     * @param json
     */
    public static void saveAllFilmInfo(Context context, String json) {
        // With a null context this does nothing instead of throwing.
        if (context != null) {
            context.getSharedPreferences("allfilm",
                    Context.MODE_PRIVATE).edit()
                    .putString("allfilmInfo", json)
                    .commit();
        }
    }

    public static void removeId(Context context) {
        // Removes spider_user_Id, so isLogin then returns false; the user name and the other
        // app_user keys stay.
        context.getSharedPreferences("app_user",
                Context.MODE_PRIVATE).edit()
                .remove("spider_user_Id")
                .commit();
    }

    /**
     * 得到影片信息
     *
     * @param context
     * @return
     */
    public static String getAllFilmInfo(Context context) {
        // Returns null when no film info is cached.
        return context.getSharedPreferences("allfilm", Context
                .MODE_PRIVATE).getString("allfilmInfo", null);
    }

    /**
     * 保存赠言
     *
     * @param context
     * @param word
     */
    public static void saveSendAWord(Context context, String word) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wordinfo", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("word", word);
        editor.commit();
    }

    /**
     * 得到赠言
     *
     * @param context
     * @return
     */
    public static String getSendAWord(Context context) {
        // Returns "" when no message has been saved.
        return context.getSharedPreferences("wordinfo", Context.MODE_PRIVATE).getString("word", "");
    }

    /**
     * 保存赠送购票状态
     *
     * @param context
     * @param buystate
     */
    public static void saveSendBuyState(Context context, boolean buystate) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sendbuystate", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("state", buystate);
        editor.commit();
    }

    /**
     * 得到赠送购票状态
     *
     * @param context
     * @return
     */
    public static boolean getSendBuyState(Context context) {
        // Returns false until saveSendBuyState stores true.
        return context.getSharedPreferences("sendbuystate", Context.MODE_PRIVATE).getBoolean("state", false);
    }

    /**
     * 保存消息最后一条聊天记录时间
     *
     * @param context
     * @param lasttime
     */
    public static void saveLastTimeForMsg(Context context, String lasttime, String dateid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("lasttime", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Keyed by the date id, so each conversation keeps its own last time, and a new save for
        // the same id replaces the old one.
        editor.putString(dateid, lasttime);
        editor.commit();


    }

    /**
     * 得到消息最后一条聊天记录时间
     *
     * @param context
     * @param dategid
     * @return
     */
    public static String getLastTimeForMsg(Context context, String dategid) {
        // Returns "" for an id that has no stored time.
        return context.getSharedPreferences("lasttime", Context.MODE_PRIVATE).getString(dategid, "");

    }

    //得到头像地址
    public static String getUserHeadUrl(Context context) {
        // Returns "" when no avatar URL has been saved.
        return context.getSharedPreferences("userheadurl", Context.MODE_PRIVATE).getString("url", "");

    }

    //保存自动购票状态
    public static void saveImBuyState(Context context, boolean imstate) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("imtickeystate", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("imstate", imstate);
        editor.commit();
    }

    /**
     * 得到自动购票状态
     *
     * @param context
     * @return
     */
    public static boolean getImBuyState(Context context) {

        // Returns false until saveImBuyState stores true.
        return context.getSharedPreferences("imtickeystate", Context.MODE_PRIVATE).getBoolean("imstate", false);

    }

    /**
     * 存储活动列表
     *
     * @param context
     * @param activitylist
     */

    public static void saveActivityList(Context context, String activitylist) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("activitypage", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("activityList", activitylist);
        editor.commit();
    }

    /**
     * 得到活动列表
     *
     * @param context
     * @return
     */
    public static String getActivityList(Context context) {
        // Returns "" when nothing is cached, unlike the cinema list getters, which return null.
        return context.getSharedPreferences("activitypage", Context.MODE_PRIVATE).getString("activityList", "");

    }

    /**
     * 保存选座时间
     *
     * @param context
     * @param time
     */
    public static void saveTime(Context context, String time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("seattime", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("seattime_today", time);
        editor.commit();
    }

    /**
     * 得到保存的选座时间
     *
     * @param context
     * @return
     */
    public static String getTime(Context context) {
        // Returns "" until saveTime has stored a value.
        return context.getSharedPreferences("seattime", Context.MODE_PRIVATE).getString("seattime_today", "");

    }

    /**
     * 保存启动页的显示次数和显示日期
     */
    public static void saveStartPageNum(Context context, int num, String date, String timer) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("startPageNum", Context
                .MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The count, date and timer go through one editor and one commit, so all three are updated
        // together.
        editor.putInt("startpage_num", num).putString("startpage_date", date).putString("startpage_timer", timer);
        editor.commit();
    }

    /**
     * 保存启动页今天展示的次数
     */
    public static void saveStartPageCount(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("startPageNum", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the count changes; startpage_date and startpage_timer keep whatever
        // saveStartPageNum last wrote.
        editor.putInt("startpage_num", num);
        editor.commit();
    }


    /**
     * 得到启动页当天展示的次数
     *
     * @param context
     * @return
     */
    public static int getStartPageDateNum(Context context) {
        // Returns 0 before any count has been saved.
        return context.getSharedPreferences("startPageNum", Context.MODE_PRIVATE).getInt("startpage_num", 0);
    }

    /**
     * 得到存储的启动页的日期(某年某月某天)
     *
     * @param context
     * @return
     */
    public static String getStartPageDateDay(Context context) {
        // Returns "" until saveStartPageNum has written a date.
        return context.getSharedPreferences("startPageNum", Context.MODE_PRIVATE).getString("startpage_date", "");
    }


    /**
     * 得到启动页的具体时间
     */
    public static String getStartPageDateTimer(Context context) {
        return context.getSharedPreferences("startPageNum", Context.MODE_PRIVATE).getString("startpage_timer", "");
    }


    /**
     * 获取用户唯一标识符
     *
     * @param context
     * @return
     */
    public static String getUUID(Context context) {
        // Returns "" until saveUUID stores a value; no identifier is generated here.
        return context.getSharedPreferences("userInfoUUID", Context.MODE_PRIVATE).getString("uuid", "");
    }

    public static void saveUUID(Context context, String uuid) {
        SharedPreferences pre = context.getSharedPreferences("userInfoUUID", Context.MODE_PRIVATE);
        pre.edit().putString("uuid", uuid).commit();
    }


    /**
     * 活动栏目首次点击
     *
     * @param context
     * @param firstClick
     */
    public static void saveActivityClick(Context context, boolean firstClick) {
        SharedPreferences pre = context.getSharedPreferences("homeActivity", Context.MODE_PRIVATE);
        pre.edit().putBoolean("firstClick", firstClick).commit();
    }

    /**
     * 得到活动栏目首次点击信息
     *
     * @param context
     * @return
     */
    public static boolean getActivityClick(Context context) {
        // Returns false until saveActivityClick stores true.
        return context.getSharedPreferences("homeActivity", Context.MODE_PRIVATE).getBoolean("firstClick", false);
    }

    /**
     * 保存屏幕的宽度
     *
     * @param context
     * @param width
     */
    public static void saveScreenWidth(Context context, int width) {
        SharedPreferences pre = context.getSharedPreferences("screenInfo", Context.MODE_PRIVATE);
        // screenInfo holds width, height and density under separate keys, and each save commits
        // only its own key.
        pre.edit().putInt("screenWidth", width).commit();
    }

    /**
     * 得到屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Returns 0 before saveScreenWidth has run.
        return context.getSharedPreferences("screenInfo", Context.MODE_PRIVATE)
                .getInt("screenWidth", 0);
    }


    /**
     * 保存屏幕的高度
     *
     * @param context
     * @param heigth
     */
    public static void saveScreenHeigth(Context context, int heigth) {
        SharedPreferences pre = context.getSharedPreferences("screenInfo", Context.MODE_PRIVATE);
        pre.edit().putInt("screenHeight", heigth).commit();
    }

    /**
     * 得到屏幕的高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeigth(Context context) {
        // Returns 0 before saveScreenHeigth has run.
        return context.getSharedPreferences("screenInfo", Context.MODE_PRIVATE)
                .getInt("screenHeight", 0);
    }


    /**
     * 保存屏幕尺寸密度
     *
     * @param context
     * @param density
     */
    public static void saveDensity(Context context, float density) {
        SharedPreferences pre = context.getSharedPreferences("screenInfo", Context.MODE_PRIVATE);
        pre.edit().putFloat("screenDensity", density).commit();
    }

    /**
     * 得到屏幕尺寸密度
     *
     * @param context
     * @return
     */
    public static float getDensity(Context context) {
        // Returns 0.0f before saveDensity has run.
        return context.getSharedPreferences("screenInfo", Context.MODE_PRIVATE)
                .getFloat("screenDensity", 0.0f);
    }


    /**
     * 保存手机MAC地址
     *
     * @param context
     * @param macaddress
     */
    public static void saveMacAddress(Context context, String macaddress) {
        SharedPreferences pre = context.getSharedPreferences("phoneInfo", Context.MODE_PRIVATE);
        // phoneInfo holds both the MAC address and the device id under separate keys.
        pre.edit().putString("phoneMacAddress", macaddress).commit();
    }

    /**
     * 得到手机mac地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        // Returns "" when no address has been saved.
        return context.getSharedPreferences("phoneInfo", Context.MODE_PRIVATE).getString("phoneMacAddress", "");
    }


    /**
     * 保存设备Id
     *
     * @param context
     * @param deviceid
     */
    public static void saveDeviceId(Context context, String deviceid) {
        SharedPreferences pre = context.getSharedPreferences("phoneInfo", Context.MODE_PRIVATE);
        pre.edit().putString("phoneDeviceId", deviceid).commit();
    }

    /**
     * 得到设备Id
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // Returns "" when no device id has been saved.
        return context.getSharedPreferences("phoneInfo", Context.MODE_PRIVATE).getString("phoneDeviceId", "");
    }


    /**
     * 保存nbs的开关
     *
     * @param context
     * @param nbsappswitch
     */
    public static void saveNBSAppAgent(Context context, String nbsappswitch) {
        SharedPreferences pre = context.getSharedPreferences("switch", Context.MODE_PRIVATE);
        // The switch file holds three switches as strings; the value isn't checked here, so any
        // text is stored.
        pre.edit().putString("nbsappswitch", nbsappswitch).commit();
    }

    /**
     * 得到nbsapp的开关
     *
     * @param context
     * @return
     */
    public static String getNBSAppAgent(Context context) {
        // Defaults to "on" when no value has been saved.
        return context.getSharedPreferences("switch", Context.MODE_PRIVATE).getString("nbsappswitch", "on");
    }


    /**
     * 保存talkingdata 开关
     *
     * @param context
     * @param talkingdataswitch
     */
    public static void saveTalkingData(Context context, String talkingdataswitch) {
        SharedPreferences pre = context.getSharedPreferences("switch", Context.MODE_PRIVATE);
        pre.edit().putString("talkingdataswitch", talkingdataswitch).commit();
    }

    /**
     * 得到talking开关
     *
     * @param context
     * @return
     */
    public static String getTalkingData(Context context) {
        // Also defaults to "on".
        return context.getSharedPreferences("switch", Context.MODE_PRIVATE).getString("talkingdataswitch", "on");
    }

    /**
     * 保存bestpay的开关
     *
     * @param context
     * @param bestpayswitch
     */
    public static void saveBestPay(Context context, String bestpayswitch) {
        SharedPreferences pre = context.getSharedPreferences("switch", Context.MODE_PRIVATE);
        pre.edit().putString("bestpayswitch", bestpayswitch).commit();
    }

    /**
     * 得到bestpay的开关
     *
     * @param context
     * @return
     */
    public static String getBestPay(Context context) {
        // Unlike the other two switches, this one defaults to "off".
        return context.getSharedPreferences("switch", Context.MODE_PRIVATE).getString("bestpayswitch", "off");
    }

    /**
     * 保存渠道的id
     *
     * @param context
     * @param channelid
     */
    public static void saveChannelId(Context context, String channelid) {
        SharedPreferences pre = context.getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        pre.edit().putString("channelId", channelid).commit();
    }

    /**
     * 得到存储的渠道id
     *
     * @param context
     * @return
     */
    public static String getChannelId(Context context) {
        // Returns "test" when no channel id has been saved.
        return context.getSharedPreferences("appInfo", Context.MODE_PRIVATE).getString("channelId", "test");
    }


    public static void saveUserBindPhone(Context context, String userBindPhone) {
        SharedPreferences sp = context.getSharedPreferences("userMobile", Context.MODE_PRIVATE);
        sp.edit().putString("userBindMobile", userBindPhone).commit();
    }

    public static void cleanUserBindPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userMobile", Context.MODE_PRIVATE);
        // clear removes every key in userMobile; this class stores only userBindMobile there, so
        // getUserBindPhone then returns "".
        sp.edit().clear().commit();
    }

    public static String getUserBindPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userMobile", Context.MODE_PRIVATE);
        return sp.getString("userBindMobile", "");
    }

    public static void savePhoneNum(Context context, String phonenum) {
        SharedPreferences phoneNum = context.getSharedPreferences("phoneNum", Context.MODE_PRIVATE);
        // Kept in a separate file and key from the bound number in userMobile, so the two numbers
        // are stored independently.
        phoneNum.edit().putString("phoneNum", phonenum).commit();
    }

    public static String getPhoneNum(Context context) {
        SharedPreferences phoneNum = context.getSharedPreferences("phoneNum", Context.MODE_PRIVATE);
        return phoneNum.getString("phoneNum", "");
    }


    /***
     * 设置登录界面密码是否显示
     * @param showPwd
     */
    public static void setShowPassword(Context cxt, boolean showPwd) {
        cxt.getSharedPreferences("app_user", Context.MODE_PRIVATE).edit()
                .putBoolean("showPassword", showPwd).commit();
    }

    /***
     * 得到登录界面密码是否显示的数值
     * @param cxt
     * @return
     */
    public static boolean getShowPassword(Context cxt) {
        // Defaults to false, so the password starts hidden until true is saved.
        return cxt.getSharedPreferences("app_user", Context.MODE_PRIVATE).getBoolean("showPassword", false);
    }

    /**
     * 存储最后一次输入的名字
     * @param cxt
     * @param lastUserName
     */
    public static void saveLastUserName(Context cxt, String lastUserName) {
        // last_user_name is a different key from spider_last_user_name: this one is read by
        // getUserLastName, the other by getLastUserName.
        cxt.getSharedPreferences("app_user", Context.MODE_PRIVATE).edit()
                .putString("last_user_name", lastUserName).commit();
    }

    /**
     * 得到最后一次输入的名字
     * @param cxt
     * @return
     */
    public static String getUserLastName(Context cxt){
        return cxt.getSharedPreferences("app_user", Context.MODE_PRIVATE).getString("last_user_name", "");
    }

    /**
     * 存储最后一次输入的密码
     * @param cxt
     * @param lastpassword
     */
    public static void saveLastPassword(Context cxt, String lastpassword) {
        // Read back by getUserLastPassword, which defaults to "".
        cxt.getSharedPreferences("app_user", Context.MODE_PRIVATE).edit()
                .putString("last_user_password", lastpassword).commit();
    }

    /**
     * 得到最后一次输入的密码
     * @param cxt
     * @return
     */
    public static String getUserLastPassword(Context cxt){
        return cxt.getSharedPreferences("app_user", Context.MODE_PRIVATE).getString("last_user_password", "");
    }


    /**
     * 存储token刷新时间
     * @param context
     * @param time
     */
    public static void saveTokenTime(Context context, long time){
        // Stored in the spiderToken file, separate from the token file that holds the token
        // itself.
        context.getSharedPreferences("spiderToken", Context.MODE_PRIVATE).edit().putLong("token_refresh_time",time).commit();
    }

    /**
     * 得到token刷新时间
     * @param context
     * @return
     */
    public static long getTokenTIme(Context context){
        // Returns -1 when never saved, which sets it apart from any real saved time, including 0.
        return  context.getSharedPreferences("spiderToken", Context.MODE_PRIVATE).getLong("token_refresh_time",-1);
    }

    public static void savePlatFormType(Context context, String platformType){
        context.getSharedPreferences("app_user", Context.MODE_PRIVATE).edit().putString("platformtype",platformType).commit();
    }

    public static String getPlatFormType(Context context){
        // Returns "" when no platform type has been saved.
        return context.getSharedPreferences("app_user", Context.MODE_PRIVATE).getString("platformtype","");
    }

    public  static void saveisOtherAccountLogin(Context context,boolean isOtherAccountLogin){
        context.getSharedPreferences("app_user", Context.MODE_PRIVATE).edit().putBoolean("isOtherAccountLogin",isOtherAccountLogin).commit();

    }
    public static  boolean getisOtherAccountLogin(Context context){
        // Returns false until saveisOtherAccountLogin stores true.
        return context.getSharedPreferences("app_user", Context.MODE_PRIVATE).getBoolean("isOtherAccountLogin",false);
    }

    /**
     * 得到最后登录的用户名
     * @param context
     * @return
     */
    public static String getLastUserName(Context context){
        // Written by setUserInfo and left in place by logout.
        return context.getSharedPreferences("app_user",Context.MODE_PRIVATE).getString("spider_last_user_name","");
    }

    /**
     * 存储添加过的影院ids
     * @param context
     * @param cinemaids
     */
    public static void saveCinemaIds(Context context, String cinemaids){
        // Uses the firstpage file, which also caches firstList; the two keys are independent.
        context.getSharedPreferences("firstpage",Context.MODE_PRIVATE).edit().putString("cinemaIds",cinemaids).commit();
    }

    /**
     * 得到添加过的影院ids
     * @param context
     * @return
     */
    public static String getCinemaIds(Context context){
        return context.getSharedPreferences("firstpage",Context.MODE_PRIVATE).getString("cinemaIds","");
    }

    /**
     * 存储IM用户Id
     * @param context
     * @param imUserId
     */
    public static void saveImUserId(Context context,String imUserId){
        // Writes the same key setUserInfo fills from imUserId, so the later of the two calls wins.
        context.getSharedPreferences("app_user",Context.MODE_PRIVATE).edit().putString("spider_last_imuserid",imUserId).commit();
    }


    /**
     * 存储用户Id
     * @param context
     * @param userId
     */
    public static void saveUserId(Context context,String userId){
        // Same key as setUserId and the key isLogin checks, so saving a non-empty id makes isLogin
        // return true.
        context.getSharedPreferences("app_user",Context.MODE_PRIVATE).edit().putString("spider_user_Id",userId).commit();
    }

    /**
     * 得到IM用户Id
     * @param context
     * @return
     */
    public static String getImUserId(Context context){
        return context.getSharedPreferences("app_user",Context.MODE_PRIVATE).getString("spider_last_imuserid","");
    }

    /**
     * 存储IM登陆的状态
     * @param context
     * @param isImLogin
     */
    public static void saveImLoginStatus(Context context,boolean isImLogin){
        context.getSharedPreferences("app_user",Context.MODE_PRIVATE).edit().putBoolean("spider_im_loginstatus",isImLogin).commit();
    }

    //得到IM登陆的状态
    public static boolean getImLoginStatus(Context context){
        // Returns false until saveImLoginStatus stores true.
        return context.getSharedPreferences("app_user",Context.MODE_PRIVATE).getBoolean("spider_im_loginstatus",false);
    }

    /**
     * 存储取票码信息
     * @param context
     * @param ticketCode
     */
    public static void saveTicketCodeInfo(Context context,String ticketCode){
        context.getSharedPreferences("ticketCode",Context.MODE_PRIVATE).edit().putString("ticketCode",ticketCode).commit();
    }

    /**
     * 得到存储的取票码信息
     * @param context
     * @return
     */
    public static String getTicketCodeInfo(Context context){
        // Returns "" when no ticket code info has been saved.
        return context.getSharedPreferences("ticketCode",Context.MODE_PRIVATE).getString("ticketCode","");
    }

    /**
     * 存储是否第一次进入影片info界面
     * @param context
     * @param isFirst
     */
    public static void saveFirstFilmInfo(Context context,boolean isFirst){
        context.getSharedPreferences("filmInfoPage",Context.MODE_PRIVATE).edit().putBoolean("first",isFirst).commit();
    }

    /**
     * 得到Film info界面是否是第一次进入
     * @param context
     * @return
     */
    public static boolean getFirstInfo(Context context){
        // Defaults to true, so the page counts as first-visited until saveFirstFilmInfo(false) is
        // stored.
        return context.getSharedPreferences("filmInfoPage",Context.MODE_PRIVATE).getBoolean("first",true);
    }

    /**
     * 存取的弹幕开关信息
     * @param context
     * @param toggle
     */
    public static void saveBarrageSwitch(Context context,boolean toggle){
        context.getSharedPreferences("barrage",Context.MODE_PRIVATE).edit().putBoolean("toggle",toggle).commit();
    }

    public static boolean getBarrageSwitch(Context context){
        // Returns true when nothing is saved, so the switch starts on.
        return context.getSharedPreferences("barrage",Context.MODE_PRIVATE).getBoolean("toggle",true);
    }

    public static void saveHXIMFriends(Context context,String friendsList){
        context.getSharedPreferences("hxim",Context.MODE_PRIVATE).edit().putString("friends",friendsList).commit();
    }

    public static String getHXIMFriends(Context context){
        // Returns "" when no friends list has been saved.
        return context.getSharedPreferences("hxim",Context.MODE_PRIVATE).getString("friends","");
    }

    public static void saveNearByFirst(Context context,boolean reFresh){
        context.getSharedPreferences("spider_nearby",Context.MODE_PRIVATE).edit().putBoolean("spider_nearby_first",reFresh).commit();
    }

    public static boolean getNearByFirst(Context context){
        // Returns true until saveNearByFirst stores false.
        return context.getSharedPreferences("spider_nearby",Context.MODE_PRIVATE).getBoolean("spider_nearby_first",true);
    }

    public static void saveNearByState(Context context,boolean reFresh){
        context.getSharedPreferences("spider_nearby",Context.MODE_PRIVATE).edit().putBoolean("spider_nearby_state",reFresh).commit();
    }

    public static boolean getNearByState(Context context){
        // A separate key in the same spider_nearby file; it also defaults to true.
        return context.getSharedPreferences("spider_nearby",Context.MODE_PRIVATE).getBoolean("spider_nearby_state",true);
    }

    public static void saveAppBackgroundState(Context context,boolean isResume){
        context.getSharedPreferences("spider_state",Context.MODE_PRIVATE).edit().putBoolean("spider_state",isResume).commit();
    }

    public static boolean getAppBackgroundState(Context context){
        // File and key share the name spider_state; defaults to true when nothing is saved.
        return context.getSharedPreferences("spider_state",Context.MODE_PRIVATE).getBoolean("spider_state",true);
    }

    /**
     * 保存好友的IM用户信息
     * @param context
     * @param friendImUserInfo
     */
    public static void saveFriendShipImUserInfo(Context context,String friendImUserInfo){
        // A null context makes this a no-op.
        if(context!=null){
            context.getSharedPreferences("spider_friend",Context.MODE_PRIVATE).edit().putString("spider_friendimuserinfo",friendImUserInfo).commit();
        }
    }

    /**
     * 得到好友的IM用户信息
     * @param context
     * @return
     */
    public static String getFriendShipImUserInfo(Context context){
        if(context==null){
            // A null context returns "", the same value as when nothing is stored.
            return "";
        }
        return context.getSharedPreferences("spider_friend",Context.MODE_PRIVATE).getString("spider_friendimuserinfo","");
    }

    /**
     * 存储是否可以使用取票码
     * @param context
     * @param canUse
     */
    public static void saveTicketCodeState(Context context,boolean canUse){
        if(context!=null){
            // A null context skips the write entirely.
            context.getSharedPreferences("spider_info",Context.MODE_PRIVATE).edit().putBoolean("ticketcode_state",canUse).commit();
        }
    }

    /**
     * 得到取票码是否可以使用
     * @param context
     * @return
     */
    public static boolean getTicketCodeState(Context context){
        if(context!=null){
           return context.getSharedPreferences("spider_info",Context.MODE_PRIVATE).getBoolean("ticketcode_state", true);
        }
        // A null context returns true, which matches the default for a missing key, so a caller
        // can't tell the two cases apart.
        return true;
    }
}
