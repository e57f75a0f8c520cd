/*
 * Test/start stand-in for the film app's backend (not part of the app): barrages (danmaku) of the
 * barrage shows, sent and listed by time, and who sent them.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BarrageApi {

	/** Longest barrage text. */
	static final int MAX_LENGTH = 50;

	private BarrageApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("getUserEffectiveBarrageShow", BarrageApi::effectiveShows);
		routes.put("getBarrageList", BarrageApi::getBarrageList);
		routes.put("sendBarrage", BarrageApi::sendBarrage);
		routes.put("getHistoryBarrageUser", BarrageApi::historyUsers);
	}

	/** BarragesFilmList: the barrage shows (one when showNo is given). */
	static Object effectiveShows(Request r, Store s) {
		String showNo = r.get("showNo");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject show : s.barrageShows) {
			if (showNo.length() > 0 && !showNo.equals(show.getString("showNo"))) {
				continue;
			}
			JSONObject film = s.film(show.getString("filmId"));
			JSONObject o = new JSONObject(true);
			o.put("showNo", show.getString("showNo"));
			o.put("filmId", film.getString("filmId"));
			o.put("filmName", film.getString("filmName"));
			o.put("filmPicture", Store.poster(film));
			o.put("pictures", film.getString("pictures"));
			o.put("showDate", show.getString("showDate"));
			o.put("isopen", show.getString("isopen"));
			o.put("isover", show.getString("isover"));
			list.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("barrages", Reply.page(list, r.page(), r.pageSize()));
		return reply;
	}

	static JSONObject requireBarrageShow(Request r, Store s) {
		String showNo = r.require("showNo", "场次");
		for (JSONObject show : s.barrageShows) {
			if (show.getString("showNo").equals(showNo)) {
				return show;
			}
		}
		throw new ApiError(Reply.error("弹幕场次不存在"));
	}

	/** When the show began: half an hour before the stand-in first served it (the film is on). */
	static long showStart(JSONObject show) {
		if (!show.containsKey("startMillis")) {
			show.put("startMillis", System.currentTimeMillis() - 30 * 60 * 1000L);
		}
		return show.getLongValue("startMillis");
	}

	/** Milliseconds into the show at which the barrage was sent (seed barrages: their delaySecond). */
	static long displayTime(JSONObject b) {
		if (b.containsKey("offsetMillis")) {
			return b.getLongValue("offsetMillis");
		}
		return b.getLongValue("delaySecond") * 1000L;
	}

	private static long millis(String text) {
		try {
			return text.length() == 0 ? -1 : Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * BarrageList: barrages of the show, oldest first, each with its display time (ms into the
	 * show): after refreshTime when given (newer ones), before lastQueryTime when given (older
	 * ones). queryDuration is the display time of the oldest one sent, to ask for older ones next.
	 */
	static Object getBarrageList(Request r, Store s) {
		String showNo = requireBarrageShow(r, s).getString("showNo");
		long after = millis(r.get("refreshTime"));
		long before = millis(r.get("lastQueryTime"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject b : s.barrages) {
			long time = displayTime(b);
			if (showNo.equals(b.getString("showNo")) && (after < 0 || time > after) && (before < 0 || time < before)) {
				found.add(b);
			}
		}
		found.sort((a, b) -> Long.compare(displayTime(a), displayTime(b)));
		JSONArray list = new JSONArray();
		for (JSONObject b : found) {
			JSONObject user = s.users.get(b.getString("userId"));
			JSONObject o = new JSONObject(true);
			o.put("content", b.getString("content"));
			o.put("customerid", b.getString("userId"));
			o.put("userhead", user == null ? "pic/head/default.png" : user.getString("head"));
			o.put("cityName", b.getString("cityName") == null || b.getString("cityName").length() == 0 ? "上海" : b.getString("cityName"));
			o.put("displaytime", String.valueOf(displayTime(b)));
			o.put("delaySecond", b.getString("delaySecond"));
			list.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("barrageinfo", list);
		reply.put("queryDuration", found.isEmpty() ? r.get("lastQueryTime") : String.valueOf(displayTime(found.get(0))));
		return reply;
	}

	static Object sendBarrage(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject show = requireBarrageShow(r, s);
		String showNo = show.getString("showNo");
		if ("1".equals(show.getString("isover"))) {
			return Reply.error("该场弹幕已结束");
		}
		String content = r.require("sendBarrage", "弹幕内容");
		if (content.length() > MAX_LENGTH) {
			return Reply.error("弹幕不能超过" + MAX_LENGTH + "个字");
		}
		JSONObject b = new JSONObject(true);
		b.put("showNo", showNo);
		b.put("filmId", show.getString("filmId"));
		b.put("userId", user.getString("userId"));
		b.put("content", content);
		b.put("delaySecond", r.get("delaySecond"));
		b.put("cityName", r.get("cityName"));
		b.put("offsetMillis", System.currentTimeMillis() - showStart(show));
		s.barrages.add(b);
		return Reply.ok("发送成功");
	}

	/** HistoryBarrage: users who sent barrages on the film. */
	static Object historyUsers(Request r, Store s) {
		JSONObject film = s.requireFilm(r);
		Set<String> ids = new LinkedHashSet<String>();
		for (JSONObject b : s.barrages) {
			if (film.getString("filmId").equals(b.getString("filmId"))) {
				ids.add(b.getString("userId"));
			}
		}
		JSONArray list = new JSONArray();
		for (String id : ids) {
			JSONObject user = s.users.get(id);
			if (user != null) {
				list.add(s.userInfo(user));
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("barrages", list);
		return reply;
	}
}
