/*
 * Test/start stand-in for the film app's backend (not part of the app): cities, regions, lines,
 * cinemas and their details, show times, hall seat maps and the seats already taken, favourite
 * cinemas, cinema packages and nearby shows.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CinemaApi {

	private CinemaApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("cityList", CinemaApi::cityList);
		routes.put("allCityList", CinemaApi::allCityList);
		routes.put("regionList", CinemaApi::regionList);
		routes.put("getAustList", CinemaApi::regionList);
		routes.put("cinemaList", CinemaApi::cinemaList);
		routes.put("hitMovie", CinemaApi::hitMovie);
		routes.put("getCinemaTraficInfo", CinemaApi::trafficInfo);
		routes.put("showList", CinemaApi::showList);
		routes.put("getFilmCinemaInfo", CinemaApi::filmCinemaInfo);
		routes.put("seatList", CinemaApi::seatList);
		routes.put("showSeatList", CinemaApi::showSeatList);
		routes.put("bookmarkCinema", CinemaApi::bookmarkCinema);
		routes.put("getMyCinemaList", CinemaApi::getMyCinemaList);
		routes.put("getCinemaPackage", CinemaApi::getCinemaPackage);
		routes.put("getScreenRecommend", CinemaApi::getScreenRecommend);
		routes.put("showNearList", CinemaApi::showNearList);
	}

	static Set<String> favouritesOf(Store s, String userId) {
		Set<String> set = s.favourites.get(userId);
		if (set == null) {
			set = new LinkedHashSet<String>();
			s.favourites.put(userId, set);
		}
		return set;
	}

	static JSONObject cityInfo(JSONObject city) {
		JSONObject o = new JSONObject(true);
		o.put("cityCode", city.getString("cityCode"));
		o.put("cityName", city.getString("cityName"));
		o.put("cityType", city.getString("cityType"));
		return o;
	}

	/**
	 * CityInfoList: cityInfo is a list of one-key maps, {"hotCity":[...]} first (cityType 1), then
	 * one map per initial letter; flag y shows the letter bar.
	 */
	static Object cityList(Request r, Store s) {
		JSONArray cityInfo = new JSONArray();
		JSONArray hot = new JSONArray();
		Map<String, JSONArray> byLetter = new java.util.TreeMap<String, JSONArray>();
		for (JSONObject city : s.cities.values()) {
			if ("1".equals(city.getString("cityType"))) {
				hot.add(cityInfo(city));
			}
			byLetter.computeIfAbsent(city.getString("initial"), k -> new JSONArray()).add(cityInfo(city));
		}
		JSONObject hotMap = new JSONObject(true);
		hotMap.put("hotCity", hot);
		cityInfo.add(hotMap);
		cityInfo.addAll(Reply.groups(byLetter));
		JSONObject reply = Reply.ok();
		reply.put("cityInfo", cityInfo);
		reply.put("flag", "y");
		return reply;
	}

	/** The older screens' city list: cityInfo is a plain list of cities. */
	static Object allCityList(Request r, Store s) {
		JSONArray cityInfo = new JSONArray();
		for (JSONObject city : s.cities.values()) {
			cityInfo.add(cityInfo(city));
		}
		JSONObject reply = Reply.ok();
		reply.put("cityInfo", cityInfo);
		return reply;
	}

	/**
	 * Regions, business areas and lines of the city: AreaList / CinemaSeletorList (regionInfo,
	 * busiInfo, lineInfo) with the show dates of the film asked for. Names carry the cinema count
	 * as "name(n)", and each list starts with an entry for all (empty code), as the screens read.
	 */
	static Object regionList(Request r, Store s) {
		JSONObject city = s.requestCity(r);
		String filmId = r.get("filmId");
		String showDate = r.get("showDate");
		List<JSONObject> inCity = new ArrayList<JSONObject>();
		for (JSONObject cinema : s.cinemas.values()) {
			if (city.getString("cityCode").equals(cinema.getString("cityCode"))
					&& (filmId.length() == 0 || !s.findShows(cinema.getString("cinemaId"), filmId, showDate, "").isEmpty())) {
				inCity.add(cinema);
			}
		}
		JSONArray regionInfo = new JSONArray();
		JSONArray busiInfo = new JSONArray();
		regionInfo.add(area("regionCode", "", "regionName", "全部(" + inCity.size() + ")"));
		busiInfo.add(area("busiCode", "", "busiName", "全部商圈"));
		List<JSONObject> allBusi = new ArrayList<JSONObject>();
		for (JSONObject region : Store.list(city, "regions")) {
			String code = region.getString("regionCode");
			JSONObject o = area("regionCode", code, "regionName",
					region.getString("regionName") + "(" + count(inCity, "regionCode", code) + ")");
			o.put("cinemaCount", String.valueOf(count(inCity, "regionCode", code)));
			JSONArray busi = new JSONArray();
			for (JSONObject b : Store.list(region, "busi")) {
				String busiCode = b.getString("busiCode");
				JSONObject bo = area("busiCode", busiCode, "busiName",
						b.getString("busiName") + "(" + count(inCity, "busiCode", busiCode) + ")");
				busi.add(bo);
				allBusi.add(bo);
			}
			o.put("busiInfo", busi);
			regionInfo.add(o);
		}
		// 商圈按编码（首字母）排序，字母索引条按首字母跳转
		allBusi.sort(Comparator.comparing(o -> o.getString("busiCode")));
		busiInfo.addAll(allBusi);
		JSONArray lineInfo = new JSONArray();
		lineInfo.add(area("lineCode", "", "lineName", "全部(" + inCity.size() + ")"));
		for (JSONObject line : Store.list(city, "lines")) {
			String code = line.getString("lineCode");
			JSONObject o = area("lineCode", code, "lineName",
					line.getString("lineName") + "(" + count(inCity, "lineCode", code) + ")");
			o.put("cinemaCount", String.valueOf(count(inCity, "lineCode", code)));
			lineInfo.add(o);
		}
		List<String> dates = Store.datesOf(s.findShows("", filmId, "", city.getString("cityCode")));
		JSONObject reply = Reply.ok();
		reply.put("regionInfo", regionInfo);
		reply.put("busiInfo", busiInfo);
		reply.put("lineInfo", lineInfo);
		reply.put("showDates", String.join(",", dates));
		reply.put("showDateDes", s.showDateDes(dates));
		reply.put("brandCinemas", new JSONArray());
		return reply;
	}

	static JSONObject area(String codeKey, String code, String nameKey, String name) {
		JSONObject o = new JSONObject(true);
		o.put(codeKey, code);
		o.put(nameKey, name);
		return o;
	}

	static int count(List<JSONObject> cinemas, String key, String code) {
		int n = 0;
		for (JSONObject cinema : cinemas) {
			if (code.equals(cinema.getString(key))) {
				n++;
			}
		}
		return n;
	}

	/** Cinemas of the city by region, line, business area, film and date; nearest first. */
	static List<JSONObject> findCinemas(Request r, Store s) {
		JSONObject city = s.requestCity(r);
		String regionCode = r.get("regionCode");
		String lineCode = r.get("lineCode");
		String busiCode = r.get("busiCode");
		String cinemaId = r.get("cinemaId");
		String filmId = r.get("filmId");
		String showDate = r.get("showDate");
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject cinema : s.cinemas.values()) {
			if (!city.getString("cityCode").equals(cinema.getString("cityCode"))) {
				continue;
			}
			if (regionCode.length() > 0 && !regionCode.equals(cinema.getString("regionCode"))) {
				continue;
			}
			if (lineCode.length() > 0 && !lineCode.equals(cinema.getString("lineCode"))) {
				continue;
			}
			if (busiCode.length() > 0 && !busiCode.equals(cinema.getString("busiCode"))) {
				continue;
			}
			if (cinemaId.length() > 0 && !cinemaId.contains("|") && !cinemaId.equals(cinema.getString("cinemaId"))) {
				continue;
			}
			List<JSONObject> shows = s.findShows(cinema.getString("cinemaId"), filmId, showDate, "");
			if (filmId.length() > 0 && shows.isEmpty()) {
				continue;
			}
			JSONObject info = s.cinemaInfo(cinema, r);
			if (filmId.length() > 0) {
				info.put("showTimes", Store.times(shows));
			}
			result.add(info);
		}
		result.sort(Store.NEAREST);
		// cinemaIndex：影院在返回列表中的位置，搜索结果按它找回列表里的影院
		for (int i = 0; i < result.size(); i++) {
			result.get(i).put("cinemaIndex", String.valueOf(i));
		}
		return result;
	}

	/** CinemaList: cinemaInfo, and cinemaList grouped by region name. */
	static Object cinemaList(Request r, Store s) {
		List<JSONObject> list = findCinemas(r, s);
		Map<String, List<JSONObject>> byRegion = new LinkedHashMap<String, List<JSONObject>>();
		JSONObject city = s.requestCity(r);
		for (JSONObject info : list) {
			String regionName = "";
			for (JSONObject region : Store.list(city, "regions")) {
				if (region.getString("regionCode").equals(info.getString("regionCode"))) {
					regionName = region.getString("regionName");
				}
			}
			info.put("regionName", regionName);
			byRegion.computeIfAbsent(regionName, k -> new ArrayList<JSONObject>()).add(info);
		}
		List<String> dates = Store.datesOf(s.findShows("", r.get("filmId"), "", city.getString("cityCode")));
		JSONObject reply = Reply.ok();
		reply.put("cinemaInfo", list);
		reply.put("cinemaList", byRegion);
		reply.put("showDate", r.has("showDate") ? r.get("showDate") : dates.isEmpty() ? "" : dates.get(0));
		reply.put("showDateArray", String.join(",", dates));
		return reply;
	}

	/** HitMoviesList: the cinema and the films it shows. */
	static Object hitMovie(Request r, Store s) {
		JSONObject cinema = s.requireCinema(r);
		JSONObject reply = Reply.ok();
		reply.putAll(s.cinemaInfo(cinema, r));
		reply.put("cinemaSign", cinema.getJSONArray("features"));
		JSONArray hitMovies = new JSONArray();
		Set<String> filmIds = new LinkedHashSet<String>();
		for (JSONObject show : s.findShows(cinema.getString("cinemaId"), "", "", "")) {
			filmIds.add(show.getString("filmId"));
		}
		for (String filmId : filmIds) {
			List<JSONObject> shows = s.findShows(cinema.getString("cinemaId"), filmId, r.get("showDate"), "");
			JSONObject film = s.filmInfo(s.film(filmId));
			film.put("showTimes", Store.times(shows));
			List<String> dates = Store.datesOf(s.findShows(cinema.getString("cinemaId"), filmId, "", ""));
			film.put("showDate", dates.isEmpty() ? "" : dates.get(0));
			hitMovies.add(film);
		}
		reply.put("hitMovies", hitMovies);
		reply.put("movieRecommend", new JSONArray());
		JSONArray sales = new JSONArray();
		for (JSONObject p : Store.list(cinema, "popcorn")) {
			JSONObject o = new JSONObject(true);
			o.put("salesId", p.getString("id"));
			o.put("title", p.getString("title"));
			o.put("description", p.getString("description"));
			o.put("price", p.getString("userPrice"));
			o.put("marketPrice", p.getString("staPrice"));
			o.put("imgUrl", p.getString("image"));
			o.put("isEntity", "1");
			sales.add(o);
		}
		reply.put("sales", sales);
		reply.put("salesCount", String.valueOf(sales.size()));
		JSONArray circum = new JSONArray();
		if (cinema.getString("eat") != null && cinema.getString("eat").length() > 0) {
			JSONObject c = new JSONObject(true);
			c.put("circumId", cinema.getString("cinemaId") + "-eat");
			c.put("title", cinema.getString("eat"));
			c.put("description", cinema.getString("cinemaAdd"));
			c.put("price", "");
			c.put("marketPrice", "");
			c.put("imgUrl", "pic/circum/" + cinema.getString("cinemaId") + ".png");
			c.put("isEntity", "0");
			circum.add(c);
		}
		reply.put("circum", circum);
		reply.put("circumCount", circum.size());
		reply.put("insurance", "1");
		return reply;
	}

	static Object trafficInfo(Request r, Store s) {
		JSONObject cinema = s.requireCinema(r);
		JSONObject reply = Reply.ok();
		reply.put("cinemaTraffic", cinema.getString("cinemaTraffic"));
		reply.put("subwayLines", cinema.getString("subwayLines"));
		reply.put("substation", cinema.getString("substation"));
		return reply;
	}

	/** FilmTimeList: shows of the cinema (and film) on the date, with all dates that have shows. */
	static Object showList(Request r, Store s) {
		JSONObject cinema = s.requireCinema(r);
		String filmId = r.get("filmId");
		List<String> dates = Store.datesOf(s.findShows(cinema.getString("cinemaId"), filmId, "", ""));
		String date = r.get("showDate");
		if (date.length() == 0 && !dates.isEmpty()) {
			date = dates.get(0);
		}
		JSONArray showInfo = new JSONArray();
		for (JSONObject show : s.findShows(cinema.getString("cinemaId"), filmId, date, "")) {
			showInfo.add(s.showInfo(show));
		}
		showInfo.sort(Comparator.comparing(o -> ((JSONObject) o).getString("showTime")));
		JSONObject reply = Reply.ok();
		reply.put("showDateArray", String.join(",", dates));
		reply.put("showDateDes", s.showDateDes(dates));
		reply.put("showInfo", showInfo);
		return reply;
	}

	/** FilmTimeInfo of one show (seqNo = show id). */
	static Object filmCinemaInfo(Request r, Store s) {
		JSONObject show = s.requireShow(r, r.has("seqNo") ? "seqNo" : "showId");
		JSONObject reply = Reply.ok();
		reply.putAll(s.showInfo(show));
		return reply;
	}

	/** SeatList with the seat map of the hall. */
	static Object seatList(Request r, Store s) {
		JSONObject cinema = s.requireCinema(r);
		String hallId = r.require("hallId", "影厅");
		JSONObject hall = Store.hall(cinema, hallId);
		if (hall == null) {
			return Reply.error("影厅不存在");
		}
		List<JSONObject> rows = s.rowsOf(cinema.getString("cinemaId"), hallId);
		int maxColumn = 0;
		for (JSONObject row : rows) {
			maxColumn = Math.max(maxColumn, row.getString("columnIds").split("\\|").length);
		}
		JSONObject info = new JSONObject(true);
		info.put("cinemaId", cinema.getString("cinemaId"));
		info.put("hallId", hallId);
		info.put("hallName", hall.getString("hallName"));
		info.put("maxrowNum", String.valueOf(rows.size()));
		info.put("maxcolumn", String.valueOf(maxColumn));
		info.put("row", rows);
		// 影厅座位图与场次无关（客户端按影院和影厅缓存），已售座位由 showSeatList 给出
		info.put("seat", new JSONArray());
		info.put("lmSeatNum", String.valueOf(Store.MAX_SEATS));
		JSONArray seatInfo = new JSONArray();
		seatInfo.add(info);
		JSONObject reply = Reply.ok();
		reply.put("seatInfo", seatInfo);
		return reply;
	}

	/** SeatList with the seats of the show that are held or sold, by row. */
	static Object showSeatList(Request r, Store s) {
		s.expireOrders();
		JSONObject show = s.requireShow(r, "showId");
		Map<String, List<String>> byRow = new LinkedHashMap<String, List<String>>();
		for (String seat : s.locksOf(show.getString("showId")).keySet()) {
			String[] parts = seat.split(":");
			byRow.computeIfAbsent(parts[0], k -> new ArrayList<String>()).add(parts[1]);
		}
		JSONArray seat = new JSONArray();
		for (Map.Entry<String, List<String>> entry : byRow.entrySet()) {
			JSONObject o = new JSONObject(true);
			o.put("rowId", entry.getKey());
			o.put("columnIds", String.join("|", entry.getValue()));
			seat.add(o);
		}
		JSONObject info = new JSONObject(true);
		info.put("cinemaId", show.getString("cinemaId"));
		info.put("hallId", show.getString("hallId"));
		info.put("seat", seat);
		info.put("lmSeatNum", String.valueOf(Store.MAX_SEATS));
		JSONArray seatInfo = new JSONArray();
		seatInfo.add(info);
		JSONObject reply = Reply.ok();
		reply.put("seatInfo", seatInfo);
		return reply;
	}

	/** 收藏影院：flag 1 收藏，0 取消 */
	static Object bookmarkCinema(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject cinema = s.requireCinema(r);
		Set<String> set = favouritesOf(s, user.getString("userId"));
		if ("0".equals(r.get("flag"))) {
			set.remove(cinema.getString("cinemaId"));
			return Reply.ok("已取消收藏");
		}
		set.add(cinema.getString("cinemaId"));
		user.put("recentcinemaid", cinema.getString("cinemaId"));
		return Reply.ok("收藏成功");
	}

	/** Favourite cinemas keyed by city code, and all of them under cinemaList. */
	static Object getMyCinemaList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject reply = Reply.ok();
		JSONArray all = new JSONArray();
		for (String cityCode : s.cities.keySet()) {
			reply.put(cityCode, new JSONArray());
		}
		for (String cinemaId : favouritesOf(s, user.getString("userId"))) {
			JSONObject cinema = s.cinema(cinemaId);
			JSONObject info = s.cinemaInfo(cinema, r);
			reply.getJSONArray(cinema.getString("cityCode")).add(info);
			all.add(info);
		}
		reply.put("cinemaList", all);
		return reply;
	}

	/** CinemaPackageInfo: concessions and insurance the cinema sells with a ticket. */
	static Object getCinemaPackage(Request r, Store s) {
		JSONObject cinema = s.requireCinema(r);
		JSONObject reply = Reply.ok();
		JSONArray popcorn = new JSONArray();
		for (JSONObject p : Store.list(cinema, "popcorn")) {
			JSONObject o = (JSONObject) p.clone();
			o.put("count", "0");
			o.put("totlePrice", "0");
			popcorn.add(o);
		}
		JSONArray iTypes = new JSONArray();
		for (JSONObject i : Store.list(s.data, "insurances")) {
			JSONObject o = (JSONObject) i.clone();
			o.put("name", "");
			o.put("mobile", "");
			o.put("borndate", "");
			iTypes.add(o);
		}
		reply.put("pcFlag", popcorn.isEmpty() ? "0" : "1");
		reply.put("popcorn", popcorn);
		reply.put("insFlag", iTypes.isEmpty() ? "0" : "1");
		reply.put("iTypes", iTypes);
		reply.put("iNumber", "1");
		reply.put("iContent", "观影途中意外保障，每人限购一份");
		JSONObject user = s.currentUser(r);
		reply.put("iMobile", user == null ? "" : user.getString("mobile"));
		reply.put("iName", "");
		reply.put("iBirth", "");
		reply.put("iTotal", "0");
		return reply;
	}

	/** FilmCommendCinemaList: other cinemas showing the film of the order (or filmId). */
	static Object getScreenRecommend(Request r, Store s) {
		String filmId = r.get("filmId");
		JSONObject order = s.orders.get(r.get("orderId"));
		if (order != null) {
			filmId = s.shows.get(order.getString("showId")).getString("filmId");
		} else if (filmId.length() == 0 && s.film(r.get("orderId")) != null) {
			// 影片详情页在 orderId 里传影片 id
			filmId = r.get("orderId");
		}
		if (filmId.length() == 0) {
			return Reply.error("订单不存在");
		}
		Set<String> only = new LinkedHashSet<String>();
		for (String id : r.get("cinemaIds").split(",")) {
			if (id.trim().length() > 0) {
				only.add(id.trim());
			}
		}
		JSONObject city = s.requestCity(r);
		JSONArray cinemasOut = new JSONArray();
		for (JSONObject cinema : s.cinemas.values()) {
			if (!city.getString("cityCode").equals(cinema.getString("cityCode"))
					|| (!only.isEmpty() && !only.contains(cinema.getString("cinemaId")))) {
				continue;
			}
			List<JSONObject> shows = s.findShows(cinema.getString("cinemaId"), filmId, "", "");
			if (shows.isEmpty()) {
				continue;
			}
			List<String> dates = Store.datesOf(shows);
			JSONObject o = new JSONObject(true);
			o.put("cinemaId", cinema.getString("cinemaId"));
			o.put("cinemaName", cinema.getString("cinemaName"));
			o.put("cinemaAdd", cinema.getString("cinemaAdd"));
			o.put("latitude", cinema.getString("latitude"));
			o.put("longitude", cinema.getString("longitude"));
			o.put("showDateArray", String.join(",", dates));
			o.put("showDateDes", s.showDateDes(dates));
			JSONArray showsOut = new JSONArray();
			for (JSONObject show : s.findShows(cinema.getString("cinemaId"), filmId, dates.get(0), "")) {
				showsOut.add(s.showInfo(show));
			}
			o.put("shows", showsOut);
			cinemasOut.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("cinemas", cinemasOut);
		return reply;
	}

	/** Minutes from now until the show starts (negative once it has started). */
	static long minutesUntil(JSONObject show) {
		java.util.Date start = Store.parseTime(show.getString("showDate") + " " + show.getString("showTime") + ":00");
		return (start.getTime() - new java.util.Date().getTime()) / 60000L;
	}

	/** NearByList: today's coming shows near the user, nearest cinema and earliest show first. */
	static Object showNearList(Request r, Store s) {
		JSONObject city = s.requestCity(r);
		String nowTime = Store.now().substring(11, 16);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject show : s.findShows("", "", s.showDates.get(0), city.getString("cityCode"))) {
			if (show.getString("showTime").compareTo(nowTime) < 0) {
				continue;
			}
			JSONObject o = ActivityApi.showTimeInfo(s, show, r);
			o.put("status", s.film(show.getString("filmId")).getString("status"));
			list.add(o);
		}
		list.sort(Store.NEAREST.thenComparing(o -> o.getString("showTime")));
		JSONObject reply = Reply.ok();
		reply.put("showInfo", Reply.page(list, r.page(), r.pageSize()));
		return reply;
	}
}
