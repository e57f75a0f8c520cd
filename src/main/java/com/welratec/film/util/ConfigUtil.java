package com.welratec.film.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.welratec.film.application.MainApplication;

/**
 * 应用配置：后台接口的基础地址、缓存目录、升级标记等
 *
 * The backend base address is the one setting of the HTTP layer. It is read, in this order, from
 * the system property {@link #BASE_URL_KEY}, from the manifest meta-data of the same name, and
 * else {@link #DEFAULT_BASE_URL}. Every bare interface name (InterfaceNameUtil, R.string.api_*)
 * is resolved against it by {@link #getUrl(String)}.
 */
public class ConfigUtil {

	/** 基础地址的配置名（系统属性与 manifest meta-data 同名） */
	public static final String BASE_URL_KEY = "film.server.url";

	/** 未配置时的基础地址 */
	public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

	/** 图片等文件的缓存目录，以 "/" 结尾 */
	public static final String CACHEPATH = Environment.getExternalStorageDirectory().getPath()
			+ "/spiderfilm/cache/";

	/** 微信支付的应用id */
	public static final String MMAPPID = "YOUR_WX_APPID";

	/** 是否强制升级 */
	public static boolean forceUpdate = false;

	/** 需要强制升级的版本列表 */
	public static String forceUpdateVersion = "";

	/** 是否弹出升级对话框 */
	public static boolean disUpdateAPKDialog = false;

	/**
	 * 得到后台接口的基础地址，以 "/" 结尾
	 */
	public static String getBaseUrl() {
		String base = System.getProperty(BASE_URL_KEY);
		if (TextUtils.isEmpty(base)) {
			base = getMetaData(BASE_URL_KEY);
		}
		if (TextUtils.isEmpty(base)) {
			base = DEFAULT_BASE_URL;
		}
		if (!base.endsWith("/")) {
			base = base + "/";
		}
		return base;
	}

	/**
	 * 接口名转为完整地址：没有协议头的接口名加上基础地址，完整地址原样返回
	 */
	public static String getUrl(String name) {
		if (name == null) {
			return null;
		}
		if (name.startsWith("http://") || name.startsWith("https://")) {
			return name;
		}
		return getBaseUrl() + (name.startsWith("/") ? name.substring(1) : name);
	}

	private static String getMetaData(String key) {
		try {
			Context context = MainApplication.getContext();
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			return metaData == null ? null : metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		} catch (RuntimeException e) {
			// 应用对象还没有建立（单元测试或启动之前）
			return null;
		}
	}
}
