/*
 * Test/start stand-in for the film app's backend (not part of the app): accounts. Verification
 * codes are generated here and kept (BackendServer.getVerifyCode), registration and login give a
 * user id and token, third-party logins create their user on first use.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Handlers go into the route map under their endpoint names. Each reads its fields from the
 * Request and changes the shared Store in place. A missing field or a badly formed mobile ends the
 * call through ApiError.
 */
final class AccountApi {

	private AccountApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("sendPhoneVerifyCode", AccountApi::sendVerifyCode);
		routes.put("genVerifyCodeForPhone", AccountApi::genVerifyCodeForPhone);
		routes.put("sendMobileMessage", AccountApi::sendMobileMessage);
		routes.put("validateUniqueCode", AccountApi::validateUniqueCode);
		routes.put("userRegister", AccountApi::userRegister);
		routes.put("userLogin", AccountApi::userLogin);
		routes.put("alipayLogin", AccountApi::alipayLogin);
		routes.put("forgetPassword", AccountApi::forgetPassword);
		routes.put("bindingPhone", AccountApi::bindingPhone);
		routes.put("setPayPassword", AccountApi::setPayPassword);
		routes.put("alipayMD5", AccountApi::alipayMD5);
		routes.put("cpsActivate", AccountApi::cpsActivate);
		routes.put("getIMUser", AccountApi::getIMUser);
	}

	private static String requireMobile(Request r) {
		String mobile = r.require("mobile", "手机号");
		if (!mobile.matches("1\\d{10}")) {
			throw new ApiError(Reply.error("手机号格式不正确"));
		}
		return mobile;
	}

	/**
	 * No SMS goes out here: newCode only stores the code, even though the reply says it was sent.
	 */
	private static JSONObject codeSent(Store s, String mobile) {
		s.newCode(mobile);
		return Reply.ok("验证码已发送");
	}

	/** 注册验证码：type=regist 时手机号不能已注册 */
	static Object sendVerifyCode(Request r, Store s) {
		String mobile = requireMobile(r);
		if ("regist".equals(r.get("type")) && s.userByName(mobile) != null) {
			return Reply.error("该手机号已注册，请直接登录");
		}
		return codeSent(s, mobile);
	}

	/** flagKey=1：找回密码（手机号须已注册）；其他：绑定手机 */
	static Object genVerifyCodeForPhone(Request r, Store s) {
		String mobile = requireMobile(r);
		if ("1".equals(r.get("flagKey")) && account(s, mobile) == null) {
			return Reply.error("该手机号未注册");
		}
		return codeSent(s, mobile);
	}

	static Object sendMobileMessage(Request r, Store s) {
		return codeSent(s, requireMobile(r));
	}

	/** 校验验证码（不作废，后续提交时再用） */
	static Object validateUniqueCode(Request r, Store s) {
		String mobile = requireMobile(r);
		String code = r.require("random", "验证码");
		String expected = s.codes.get(mobile);
		if (expected == null || !expected.equals(code)) {
			return Reply.error("验证码错误");
		}
		return Reply.ok("验证成功");
	}

	static Object userRegister(Request r, Store s) {
		String username = r.require("username", "手机号");
		String password = r.require("password", "密码");
		String code = r.require("random", "验证码");
		if (password.length() < 6) {
			return Reply.error("密码至少6位");
		}
		if (s.userByName(username) != null) {
			return Reply.error("该手机号已注册，请直接登录");
		}
		if (!s.useCode(username, code)) {
			return Reply.error("验证码错误");
		}
		JSONObject user = s.createUser(username, password);
		return loginReply(s, user, "注册成功");
	}

	/** 账号登录；带 source 时为第三方登录（username 为第三方用户标识） */
	static Object userLogin(Request r, Store s) {
		String source = r.get("source");
		String platform = r.get("authFlag");
		if ((source.length() == 0 || "film".equals(source)) && platform.length() > 0 && !"0".equals(platform)) {
			// 重新登录：第三方账号的平台在 authFlag（"0" 为自有账号），userName 为第三方用户标识
			JSONObject user = s.userByName(platform + ":" + r.get("userName"));
			if (user == null) {
				return Reply.error("2", "用户不存在");
			}
			return loginReply(s, user, "登录成功");
		}
		if (source.length() > 0 && !"film".equals(source)) {
			return openLogin(r, s, source);
		}
		String username = r.first("userName", "username");
		if (username.length() == 0) {
			return Reply.error("用户名不能为空");
		}
		String password = r.require("password", "密码");
		JSONObject user = account(s, username);
		if (user == null) {
			return Reply.error("2", "用户不存在");
		}
		if (!Store.md5(password).equals(user.getString("passwordMd5"))) {
			return Reply.error("3", "密码错误");
		}
		return loginReply(s, user, "登录成功");
	}

	/** The user signed up with the name, else the one the mobile is bound to, or null. */
	private static JSONObject account(Store s, String nameOrMobile) {
		JSONObject user = s.userByName(nameOrMobile);
		return user != null ? user : findByMobile(s, nameOrMobile);
	}

	private static JSONObject findByMobile(Store s, String mobile) {
		for (JSONObject user : s.users.values()) {
			if (mobile.equals(user.getString("mobile"))) {
				return user;
			}
		}
		return null;
	}

	/** PassPortLogin */
	static JSONObject passPort(Store s, JSONObject user) {
		JSONObject data = new JSONObject(true);
		data.put("userId", user.getString("userId"));
		data.put("userName", user.getString("username"));
		data.put("spiderToken", user.getString("token"));
		data.put("executeTime", String.valueOf(new java.util.Date().getTime()));
		data.put("imUserId", user.getString("imUserId"));
		data.put("recentcinemaid", user.containsKey("recentcinemaid") ? user.getString("recentcinemaid") : "");
		String mobile = Store.boundMobile(user);
		data.put("ismobileverify", mobile.length() > 0 ? "y" : "n");
		data.put("mobile", mobile);
		data.put("alias", user.getString("nickname"));
		data.put("sex", user.getString("sex"));
		data.put("headUrl", user.getString("head"));
		data.put("picture", user.getString("head"));
		data.put("balance", Store.balance(user));
		String payPassword = user.getString("payPassword");
		data.put("hasPayPsd", payPassword != null && payPassword.length() > 0 ? "1" : "0");
		data.put("level", Store.level(user));
		data.put("source", user.getString("username").contains(":") ? user.getString("username").substring(0, user.getString("username").indexOf(':')) : "film");
		return data;
	}

	/** UserList: data, cinemaList (by city code), voucher counts; the older screens read userInfo. */
	private static JSONObject loginReply(Store s, JSONObject user, String message) {
		s.newToken(user);
		user.put("loginTime", Store.now());
		JSONObject reply = Reply.ok(message);
		reply.put("desc", message);
		reply.put("description", message);
		JSONObject data = passPort(s, user);
		reply.put("data", data);
		// 收藏的影院按城市代码分组：[{"shanghai":[...]}]
		Map<String, JSONArray> byCity = new java.util.LinkedHashMap<String, JSONArray>();
		for (String cinemaId : CinemaApi.favouritesOf(s, user.getString("userId"))) {
			JSONObject cinema = s.cinema(cinemaId);
			byCity.computeIfAbsent(cinema.getString("cityCode"), k -> new JSONArray()).add(s.cinemaInfo(cinema, null));
		}
		reply.put("cinemaList", Reply.groups(byCity));
		int dyq = 0;
		int tgk = 0;
		for (JSONObject coupon : s.couponsOf(user.getString("userId"), null)) {
			if (Store.usable(coupon)) {
				if ("tgk".equals(coupon.getString("cardType"))) {
					tgk++;
				} else {
					dyq++;
				}
			}
		}
		reply.put("dyqNumber", String.valueOf(dyq));
		reply.put("tgkNumber", String.valueOf(tgk));
		JSONObject info = s.userInfo(user);
		info.put("recentcinemaid", data.getString("recentcinemaid"));
		JSONArray userInfo = new JSONArray();
		userInfo.add(info);
		reply.put("userInfo", userInfo);
		return reply;
	}

	/** OtherLogin (cinemaList a plain list): the user of source + third-party id, made on first login. */
	static Object openLogin(Request r, Store s, String source) {
		// The third-party id is taken as sent and is not checked with any platform, so any id
		// signs in. On the first call, the account is created with a random password.
		String openId = r.require("username", "第三方账号");
		String name = source + ":" + openId;
		JSONObject user = s.userByName(name);
		boolean isNew = user == null;
		if (isNew) {
			user = s.createUser(name, Store.md5(name + s.random.nextLong()));
			user.put("nickname", source + "用户");
		}
		JSONObject reply = loginReply(s, user, "登录成功");
		reply.put("customerid", user.getString("userId"));
		reply.put("username", name);
		reply.put("isnuewuser", isNew ? "1" : "0");
		reply.put("recentcinemaid", reply.getJSONObject("data").getString("recentcinemaid"));
		JSONArray flat = new JSONArray();
		for (String cinemaId : CinemaApi.favouritesOf(s, user.getString("userId"))) {
			flat.add(s.cinemaInfo(s.cinema(cinemaId), null));
		}
		reply.put("cinemaList", flat);
		return reply;
	}

	/** Alipay wallet start: the splash reads userId, mobile and refreshToken at the top of the reply. */
	static Object alipayLogin(Request r, Store s) {
		// The authorization code must be present, but it is never exchanged with Alipay; the
		// account comes from the username field alone.
		r.require("authCode", "授权码");
		JSONObject reply = (JSONObject) openLogin(r, s, "alipay");
		JSONObject user = s.users.get(reply.getString("customerid"));
		if (user != null) {
			reply.put("userId", user.getString("userId"));
			reply.put("mobile", user.getString("mobile") == null ? "" : user.getString("mobile"));
			reply.put("refreshToken", user.getString("token"));
		}
		return reply;
	}

	static Object forgetPassword(Request r, Store s) {
		String mobile = requireMobile(r);
		String code = r.require("verfyCode", "验证码");
		String password = r.require("password", "新密码");
		JSONObject user = account(s, mobile);
		if (user == null) {
			return Reply.error("该手机号未注册");
		}
		if (password.length() < 6) {
			return Reply.error("密码至少6位");
		}
		if (!s.useCode(mobile, code)) {
			return Reply.error("验证码错误");
		}
		user.put("passwordMd5", Store.md5(password));
		user.put("token", "");
		user.remove("tokens");
		return Reply.ok("密码已重置，请重新登录");
	}

	static Object bindingPhone(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String mobile = requireMobile(r);
		String code = r.require("random", "验证码");
		JSONObject other = findByMobile(s, mobile);
		if (other != null && other != user) {
			return Reply.error("该手机号已被其他账号绑定");
		}
		if (!s.useCode(mobile, code)) {
			return Reply.error("验证码错误");
		}
		user.put("mobile", mobile);
		return Reply.ok("绑定成功");
	}

	static Object setPayPassword(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String payPassword = r.require("payPassword", "支付密码");
		user.put("payPassword", payPassword);
		return Reply.ok("支付密码设置成功");
	}

	/** AliWap: the sign-in page of the wallet (the stand-in's own page). */
	static Object alipayMD5(Request r, Store s) {
		JSONObject reply = Reply.ok();
		reply.put("content", "web/alipay/login.html");
		return reply;
	}

	static Object cpsActivate(Request r, Store s) {
		JSONObject user = s.currentUser(r);
		if (user != null) {
			user.put("channelId", r.get("channelId"));
		}
		return Reply.ok();
	}

	/** IMResultInfo */
	static Object getIMUser(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject reply = Reply.ok();
		JSONObject info = new JSONObject(true);
		info.put("imUserId", user.getString("imUserId"));
		info.put("imPassword", Store.md5(user.getString("imUserId")).substring(0, 8));
		info.put("nickname", user.getString("nickname"));
		info.put("head", user.getString("head"));
		reply.put("resultInfo", info);
		return reply;
	}
}
