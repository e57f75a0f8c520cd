/*
 * Test/start stand-in for the film app's backend (not part of the app): the social part. Film
 * dates (publish, the wall, sign-ups, accepting, reports), people nearby and their locations, say
 * hi, votes, famous users and the face wall, IM friends, system and chat messages.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialApi {

	/** Dates a user may publish a day. */
	static final int DATES_PER_DAY = 3;

	private SocialApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("getDatingWallList", SocialApi::getDatingWallList);
		routes.put("submitDating", SocialApi::submitDating);
		routes.put("getUserLeftPublishDatingCount", SocialApi::leftCount);
		routes.put("getMyDatingList", SocialApi::getMyDatingList);
		routes.put("getMyApplyDatingList", SocialApi::getMyApplyDatingList);
		routes.put("getDatingDetail", SocialApi::getDatingDetail);
		routes.put("applyDating", SocialApi::applyDating);
		routes.put("establishDatingRelationShip", SocialApi::establish);
		routes.put("reportDating", SocialApi::reportDating);
		routes.put("updateUserChatStatus", SocialApi::updateUserChatStatus);
		routes.put("getInviteStatus", SocialApi::getInviteStatus);
		routes.put("sayHi", SocialApi::sayHi);
		routes.put("getNearbySayhiUser", SocialApi::getNearbySayhiUser);
		routes.put("findUserNearby", SocialApi::findUserNearby);
		routes.put("uploadUserLocation", SocialApi::uploadUserLocation);
		routes.put("getUserWallList", SocialApi::getUserWallList);
		routes.put("getFamousUsers", SocialApi::getFamousUsers);
		routes.put("voteCustomer", SocialApi::voteCustomer);
		routes.put("getIMFriends", SocialApi::getIMFriends);
		routes.put("getCustomerUnreadMsgCount", SocialApi::unreadCount);
		routes.put("getMsgList", SocialApi::getMsgList);
		routes.put("updateSysMsgStatus", SocialApi::updateSysMsgStatus);
		routes.put("getLastMsgList", SocialApi::getLastMsgList);
		routes.put("updateChatMsgStatus", SocialApi::updateChatMsgStatus);
		routes.put("sendUserMsg", SocialApi::sendUserMsg);
	}

	// ---------------------------------------------------------------- dates

	static JSONObject dating(Store s, String id) {
		for (JSONObject d : s.datings) {
			if (d.getString("id").equals(id)) {
				return d;
			}
		}
		return null;
	}

	private static JSONObject requireDating(Request r, Store s) {
		JSONObject d = dating(s, r.require("datingId", "约会"));
		if (d == null) {
			throw new ApiError(Reply.error("约会不存在"));
		}
		return d;
	}

	/** The user's sign-up to the date, or null. */
	private static JSONObject applyOf(Store s, JSONObject d, String userId) {
		for (JSONObject a : s.applies) {
			if (d.getString("id").equals(a.getString("datingId")) && userId.equals(a.getString("userId"))) {
				return a;
			}
		}
		return null;
	}

	/** DatingWallInfo */
	static JSONObject datingInfo(Store s, JSONObject d, Request r) {
		JSONObject user = s.users.get(d.getString("userId"));
		JSONObject film = s.film(d.getString("filmId"));
		JSONObject cinema = d.getString("cinemaId") == null ? null : s.cinema(d.getString("cinemaId"));
		JSONObject o = new JSONObject(true);
		o.put("id", d.getString("id"));
		o.put("userId", user.getString("userId"));
		o.put("imUserId", user.getString("imUserId"));
		o.put("nickname", user.getString("nickname"));
		o.put("dateUserAlias", user.getString("nickname"));
		o.put("head", user.getString("head"));
		o.put("sex", user.getString("sex"));
		o.put("age", user.getString("age"));
		o.put("famous", user.getString("famous"));
		o.put("latestLoginDate", user.containsKey("loginTime") ? user.getString("loginTime") : "");
		o.put("filmId", film.getString("filmId"));
		o.put("filmName", film.getString("filmName"));
		o.put("filmname", film.getString("filmName"));
		o.put("filmDuration", film.getString("duration"));
		o.put("cinemaName", cinema == null ? "" : cinema.getString("cinemaName"));
		o.put("date", d.getString("date"));
		// 场次：随订单发布的约会才有（showTime 为 HHmm）
		JSONObject show = d.getString("showId") == null ? null : s.shows.get(d.getString("showId"));
		o.put("showDate", show == null ? "" : show.getString("showDate"));
		o.put("showTime", show == null ? "" : show.getString("showTime").replace(":", ""));
		o.put("dateNote", d.getString("note"));
		o.put("dateSex", d.getString("dateSex"));
		o.put("dateContentType", d.getString("dateContentType"));
		o.put("dateRegion", d.getString("regionName"));
		// 约会的位置：发布时所在的地方
		o.put("dateLatitude", d.containsKey("latitude") ? d.getString("latitude") : user.getString("latitude"));
		o.put("dateLongtitude", d.containsKey("longitude") ? d.getString("longitude") : user.getString("longitude"));
		int signs = 0;
		String myApply = "";
		String me = r == null ? "" : r.get("userId");
		for (JSONObject a : s.applies) {
			if (d.getString("id").equals(a.getString("datingId"))) {
				signs++;
				if (me.equals(a.getString("userId"))) {
					myApply = a.getString("id");
				}
			}
		}
		o.put("signNum", String.valueOf(signs));
		o.put("dateNum", String.valueOf(signs));
		o.put("dateApplyId", myApply);
		o.put("status", d.getString("status"));
		o.put("dateStatus", d.getString("status"));
		// 谁买票：0 已买票，1 我请客，2 AA（发布时的 flag）
		o.put("dateFlag", d.getString("flag") == null ? "0" : d.getString("flag"));
		o.put("labelType", "");
		o.put("labelDesc", "");
		o.put("createTime", d.getString("createTime"));
		return o;
	}

	/**
	 * DatingWallInfoList: sFlag filters by the publisher (m, f, 3 famous); type orders them (1 newest,
	 * 2 famous first, else nearest).
	 */
	static Object getDatingWallList(Request r, Store s) {
		String sex = r.get("sFlag");
		final String lat = r.get("userLatitude");
		final String lon = r.get("userLongtitude");
		List<JSONObject> list = new ArrayList<JSONObject>();
		// 后发布的在前，同一秒发布的也按先后排
		for (int i = s.datings.size() - 1; i >= 0; i--) {
			JSONObject d = s.datings.get(i);
			if (r.has("dateId") && !r.get("dateId").equals(d.getString("id"))) {
				continue;
			}
			JSONObject user = s.users.get(d.getString("userId"));
			if (!matchesSex(sex, user)) {
				continue;
			}
			list.add(datingInfo(s, d, r));
		}
		final String type = r.get("type");
		list.sort((a, b) -> {
			if ("1".equals(type)) {
				// 最新发布在前
				return b.getString("createTime").compareTo(a.getString("createTime"));
			}
			if ("2".equals(type) && !a.getString("famous").equals(b.getString("famous"))) {
				// 优质：名人在前
				return "1".equals(a.getString("famous")) ? -1 : 1;
			}
			return Double.compare(Store.distance(lat, lon, a.getString("dateLatitude"), a.getString("dateLongtitude")),
					Store.distance(lat, lon, b.getString("dateLatitude"), b.getString("dateLongtitude")));
		});
		JSONObject reply = Reply.ok();
		reply.put("datingList", Reply.page(list, r.page(), r.pageSize()));
		reply.put("finallyRequestData", Store.now());
		return reply;
	}

	/** Filter of the lists: m / f by sex, 3 famous users only, anything else all. */
	static boolean matchesSex(String flag, JSONObject user) {
		if ("m".equals(flag) || "f".equals(flag)) {
			return flag.equals(user.getString("sex"));
		}
		if ("3".equals(flag)) {
			return "1".equals(user.getString("famous"));
		}
		return true;
	}

	private static int publishedToday(Store s, String userId) {
		int count = 0;
		String today = Store.day(new java.util.Date());
		for (JSONObject d : s.datings) {
			if (userId.equals(d.getString("userId")) && d.getString("createTime").startsWith(today)) {
				count++;
			}
		}
		return count;
	}

	/** SendDateInfo: 发布约会，每天最多三次 */
	static Object submitDating(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject film = s.requireFilm(r);
		String note = r.require("note", "约会内容");
		int left = DATES_PER_DAY - publishedToday(s, user.getString("userId"));
		if (left <= 0) {
			return Reply.error("今天的发布次数已用完");
		}
		JSONObject d = new JSONObject(true);
		d.put("id", s.nextId("d"));
		d.put("userId", user.getString("userId"));
		d.put("filmId", film.getString("filmId"));
		String cinemaId = "";
		JSONObject order = s.orders.get(r.get("orderId"));
		if (order != null) {
			cinemaId = s.shows.get(order.getString("showId")).getString("cinemaId");
			d.put("showId", order.getString("showId"));
		}
		d.put("cinemaId", cinemaId.length() > 0 ? cinemaId : null);
		d.put("note", note);
		d.put("dateSex", r.get("sflag"));
		d.put("dateContentType", r.get("dateContentType"));
		d.put("flag", r.get("flag"));
		d.put("regionName", r.get("regionName"));
		d.put("status", "0");
		d.put("date", s.showDates.get(0));
		d.put("createTime", Store.now());
		if (r.has("latitude") && Store.number(r.get("latitude")) != 0) {
			user.put("latitude", r.get("latitude"));
			user.put("longitude", r.get("longitude"));
		}
		d.put("latitude", user.getString("latitude"));
		d.put("longitude", user.getString("longitude"));
		s.datings.add(d);
		JSONObject reply = Reply.ok("发布成功");
		reply.put("datingId", d.getString("id"));
		reply.put("imUserId", user.getString("imUserId"));
		reply.put("leftCount", String.valueOf(left - 1));
		return reply;
	}

	static Object leftCount(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject reply = Reply.ok();
		reply.put("leftCount", String.valueOf(Math.max(0, DATES_PER_DAY - publishedToday(s, user.getString("userId")))));
		return reply;
	}

	/** MySendDateList: {datingList: {datingList: [...], userInfo}} */
	static Object getMyDatingList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = s.datings.size() - 1; i >= 0; i--) {
			JSONObject d = s.datings.get(i);
			if (user.getString("userId").equals(d.getString("userId"))) {
				JSONObject info = datingInfo(s, d, r);
				// 我发出的约会：状态为显示文字，dateUserAlias 为约成的对象
				JSONObject partner = null;
				for (JSONObject a : s.applies) {
					if (d.getString("id").equals(a.getString("datingId")) && "1".equals(a.getString("status"))) {
						partner = s.users.get(a.getString("userId"));
					}
				}
				info.put("dateUserAlias", partner == null ? "" : partner.getString("nickname"));
				if (partner != null) {
					info.put("status", "1".equals(d.getString("dateContentType")) ? "已约" : "已结束");
				} else {
					info.put("status", "0".equals(info.getString("signNum")) ? "待约" : info.getString("signNum") + "人报名");
				}
				list.add(info);
			}
		}
		JSONObject inner = new JSONObject(true);
		inner.put("datingList", Reply.page(list, r.page(), r.pageSize()));
		inner.put("userInfo", s.userInfo(user));
		JSONObject reply = Reply.ok();
		reply.put("datingList", inner);
		return reply;
	}

	static Object getMyApplyDatingList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = s.applies.size() - 1; i >= 0; i--) {
			JSONObject a = s.applies.get(i);
			if (user.getString("userId").equals(a.getString("userId"))) {
				JSONObject d = dating(s, a.getString("datingId"));
				if (d != null) {
					JSONObject info = datingInfo(s, d, r);
					info.put("dateApplyId", a.getString("id"));
					info.put("dateStatus", a.getString("status"));
					// 0 未选定可搭讪，1 选中了我，3 已选了别人
					info.put("status", "1".equals(a.getString("status")) ? "1" : "1".equals(d.getString("status")) ? "3" : "0");
					list.add(info);
				}
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("datingList", Reply.page(list, r.page(), r.pageSize()));
		reply.put("finallyRequestData", Store.now());
		return reply;
	}

	/** DateFilmDetailList: the date's film and who signed up. */
	static Object getDatingDetail(Request r, Store s) {
		JSONObject d = requireDating(r, s);
		JSONObject film = s.filmInfo(s.film(d.getString("filmId")));
		JSONObject detail = new JSONObject(true);
		for (String key : new String[] {"actor", "catalog", "director", "duration", "language", "picture", "score"}) {
			detail.put(key, film.get(key));
		}
		detail.put("dimensional", film.getString("edition"));
		// 对查看者：0 可报名，1 已报名，3 已有人约成
		String viewer = r.get("userId");
		String status = applyOf(s, d, viewer) != null ? "1" : "1".equals(d.getString("status")) ? "3" : "0";
		detail.put("status", viewer.equals(d.getString("userId")) ? d.getString("status") : status);
		detail.put("datingEnd", "1".equals(d.getString("status")) ? "1" : "0");
		JSONObject owner = s.users.get(d.getString("userId"));
		String images = Store.images(owner);
		detail.put("images", images);
		detail.put("orgImages", images);
		JSONArray applyUser = new JSONArray();
		for (JSONObject a : s.applies) {
			if (d.getString("id").equals(a.getString("datingId"))) {
				JSONObject u = s.users.get(a.getString("userId"));
				JSONObject o = new JSONObject(true);
				o.put("userId", u.getString("userId"));
				o.put("imUserId", u.getString("imUserId"));
				o.put("head", u.getString("head"));
				o.put("userAlias", u.getString("nickname"));
				applyUser.add(o);
			}
		}
		detail.put("applyUser", applyUser);
		JSONObject reply = Reply.ok();
		reply.put("datingDetail", detail);
		return reply;
	}

	/** 报名约会：不能报名自己的约会，不能重复报名 */
	static Object applyDating(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject d = requireDating(r, s);
		if (user.getString("userId").equals(d.getString("userId"))) {
			return Reply.error("不能报名自己发布的约会");
		}
		if ("1".equals(d.getString("status"))) {
			return Reply.error("该约会已结束");
		}
		if (applyOf(s, d, user.getString("userId")) != null) {
			return Reply.error("您已报名该约会");
		}
		JSONObject a = new JSONObject(true);
		a.put("id", s.nextId("da"));
		a.put("datingId", d.getString("id"));
		a.put("userId", user.getString("userId"));
		a.put("message", r.get("message"));
		a.put("status", "0");
		a.put("time", Store.now());
		s.applies.add(a);
		JSONObject msg = s.addMessage(d.getString("userId"), user.getString("userId"), "11",
				user.getString("nickname") + "报名了您的约会：" + r.get("message"));
		msg.put("dateId", d.getString("id"));
		msg.put("dateApplyId", a.getString("id"));
		JSONObject reply = Reply.ok("报名成功");
		reply.put("dateApplyId", a.getString("id"));
		return reply;
	}

	private static JSONObject apply(Store s, String id) {
		for (JSONObject a : s.applies) {
			if (a.getString("id").equals(id)) {
				return a;
			}
		}
		return null;
	}

	/** 发布者接受一个报名，约会结束 */
	static Object establish(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject d = dating(s, r.require("datingId", "约会"));
		JSONObject a = apply(s, r.require("dateApplyId", "报名"));
		if (d == null || a == null || !d.getString("id").equals(a.getString("datingId"))) {
			return Reply.error("约会不存在");
		}
		if (!user.getString("userId").equals(d.getString("userId"))) {
			return Reply.error("只有发布者可以确认约会");
		}
		a.put("status", "1");
		d.put("status", "1");
		JSONObject msg = s.addMessage(a.getString("userId"), user.getString("userId"), "12",
				user.getString("nickname") + "接受了您的约会报名");
		msg.put("dateId", d.getString("id"));
		msg.put("dateApplyId", a.getString("id"));
		return Reply.ok("约会成功");
	}

	static Object reportDating(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String content = r.require("content", "举报内容");
		JSONObject o = new JSONObject(true);
		o.put("userId", user.getString("userId"));
		o.put("datingId", r.get("datingId"));
		o.put("reportedUserId", r.get("reportedUserId"));
		o.put("content", content);
		o.put("time", Store.now());
		s.reports.add(o);
		return Reply.ok("举报已提交");
	}

	static Object updateUserChatStatus(Request r, Store s) {
		s.requireUser(r);
		JSONObject a = apply(s, r.require("dateApplyId", "报名"));
		if (a == null) {
			return Reply.error("报名不存在");
		}
		a.put("chatStatus", r.get("status"));
		return Reply.ok();
	}

	/** InviteStatus: whether the other user and I are in a date together. */
	static Object getInviteStatus(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String other = r.require("imOtherUserId", "对方");
		JSONObject otherUser = null;
		for (JSONObject u : s.users.values()) {
			if (other.equals(u.getString("imUserId")) || other.equals(u.getString("userId"))) {
				otherUser = u;
			}
		}
		if (otherUser == null) {
			return Reply.error("用户不存在");
		}
		JSONObject reply = Reply.ok();
		reply.put("isInviteUser", "0");
		for (JSONObject a : s.applies) {
			JSONObject d = dating(s, a.getString("datingId"));
			boolean mine = user.getString("userId").equals(d.getString("userId")) && otherUser.getString("userId").equals(a.getString("userId"));
			boolean theirs = otherUser.getString("userId").equals(d.getString("userId")) && user.getString("userId").equals(a.getString("userId"));
			if (mine || theirs) {
				JSONObject film = s.film(d.getString("filmId"));
				JSONObject publisher = s.users.get(d.getString("userId"));
				reply.put("isInviteUser", mine ? "1" : "0");
				reply.put("dateId", d.getString("id"));
				reply.put("dateApplyId", a.getString("id"));
				reply.put("dateFlag", a.getString("status"));
				reply.put("dateUserId", publisher.getString("userId"));
				reply.put("imDateUserId", publisher.getString("imUserId"));
				reply.put("dateUserAlias", publisher.getString("nickname"));
				// 已为这个约会付款购票时才有（空：还未购票）
				String bought = "";
				for (JSONObject order : s.orders.values()) {
					if (d.getString("id").equals(order.getString("dateId")) && "y".equals(order.getString("paystatus"))) {
						bought = film.getString("filmId");
					}
				}
				reply.put("dateOrderFilmId", bought);
				reply.put("filmId", film.getString("filmId"));
				reply.put("filmName", film.getString("filmName"));
				reply.put("userIsPublishCustomer", mine ? "1" : "0");
			}
		}
		reply.put("userId", otherUser.getString("userId"));
		reply.put("imUserId", otherUser.getString("imUserId"));
		reply.put("userHead", otherUser.getString("head"));
		reply.put("userNickname", otherUser.getString("nickname"));
		return reply;
	}

	// ---------------------------------------------------------------- people

	/** SayHiEntity: a greeting message to the user. */
	static Object sayHi(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject target = s.users.get(r.require("targetUserId", "对方"));
		if (target == null) {
			return Reply.error("用户不存在");
		}
		if (target == user) {
			return Reply.error("不能和自己打招呼");
		}
		JSONObject msg = s.addMessage(target.getString("userId"), user.getString("userId"), "hi", user.getString("nickname") + "向您打了个招呼");
		msg.put("sayType", r.get("sayType"));
		JSONObject reply = Reply.ok("招呼已发送");
		reply.put("imUserId", user.getString("imUserId"));
		reply.put("imOtherUserId", target.getString("imUserId"));
		return reply;
	}

	/** NearByPeople */
	static JSONObject person(Store s, JSONObject u, Request r) {
		JSONObject o = s.userInfo(u);
		double km = Store.distance(r.get("latitude"), r.get("longitude"), u.getString("latitude"), u.getString("longitude"));
		o.put("distance", km < 0 ? "" : Store.money(km));
		return o;
	}

	static Object getNearbySayhiUser(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		Set<String> senders = new LinkedHashSet<String>();
		for (int i = s.messages.size() - 1; i >= 0; i--) {
			JSONObject m = s.messages.get(i);
			if ("hi".equals(m.getString("type")) && user.getString("userId").equals(m.getString("userId"))) {
				senders.add(m.getString("sendUserId"));
			}
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String id : senders) {
			list.add(person(s, s.users.get(id), r));
		}
		JSONObject reply = Reply.ok();
		reply.put("nearbyList", Reply.page(list, r.page(), r.pageSize()));
		return reply;
	}

	/** Users who share their location, nearest first; sex filters when given. */
	static Object findUserNearby(Request r, Store s) {
		JSONObject user = s.currentUser(r);
		String sex = r.get("sex");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject u : s.users.values()) {
			if (u == user || "n".equals(u.getString("locationStatus"))
					|| u.getString("latitude") == null || u.getString("latitude").length() == 0) {
				continue;
			}
			if (!matchesSex(sex, u)) {
				continue;
			}
			list.add(person(s, u, r));
		}
		list.sort(Store.NEAREST);
		JSONObject reply = Reply.ok();
		reply.put("nearbyList", Reply.page(list, r.page(), r.pageSize()));
		return reply;
	}

	/** 上传位置；status n 表示不让附近的人看到自己 */
	static Object uploadUserLocation(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		if (r.has("latitude") && Store.number(r.get("latitude")) != 0) {
			user.put("latitude", r.get("latitude"));
			user.put("longitude", r.get("longitude"));
		}
		user.put("locationStatus", "n".equals(r.get("status")) ? "n" : "y");
		return Reply.ok();
	}

	/** FaceWallList: users with a picture of their own. */
	static Object getUserWallList(Request r, Store s) {
		JSONArray userList = new JSONArray();
		for (JSONObject u : s.users.values()) {
			if (!"1".equals(u.getString("famous"))) {
				userList.add(s.userInfo(u));
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("userList", userList);
		return reply;
	}

	/** FamousStarList */
	static Object getFamousUsers(Request r, Store s) {
		JSONArray list = new JSONArray();
		for (JSONObject u : s.users.values()) {
			if ("1".equals(u.getString("famous"))) {
				list.add(s.userInfo(u));
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("fuserList", list);
		return reply;
	}

	/** AttentionInfo: 关注，voteStatus 0 关注、1 取消（voteId 为要取消的关注记录） */
	static Object voteCustomer(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject target = s.users.get(r.get("voteUserId"));
		if (target == null) {
			return Reply.error("用户不存在");
		}
		JSONArray voters = target.getJSONArray("voters");
		if (voters == null) {
			voters = new JSONArray();
			target.put("voters", voters);
		}
		String me = user.getString("userId");
		if ("1".equals(r.get("voteStatus"))) {
			voters.remove(me);
		} else if (!voters.contains(me)) {
			voters.add(me);
		}
		target.put("voteCount", String.valueOf(voters.size()));
		JSONObject reply = Reply.ok();
		reply.put("userVoteCount", String.valueOf(voters.size()));
		return reply;
	}

	/** ImUserInfoList: users I am in a date with or have talked to. */
	static Object getIMFriends(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String me = user.getString("userId");
		Set<String> friends = new LinkedHashSet<String>();
		Set<String> applicants = new LinkedHashSet<String>();
		for (JSONObject a : s.applies) {
			JSONObject d = dating(s, a.getString("datingId"));
			if (me.equals(d.getString("userId"))) {
				friends.add(a.getString("userId"));
				applicants.add(a.getString("userId"));
			} else if (me.equals(a.getString("userId"))) {
				friends.add(d.getString("userId"));
			}
		}
		for (JSONObject m : s.messages) {
			if ("chat".equals(m.getString("type"))) {
				if (me.equals(m.getString("userId"))) {
					friends.add(m.getString("sendUserId"));
				} else if (me.equals(m.getString("sendUserId"))) {
					friends.add(m.getString("userId"));
				}
			}
		}
		JSONArray list = new JSONArray();
		for (String id : friends) {
			JSONObject u = s.users.get(id);
			if (u == null) {
				continue;
			}
			JSONObject o = new JSONObject(true);
			o.put("imUserId", u.getString("imUserId"));
			o.put("nickname", u.getString("nickname"));
			o.put("head", u.getString("head"));
			o.put("isApplyUser", applicants.contains(id) ? "1" : "0");
			list.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("resultInfo", list);
		return reply;
	}

	// ---------------------------------------------------------------- messages

	static Object unreadCount(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject reply = Reply.ok();
		reply.put("unreadMsgCount", String.valueOf(UserApi.unread(s, user.getString("userId"), null)));
		return reply;
	}

	/** MessageInfo */
	static JSONObject messageInfo(Store s, JSONObject m) {
		JSONObject o = new JSONObject(true);
		for (String key : new String[] {"msgId", "userId", "sendUserId", "type", "sendContent", "sendDate", "dateId", "dateApplyId"}) {
			o.put(key, m.getString(key) == null ? "" : m.getString(key));
		}
		o.put("readed", "1".equals(m.getString("readed")) ? "y" : "n");
		JSONObject sender = s.users.get(m.getString("sendUserId"));
		o.put("userNickname", sender == null ? "系统消息" : sender.getString("nickname"));
		o.put("userHead", sender == null ? "pic/head/system.png" : sender.getString("head"));
		JSONObject d = m.getString("dateId") == null ? null : dating(s, m.getString("dateId"));
		if (d != null) {
			JSONObject film = s.film(d.getString("filmId"));
			o.put("filmId", film.getString("filmId"));
			o.put("filmName", film.getString("filmName"));
			o.put("dateOrderFilmId", film.getString("filmId"));
			o.put("dateUserAlias", s.users.get(d.getString("userId")).getString("nickname"));
			o.put("dateFlag", d.getString("status"));
			o.put("userIsPublishCustomer", d.getString("userId").equals(m.getString("userId")) ? "1" : "0");
		}
		return o;
	}

	/**
	 * MessageList: the user's messages, newest first (msgType "s": system messages, "n": chat
	 * messages, another value: that type; dateApplyId filters by date sign-up).
	 */
	static Object getMsgList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String type = r.get("msgType");
		String dateApplyId = r.get("dateApplyId");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = s.messages.size() - 1; i >= 0; i--) {
			JSONObject m = s.messages.get(i);
			if (!user.getString("userId").equals(m.getString("userId"))) {
				continue;
			}
			boolean chat = "chat".equals(m.getString("type"));
			if ("s".equals(type) ? chat : "n".equals(type) ? !chat : type.length() > 0 && !type.equals(m.getString("type"))) {
				continue;
			}
			if (dateApplyId.length() > 0 && !dateApplyId.equals(m.getString("dateApplyId"))) {
				continue;
			}
			list.add(messageInfo(s, m));
		}
		JSONObject reply = Reply.ok();
		reply.put("msgList", Reply.page(list, r.page(), r.pageSize()));
		return reply;
	}

	static Object updateSysMsgStatus(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String msgId = r.require("msgId", "消息");
		for (JSONObject m : s.messages) {
			if (msgId.equals(m.getString("msgId")) && user.getString("userId").equals(m.getString("userId"))) {
				m.put("readed", "1");
				return Reply.ok();
			}
		}
		return Reply.error("消息不存在");
	}

	/** UserMsgList: chat messages with the friend received after maxReceviedMsgDate. */
	static Object getLastMsgList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String friend = r.get("friendId");
		String after = r.get("maxReceviedMsgDate");
		JSONArray list = new JSONArray();
		for (JSONObject m : s.messages) {
			if (!"chat".equals(m.getString("type")) || !user.getString("userId").equals(m.getString("userId"))) {
				continue;
			}
			if (friend.length() > 0 && !friend.equals(m.getString("sendUserId"))) {
				continue;
			}
			if (after.length() > 0 && m.getString("sendDate").compareTo(after) <= 0) {
				continue;
			}
			JSONObject o = new JSONObject(true);
			o.put("id", m.getString("msgId"));
			o.put("msg", m.getString("sendContent"));
			o.put("sendCustomerId", m.getString("sendUserId"));
			o.put("receiverCustomerId", m.getString("userId"));
			o.put("time", m.getString("sendDate"));
			list.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("lastMsgList", list);
		return reply;
	}

	static Object updateChatMsgStatus(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String target = r.require("targetUserId", "对方");
		for (JSONObject m : s.messages) {
			if ("chat".equals(m.getString("type")) && user.getString("userId").equals(m.getString("userId"))
					&& target.equals(m.getString("sendUserId"))) {
				m.put("readed", "1");
			}
		}
		return Reply.ok();
	}

	/** SendUserInfo: a chat message to the friend. */
	static Object sendUserMsg(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject friend = s.users.get(r.require("friendId", "好友"));
		if (friend == null) {
			return Reply.error("用户不存在");
		}
		String text = r.require("msg", "消息内容");
		JSONObject m = s.addMessage(friend.getString("userId"), user.getString("userId"), "chat", text);
		m.put("dateId", r.get("dateId"));
		m.put("dateApplyId", r.get("dateApplyId"));
		JSONObject reply = Reply.ok("发送成功");
		reply.put("msgId", m.getString("msgId"));
		reply.put("sendDate", m.getString("sendDate"));
		return reply;
	}
}
