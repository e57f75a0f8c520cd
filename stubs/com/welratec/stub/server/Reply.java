/*
 * Test/start stand-in for the film app's backend (not part of the app): the reply shapes.
 * Success is {"result":"0",...}; an error is result != "0" with the text under message, desc and
 * description (the app's screens read one or the other).
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public final class Reply {

	/** Login is missing or no longer valid: the app logs out and opens the login page. */
	public static final String NOT_LOGGED_IN = "TL001";

	private Reply() {
	}

	public static JSONObject ok() {
		JSONObject o = new JSONObject(true);
		o.put("result", "0");
		o.put("message", "成功");
		return o;
	}

	public static JSONObject ok(String message) {
		JSONObject o = ok();
		o.put("message", message);
		return o;
	}

	public static JSONObject error(String message) {
		return error("1", message);
	}

	public static JSONObject error(String code, String message) {
		JSONObject o = new JSONObject(true);
		o.put("result", code);
		o.put("message", message);
		o.put("desc", message);
		o.put("description", message);
		return o;
	}

	/** A page of a list, pages counted from 1. */
	public static <T> JSONArray page(List<T> all, int page, int pageSize) {
		JSONArray array = new JSONArray();
		int from = (page - 1) * pageSize;
		for (int i = from; i < all.size() && i < from + pageSize; i++) {
			if (i >= 0) {
				array.add(all.get(i));
			}
		}
		return array;
	}

	/** Groups as a list of one-key objects, [{"key":[...]},...], in the map's order. */
	public static JSONArray groups(Map<String, JSONArray> groups) {
		JSONArray array = new JSONArray();
		for (Map.Entry<String, JSONArray> entry : groups.entrySet()) {
			JSONObject map = new JSONObject(true);
			map.put(entry.getKey(), entry.getValue());
			array.add(map);
		}
		return array;
	}

	/** Text that is not JSON (XML, gateway replies). */
	public static final class Raw {
		public final String contentType;
		public final byte[] body;

		public Raw(String contentType, byte[] body) {
			this.contentType = contentType;
			this.body = body;
		}

		public static Raw text(String contentType, String text) {
			return new Raw(contentType + ";charset=UTF-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
	}
}
