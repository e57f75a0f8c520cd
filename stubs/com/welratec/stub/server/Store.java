/*
 * Test/start stand-in for the film app's backend (not part of the app): the data of
 * stubs/com/welratec/stub/server/data.json and the state of what users do (accounts, codes,
 * tokens, favourites, seat locks, orders, vouchers, cards, comments, messages, barrages, dates),
 * plus the builders of the reply objects whose field names are those of the app's entities.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

	/** Minutes an unpaid order holds its seats. */
	public static final int LOCK_MINUTES = 15;
	/** Show dates laid out from the schedules: today and the following days. */
	public static final int SHOW_DAYS = 3;
	/** Most tickets in one order. */
	public static final int MAX_SEATS = 4;

	final JSONObject data;
	final SecureRandom random = new SecureRandom();
	private int sequence = 1000;

	final Map<String, JSONObject> cities = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> films = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> cinemas = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> shows = new LinkedHashMap<String, JSONObject>();
	final Map<String, List<JSONObject>> hallRows = new LinkedHashMap<String, List<JSONObject>>();
	final List<String> showDates = new ArrayList<String>();

	final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	final Map<String, String> userIdByName = new LinkedHashMap<String, String>();
	/** Last verification code per mobile number. */
	final Map<String, String> codes = new LinkedHashMap<String, String>();
	final Map<String, Set<String>> favourites = new LinkedHashMap<String, Set<String>>();
	/** Held seats: show id to ("rowId:column" to order id). */
	final Map<String, Map<String, String>> seatLocks = new LinkedHashMap<String, Map<String, String>>();
	final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> coupons = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> cards = new LinkedHashMap<String, JSONObject>();
	final List<JSONObject> comments = new ArrayList<JSONObject>();
	final List<JSONObject> messages = new ArrayList<JSONObject>();
	final List<JSONObject> barrages = new ArrayList<JSONObject>();
	final List<JSONObject> barrageShows = new ArrayList<JSONObject>();
	final List<JSONObject> datings = new ArrayList<JSONObject>();
	final List<JSONObject> applies = new ArrayList<JSONObject>();
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	final List<JSONObject> notices = new ArrayList<JSONObject>();
	final List<JSONObject> reports = new ArrayList<JSONObject>();
	final List<JSONObject> consumes = new ArrayList<JSONObject>();
	final List<JSONObject> installs = new ArrayList<JSONObject>();
	/** How far the red-packet clock is ahead of this machine's clock, in ms. */
	long bonusClockOffset;

	private Store(JSONObject data) {
		this.data = data;
		for (JSONObject city : list(data, "cities")) {
			cities.put(city.getString("cityCode"), city);
		}
		for (JSONObject film : list(data, "films")) {
			films.put(film.getString("filmId"), film);
		}
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < SHOW_DAYS; i++) {
			showDates.add(day(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		for (JSONObject cinema : list(data, "cinemas")) {
			cinemas.put(cinema.getString("cinemaId"), cinema);
			for (JSONObject hall : list(cinema, "halls")) {
				hallRows.put(cinema.getString("cinemaId") + "/" + hall.getString("hallId"), buildRows(hall));
			}
			for (JSONObject schedule : list(cinema, "schedules")) {
				JSONObject hall = hall(cinema, schedule.getString("hallId"));
				JSONObject film = films.get(schedule.getString("filmId"));
				for (String date : showDates) {
					for (Object time : schedule.getJSONArray("times")) {
						JSONObject show = new JSONObject(true);
						String showId = cinema.getString("cinemaId") + hall.getString("hallId")
								+ date.replace("-", "") + time.toString().replace(":", "");
						show.put("showId", showId);
						show.put("cinemaId", cinema.getString("cinemaId"));
						show.put("hallId", hall.getString("hallId"));
						show.put("filmId", film.getString("filmId"));
						show.put("showDate", date);
						show.put("showTime", time.toString());
						show.put("staPrice", schedule.getString("staPrice"));
						show.put("userPrice", schedule.getString("userPrice"));
						shows.put(showId, show);
					}
				}
			}
		}
		for (JSONObject user : list(data, "users")) {
			JSONObject copy = (JSONObject) user.clone();
			copy.put("passwordMd5", md5(user.getString("password")));
			copy.remove("password");
			copy.put("token", "");
			copy.put("imUserId", "im" + user.getString("userId"));
			copy.put("images", user.containsKey("images") ? new JSONArray(user.getJSONArray("images")) : new JSONArray());
			users.put(copy.getString("userId"), copy);
			userIdByName.put(copy.getString("username"), copy.getString("userId"));
		}
		for (JSONObject user : users.values()) {
			for (JSONObject msg : list(data, "systemMessages")) {
				addMessage(user.getString("userId"), "", msg.getString("type"), msg.getString("sendContent"));
			}
		}
		for (JSONObject coupon : list(data, "coupons")) {
			JSONObject copy = (JSONObject) coupon.clone();
			copy.put("owner", "");
			copy.put("used", false);
			coupons.put(copy.getString("cardNumber"), copy);
		}
		for (JSONObject card : list(data, "memberCards")) {
			JSONObject copy = (JSONObject) card.clone();
			copy.put("owner", "");
			cards.put(copy.getString("cardNum"), copy);
		}
		for (JSONObject comment : list(data, "comments")) {
			comments.add((JSONObject) comment.clone());
		}
		for (JSONObject consume : list(data, "consumes")) {
			consumes.add((JSONObject) consume.clone());
		}
		for (JSONObject show : list(data, "barrageShows")) {
			JSONObject copy = (JSONObject) show.clone();
			copy.put("showDate", showDates.get(0));
			barrageShows.add(copy);
		}
		for (JSONObject barrage : list(data, "barrages")) {
			barrages.add((JSONObject) barrage.clone());
		}
		for (JSONObject dating : list(data, "datings")) {
			JSONObject copy = (JSONObject) dating.clone();
			copy.put("date", showDates.get(0));
			copy.put("createTime", now());
			datings.add(copy);
		}
	}

	/** Reads the data file: the system property film.stub.data, else BackendServer.DEFAULT_DATA_FILE. */
	public static Store load() throws IOException {
		String path = System.getProperty(BackendServer.DATA_FILE_PROPERTY, BackendServer.DEFAULT_DATA_FILE);
		File file = new File(path);
		String text;
		if (file.isFile()) {
			text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} else {
			InputStream in = Store.class.getResourceAsStream("/" + BackendServer.DEFAULT_DATA_FILE);
			if (in == null) {
				throw new IOException("data file not found: " + file.getAbsolutePath());
			}
			try {
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		}
		return new Store(JSON.parseObject(text, Feature.OrderedField));
	}

	// ---------------------------------------------------------------- helpers

	static List<JSONObject> list(JSONObject o, String key) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray array = o.getJSONArray(key);
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				result.add(array.getJSONObject(i));
			}
		}
		return result;
	}

	synchronized String nextId(String prefix) {
		return prefix + (++sequence);
	}

	static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Date parseTime(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
		} catch (Exception e) {
			return new Date(0);
		}
	}

	static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String money(double value) {
		return new BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	static double number(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Nearest first, by the "distance" of the objects (none counts as 0). */
	static final Comparator<JSONObject> NEAREST = Comparator.comparingDouble(o -> number(o.getString("distance")));

	/** Distance in km between two points, or -1 when one is unknown. */
	static double distance(String lat1, String lon1, String lat2, String lon2) {
		double a1 = number(lat1), o1 = number(lon1), a2 = number(lat2), o2 = number(lon2);
		if ((a1 == 0 && o1 == 0) || (a2 == 0 && o2 == 0)) {
			return -1;
		}
		double r = 6371.0;
		double dLat = Math.toRadians(a2 - a1);
		double dLon = Math.toRadians(o2 - o1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a1))
				* Math.cos(Math.toRadians(a2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * r * Math.asin(Math.sqrt(h));
	}

	// ---------------------------------------------------------------- users and codes

	/**
	 * The user the request is made for (userId, and token when one is sent), or null. Every token
	 * given since the password was last set stays good: the app logs in again to refresh its token
	 * while requests with the one before are still on their way.
	 */
	JSONObject currentUser(Request request) {
		JSONObject user = users.get(request.get("userId"));
		if (user == null && request.get("userId").length() == 0 && request.has("username")) {
			// 旧版接口以用户名标识用户
			user = userByName(request.get("username"));
		}
		if (user == null) {
			return null;
		}
		String token = request.get("token");
		if (token.length() > 0 && !issuedTokens(user).contains(token)) {
			return null;
		}
		return user;
	}

	/** The current user; without one the request ends with the not-logged-in reply. */
	JSONObject requireUser(Request request) {
		JSONObject user = currentUser(request);
		if (user == null) {
			throw new ApiError(Reply.error(Reply.NOT_LOGGED_IN, "登录已失效，请重新登录"));
		}
		return user;
	}

	JSONObject userByName(String name) {
		String id = userIdByName.get(name);
		return id == null ? null : users.get(id);
	}

	/** Makes and keeps a new 6-digit code for the mobile number. */
	String newCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		return code;
	}

	/** Opens or closes the red-packet round (data.json "bonus"); its clock tells serverTime now (-1: this machine's time). */
	public synchronized void setBonus(boolean open, long serverTime) {
		data.getJSONObject("bonus").put("isopen", open ? "true" : "false");
		bonusClockOffset = serverTime < 0 ? 0 : serverTime - System.currentTimeMillis();
	}

	public synchronized String lastCode(String mobile) {
		return codes.get(mobile);
	}

	/** The cinema ids the user keeps as favourites (a copy), for a test to check. */
	public synchronized Set<String> favouriteCinemas(String userId) {
		Set<String> set = favourites.get(userId);
		return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(set);
	}

	/** Makes an account (an older one signed up by name has no mobile), as a test's starting state; its user id. */
	public synchronized String addUser(String username, String password) {
		return createUser(username, password).getString("userId");
	}

	/** Checks the code; a right code is used up. */
	boolean useCode(String mobile, String code) {
		String expected = codes.get(mobile);
		if (expected != null && expected.equals(code)) {
			codes.remove(mobile);
			return true;
		}
		return false;
	}

	String newToken(JSONObject user) {
		String token = md5(user.getString("userId") + random.nextLong());
		user.put("token", token);
		issuedTokens(user).add(token);
		return token;
	}

	JSONArray issuedTokens(JSONObject user) {
		if (!user.containsKey("tokens")) {
			user.put("tokens", new JSONArray());
		}
		return user.getJSONArray("tokens");
	}

	JSONObject createUser(String username, String password) {
		JSONObject user = new JSONObject(true);
		String userId = nextId("8");
		user.put("userId", userId);
		user.put("username", username);
		user.put("passwordMd5", md5(password));
		user.put("nickname", username.length() >= 4 ? "用户" + username.substring(username.length() - 4) : username);
		user.put("sex", "");
		user.put("age", "");
		user.put("birthday", "");
		user.put("head", "pic/head/default.png");
		user.put("signature", "");
		user.put("famous", "0");
		user.put("latitude", "");
		user.put("longitude", "");
		user.put("balance", "0");
		user.put("points", "0");
		user.put("token", "");
		user.put("imUserId", "im" + userId);
		user.put("images", new JSONArray());
		user.put("mobile", username.matches("1\\d{10}") ? username : "");
		users.put(userId, user);
		userIdByName.put(username, userId);
		// 新用户送一张抵用券
		JSONObject coupon = new JSONObject(true);
		coupon.put("cardNumber", nextId("DYN"));
		coupon.put("cardType", "dyq");
		coupon.put("cardname", "新人10元抵用券");
		coupon.put("price", "10");
		coupon.put("expire", "2099-12-31");
		coupon.put("usereadme", "注册赠送，购票时抵用10元");
		coupon.put("owner", userId);
		coupon.put("used", false);
		coupons.put(coupon.getString("cardNumber"), coupon);
		addMessage(userId, "", "x", "欢迎注册，已赠送10元抵用券一张。");
		return user;
	}

	JSONObject addMessage(String toUserId, String fromUserId, String type, String content) {
		JSONObject msg = new JSONObject(true);
		msg.put("msgId", nextId("m"));
		msg.put("userId", toUserId);
		msg.put("sendUserId", fromUserId);
		msg.put("type", type);
		msg.put("sendContent", content);
		msg.put("sendDate", now());
		msg.put("readed", "0");
		messages.add(msg);
		return msg;
	}

	/** The user's bound mobile: the one bound, else a mobile user name, else "". */
	static String boundMobile(JSONObject user) {
		String mobile = user.getString("mobile");
		if (mobile == null || mobile.length() == 0) {
			mobile = user.getString("username").matches("1\\d{10}") ? user.getString("username") : "";
		}
		return mobile;
	}

	/** The user's account balance as money text. */
	static String balance(JSONObject user) {
		return money(number(user.getString("balance")));
	}

	static void addPoints(JSONObject user, int points) {
		user.put("points", String.valueOf((int) number(user.getString("points")) + points));
	}

	/** The user's level: one more for each 100 points. */
	static String level(JSONObject user) {
		return String.valueOf(1 + (int) number(user.getString("points")) / 100);
	}

	/** UserInfo. */
	JSONObject userInfo(JSONObject user) {
		JSONObject o = new JSONObject(true);
		o.put("userId", user.getString("userId"));
		o.put("username", user.getString("username"));
		o.put("nickname", user.getString("nickname"));
		o.put("sex", user.getString("sex"));
		o.put("age", user.getString("age"));
		o.put("birthday", user.getString("birthday"));
		o.put("head", user.getString("head"));
		o.put("signature", user.getString("signature"));
		o.put("telephone", user.getString("mobile") == null ? user.getString("username") : user.getString("mobile"));
		o.put("constName", user.getString("constName"));
		o.put("constId", user.getString("constId"));
		o.put("professionName", user.getString("professionName"));
		o.put("professionId", user.getString("professionId"));
		o.put("provinceName", user.getString("provinceName"));
		o.put("height", user.getString("height"));
		o.put("weight", user.getString("weight"));
		o.put("figureId", user.getString("figureId"));
		o.put("wageId", user.getString("wageId"));
		o.put("car", user.getString("car"));
		o.put("estateId", user.getString("estateId"));
		o.put("famous", user.getString("famous"));
		o.put("imUserId", user.getString("imUserId"));
		o.put("level", level(user));
		o.put("voteCount", user.containsKey("voteCount") ? user.getString("voteCount") : "0");
		String thumbs = images(user);
		o.put("thumbs", thumbs);
		o.put("orgThumbs", thumbs);
		o.put("latestLoginDate", user.containsKey("loginTime") ? user.getString("loginTime") : "");
		o.put("userVoteId", user.getString("userId"));
		for (String key : new String[] {"labelType", "labelDesc", "areaId", "figureName", "wageName", "estateName"}) {
			o.put(key, user.getString(key) == null ? "" : user.getString(key));
		}
		return o;
	}

	/** The user's pictures, comma-separated. */
	static String images(JSONObject user) {
		return String.join(",", user.getJSONArray("images").toJavaList(String.class));
	}

	// ---------------------------------------------------------------- films, cinemas, shows

	JSONObject city(String cityCode) {
		JSONObject city = cities.get(cityCode);
		if (city == null) {
			// 城市名也可以作为城市代码
			for (JSONObject c : cities.values()) {
				if (c.getString("cityName").equals(cityCode)) {
					return c;
				}
			}
		}
		return city;
	}

	/** The city of the request (cityCode, then cityName), else the first one. */
	JSONObject requestCity(Request request) {
		JSONObject city = city(request.get("cityCode"));
		if (city == null) {
			city = city(request.get("cityName"));
		}
		return city != null ? city : cities.values().iterator().next();
	}

	JSONObject film(String filmId) {
		return films.get(filmId);
	}

	JSONObject requireFilm(Request request) {
		JSONObject film = films.get(request.require("filmId", "影片"));
		if (film == null) {
			throw new ApiError(Reply.error("影片不存在"));
		}
		return film;
	}

	JSONObject cinema(String cinemaId) {
		return cinemas.get(cinemaId);
	}

	JSONObject requireCinema(Request request) {
		JSONObject cinema = cinemas.get(request.require("cinemaId", "影院"));
		if (cinema == null) {
			throw new ApiError(Reply.error("影院不存在"));
		}
		return cinema;
	}

	JSONObject requireShow(Request request, String key) {
		JSONObject show = shows.get(request.require(key, "场次"));
		if (show == null) {
			throw new ApiError(Reply.error("场次不存在"));
		}
		return show;
	}

	static JSONObject hall(JSONObject cinema, String hallId) {
		for (JSONObject hall : list(cinema, "halls")) {
			if (hall.getString("hallId").equals(hallId)) {
				return hall;
			}
		}
		return null;
	}

	/** The film's poster picture. */
	static String poster(JSONObject film) {
		return "pic/film/" + film.getString("filmId") + ".png";
	}

	/** FilmInfo. */
	JSONObject filmInfo(JSONObject film) {
		JSONObject o = new JSONObject(true);
		for (String key : film.keySet()) {
			o.put(key, film.get(key));
		}
		String id = film.getString("filmId");
		o.put("picture", poster(film));
		o.put("pictureforphone", poster(film));
		o.put("filmIndex", film.getString("rank"));
		o.put("filmType", film.getString("edition"));
		int good = 0;
		int bad = 0;
		for (JSONObject c : comments) {
			if (id.equals(c.getString("filmId"))) {
				if ("0".equals(c.getString("flag"))) {
					bad++;
				} else {
					good++;
				}
			}
		}
		o.put("commentDesc", (good + bad) + "条影评");
		// 好评/差评数：影评加上影片的赞和踩
		JSONObject positive = new JSONObject(true);
		positive.put("count", String.valueOf(good + film.getIntValue("goodCount")));
		JSONObject negative = new JSONObject(true);
		negative.put("count", String.valueOf(bad + film.getIntValue("badCount")));
		o.put("positive", positive);
		o.put("negative", negative);
		o.put("total", String.valueOf(good + bad));
		int cinemaCount = 0;
		int screenCount = 0;
		Set<String> counted = new LinkedHashSet<String>();
		for (JSONObject show : shows.values()) {
			if (id.equals(show.getString("filmId"))) {
				screenCount++;
				if (counted.add(show.getString("cinemaId"))) {
					cinemaCount++;
				}
			}
		}
		o.put("screenCount", String.valueOf(screenCount));
		o.put("screenFilmCount", String.valueOf(cinemaCount));
		o.put("oddsCinemaCount", String.valueOf(cinemaCount));
		o.put("commentStatus", "0");
		o.put("recommend", "0");
		o.put("sourceclass", "f".equals(film.getString("status")) ? "1" : "0");
		o.put("wapFilmUrl", "web/film/" + id + ".html");
		return o;
	}

	/** CinemaInfo; the distance is from the request's latitude and longitude. */
	JSONObject cinemaInfo(JSONObject cinema, Request request) {
		JSONObject o = new JSONObject(true);
		for (String key : cinema.keySet()) {
			if (!"halls".equals(key) && !"schedules".equals(key) && !"features".equals(key) && !"popcorn".equals(key)) {
				o.put(key, cinema.get(key));
			}
		}
		o.put("cinemaSign", cinema.getJSONArray("features"));
		double km = request == null ? -1 : distance(request.get("latitude"), request.get("longitude"),
				cinema.getString("latitude"), cinema.getString("longitude"));
		if (km >= 0) {
			// 距离以米计，客户端除以1000显示公里
			o.put("distance", Double.valueOf(Math.round(km * 1000)));
		}
		double low = 0;
		for (JSONObject show : shows.values()) {
			if (cinema.getString("cinemaId").equals(show.getString("cinemaId"))) {
				double price = number(show.getString("userPrice"));
				low = low == 0 ? price : Math.min(low, price);
			}
		}
		o.put("showTimes", times(findShows(cinema.getString("cinemaId"), "", showDates.get(0), "")));
		o.put("lowestPrice", money(low));
		o.put("pFlag", list(cinema, "popcorn").isEmpty() ? "0" : "1");
		o.put("bFlag", "1");
		o.put("imax", cinema.getString("cinemaCharact") != null && cinema.getString("cinemaCharact").contains("IMAX") ? "1" : "0");
		o.put("cinemaIndex", cinema.getString("cinemaId"));
		o.put("showDate", showDates.get(0));
		return o;
	}

	/** FilmTimeInfo. */
	JSONObject showInfo(JSONObject show) {
		JSONObject cinema = cinemas.get(show.getString("cinemaId"));
		JSONObject film = films.get(show.getString("filmId"));
		JSONObject hall = hall(cinema, show.getString("hallId"));
		JSONObject o = new JSONObject(true);
		o.put("showId", show.getString("showId"));
		o.put("cinemaId", cinema.getString("cinemaId"));
		o.put("cinemaName", cinema.getString("cinemaName"));
		o.put("filmId", film.getString("filmId"));
		o.put("filmName", film.getString("filmName"));
		o.put("hallId", hall.getString("hallId"));
		o.put("hallName", hall.getString("hallName"));
		o.put("showDate", show.getString("showDate"));
		// 场次时间按客户端的 HHmm 给出
		o.put("showTime", show.getString("showTime").replace(":", ""));
		o.put("showDateDes", dateLabel(show.getString("showDate")));
		o.put("duration", film.getString("duration"));
		o.put("language", film.getString("language"));
		o.put("edition", film.getString("edition"));
		o.put("staPrice", show.getString("staPrice"));
		o.put("userPrice", show.getString("userPrice"));
		o.put("feePrice", show.getString("userPrice"));
		o.put("merPrice", show.getString("userPrice"));
		o.put("lowprice", show.getString("userPrice"));
		o.put("sFlag", "1");
		o.put("coupon", "1");
		o.put("exchange", "1");
		o.put("activityInfo", showActivities(film.getString("filmId"), cinema.getString("cinemaId")));
		return o;
	}

	/** SpiderActivityInfo of the running activities of the film or the cinema. */
	JSONArray showActivities(String filmId, String cinemaId) {
		JSONArray list = new JSONArray();
		for (JSONObject a : list(data, "activities")) {
			if (!"1".equals(a.getString("valid")) || ActivityApi.ended(a)) {
				continue;
			}
			boolean film = filmId.length() > 0 && filmId.equals(a.getString("filmId"));
			boolean cinema = cinemaId.length() > 0 && a.getString("cinemaIds") != null && a.getString("cinemaIds").contains(cinemaId);
			if (film || cinema) {
				JSONObject o = new JSONObject(true);
				o.put("id", a.getString("id"));
				o.put("title", a.getString("title"));
				o.put("description", a.getString("description"));
				o.put("valid", "1");
				o.put("begindate", a.getString("begindate"));
				o.put("enddate", a.getString("enddate"));
				list.add(o);
			}
		}
		return list;
	}

	String dateLabel(String date) {
		int index = showDates.indexOf(date);
		String[] names = {"今天", "明天", "后天"};
		String md = date.length() >= 10 ? Integer.parseInt(date.substring(5, 7)) + "月" + Integer.parseInt(date.substring(8, 10)) + "日" : date;
		return (index >= 0 && index < names.length ? names[index] + " " : "") + md;
	}

	/** "date,label;date,label" of the dates given. */
	String showDateDes(List<String> dates) {
		StringBuilder sb = new StringBuilder();
		for (String date : dates) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(date).append(',').append(dateLabel(date));
		}
		return sb.toString();
	}

	/** Shows of a cinema (any when empty), a film (any when empty) and a date (any when empty). */
	List<JSONObject> findShows(String cinemaId, String filmId, String date, String cityCode) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject show : shows.values()) {
			if (cinemaId.length() > 0 && !cinemaId.equals(show.getString("cinemaId"))) {
				continue;
			}
			if (filmId.length() > 0 && !filmId.equals(show.getString("filmId"))) {
				continue;
			}
			if (date.length() > 0 && !date.equals(show.getString("showDate"))) {
				continue;
			}
			if (cityCode.length() > 0 && !cityCode.equals(cinemas.get(show.getString("cinemaId")).getString("cityCode"))) {
				continue;
			}
			result.add(show);
		}
		return result;
	}

	/** The times of the shows, earliest first and each once, joined by "|" as the lists read them ("10:00|12:30"). */
	static String times(List<JSONObject> shows) {
		Set<String> times = new java.util.TreeSet<String>();
		for (JSONObject show : shows) {
			times.add(show.getString("showTime"));
		}
		return String.join("|", times);
	}

	/** The dates on which the shows fall, in order. */
	static List<String> datesOf(List<JSONObject> shows) {
		Set<String> dates = new LinkedHashSet<String>();
		for (JSONObject show : shows) {
			dates.add(show.getString("showDate"));
		}
		List<String> result = new ArrayList<String>(dates);
		java.util.Collections.sort(result);
		return result;
	}

	/** Seat rows of a hall: rowId, rowNum, columnIds ("01|02|ZL|03"), loveIndex ("0|1|2"). */
	private static List<JSONObject> buildRows(JSONObject hall) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		int rowCount = hall.getIntValue("rows");
		int cols = hall.getIntValue("cols");
		int aisle = hall.getIntValue("aisleAfter");
		int loveRow = hall.getIntValue("loveRow");
		for (int r = 1; r <= rowCount; r++) {
			StringBuilder columns = new StringBuilder();
			StringBuilder love = new StringBuilder();
			for (int c = 1; c <= cols; c++) {
				if (columns.length() > 0) {
					columns.append('|');
					love.append('|');
				}
				columns.append(String.format("%02d", c));
				if (r == loveRow && cols % 2 == 0) {
					love.append(c % 2 == 1 ? "1" : "2");
				} else {
					love.append('0');
				}
				if (c == aisle && c < cols) {
					columns.append("|ZL");
					love.append("|0");
				}
			}
			JSONObject row = new JSONObject(true);
			row.put("rowId", String.valueOf(r));
			row.put("rowNum", String.valueOf(r));
			row.put("columnIds", columns.toString());
			row.put("loveIndex", love.toString());
			rows.add(row);
		}
		return rows;
	}

	List<JSONObject> rowsOf(String cinemaId, String hallId) {
		return hallRows.get(cinemaId + "/" + hallId);
	}

	/** Whether the hall has a seat "rowId:column". */
	boolean seatExists(JSONObject show, String seat) {
		String[] parts = seat.split(":");
		if (parts.length != 2) {
			return false;
		}
		List<JSONObject> rows = rowsOf(show.getString("cinemaId"), show.getString("hallId"));
		for (JSONObject row : rows) {
			if (row.getString("rowId").equals(parts[0])) {
				for (String column : row.getString("columnIds").split("\\|")) {
					if (!"ZL".equals(column) && column.equals(parts[1])) {
						return true;
					}
				}
			}
		}
		return false;
	}

	Map<String, String> locksOf(String showId) {
		Map<String, String> locks = seatLocks.get(showId);
		if (locks == null) {
			locks = new LinkedHashMap<String, String>();
			seatLocks.put(showId, locks);
		}
		return locks;
	}

	/** Seats as the app sends them: "rowId:column|rowId:column". */
	static List<String> parseSeats(String text) {
		List<String> seats = new ArrayList<String>();
		for (String seat : text.split("\\|")) {
			seat = seat.trim();
			if (seat.length() > 0) {
				seats.add(seat);
			}
		}
		return seats;
	}

	static String seatText(List<String> seats) {
		StringBuilder sb = new StringBuilder();
		for (String seat : seats) {
			String[] parts = seat.split(":");
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(parts[0]).append("排").append(parts.length > 1 ? parts[1] : "").append("座");
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- orders

	/** Unpaid orders past their hold time are cancelled and their seats freed. */
	void expireOrders() {
		long limit = new Date().getTime() - LOCK_MINUTES * 60 * 1000L;
		for (JSONObject order : orders.values()) {
			if (OrderApi.WAITING.equals(order.getString("orderStatus"))
					&& parseTime(order.getString("orderTime")).getTime() < limit) {
				cancelOrder(order, "超时未支付，已取消");
			}
		}
	}

	void releaseSeats(JSONObject order) {
		Map<String, String> locks = locksOf(order.getString("showId"));
		for (Object seat : order.getJSONArray("seats")) {
			if (order.getString("orderId").equals(locks.get(seat.toString()))) {
				locks.remove(seat.toString());
			}
		}
	}

	void cancelOrder(JSONObject order, String desc) {
		order.put("orderStatus", OrderApi.CANCELLED);
		order.put("orderStatusDesc", desc);
		releaseSeats(order);
		// 退回订单上用掉的券
		for (Object number : order.getJSONArray("usedCoupons")) {
			JSONObject coupon = coupons.get(number.toString());
			if (coupon != null) {
				coupon.put("used", false);
			}
		}
		order.put("usedCoupons", new JSONArray());
		order.put("discount", "0.00");
		order.put("paidamount", "0.00");
	}

	/** Marks the order paid: a ticket code is issued and the seats are sold. */
	void completeOrder(JSONObject order, String payType) {
		order.put("orderStatus", OrderApi.SUCCESS);
		order.put("orderStatusDesc", "出票成功");
		order.put("paystatus", "y");
		order.put("paytype", payType);
		order.put("confirmationId", String.format("%08d", random.nextInt(100000000)));
		Map<String, String> locks = locksOf(order.getString("showId"));
		for (Object seat : order.getJSONArray("seats")) {
			locks.put(seat.toString(), order.getString("orderId"));
		}
		JSONObject user = users.get(order.getString("userId"));
		if (user != null) {
			addPoints(user, 10 * order.getIntValue("count"));
		}
	}

	/** OrderInfo. */
	JSONObject orderInfo(JSONObject order) {
		JSONObject show = shows.get(order.getString("showId"));
		JSONObject cinema = cinemas.get(show.getString("cinemaId"));
		JSONObject film = films.get(show.getString("filmId"));
		JSONObject o = new JSONObject(true);
		o.put("orderId", order.getString("orderId"));
		o.put("orderStatus", order.getString("orderStatus"));
		o.put("orderStatusDesc", order.getString("orderStatusDesc"));
		o.put("paystatus", order.getString("paystatus"));
		o.put("paytype", order.getString("paytype"));
		o.put("orderTime", order.getString("orderTime"));
		o.put("systemTime", now());
		o.put("amount", order.getString("amount"));
		o.put("discount", order.getString("discount"));
		o.put("paidamount", order.getString("paidamount"));
		o.put("mobile", order.getString("mobile"));
		o.put("confirmationId", order.getString("confirmationId"));
		o.put("seatinfo", order.getString("seatinfo"));
		o.put("seqNo", show.getString("showId"));
		o.put("showDate", show.getString("showDate") + "|" + show.getString("showTime"));
		o.put("cinemaId", cinema.getString("cinemaId"));
		o.put("cinemaName", cinema.getString("cinemaName"));
		o.put("cinemaAddress", cinema.getString("cinemaAdd"));
		o.put("cinemaTraffic", cinema.getString("cinemaTraffic"));
		o.put("cinemaLatitude", cinema.getString("latitude"));
		o.put("cinemaLongtitude", cinema.getString("longitude"));
		o.put("filmId", film.getString("filmId"));
		o.put("filmName", film.getString("filmName"));
		o.put("picture", poster(film));
		o.put("activityId", order.getString("activityId"));
		o.put("dateId", order.getString("dateId"));
		o.put("partnerOrderId", order.getString("partnerOrderId"));
		o.put("pFlag", order.getIntValue("pcount") > 0 ? "1" : "0");
		o.put("pcount", order.getIntValue("pcount") > 0 ? order.getString("pcount") : "");
		o.put("pprice", order.getString("pprice"));
		o.put("ptitle", order.getString("ptitle"));
		o.put("iFlag", order.getIntValue("icount") > 0 ? "1" : "");
		o.put("icount", order.getIntValue("icount") > 0 ? order.getString("icount") : "");
		o.put("iprice", order.getString("iprice"));
		o.put("ititle", order.getString("ititle"));
		o.put("iName", order.getString("iName"));
		o.put("iStatus", order.getString("iStatus"));
		o.put("coupon", "1");
		o.put("exchange", "1");
		o.put("colourEgg", film.getString("colourEgg") == null ? "" : film.getString("colourEgg"));
		return o;
	}

	/** Coupons (vouchers and exchange tickets) bound to the user. */
	List<JSONObject> couponsOf(String userId, String cardType) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject coupon : coupons.values()) {
			if (userId.equals(coupon.getString("owner")) && (cardType == null || cardType.equals(coupon.getString("cardType")))) {
				result.add(coupon);
			}
		}
		return result;
	}

	static boolean expired(JSONObject coupon) {
		return coupon.getString("expire").compareTo(day(new Date())) < 0;
	}

	/** Neither used nor expired. */
	static boolean usable(JSONObject coupon) {
		return !coupon.getBooleanValue("used") && !expired(coupon);
	}

	/** QuanInfo. */
	static JSONObject quanInfo(JSONObject coupon) {
		JSONObject o = new JSONObject(true);
		o.put("cardNumber", coupon.getString("cardNumber"));
		o.put("cardType", coupon.getString("cardType"));
		o.put("cardname", coupon.getString("cardname"));
		o.put("price", coupon.getString("price"));
		o.put("expire", coupon.getString("expire"));
		o.put("usereadme", coupon.getString("usereadme"));
		o.put("valid", usable(coupon) ? "1" : "0");
		o.put("reason", coupon.getBooleanValue("used") ? "已使用" : expired(coupon) ? "已过期" : "");
		o.put("tip", "");
		o.put("discountFlag", "0");
		o.put("limitcinema", "全部影院");
		o.put("limitcity", "全国");
		o.put("limitfilm", "全部影片");
		o.put("limitplatform", "客户端");
		o.put("limitseat", "");
		o.put("limitshow", "");
		o.put("packageticket", "0");
		return o;
	}
}
