/*
 * Test/start stand-in for the film app's backend (not part of the app): activities of each module
 * (notice, film shows, cinemas, cinema shows, films, link), the home page, banners and adverts,
 * the start page, app version and share words, the apps list, system parameters, the share bonus.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handlers go into the route map under their endpoint names. They build their replies from the
 * seed lists in the Store's data (activities, banners, adverts, start pages, apps, switches and
 * bonus) and from its films, cinemas, shows and datings.
 */
final class ActivityApi {

	private ActivityApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("getActivityList", ActivityApi::getActivityList);
		routes.put("getActivityDetail", ActivityApi::getActivityDetail);
		routes.put("entranceData", ActivityApi::entranceData);
		routes.put("getAdvertisement", ActivityApi::getAdvertisement);
		routes.put("startPage", ActivityApi::startPage);
		routes.put("dataSource", ActivityApi::dataSource);
		routes.put("getAppList", ActivityApi::getAppList);
		routes.put("getSystemParameters", ActivityApi::getSystemParameters);
		routes.put("getBounsTime", ActivityApi::getBounsTime);
		routes.put("linkUrl", ActivityApi::linkUrl);
	}

	static boolean ended(JSONObject a) {
		return a.getString("enddate").compareTo(Store.day(new java.util.Date())) < 0;
	}

	static JSONObject activity(Store s, String id) {
		for (JSONObject a : Store.list(s.data, "activities")) {
			if (a.getString("id").equals(id)) {
				return a;
			}
		}
		return null;
	}

	/** ActivityInfo */
	static JSONObject activityInfo(JSONObject a) {
		JSONObject o = new JSONObject(true);
		o.put("id", a.getString("id"));
		o.put("title", a.getString("title"));
		o.put("picture", a.getString("picture"));
		o.put("picturelong", a.getString("picturelong"));
		o.put("begindate", a.getString("begindate"));
		o.put("enddate", a.getString("enddate"));
		o.put("end", ended(a) ? "1" : "0");
		// Every activity is reported as not a meeting here.
		o.put("ismeeting", "0");
		o.put("pNumber", a.getString("pNumber"));
		o.put("module", a.getString("module"));
		o.put("linkUrl", a.getString("linkUrl") == null ? "" : a.getString("linkUrl"));
		return o;
	}

	/** ActivityList: running ones first; filmId keeps those of the film. */
	static Object getActivityList(Request r, Store s) {
		String filmId = r.get("filmId");
		List<JSONObject> running = new ArrayList<JSONObject>();
		List<JSONObject> over = new ArrayList<JSONObject>();
		for (JSONObject a : Store.list(s.data, "activities")) {
			if (filmId.length() > 0 && !filmId.equals(a.getString("filmId"))
					&& (a.getString("filmIds") == null || !a.getString("filmIds").contains(filmId))) {
				continue;
			}
			(ended(a) ? over : running).add(activityInfo(a));
		}
		running.addAll(over);
		JSONObject reply = Reply.ok();
		reply.put("activityList", Reply.page(running, r.page(), r.pageSize()));
		return reply;
	}

	/** ActivityDetail: what the module's screen shows. */
	static Object getActivityDetail(Request r, Store s) {
		JSONObject a = activity(s, r.require("activityId", "活动"));
		if (a == null) {
			return Reply.error("活动不存在");
		}
		JSONObject reply = Reply.ok();
		reply.put("id", a.getString("id"));
		reply.put("title", a.getString("title"));
		reply.put("picture", a.getString("picture"));
		reply.put("description", a.getString("description"));
		reply.put("module", a.getString("module"));
		reply.put("valid", ended(a) ? "0" : a.getString("valid"));
		reply.put("linkUrl", a.getString("linkUrl") == null ? "" : a.getString("linkUrl"));
		String filmId = a.getString("filmId") == null ? "" : a.getString("filmId");
		reply.put("filmId", filmId);
		reply.put("filmName", filmId.length() > 0 ? s.film(filmId).getString("filmName") : "");
		JSONArray filmInfo = new JSONArray();
		if (a.getString("filmIds") != null) {
			for (String id : a.getString("filmIds").split(",")) {
				JSONObject film = s.filmInfo(s.film(id));
				// 活动影片：还有未开场的场次即可购票
				film.put("status", comingShows(s, id, "").isEmpty() ? "0" : "1");
				filmInfo.add(film);
			}
		}
		reply.put("filmInfo", filmInfo);
		JSONArray cinemaInfo = new JSONArray();
		JSONArray showInfo = new JSONArray();
		if (a.getString("cinemaIds") != null) {
			for (String id : a.getString("cinemaIds").split(",")) {
				cinemaInfo.add(s.cinemaInfo(s.cinema(id), r));
				if ("3".equals(a.getString("module"))) {
					for (JSONObject show : s.findShows(id, "", s.showDates.get(0), "")) {
						showInfo.add(showTimeInfo(s, show, r));
					}
				}
			}
		}
		if (filmId.length() > 0) {
			JSONObject city = s.requestCity(r);
			for (JSONObject show : comingShows(s, filmId, city.getString("cityCode"))) {
				showInfo.add(showTimeInfo(s, show, r));
			}
		}
		reply.put("cinemaInfo", cinemaInfo);
		reply.put("showInfo", showInfo);
		return reply;
	}

	/** The film's shows not yet started, earliest first. */
	static List<JSONObject> comingShows(Store s, String filmId, String cityCode) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject show : s.findShows("", filmId, "", cityCode)) {
			if (CinemaApi.minutesUntil(show) > 0) {
				list.add(show);
			}
		}
		list.sort((x, y) -> (x.getString("showDate") + x.getString("showTime")).compareTo(y.getString("showDate") + y.getString("showTime")));
		return list;
	}

	/** ShowTimeInfo: a show with its cinema; status "1" while it can still be booked. */
	static JSONObject showTimeInfo(Store s, JSONObject show, Request r) {
		JSONObject o = s.cinemaInfo(s.cinema(show.getString("cinemaId")), r);
		o.putAll(s.showInfo(show));
		JSONObject film = s.film(show.getString("filmId"));
		o.put("picture", Store.poster(film));
		o.put("priceSection", film.getString("priceSection"));
		o.put("status", CinemaApi.minutesUntil(show) > 0 ? "1" : "0");
		o.put("leftTime", String.valueOf(CinemaApi.minutesUntil(show)));
		return o;
	}

	/** FirstPageDetail: films, nearby (or favourite) cinemas, banners and a date. */
	static Object entranceData(Request r, Store s) {
		JSONArray hot = new JSONArray();
		JSONArray future = new JSONArray();
		for (JSONObject film : s.films.values()) {
			("h".equals(film.getString("status")) ? hot : future).add(s.filmInfo(film));
		}
		JSONObject user = s.currentUser(r);
		List<JSONObject> cinemas = new ArrayList<JSONObject>();
		String type;
		if (user != null && !CinemaApi.favouritesOf(s, user.getString("userId")).isEmpty()) {
			type = "1";
			for (String id : CinemaApi.favouritesOf(s, user.getString("userId"))) {
				cinemas.add(s.cinemaInfo(s.cinema(id), r));
			}
		} else {
			type = "0";
			Request nearby = new Request("cinemaList", "GET", r.baseUrl);
			nearby.params.putAll(r.params);
			for (String key : new String[] {"filmId", "cinemaId", "regionCode", "lineCode", "busiCode", "showDate"}) {
				nearby.params.remove(key);
			}
			cinemas = CinemaApi.findCinemas(nearby, s);
		}
		JSONArray cinemaArray = new JSONArray();
		for (int i = 0; i < cinemas.size() && i < 3; i++) {
			JSONObject c = cinemas.get(i);
			JSONObject o = new JSONObject(true);
			o.put("cinemaId", c.getString("cinemaId"));
			o.put("cinemaName", c.getString("cinemaName"));
			o.put("cinemaAddress", c.getString("cinemaAdd"));
			o.put("cinemaScore", c.getString("cinemaScore"));
			o.put("distance", c.getString("distance"));
			cinemaArray.add(o);
		}
		JSONObject recent = new JSONObject(true);
		recent.put("type", type);
		recent.put("cinemas", cinemaArray);
		JSONArray advertisement = new JSONArray();
		for (JSONObject b : Store.list(s.data, "banners")) {
			JSONObject o = new JSONObject(true);
			o.put("id", b.getString("id"));
			o.put("title", b.getString("title"));
			o.put("adPicture", b.getString("adPicture"));
			o.put("adLinkUrl", b.getString("adLinkUrl"));
			advertisement.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("hotFilms", hot);
		reply.put("futureFilms", future);
		reply.put("recentCinemas", recent);
		reply.put("advertisement", advertisement);
		JSONObject datingInfo = null;
		for (JSONObject d : s.datings) {
			if (!"1".equals(d.getString("status")) && (user == null || !user.getString("userId").equals(d.getString("userId")))) {
				datingInfo = SocialApi.datingInfo(s, d, r);
				break;
			}
		}
		reply.put("datingInfo", datingInfo);
		reply.put("hotPlayingCount", String.valueOf(hot.size()));
		reply.put("comingSoonCount", String.valueOf(future.size()));
		reply.put("nearbyCount", String.valueOf(cinemas.size()));
		return reply;
	}

	/** AdverList */
	static Object getAdvertisement(Request r, Store s) {
		JSONArray adList = new JSONArray();
		for (JSONObject a : Store.list(s.data, "adverts")) {
			JSONObject o = new JSONObject(true);
			o.put("title", a.getString("title"));
			o.put("titlepath", a.getString("titlepath"));
			o.put("link", a.getString("link"));
			o.put("message", a.getString("title"));
			JSONArray remark = new JSONArray();
			JSONObject line = new JSONObject(true);
			line.put("content", a.getString("remark"));
			remark.add(line);
			o.put("remark", remark);
			adList.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("adList", adList);
		return reply;
	}

	/** StartPageList */
	static Object startPage(Request r, Store s) {
		String today = Store.day(new java.util.Date());
		JSONArray pages = new JSONArray();
		for (JSONObject p : Store.list(s.data, "startPage")) {
			if (p.getString("begindate").compareTo(today) <= 0 && p.getString("enddate").compareTo(today) >= 0) {
				pages.add(p.clone());
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("StartPage", pages);
		return reply;
	}

	/** DataSourceInfo: the current app version and the share words. */
	static Object dataSource(Request r, Store s) {
		JSONObject reply = Reply.ok();
		reply.put("apkVersion", s.data.getJSONObject("apkVersion").clone());
		JSONObject words = new JSONObject(true);
		words.put("shareWord", s.data.getString("shareWord"));
		reply.put("apkWords", words);
		return reply;
	}

	/** AppList */
	static Object getAppList(Request r, Store s) {
		JSONArray apps = new JSONArray();
		for (JSONObject a : Store.list(s.data, "apps")) {
			apps.add(a.clone());
		}
		JSONObject reply = Reply.ok();
		reply.put("appList", apps);
		return reply;
	}

	/** Switches: all of them, or the one named by function. */
	static Object getSystemParameters(Request r, Store s) {
		String function = r.get("function");
		JSONArray list = new JSONArray();
		JSONObject reply = Reply.ok();
		for (JSONObject p : Store.list(s.data, "systemParameters")) {
			if (function.length() == 0 || function.equals(p.getString("function"))) {
				list.add(p.clone());
				reply.put(p.getString("function"), p.getString("value"));
			}
		}
		reply.put("switchList", list);
		return reply;
	}

	/** BounsBean: the red-packet round (open or not, its page) and the server's time the countdown starts from. */
	static Object getBounsTime(Request r, Store s) {
		JSONObject bonus = s.data.getJSONObject("bonus");
		JSONObject reply = Reply.ok();
		// The countdown's server time is this machine's clock plus bonusClockOffset milliseconds.
		reply.put("timemillis", System.currentTimeMillis() + s.bonusClockOffset);
		reply.put("batchno", bonus.getString("batchno"));
		reply.put("isopen", bonus.getString("isopen"));
		reply.put("h5uri", bonus.getString("h5uri"));
		return reply;
	}

	static Object linkUrl(Request r, Store s) {
		JSONObject reply = Reply.ok();
		// The same relative page is returned whatever the request holds.
		reply.put("linkUrl", "web/index.html");
		return reply;
	}
}
