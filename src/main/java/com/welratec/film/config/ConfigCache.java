/*
 * Reads server-sent configuration text from the local version-info database through one
 * process-wide instance. getValue turns a missing key into an empty string, so callers can show
 * the result directly.
 */
package com.welratec.film.config;

import android.content.Context;

import com.welratec.film.sqlite.VersionInfoService;

/**
 * 服务端下发的配置文字（如分享语），读取版本信息接口保存在本地数据库中的值
 */
public class ConfigCache {

	private static ConfigCache instance;

	private final VersionInfoService infoService;

	private ConfigCache(Context context) {
		// Keeping the application context means the singleton does not hold the Activity that
		// first asked for it.
		infoService = VersionInfoService.getInstance(context.getApplicationContext());
	}

	public static synchronized ConfigCache getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigCache(context);
		}
		return instance;
	}

	/**
	 * @param key
	 *            配置名，如"shareWord"
	 * @return 保存的值，没有时为""
	 */
	public String getValue(String key) {
		String value = infoService.getWord(key);
		return value == null ? "" : value;
	}
}
