/*
 * Callback for NetWorkTools.requestToParse, which calls the overload matching the top-level JSON
 * value.
 */
package com.welratec.film.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析JSONObject或JSONArray 接口，重写对应的接口函数即可
 */
public interface DefaultJSONData {
	void parse(JSONObject o) throws JSONException;

	void parse(JSONArray a) throws JSONException;
}
