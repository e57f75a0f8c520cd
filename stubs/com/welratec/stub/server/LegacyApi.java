/*
 * Test/start stand-in for the film app's backend (not part of the app): the paths only the older
 * screens call (R.string.api_* without an InterfaceNameUtil name), the web login bridge
 * clientLogin.jsp, and the stand-in's own web pages under web/.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LegacyApi {

	private LegacyApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("timeList", LegacyApi::timeList);
		routes.put("getChangeFilm", LegacyApi::getChangeFilm);
		routes.put("getChangeCinema", LegacyApi::getChangeCinema);
		routes.put("citySubway", LegacyApi::citySubway);
		routes.put("clientLogin", LegacyApi::clientLogin);
	}

	/** showDateInfo: the film's show dates in the city, each with the regions that show it, as "name(cinemas)". */
	static Object timeList(Request r, Store s) {
		JSONObject film = s.requireFilm(r);
		JSONObject city = s.requestCity(r);
		JSONArray showDateInfo = new JSONArray();
		for (String date : Store.datesOf(s.findShows("", film.getString("filmId"), "", city.getString("cityCode")))) {
			JSONArray regionInfo = new JSONArray();
			for (JSONObject region : Store.list(city, "regions")) {
				int count = 0;
				for (JSONObject cinema : s.cinemas.values()) {
					if (region.getString("regionCode").equals(cinema.getString("regionCode"))
							&& !s.findShows(cinema.getString("cinemaId"), film.getString("filmId"), date, "").isEmpty()) {
						count++;
					}
				}
				if (count > 0) {
					JSONObject o = new JSONObject(true);
					o.put("regionCode", region.getString("regionCode"));
					o.put("regionName", region.getString("regionName") + "(" + count + ")");
					regionInfo.add(o);
				}
			}
			JSONObject o = new JSONObject(true);
			o.put("showDate", date);
			o.put("showDateDes", s.dateLabel(date));
			o.put("regionInfo", regionInfo);
			showDateInfo.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("showDateInfo", showDateInfo);
		return reply;
	}

	private static Set<String> ids(String text) {
		Set<String> set = new LinkedHashSet<String>();
		for (String id : text.split("[|,]")) {
			if (id.trim().length() > 0) {
				set.add(id.trim());
			}
		}
		return set;
	}

	/** The change against the films the client holds: deteteFilm (ids gone), addFilmList (new films). */
	static Object getChangeFilm(Request r, Store s) {
		String status = "1".equals(r.get("type")) ? "f" : "h";
		Set<String> held = ids(r.get("filmId"));
		List<String> deleted = new ArrayList<String>();
		for (String id : held) {
			JSONObject film = s.film(id);
			if (film == null || !status.equals(film.getString("status"))) {
				deleted.add(id);
			}
		}
		JSONArray added = new JSONArray();
		for (JSONObject film : s.films.values()) {
			if (status.equals(film.getString("status")) && !held.contains(film.getString("filmId"))) {
				added.add(s.filmInfo(film));
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("deteteFilm", String.join(",", deleted));
		if (!added.isEmpty()) {
			reply.put("addFilmList", added);
		}
		return reply;
	}

	/** The change against the cinemas the client holds: deCinemaId, addCinemaList. */
	static Object getChangeCinema(Request r, Store s) {
		Set<String> held = ids(r.get("cinemaId"));
		Request filter = new Request("cinemaList", "GET", r.baseUrl);
		filter.params.putAll(r.params);
		filter.params.remove("cinemaId");
		List<JSONObject> current = CinemaApi.findCinemas(filter, s);
		Set<String> currentIds = new LinkedHashSet<String>();
		JSONArray added = new JSONArray();
		for (JSONObject c : current) {
			currentIds.add(c.getString("cinemaId"));
			if (!held.contains(c.getString("cinemaId"))) {
				added.add(c);
			}
		}
		List<String> deleted = new ArrayList<String>();
		for (String id : held) {
			if (!currentIds.contains(id)) {
				deleted.add(id);
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("deCinemaId", String.join(",", deleted));
		reply.put("addCinemaList", added);
		return reply;
	}

	/** lineInfo of the city (those with a cinema in the region when regionCode is given). */
	static Object citySubway(Request r, Store s) {
		JSONObject city = s.requestCity(r);
		String regionCode = r.get("regionCode");
		JSONArray lineInfo = new JSONArray();
		for (JSONObject line : Store.list(city, "lines")) {
			boolean used = regionCode.length() == 0;
			for (JSONObject cinema : s.cinemas.values()) {
				if (line.getString("lineCode").equals(cinema.getString("lineCode")) && regionCode.equals(cinema.getString("regionCode"))) {
					used = true;
				}
			}
			if (used) {
				JSONObject o = new JSONObject(true);
				o.put("lineCode", line.getString("lineCode"));
				o.put("lineName", line.getString("lineName"));
				lineInfo.add(o);
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("lineInfo", lineInfo);
		return reply;
	}

	/** The web login bridge: signs the user in for the page and goes on to goUrl. */
	static Object clientLogin(Request r, Store s) {
		String goUrl = r.get("goUrl");
		if (goUrl.length() == 0) {
			return Reply.error("goUrl不能为空");
		}
		try {
			// 目标地址可能被再次编码
			if (goUrl.startsWith("http%3A") || goUrl.startsWith("https%3A")) {
				goUrl = URLDecoder.decode(goUrl, "UTF-8");
			}
		} catch (Exception e) {
			return Reply.error("goUrl不正确");
		}
		return new Reply.Raw("redirect:" + goUrl, new byte[0]);
	}

	/** A plain page for the stand-in's own web addresses (activity links, pay pages). */
	static byte[] webPage(String path) {
		String title = path.substring(path.lastIndexOf('/') + 1);
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
				+ "<body><h3>" + title + "</h3><p>" + Arrays.toString(path.split("/")) + "</p></body></html>";
		return html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}
}
