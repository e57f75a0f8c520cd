/*
 * Test/start stand-in for the film app's backend (not part of the app): the user centre. Profile,
 * pictures (upload, delete, set as head), dynamic info, wallet and its records, points and the
 * daily check-in, point rules, feedback, install report.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserApi {

	private UserApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("getUserDetail", UserApi::getUserDetail);
		routes.put("modifyUserInfo", UserApi::modifyUserInfo);
		routes.put("uploadUserImage", UserApi::uploadUserImage);
		routes.put("deleteUserImage", UserApi::deleteUserImage);
		routes.put("updateImageToHeadPic", UserApi::updateImageToHeadPic);
		routes.put("getCustomerDynamicInfo", UserApi::getCustomerDynamicInfo);
		routes.put("getMyWalletInfo", UserApi::getMyWalletInfo);
		routes.put("getConsumeDetail", UserApi::getConsumeDetail);
		routes.put("submitDailyCheck", UserApi::submitDailyCheck);
		routes.put("getPointRule", UserApi::getPointRule);
		routes.put("feedBack", UserApi::feedBack);
		routes.put("installedPhoneInfo", UserApi::installedPhoneInfo);
	}

	/** UserInfoList: the user asked for (queryUserId), else the current user. */
	static Object getUserDetail(Request r, Store s) {
		String queryUserId = r.get("queryUserId");
		JSONObject user;
		if (queryUserId.length() > 0) {
			user = s.users.get(queryUserId);
			if (user == null) {
				return Reply.error("用户不存在");
			}
		} else {
			user = s.requireUser(r);
		}
		JSONObject reply = Reply.ok();
		JSONObject detail = s.userInfo(user);
		// 查看者关注了此用户时为其关注记录（即查看者的 userId），否则为空
		JSONObject viewer = s.currentUser(r);
		JSONArray voters = user.getJSONArray("voters");
		detail.put("userVoteId", viewer != null && voters != null && voters.contains(viewer.getString("userId"))
				? viewer.getString("userId") : "");
		reply.put("userDetail", detail);
		return reply;
	}

	private static final String[] PROFILE_FIELDS = {"nickname", "age", "birthday", "sex", "telephone", "constId",
			"provinceName", "professionId", "height", "weight", "figureId", "wageId", "car", "estateId", "signature"};

	static Object modifyUserInfo(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		if (r.params.containsKey("nickname") && r.get("nickname").length() == 0) {
			return Reply.error("昵称不能为空");
		}
		if (r.get("nickname").length() > 20) {
			return Reply.error("昵称不能超过20个字");
		}
		String signature = user.getString("signature");
		for (String field : PROFILE_FIELDS) {
			if (r.params.containsKey(field)) {
				user.put(field, r.get(field));
			}
		}
		// 签名改了：关注此用户的人收到系统消息（类型2：您关注的名人又有新签名了）
		JSONArray voters = user.getJSONArray("voters");
		if (voters != null && r.params.containsKey("signature") && !r.get("signature").equals(signature)) {
			for (Object voter : voters) {
				s.addMessage(voter.toString(), user.getString("userId"), "2",
						user.getString("nickname") + "有新签名了：" + user.getString("signature"));
			}
		}
		// 按编号记下选项的名称，资料页显示名称
		JSONObject names = s.data.getJSONObject("profileNames");
		if (names != null) {
			String figures = "f".equals(user.getString("sex")) ? "figure_f" : "figure_m";
			String[][] pairs = {{"professionId", "profession", "professionName"}, {"wageId", "wage", "wageName"},
					{"estateId", "estate", "estateName"}, {"figureId", figures, "figureName"}, {"constId", "const", "constName"}};
			for (String[] pair : pairs) {
				if (r.params.containsKey(pair[0])) {
					StringBuilder text = new StringBuilder();
					for (String id : r.get(pair[0]).split(",")) {
						String name = names.getJSONObject(pair[1]).getString(id.trim());
						if (name != null) {
							text.append(text.length() > 0 ? "," : "").append(name);
						}
					}
					user.put(pair[2], text.toString());
				}
			}
		}
		return Reply.ok("保存成功");
	}

	/** UserImageInfo: the uploaded picture (imageType 0 also becomes the head picture). */
	static Object uploadUserImage(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		byte[] file = r.files.isEmpty() ? null : r.files.values().iterator().next();
		if (file == null || file.length == 0) {
			return Reply.error("请选择图片");
		}
		JSONArray images = user.getJSONArray("images");
		if (images.size() >= 8) {
			return Reply.error("最多上传8张照片");
		}
		String path = "pic/upload/" + user.getString("userId") + "_" + s.nextId("") + ".png";
		Images.uploads.put(path, file);
		images.add(path);
		if ("0".equals(r.get("imageType"))) {
			user.put("head", path);
		}
		JSONObject reply = Reply.ok("上传成功");
		reply.put("url", path);
		reply.put("orgUrl", path);
		return reply;
	}

	/** The user's picture named by its address (or its pic/... path). */
	private static String findImage(JSONObject user, String image) {
		for (Object path : user.getJSONArray("images")) {
			if (image.equals(path.toString()) || image.endsWith("/" + path.toString())) {
				return path.toString();
			}
		}
		return null;
	}

	static Object deleteUserImage(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String path = findImage(user, r.require("image", "图片"));
		if (path == null) {
			return Reply.error("图片不存在");
		}
		user.getJSONArray("images").remove(path);
		Images.uploads.remove(path);
		if (path.equals(user.getString("head"))) {
			user.put("head", "pic/head/default.png");
		}
		return Reply.ok("删除成功");
	}

	static Object updateImageToHeadPic(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String path = findImage(user, r.require("image", "图片"));
		if (path == null) {
			return Reply.error("图片不存在");
		}
		user.put("head", path);
		return Reply.ok("设置成功");
	}

	/** The user's unread messages: chat ones (true), the others (false), or all (null). */
	static int unread(Store s, String userId, Boolean chat) {
		int count = 0;
		for (JSONObject msg : s.messages) {
			if (userId.equals(msg.getString("userId")) && "0".equals(msg.getString("readed"))
					&& (chat == null || chat == "chat".equals(msg.getString("type")))) {
				count++;
			}
		}
		return count;
	}

	/** DynamicInfoList: counts the user centre shows. */
	static Object getCustomerDynamicInfo(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String userId = user.getString("userId");
		JSONObject info = new JSONObject(true);
		String mobile = Store.boundMobile(user);
		info.put("mobile", mobile);
		info.put("ismobileverify", mobile.length() > 0 ? "y" : "n");
		int published = 0;
		JSONObject latest = null;
		for (JSONObject dating : s.datings) {
			if (userId.equals(dating.getString("userId"))) {
				published++;
				latest = dating;
			}
		}
		info.put("allPublishDatingCount", String.valueOf(published));
		if (latest != null) {
			JSONObject film = s.film(latest.getString("filmId"));
			info.put("latestDatingFilmname", film.getString("filmName"));
			info.put("latestDatingFilmshowDate", latest.getString("date"));
			info.put("latestDatingFilmshowTime", "");
			info.put("latestDatingFilmDuration", film.getString("duration"));
			info.put("latestDatingFilmpicture", Store.poster(film));
		}
		int applied = 0;
		for (JSONObject apply : s.applies) {
			if (userId.equals(apply.getString("userId"))) {
				applied++;
			}
		}
		info.put("applyDatingCount", String.valueOf(applied));
		info.put("customerUnreadMsgCount", String.valueOf(unread(s, userId, null)));
		info.put("customerUnreadSysMsgCount", String.valueOf(unread(s, userId, false)));
		info.put("customerUnreadChatMsgCount", String.valueOf(unread(s, userId, true)));
		info.put("customerJiFen", user.getString("points"));
		info.put("customerZhuYuan", Store.balance(user));
		info.put("imUserId", user.getString("imUserId"));
		// 今天已签到为 "0"（积分页据此置灰签到按钮）
		info.put("isGetEveryDayPoint", Store.day(new java.util.Date()).equals(user.getString("lastCheckDate")) ? "0" : "1");
		info.put("quannum", String.valueOf(validCoupons(s, userId)));
		info.put("cardnum", String.valueOf(cardCount(s, userId)));
		JSONObject reply = Reply.ok();
		reply.put("customerDynamicInfo", info);
		return reply;
	}

	static int validCoupons(Store s, String userId) {
		int count = 0;
		for (JSONObject coupon : s.couponsOf(userId, null)) {
			if (Store.usable(coupon)) {
				count++;
			}
		}
		return count;
	}

	static int cardCount(Store s, String userId) {
		int count = 0;
		for (JSONObject card : s.cards.values()) {
			if (userId.equals(card.getString("owner"))) {
				count++;
			}
		}
		return count;
	}

	/** UserWalletInfo */
	static Object getMyWalletInfo(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject reply = Reply.ok();
		reply.put("customerZhuYuan", Store.balance(user));
		reply.put("customerJiFen", user.getString("points"));
		reply.put("quannum", String.valueOf(validCoupons(s, user.getString("userId"))));
		reply.put("cardnum", String.valueOf(cardCount(s, user.getString("userId"))));
		reply.put("bankdec", "绑定银行卡，支付更便捷");
		reply.put("bankurl", "web/bank.html");
		return reply;
	}

	/** ZYResult: balance records by month ({"2024-05":[{amount,remark,createDate}]}). */
	static Object getConsumeDetail(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (int i = s.consumes.size() - 1; i >= 0; i--) {
			JSONObject c = s.consumes.get(i);
			if (user.getString("userId").equals(c.getString("userId"))) {
				mine.add(c);
			}
		}
		JSONArray page = Reply.page(mine, r.page(), r.pageSize());
		Map<String, JSONArray> byMonth = new LinkedHashMap<String, JSONArray>();
		for (Object item : page) {
			JSONObject c = (JSONObject) item;
			JSONObject o = new JSONObject(true);
			o.put("amount", c.getString("amount"));
			o.put("remark", c.getString("title"));
			o.put("createDate", c.getString("time"));
			byMonth.computeIfAbsent(c.getString("time").substring(0, 7), k -> new JSONArray()).add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("particulars", Reply.groups(byMonth));
		return reply;
	}

	/** UserJiFen: 每天签到一次，送5积分；回复签到后的可用积分 */
	static Object submitDailyCheck(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String today = Store.day(new java.util.Date());
		if (today.equals(user.getString("lastCheckDate"))) {
			return Reply.error("今天已经签到过了");
		}
		user.put("lastCheckDate", today);
		Store.addPoints(user, 5);
		JSONObject reply = Reply.ok("签到成功");
		// 签到后的可用积分
		reply.put("orderpoints", user.getString("points"));
		return reply;
	}

	static Object getPointRule(Request r, Store s) {
		JSONArray rule = new JSONArray();
		for (JSONObject o : Store.list(s.data, "pointRules")) {
			rule.add(o.clone());
		}
		JSONObject reply = Reply.ok();
		reply.put("rule", rule);
		return reply;
	}

	static Object feedBack(Request r, Store s) {
		String content = r.require("feedBackContent", "反馈内容");
		if (content.length() > 500) {
			return Reply.error("反馈内容不能超过500字");
		}
		JSONObject o = new JSONObject(true);
		o.put("userId", r.get("userId"));
		o.put("content", content);
		o.put("time", Store.now());
		s.feedback.add(o);
		return Reply.ok("感谢您的反馈");
	}

	static Object installedPhoneInfo(Request r, Store s) {
		JSONObject o = new JSONObject(true);
		o.putAll(r.params);
		o.put("time", Store.now());
		s.installs.add(o);
		return Reply.ok();
	}
}
