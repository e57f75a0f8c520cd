/*
 * Test/start stand-in for the film app's backend (not part of the app): seat locks, orders and
 * their states, vouchers and exchange tickets, member cards, payment with the account balance,
 * ticket codes. The outside payment gateways (Alipay, WeChat, UnionPay, BestPay, CMB) only get
 * their parameters here; nothing marks an order paid through them.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderApi {

	/** 待支付 */
	static final String WAITING = "2";
	/** 出票成功 */
	static final String SUCCESS = "5";
	/** 已取消 */
	static final String CANCELLED = "1";

	private OrderApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("lockSeatBeforeJudge", OrderApi::lockSeatBeforeJudge);
		routes.put("lockSeatList", OrderApi::lockSeatList);
		routes.put("unLockSeat", OrderApi::unLockSeat);
		routes.put("qryOrderStatus", OrderApi::qryOrderStatus);
		routes.put("getOrderpayInfo", OrderApi::getOrderpayInfo);
		routes.put("getPaytype", OrderApi::getPaytype);
		routes.put("getMyConfirmationList", OrderApi::getMyConfirmationList);
		routes.put("qryBuyedSalesByOrderId", OrderApi::qryBuyedSales);
		routes.put("applyInsurance", OrderApi::applyInsurance);
		routes.put("getLockSeatLogoDesc", OrderApi::lockSeatLogoDesc);
		routes.put("getShowActivity", OrderApi::getShowActivity);
		routes.put("paymentdyqOrtgk", OrderApi::paymentDyqOrTgk);
		routes.put("spiderPayInterface", OrderApi::spiderPayInterface);
		routes.put("validateSpiderCardStatus", OrderApi::validateSpiderCardStatus);
		routes.put("bindZZK", OrderApi::bindZZK);
		routes.put("getMyQuanList", OrderApi::getMyQuanList);
		routes.put("bindQuan", OrderApi::bindQuan);
		routes.put("getMyQuanFlag", OrderApi::getMyQuanFlag);
		// 第三方支付：只给出支付参数，订单保持待支付
		routes.put("payment", OrderApi::payment);
		routes.put("alipayJPayUtil", OrderApi::alipayXml);
		routes.put("alipayXMLForPhone", OrderApi::alipayXml);
		routes.put("cnpayXMLForPhone", OrderApi::cnpayXml);
		routes.put("weixinPayUtil", OrderApi::weixinPay);
		routes.put("prepareparam", OrderApi::weixinPay);
		routes.put("appalipayJPayUtil", OrderApi::rechargeAlipay);
		routes.put("appylPayUtil", OrderApi::rechargeUnionPay);
		routes.put("getMcmbpayParameter", OrderApi::freeNetPayParameter);
		routes.put("getBestPayParameter", OrderApi::bestPayParameter);
		routes.put("bestPayPlaceOrder", OrderApi::bestPayPlaceOrder);
		routes.put("freeNetPlaceOrder", OrderApi::freeNetPlaceOrder);
	}

	// ---------------------------------------------------------------- seats and orders

	private static List<String> requireSeats(Request r, Store s, JSONObject show) {
		List<String> seats = Store.parseSeats(r.first("seats", "seatId"));
		if (seats.isEmpty()) {
			throw new ApiError(Reply.error("请选择座位"));
		}
		if (seats.size() > Store.MAX_SEATS) {
			throw new ApiError(Reply.error("每单最多购买" + Store.MAX_SEATS + "张"));
		}
		for (String seat : seats) {
			if (!s.seatExists(show, seat)) {
				throw new ApiError(Reply.error("座位不存在：" + seat));
			}
		}
		return seats;
	}

	/** The first of the seats held or sold for another order, or null. */
	private static String takenSeat(Store s, JSONObject show, List<String> seats) {
		Map<String, String> locks = s.locksOf(show.getString("showId"));
		for (String seat : seats) {
			if (locks.containsKey(seat)) {
				return seat;
			}
		}
		return null;
	}

	/** 锁座前检查：座位被占用时返回 27 */
	static Object lockSeatBeforeJudge(Request r, Store s) {
		s.requireUser(r);
		s.expireOrders();
		JSONObject show = s.requireShow(r, "showId");
		List<String> seats = requireSeats(r, s, show);
		String taken = takenSeat(s, show, seats);
		if (taken != null) {
			return Reply.error("27", "座位" + Store.seatText(java.util.Collections.singletonList(taken)) + "已被占用，请重新选择");
		}
		return Reply.ok();
	}

	/** 锁座下单：座位在订单支付或取消前不能再被锁定 */
	static Object lockSeatList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		s.expireOrders();
		JSONObject show = s.requireShow(r, "showId");
		String mobile = r.require("mobile", "手机号");
		if (!mobile.matches("1\\d{10}")) {
			return Reply.error("00", "手机号格式不正确");
		}
		// 参加活动的账号须已绑定手机
		if (r.get("activityId").length() > 0 && Store.boundMobile(user).length() == 0) {
			return Reply.error("1001", "参加该活动需绑定手机");
		}
		List<String> seats;
		try {
			seats = requireSeats(r, s, show);
		} catch (ApiError e) {
			return Reply.error("00", e.reply.getString("message"));
		}
		String taken = takenSeat(s, show, seats);
		if (taken != null) {
			return Reply.error("00", "座位" + Store.seatText(java.util.Collections.singletonList(taken)) + "已被占用，请重新选择");
		}
		JSONObject cinema = s.cinema(show.getString("cinemaId"));
		double price = Store.number(show.getString("userPrice"));
		double ticket = price * seats.size();

		JSONObject order = new JSONObject(true);
		String orderId = s.nextId("SO");
		order.put("orderId", orderId);
		order.put("userId", user.getString("userId"));
		order.put("showId", show.getString("showId"));
		order.put("seats", new JSONArray(new ArrayList<Object>(seats)));
		order.put("seatinfo", Store.seatText(seats));
		order.put("count", seats.size());
		order.put("mobile", mobile);
		order.put("partnerOrderId", r.first("partnerOrderId", "parorderId"));
		order.put("activityId", r.get("activityId"));
		order.put("dateId", r.get("dateId"));
		order.put("orderTime", Store.now());
		order.put("orderStatus", WAITING);
		order.put("orderStatusDesc", "待支付");
		order.put("paystatus", "n");
		order.put("paytype", "");
		order.put("confirmationId", "");
		order.put("usedCoupons", new JSONArray());

		// 卖品
		double popcornTotal = 0;
		String fpId = r.get("fpId");
		int fpCount = r.getInt("fpCount", 0);
		order.put("pcount", "0");
		order.put("pprice", "0");
		order.put("ptitle", "");
		if (fpId.length() > 0 && fpCount > 0) {
			for (JSONObject p : Store.list(cinema, "popcorn")) {
				if (fpId.equals(p.getString("id"))) {
					popcornTotal = Store.number(p.getString("userPrice")) * fpCount;
					order.put("pcount", String.valueOf(fpCount));
					order.put("pprice", p.getString("userPrice"));
					order.put("ptitle", p.getString("title"));
				}
			}
		}
		// 保险
		double insuranceTotal = 0;
		String insId = r.get("insId");
		order.put("icount", "0");
		order.put("iprice", "0");
		order.put("ititle", "");
		order.put("iName", "");
		order.put("iStatus", "");
		if (insId.length() > 0) {
			for (JSONObject i : Store.list(s.data, "insurances")) {
				if (insId.equals(i.getString("id"))) {
					if (r.get("insName").length() == 0) {
						return Reply.error("00", "投保人姓名不能为空");
					}
					// 每个座位一份
					insuranceTotal = Store.number(i.getString("price")) * seats.size();
					order.put("icount", String.valueOf(seats.size()));
					order.put("iprice", i.getString("price"));
					order.put("ititle", i.getString("title"));
					order.put("iName", r.get("insName"));
					order.put("iStatus", "0");
				}
			}
		}
		double amount = ticket + popcornTotal + insuranceTotal;
		// amount 为订单总额；discount（抵用券）与 paidamount（通兑券）是已抵扣的金额
		order.put("amount", Store.money(amount));
		order.put("discount", "0.00");
		order.put("paidamount", "0.00");
		s.orders.put(orderId, order);
		Map<String, String> locks = s.locksOf(show.getString("showId"));
		for (String seat : seats) {
			locks.put(seat, orderId);
		}
		user.put("recentcinemaid", cinema.getString("cinemaId"));

		JSONObject reply = Reply.ok("锁座成功，请在" + Store.LOCK_MINUTES + "分钟内完成支付");
		reply.put("orderId", orderId);
		reply.put("orderid", orderId);
		// 锁座应答的 amount 只含票款，卖品与保险另给
		reply.put("amount", Store.money(ticket));
		reply.put("discount", order.getString("discount"));
		reply.put("paidamount", order.getString("paidamount"));
		reply.put("mobile", mobile);
		reply.put("pprice", Store.money(popcornTotal));
		reply.put("safeprice", Store.money(insuranceTotal));
		return reply;
	}

	/** The user's order by orderId (or the older parorderId); another user's order is not found. */
	static JSONObject requireOrder(Request r, Store s, JSONObject user) {
		String orderId = r.first("orderId", "orderid", "id");
		JSONObject order = s.orders.get(orderId);
		if (order == null) {
			String partner = r.get("parorderId");
			for (JSONObject o : s.orders.values()) {
				if (partner.length() > 0 && partner.equals(o.getString("partnerOrderId"))) {
					order = o;
				}
			}
		}
		if (order == null || (user != null && !user.getString("userId").equals(order.getString("userId")))) {
			if (orderId.length() == 0 && !r.has("parorderId")) {
				throw new ApiError(Reply.error("订单号不能为空"));
			}
			throw new ApiError(Reply.error("订单不存在"));
		}
		return order;
	}

	/** 取消订单，释放座位 */
	static Object unLockSeat(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		s.expireOrders();
		JSONObject order = requireOrder(r, s, user);
		if (SUCCESS.equals(order.getString("orderStatus"))) {
			return Reply.error("订单已出票，不能取消");
		}
		if (CANCELLED.equals(order.getString("orderStatus"))) {
			return Reply.ok("订单已取消");
		}
		s.cancelOrder(order, "已取消");
		return Reply.ok("订单已取消");
	}

	/** OrderList: one order, or the user's orders (orderStatus w: only those waiting for payment). */
	static Object qryOrderStatus(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		s.expireOrders();
		List<JSONObject> list = new ArrayList<JSONObject>();
		if (r.has("orderId") || r.has("parorderId") || r.has("orderid")) {
			list.add(s.orderInfo(requireOrder(r, s, user)));
		} else {
			String status = r.get("orderStatus");
			List<JSONObject> all = new ArrayList<JSONObject>(s.orders.values());
			for (int i = all.size() - 1; i >= 0; i--) {
				JSONObject order = all.get(i);
				if (!user.getString("userId").equals(order.getString("userId"))) {
					continue;
				}
				if ("w".equals(status) && !WAITING.equals(order.getString("orderStatus"))) {
					continue;
				}
				if ("h".equals(status) && WAITING.equals(order.getString("orderStatus"))) {
					continue;
				}
				list.add(s.orderInfo(order));
			}
		}
		JSONArray page = Reply.page(list, r.page(), r.pageSize());
		JSONObject reply = Reply.ok();
		reply.put("orderinfo", page);
		reply.put("total", String.valueOf(list.size()));
		if (!page.isEmpty()) {
			JSONObject first = page.getJSONObject(0);
			reply.put("orderId", first.getString("orderId"));
			reply.put("amount", first.getString("amount"));
			reply.put("picture", first.getString("picture"));
			reply.put("productName", first.getString("filmName"));
			reply.put("quantity", String.valueOf(s.orders.get(first.getString("orderId")).getIntValue("count")));
			reply.put("showdate", first.getString("showDate"));
			reply.put("status", first.getString("orderStatus"));
		}
		return reply;
	}

	/** OrderData: what is still to pay. */
	static Object getOrderpayInfo(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		s.expireOrders();
		JSONObject order = requireOrder(r, s, user);
		if (!WAITING.equals(order.getString("orderStatus"))) {
			return Reply.error("订单" + order.getString("orderStatusDesc"));
		}
		JSONObject data = new JSONObject(true);
		data.put("orderId", order.getString("orderId"));
		data.put("orderPayId", "P" + order.getString("orderId"));
		data.put("payAmount", Store.money(due(order)));
		JSONObject reply = Reply.ok();
		reply.put("data", data);
		return reply;
	}

	/** PayList: pay types, and the user's account balance. */
	static Object getPaytype(Request r, Store s) {
		JSONObject user = s.currentUser(r);
		// 客户端把 payList 接在 appPayList 后面：客户端支付方式与网银分开给出
		JSONArray appPayList = new JSONArray();
		JSONArray payList = new JSONArray();
		for (JSONObject type : Store.list(s.data, "payTypes")) {
			("app".equals(type.getString("list")) ? appPayList : payList).add(type.clone());
		}
		JSONObject reply = Reply.ok();
		reply.put("appPayList", appPayList);
		reply.put("payList", payList);
		reply.put("spiderPayBalance", user == null ? "0.00" : Store.balance(user));
		return reply;
	}

	/** TicketCodeList: ticket codes of the user's paid orders. */
	static Object getMyConfirmationList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONArray list = new JSONArray();
		for (JSONObject order : s.orders.values()) {
			if (!user.getString("userId").equals(order.getString("userId")) || !SUCCESS.equals(order.getString("orderStatus"))) {
				continue;
			}
			JSONObject info = s.orderInfo(order);
			JSONObject show = s.shows.get(order.getString("showId"));
			JSONObject cinema = s.cinema(show.getString("cinemaId"));
			JSONObject o = new JSONObject(true);
			o.put("confirmation", order.getString("confirmationId"));
			o.put("orderId", order.getString("orderId"));
			o.put("mobile", order.getString("mobile"));
			o.put("cinemaName", info.getString("cinemaName"));
			o.put("cinemaAddress", info.getString("cinemaAddress"));
			o.put("cinemaTraffic", info.getString("cinemaTraffic"));
			o.put("cinemaLongtitude", info.getString("cinemaLongtitude"));
			o.put("cinemaLatitude", info.getString("cinemaLatitude"));
			o.put("filmName", info.getString("filmName"));
			o.put("seatInfo", order.getString("seatinfo"));
			o.put("hallName", Store.hall(cinema, show.getString("hallId")).getString("hallName"));
			o.put("filmPicture", info.getString("picture"));
			// y：已出票，客户端显示取票码
			o.put("transStatus", "y");
			o.put("showDate", show.getString("showDate"));
			o.put("showWeek", s.dateLabel(show.getString("showDate")));
			o.put("showTime", show.getString("showTime"));
			o.put("showDateInfo", show.getString("showDate") + " " + show.getString("showTime"));
			o.put("salesList", "");
			list.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("confirmationList", list);
		return reply;
	}

	/** OrderSalesList: concessions bought with the order. */
	static Object qryBuyedSales(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject order = requireOrder(r, s, user);
		JSONArray list = new JSONArray();
		if (order.getIntValue("pcount") > 0) {
			JSONObject o = new JSONObject(true);
			o.put("productName", order.getString("ptitle") + " x" + order.getString("pcount"));
			o.put("cardNumber", SUCCESS.equals(order.getString("orderStatus")) ? "M" + order.getString("confirmationId") : "");
			o.put("cardStatus", SUCCESS.equals(order.getString("orderStatus")) ? "1" : "0");
			o.put("expireDate", s.shows.get(order.getString("showId")).getString("showDate"));
			list.add(o);
		}
		JSONObject reply = Reply.ok();
		reply.put("salesList", list);
		return reply;
	}

	static Object applyInsurance(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject order = requireOrder(r, s, user);
		if (order.getIntValue("icount") == 0) {
			return Reply.error("该订单未购买保险");
		}
		if (!SUCCESS.equals(order.getString("orderStatus"))) {
			return Reply.error("订单未出票，不能申请理赔");
		}
		order.put("iStatus", "1");
		return Reply.ok("理赔申请已提交");
	}

	static Object lockSeatLogoDesc(Request r, Store s) {
		JSONObject reply = Reply.ok();
		reply.put("logoPic", "pic/pay/logo.png");
		reply.put("logoDesc", "选座后请在" + Store.LOCK_MINUTES + "分钟内完成支付");
		return reply;
	}

	/** SpiderActivityList: running activities of the show's film or cinema, and the user's unpaid order. */
	static Object getShowActivity(Request r, Store s) {
		String filmId = r.get("filmId");
		String cinemaId = r.get("cinemaId");
		JSONObject show = s.shows.get(r.get("seqNo"));
		if (show != null) {
			filmId = show.getString("filmId");
			cinemaId = show.getString("cinemaId");
		}
		JSONArray list = s.showActivities(filmId, cinemaId);
		JSONObject user = s.currentUser(r);
		for (Object item : list) {
			((JSONObject) item).put("activityRadio", "0");
			((JSONObject) item).put("paytype", "alipay");
			// 下单页：1 已用这个活动下过单（不能再选），0 可以参加
			((JSONObject) item).put("valid", user != null && joined(s, user, ((JSONObject) item).getString("id")) ? "1" : "0");
		}
		JSONObject reply = Reply.ok();
		reply.put("activityList", list);
		// 用户尚未支付的订单，下单页据此提示
		if (user != null) {
			s.expireOrders();
			for (JSONObject order : s.orders.values()) {
				if (user.getString("userId").equals(order.getString("userId")) && WAITING.equals(order.getString("orderStatus"))) {
					reply.put("orderInfo", s.orderInfo(order));
				}
			}
		}
		return reply;
	}

	/** Whether the user has an order (not cancelled) in the activity. */
	private static boolean joined(Store s, JSONObject user, String activityId) {
		for (JSONObject order : s.orders.values()) {
			if (user.getString("userId").equals(order.getString("userId")) && activityId.equals(order.getString("activityId"))
					&& !CANCELLED.equals(order.getString("orderStatus"))) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- own payments

	/**
	 * Vouchers (type 0), exchange tickets (type 1) and member cards (type 2) against the order.
	 * Part paid: "00" for vouchers, "10" for exchange tickets, with amount, discount (vouchers) and
	 * paidamount (exchange tickets); "0": fully paid.
	 */
	static Object paymentDyqOrTgk(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject order = waitingOrder(r, s);
		String type = r.get("type");
		String cardnumber = r.first("cardnumber", "card");
		double due = due(order);
		double discount = Store.number(order.getString("discount"));
		double paid = Store.number(order.getString("paidamount"));
		if ("2".equals(type)) {
			if (cardnumber.length() == 0) {
				return Reply.error("卡号不能为空");
			}
			JSONObject card = usableCard(s, cardnumber, user);
			String owner = card.getString("owner");
			String password = r.first("random", "payPassword", "pass", "paypass");
			if (password.length() == 0) {
				return Reply.error("密码不能为空");
			}
			boolean ok = password.equals(card.getString("password"))
					|| (owner.length() > 0 && password.equals(user.getString("payPassword")));
			if (!ok) {
				return Reply.error("密码错误");
			}
			double balance = Store.number(card.getString("balance"));
			if (balance < due) {
				return Reply.error("储值卡余额不足");
			}
			card.put("balance", Store.money(balance - due));
			card.put("owner", user.getString("userId"));
			s.consumes.add(consume(user, "储值卡支付", -due, order.getString("orderId")));
			s.completeOrder(order, "zzk");
			return paymentReply(order, "0", "支付成功");
		}
		if (cardnumber.length() == 0) {
			return Reply.error("券号不能为空");
		}
		String wanted = "1".equals(type) ? "tgk" : "dyq";
		// 通兑券要用发到绑定手机的短信验证码
		if ("tgk".equals(wanted) && !s.useCode(Store.boundMobile(user), r.get("random"))) {
			return Reply.error("验证码错误");
		}
		double price = Store.number(s.shows.get(order.getString("showId")).getString("userPrice"));
		for (String number : cardnumber.split("[,|]")) {
			number = number.trim().toUpperCase();
			JSONObject coupon = s.coupons.get(number);
			if (coupon == null) {
				return Reply.error("券号不存在：" + number);
			}
			String owner = coupon.getString("owner");
			if (owner.length() > 0 && !owner.equals(user.getString("userId"))) {
				return Reply.error("该券已被其他账号绑定");
			}
			if (!wanted.equals(coupon.getString("cardType"))) {
				return Reply.error("券类型不符");
			}
			if (coupon.getBooleanValue("used")) {
				return Reply.error("该券已使用");
			}
			if (Store.expired(coupon)) {
				return Reply.error("该券已过期");
			}
			if (due <= 0) {
				break;
			}
			double value = "tgk".equals(wanted) ? price : Store.number(coupon.getString("price"));
			value = Math.min(value, due);
			due -= value;
			if ("tgk".equals(wanted)) {
				paid += value;
			} else {
				discount += value;
			}
			coupon.put("used", true);
			coupon.put("owner", user.getString("userId"));
			order.getJSONArray("usedCoupons").add(number);
		}
		order.put("discount", Store.money(discount));
		order.put("paidamount", Store.money(paid));
		if (due <= 0.0001) {
			s.completeOrder(order, wanted);
			return paymentReply(order, "0", "支付成功");
		}
		return paymentReply(order, "tgk".equals(wanted) ? "10" : "00", "已抵用" + Store.money(discount + paid) + "元，还需支付"
				+ Store.money(due) + "元");
	}

	/** What is still to pay: the amount less the vouchers and exchange tickets used. */
	static double due(JSONObject order) {
		return Store.number(order.getString("amount")) - Store.number(order.getString("discount"))
				- Store.number(order.getString("paidamount"));
	}

	private static JSONObject paymentReply(JSONObject order, String code, String message) {
		JSONObject reply = "0".equals(code) ? Reply.ok(message) : Reply.error(code, message);
		reply.put("orderId", order.getString("orderId"));
		reply.put("amount", order.getString("amount"));
		reply.put("discount", order.getString("discount"));
		reply.put("paidamount", order.getString("paidamount"));
		return reply;
	}

	static JSONObject consume(JSONObject user, String title, double amount, String orderId) {
		JSONObject o = new JSONObject(true);
		o.put("userId", user.getString("userId"));
		o.put("title", title);
		o.put("amount", Store.money(amount));
		o.put("orderId", orderId);
		o.put("time", Store.now());
		return o;
	}

	/** 账户余额支付（需要支付密码） */
	static Object spiderPayInterface(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject order = waitingOrder(r, s);
		String password = r.require("payPassword", "支付密码");
		String expected = user.getString("payPassword");
		if (expected == null || expected.length() == 0) {
			return Reply.error("请先设置支付密码");
		}
		if (!expected.equals(password)) {
			return Reply.error("支付密码错误");
		}
		double due = due(order);
		double balance = Store.number(user.getString("balance"));
		if (balance < due) {
			return Reply.error("账户余额不足");
		}
		user.put("balance", Store.money(balance - due));
		s.consumes.add(consume(user, "余额支付", -due, order.getString("orderId")));
		s.completeOrder(order, "spider");
		return Reply.ok("支付成功");
	}

	/** The member card, when it is no other user's; else the request ends with the error. */
	private static JSONObject usableCard(Store s, String cardnumber, JSONObject user) {
		JSONObject card = s.cards.get(cardnumber);
		if (card == null) {
			throw new ApiError(Reply.error("储值卡不存在"));
		}
		String owner = card.getString("owner");
		if (owner.length() > 0 && !owner.equals(user.getString("userId"))) {
			throw new ApiError(Reply.error("该卡已被其他账号绑定"));
		}
		return card;
	}

	/** SpiderCardStatus: whether the card can pay (mobile of the user, verified or not). */
	static Object validateSpiderCardStatus(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String cardnumber = r.get("cardnumber");
		if (cardnumber.length() == 0) {
			return accountPayStatus(user);
		}
		JSONObject card = usableCard(s, cardnumber, user);
		JSONObject reply = Reply.ok();
		String mobile = Store.boundMobile(user);
		reply.put("mobile", mobile);
		reply.put("ismobileverify", mobile.length() > 0 ? "y" : "n");
		reply.put("balance", card.getString("balance"));
		return reply;
	}

	/** 账户余额支付前：1001 未绑定手机，1002 未设置支付密码，0 可以输入支付密码 */
	private static JSONObject accountPayStatus(JSONObject user) {
		String mobile = Store.boundMobile(user);
		String payPassword = user.getString("payPassword");
		JSONObject reply = mobile.length() == 0 ? Reply.error("1001", "请先绑定手机")
				: payPassword == null || payPassword.length() == 0 ? Reply.error("1002", "请先设置支付密码") : Reply.ok();
		reply.put("mobile", mobile);
		reply.put("balance", Store.balance(user));
		return reply;
	}

	/** 绑定储值卡（卡密码校验） */
	static Object bindZZK(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String cardNum = r.require("cardNum", "卡号");
		String password = r.require("payPassword", "密码");
		JSONObject card = s.cards.get(cardNum);
		if (card == null) {
			return Reply.error("储值卡不存在");
		}
		if (card.getString("owner").length() > 0) {
			return card.getString("owner").equals(user.getString("userId")) ? Reply.error("该卡已绑定") : Reply.error("该卡已被其他账号绑定");
		}
		if (!password.equals(card.getString("password"))) {
			return Reply.error("密码错误");
		}
		card.put("owner", user.getString("userId"));
		return Reply.ok("绑定成功");
	}

	/** MyQuanList: vouchers (dyq), exchange tickets (tgk) and member cards (zzk). */
	static Object getMyQuanList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		String valid = r.get("valid");
		JSONArray dyq = new JSONArray();
		JSONArray tgk = new JSONArray();
		for (JSONObject coupon : s.couponsOf(user.getString("userId"), null)) {
			JSONObject info = Store.quanInfo(coupon);
			// valid=0：可用的券；valid=1：已过期或已用的券
			if ("0".equals(valid) && !"1".equals(info.getString("valid"))) {
				continue;
			}
			if ("1".equals(valid) && "1".equals(info.getString("valid"))) {
				continue;
			}
			if ("tgk".equals(coupon.getString("cardType"))) {
				tgk.add(info);
			} else {
				dyq.add(info);
			}
		}
		JSONArray zzk = new JSONArray();
		for (JSONObject card : s.cards.values()) {
			if (user.getString("userId").equals(card.getString("owner"))) {
				JSONObject o = new JSONObject(true);
				o.put("cardNumber", card.getString("cardNum"));
				o.put("cardType", "zzk");
				o.put("cardname", card.getString("cardname"));
				o.put("price", card.getString("balance"));
				o.put("valid", Store.number(card.getString("balance")) > 0 ? "1" : "0");
				o.put("expire", "2099-12-31");
				zzk.add(o);
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("dyqList", dyq);
		reply.put("tgkList", tgk);
		reply.put("zzkList", zzk);
		reply.put("dyqNumber", dyq.size());
		reply.put("tgkNumber", tgk.size());
		reply.put("zzkNumber", zzk.size());
		reply.put("total", String.valueOf(dyq.size() + tgk.size() + zzk.size()));
		return reply;
	}

	/** 绑定券：未绑定、未使用、未过期的券号绑到当前用户 */
	static Object bindQuan(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		// 券号不区分大小写
		String number = r.require("cardNumber", "券号").toUpperCase();
		JSONObject coupon = s.coupons.get(number);
		if (coupon == null) {
			return Reply.error("券号不存在");
		}
		if (coupon.getString("owner").length() > 0) {
			return coupon.getString("owner").equals(user.getString("userId")) ? Reply.error("该券已绑定") : Reply.error("该券已被其他账号绑定");
		}
		if (Store.expired(coupon)) {
			return Reply.error("该券已过期");
		}
		coupon.put("owner", user.getString("userId"));
		JSONObject reply = (JSONObject) getMyQuanList(r, s);
		reply.put("message", "绑定成功");
		return reply;
	}

	static Object getMyQuanFlag(Request r, Store s) {
		JSONObject list = (JSONObject) getMyQuanList(r, s);
		JSONObject reply = Reply.ok();
		reply.put("dyqNumber", String.valueOf(list.getIntValue("dyqNumber")));
		reply.put("tgkNumber", String.valueOf(list.getIntValue("tgkNumber")));
		return reply;
	}

	// ---------------------------------------------------------------- outside gateways

	private static JSONObject waitingOrder(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		s.expireOrders();
		JSONObject order = requireOrder(r, s, user);
		if (!WAITING.equals(order.getString("orderStatus"))) {
			throw new ApiError(Reply.error("订单" + order.getString("orderStatusDesc") + "，不能支付"));
		}
		return order;
	}

	/** PaymentInfo / CnPayInfo: the gateway page of the order. */
	static Object payment(Request r, Store s) {
		JSONObject order = waitingOrder(r, s);
		String payType = r.first("payType", "paytype");
		JSONObject reply = Reply.ok();
		reply.put("payurl", "web/pay/" + (payType.length() == 0 ? "unionpay" : payType) + ".html?orderId=" + order.getString("orderId"));
		reply.put("payname", payType);
		reply.put("payid", "P" + order.getString("orderId"));
		return reply;
	}

	/** XML of the Alipay order: result first, then the order string. */
	static Object alipayXml(Request r, Store s) {
		JSONObject order;
		try {
			order = waitingOrder(r, s);
		} catch (ApiError e) {
			return xml("1", e.reply.getString("message"));
		}
		// An Alipay order string also carries a sign and its sign_type; this one holds only
		// partner, out_trade_no and total_fee, unsigned, so the Alipay SDK would not accept it as
		// a payment.
		String orderString = "partner=\"stub\"&out_trade_no=\"" + order.getString("orderId") + "\"&total_fee=\""
				+ Store.money(due(order)) + "\"";
		return xml("0", orderString.replace("&", "&amp;").replace("\"", "&quot;"));
	}

	static Object cnpayXml(Request r, Store s) {
		JSONObject order;
		try {
			order = waitingOrder(r, s);
		} catch (ApiError e) {
			return xml("1", e.reply.getString("message"));
		}
		return xml("0", "P" + order.getString("orderId"));
	}

	private static Reply.Raw xml(String result, String message) {
		return Reply.Raw.text("text/xml", "<root><result>" + result + "</result><message>" + message + "</message></root>");
	}

	/** WeChat pay parameters (WxInfo). */
	static Object weixinPay(Request r, Store s) {
		JSONObject order = waitingOrder(r, s);
		JSONObject reply = Reply.ok();
		reply.put("appId", "wxstub");
		reply.put("partnerId", "stubpartner");
		reply.put("prepayId", "wx" + order.getString("orderId"));
		reply.put("nonceStr", Store.md5(order.getString("orderId")).substring(0, 16));
		reply.put("timeStamp", String.valueOf(new java.util.Date().getTime() / 1000));
		reply.put("package", "Sign=WXPay");
		// WeChat Pay checks paySign as a signature over the sorted payment fields and the merchant
		// key; here appId is fixed and paySign is only an MD5 of "wx" plus the order id, so the
		// WeChat SDK would refuse these parameters.
		reply.put("paySign", Store.md5("wx" + order.getString("orderId")).toUpperCase());
		return reply;
	}

	/** The amount to top up the current user's balance by; not above zero ends the request. */
	private static double rechargeAmount(Request r, Store s) {
		s.requireUser(r);
		double amount = Store.number(r.require("netpayamount", "充值金额"));
		if (amount <= 0) {
			throw new ApiError(Reply.error("充值金额不正确"));
		}
		return amount;
	}

	/** 充值：只给出支付参数，余额在支付完成前不变 */
	static Object rechargeAlipay(Request r, Store s) {
		double amount = rechargeAmount(r, s);
		JSONObject reply = Reply.ok();
		reply.put("description", "partner=\"stub\"&total_fee=\"" + Store.money(amount) + "\"");
		return reply;
	}

	static Object rechargeUnionPay(Request r, Store s) {
		rechargeAmount(r, s);
		JSONObject reply = Reply.ok();
		reply.put("payId", s.nextId("UP"));
		return reply;
	}

	/** FreeNetPay */
	static Object freeNetPayParameter(Request r, Store s) {
		JSONObject order = waitingOrder(r, s);
		JSONObject reply = Reply.ok();
		reply.put("BranchID", "0000");
		reply.put("Cono", "000000");
		reply.put("BillNo", order.getString("orderId"));
		reply.put("Amount", Store.money(due(order)));
		reply.put("Date", Store.now().substring(0, 10).replace("-", ""));
		reply.put("ExpireTimeSpan", String.valueOf(Store.LOCK_MINUTES));
		reply.put("MerchantUrl", "web/pay/cmb.html");
		reply.put("MerchantPara", order.getString("orderId"));
		reply.put("MerchantRetUrl", "web/pay/cmb.html");
		reply.put("MerchantRetPara", order.getString("orderId"));
		reply.put("MerchantCode", Store.md5(order.getString("orderId")));
		reply.put("MfcISAPICommand", "PrePayWAP");
		// 客户端直接在其后接 "BranchID=..."：给出本服务的完整地址，以 "?" 结尾
		reply.put("requestUrl", r.baseUrl + "freeNetPlaceOrder.html?");
		return reply;
	}

	/** BestPay */
	static Object bestPayParameter(Request r, Store s) {
		JSONObject order = waitingOrder(r, s);
		JSONObject reply = Reply.ok();
		String amount = String.valueOf((int) Math.round(due(order) * 100));
		reply.put("bestorderid", order.getString("orderId"));
		reply.put("orderreqtranseq", "T" + order.getString("orderId"));
		reply.put("orderTime", Store.now().replace("-", "").replace(" ", "").replace(":", ""));
		reply.put("ordervalidiytime", String.valueOf(Store.LOCK_MINUTES));
		reply.put("orderAmount", amount);
		reply.put("productAmount", amount);
		reply.put("attachAmount", "0");
		reply.put("productdesc", "电影票");
		reply.put("backMerchantUrl", "web/pay/bestpay.html");
		reply.put("signType", "MD5");
		reply.put("attach", "");
		reply.put("divdetails", "");
		reply.put("submerchantid", "");
		reply.put("mac", Store.md5(order.getString("orderId") + amount).toUpperCase());
		reply.put("bestMac", Store.md5("best" + order.getString("orderId") + amount).toUpperCase());
		reply.put("sign", reply.getString("mac"));
		return reply;
	}

	/** The BestPay gateway's place-order reply: "00&..." when the order is known and due. */
	static Object bestPayPlaceOrder(Request r, Store s) {
		String orderSeq = r.get("ORDERSEQ");
		JSONObject order = s.orders.get(orderSeq);
		if (order == null || !WAITING.equals(order.getString("orderStatus"))) {
			return Reply.Raw.text("text/plain", "01&ORDERSEQ=" + orderSeq + "&订单不存在或已失效");
		}
		return Reply.Raw.text("text/plain", "00&ORDERSEQ=" + orderSeq + "&ORDERAMOUNT=" + r.get("ORDERAMOUNT"));
	}

	static Object freeNetPlaceOrder(Request r, Store s) {
		JSONObject order = s.orders.get(r.first("BillNo", "orderId"));
		if (order == null || !WAITING.equals(order.getString("orderStatus"))) {
			return Reply.Raw.text("text/plain", "01&订单不存在或已失效");
		}
		return Reply.Raw.text("text/plain", "00&" + order.getString("orderId"));
	}
}
