/*
 * Parses JSON responses: getJsonKey lists the keys inside a cityInfo array, getCityList splits
 * keyed city lists into hot and other cities, and getJSONTOT binds text to a type through
 * fastjson. Each method returns null rather than throwing when something fails.
 */
package com.welratec.film.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welratec.film.entity.CityInfo;
import com.welratec.lib.logger.SpiderLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	/**
	 * Keys are collected from every object in array order. An object with two keys adds two
	 * entries.
	 */
	public static List<String> getJsonKey(String jsonStr) {
		List<String> List = new ArrayList<String>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONArray cityInfo = json.getJSONArray("cityInfo");
			for (int i = 0; i < cityInfo.length(); i++) {
				JSONObject cityType = cityInfo.getJSONObject(i);
				Iterator<String> it = cityType.keys();
				while (it.hasNext()) {
					String next = it.next();
					List.add(next);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Returns null, not an empty list, on bad JSON or a missing cityInfo array.
			List = null;
		}
		return List;
	}

	/**
	 * 读取城市列表
	 */
	public static HashMap<String, List<CityInfo>> getCityList(
			List<Map<String, List<CityInfo>>> cityList, List<String> type) {
		HashMap<String, List<CityInfo>> hashMap = null;
		try {
			hashMap = new HashMap<String, List<CityInfo>>();
			List<CityInfo> hotcity = new ArrayList<CityInfo>();
			List<CityInfo> allcity = new ArrayList<CityInfo>();
			for (int i = 0; i < cityList.size(); i++) {
				Map<String, List<CityInfo>> baseBean = cityList.get(i);
				// type.get(i) must be the key for cityList.get(i). For example, type [hotCity, A]
				// with cityList [{hotCity:[x,y]},{A:[z]}] gives hotcity [x,y] and allcity [z].
				if(type.get(i).equals("hotCity")){
					List<CityInfo> light = baseBean.get(type.get(i));
					for (CityInfo cityInfo : light) {
						CityInfo area = new CityInfo();
						area.setCityCode(cityInfo.getCityCode());
						area.setCityName(cityInfo.getCityName());
						area.setCityType(cityInfo.getCityType());
						hotcity.add(area);
					}
				}else{
					List<CityInfo> light = baseBean.get(type.get(i));
					for (CityInfo cityInfo : light) {
						CityInfo area = new CityInfo();
						area.setCityCode(cityInfo.getCityCode());
						area.setCityName(cityInfo.getCityName());
						area.setCityType(cityInfo.getCityType());
						allcity.add(area);
					}
				}
			}
			hashMap.put("hotcity", hotcity);
			hashMap.put("allcity", allcity);
		} catch (Exception e) {
			// Any failure yields null instead of a partial map. Examples are a type list shorter
			// than cityList or a key with no list.
			hashMap = null;
		}
		return hashMap;
	}

	/**
	 * Returns null for empty input or a parse failure, which is logged.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getJSONTOT(String ret,Type type) {
		Object obj = null;
		if (!TextUtils.isEmpty(ret)) {
			try {
				obj = JSON.parseObject(ret, type);
			} catch (Exception e) {
				SpiderLogger.getLogger().e("JSONUtil", e.toString());
			}
		}
		// The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
		// stores the result.
		return (T) obj;
	}

}
