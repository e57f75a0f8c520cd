/*
 * Builds and sends the app's back-end requests. Each interface method turns its arguments into
 * alternating key and value strings and passes them to request or requestWithLocation. Those
 * helpers start from userParams, add the stored coordinates when asked, merge the pairs with
 * putAll, and send the result through signedParams and then SpiderHttpClient.post. Third-party
 * calls take a separate path through requestThirdParty, which sends only the map it is given, by
 * POST or GET, with no user fields and no sign. A null Context is swapped for the application
 * context before any preference or device lookup, and each request reads the stored user, token,
 * city and location afresh, so a login or city change applies to the next call.
 */
package com.welratec.film.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.welratec.film.application.MainApplication;
import com.welratec.film.share.OauthConstant;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.ActivityList;
import com.welratec.film.entity.AdverList;
import com.welratec.film.entity.AliPayLoginInfo;
import com.welratec.film.entity.AliWap;
import com.welratec.film.entity.AppList;
import com.welratec.film.entity.AreaList;
import com.welratec.film.entity.AttentionInfo;
import com.welratec.film.entity.BarrageList;
import com.welratec.film.entity.BarragesFilmList;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.BestPay;
import com.welratec.film.entity.BounsBean;
import com.welratec.film.entity.CinemaList;
import com.welratec.film.entity.CinemaPackageInfo;
import com.welratec.film.entity.CinemaSeletorList;
import com.welratec.film.entity.CityInfoList;
import com.welratec.film.entity.CnPayInfo;
import com.welratec.film.entity.DataSourceInfo;
import com.welratec.film.entity.DateCount;
import com.welratec.film.entity.DateFilmDetailList;
import com.welratec.film.entity.DatingWallInfoList;
import com.welratec.film.entity.DynamicInfoList;
import com.welratec.film.entity.EvasList;
import com.welratec.film.entity.FaceWallList;
import com.welratec.film.entity.FamousStarList;
import com.welratec.film.entity.FilmCommendCinemaList;
import com.welratec.film.entity.FilmCommentList;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FilmList;
import com.welratec.film.entity.FilmNewsList;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.FilmTimeList;
import com.welratec.film.entity.FirstPageDetail;
import com.welratec.film.entity.FreeNetPay;
import com.welratec.film.entity.HistoryBarrage;
import com.welratec.film.entity.HitMoviesList;
import com.welratec.film.entity.IMResultInfo;
import com.welratec.film.entity.ImUserInfoList;
import com.welratec.film.entity.InviteStatus;
import com.welratec.film.entity.LockSeatLogoDesc;
import com.welratec.film.entity.MessageList;
import com.welratec.film.entity.MyQuanFlagInfo;
import com.welratec.film.entity.MyQuanList;
import com.welratec.film.entity.MySendDateList;
import com.welratec.film.entity.NearByList;
import com.welratec.film.entity.NearByPeopleList;
import com.welratec.film.entity.OrderData;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.OrderSalesList;
import com.welratec.film.entity.OtherLogin;
import com.welratec.film.entity.PayList;
import com.welratec.film.entity.PaymentDyqOrtgk;
import com.welratec.film.entity.PaymentInfo;
import com.welratec.film.entity.PointRuleList;
import com.welratec.film.entity.PushInfo2;
import com.welratec.film.entity.SayHiEntity;
import com.welratec.film.entity.SeatList;
import com.welratec.film.entity.SeatLockInfo;
import com.welratec.film.entity.SendDateInfo;
import com.welratec.film.entity.SendUserInfo;
import com.welratec.film.entity.SpiderActivityList;
import com.welratec.film.entity.SpiderCardStatus;
import com.welratec.film.entity.StartPageList;
import com.welratec.film.entity.SwitchList;
import com.welratec.film.entity.TicketCodeList;
import com.welratec.film.entity.UnReadCount;
import com.welratec.film.entity.UniconPayResult;
import com.welratec.film.entity.UserInfoList;
import com.welratec.film.entity.UserJiFen;
import com.welratec.film.entity.UserList;
import com.welratec.film.entity.UserMsgList;
import com.welratec.film.entity.UserWalletInfo;
import com.welratec.film.entity.ZYResult;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 访问网络接口请求接口的实现
 *
 * Every request goes to its InterfaceNameUtil name under the base address of {@link ConfigUtil}
 * as a form post. It carries the common parameters of {@link ParamsHelper}, the logged-in user,
 * token and city from {@link SharedPreferencesUtil} (a parameter of the method with the same name
 * wins), and a sign over all of them. Third-party addresses get their own parameters only.
 */
public class SpiderRequestUtil implements ISpiderRequestUtil {

	/** 启动分享奖励（没有常量的接口） */
	private static final String API_BOUNSTIME = "getBounsTime.html";
	/** 应用推荐列表 */
	private static final String API_APPLIST = "getAppList.html";
	/** 场次可参加的活动 */
	private static final String API_SHOWACTIVITY = "getShowActivity.html";
	/** 翼支付下单 */
	private static final String API_BESTPAYORDER = "bestPayPlaceOrder.html";
	/** 一网通下单 */
	private static final String API_FREENETPAYORDER = "freeNetPlaceOrder.html";

	/**
	 * 返回码是否表示成功
	 */
	public static boolean isSuccess(String result) {
		// The constant is compared first, so a null result gives false instead of throwing. Only
		// the exact string "0" counts as success, so "00", " 0" or an empty string all give false.
		return "0".equals(result);
	}

	/**
	 * Every entry point resolves its Context through here, so callers may pass null. The
	 * application context then serves the preference reads, the DeviceInfo lookups and the HTTP
	 * client alike.
	 */
	private static Context getContext(Context context) {
		return context != null ? context : MainApplication.getContext();
	}

	/**
	 * 发送请求到后台接口
	 *
	 * @param name 接口名
	 * @param keyValues 接口参数，键值依次排列
	 */
	private void request(Context context, String name, ResponseHandlerInterface handler, String... keyValues) {
		// The order of steps sets precedence. userParams fills userId, token, cityCode and
		// cityName first, then putAll writes the method's pairs. A method pair named like one of
		// those four would replace the stored value and keep its original place in the
		// LinkedHashMap.
		Context ctx = getContext(context);
		Map<String, String> map = userParams(ctx);
		putAll(map, keyValues);
		// Only the bare interface name is handed on. The handler passes through unchanged, so the
		// response type the caller chose decides how the reply is read.
		SpiderHttpClient.post(ctx, name, signedParams(map), handler);
	}

	/**
	 * 发送请求到后台接口，附带用户所在位置
	 */
	private void requestWithLocation(Context context, String name, ResponseHandlerInterface handler,
			String... keyValues) {
		Context ctx = getContext(context);
		Map<String, String> map = userParams(ctx);
		// The coordinates go in after the user fields but before the method's pairs, which fixes
		// their place in the map and in the sign input. A method pair named latitude or longitude
		// would overwrite them. String.valueOf turns the stored values into text.
		map.put("latitude", String.valueOf(SharedPreferencesUtil.getLocationLatitude(ctx)));
		map.put("longitude", String.valueOf(SharedPreferencesUtil.getLocationLongitude(ctx)));
		putAll(map, keyValues);
		// The rest matches request: the same signing and the same post. The only difference is the
		// two coordinate fields already in the map.
		SpiderHttpClient.post(ctx, name, signedParams(map), handler);
	}

	/**
	 * 第三方接口：只带接口自己的参数
	 */
	private void requestThirdParty(Context context, String url, boolean post, ResponseHandlerInterface handler,
			Map<String, String> map) {
		Context ctx = getContext(context);
		// Nothing is added to the map. The request has no user fields, no common parameters and no
		// sign, so the Hashtable or pairs map reaches the remote side exactly as the caller built
		// it.
		RequestParams params = new RequestParams(map);
		// post selects a form POST. Otherwise the same parameters travel as a GET query string,
		// the path used by the WX_, QQ_ and SINA_ user-info lookups below.
		if (post) {
			SpiderHttpClient.post(ctx, url, params, handler);
		} else {
			SpiderHttpClient.get(ctx, url, params, handler);
		}
	}

	private static Map<String, String> pairs(String... keyValues) {
		// A LinkedHashMap keeps the pairs in argument order inside the map, and a repeated key
		// replaces the earlier value. Callers use this map for the third-party calls, which skip
		// userParams entirely.
		Map<String, String> map = new LinkedHashMap<String, String>();
		putAll(map, keyValues);
		return map;
	}

	private static void putAll(Map<String, String> map, String... keyValues) {
		// The test i + 1 < length stops before a lone trailing key. An odd count silently drops
		// the last string: for ("a", "1", "b") only a=1 is stored. With no pairs the loop does
		// nothing and the map keeps what it already held.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			// A null value is sent as an empty string rather than skipped, so its key stays
			// present both in the parameters and in the sign input. put on an existing key
			// replaces that key's value, which is how method pairs override the user fields.
			map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
		}
	}

	/**
	 * 登录用户、令牌与城市
	 */
	public static Map<String, String> userParams(Context context) {
		// A fresh map is built on each call, so the fields reflect the preferences at the moment
		// of the request and callers never share one map. The insertion order here is also the
		// order in which these fields enter the sign map.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("userId", SharedPreferencesUtil.getUserId(context));
		map.put("token", SharedPreferencesUtil.getTokebn(context));
		map.put("cityCode", SharedPreferencesUtil.getSelectedCityCode(context));
		String cityName = SharedPreferencesUtil.getSelectedCity(context);
		// When StringUtil.isEmpty reports no chosen city, the located city is used instead. That
		// fallback value is put as returned, with no further check.
		if (StringUtil.isEmpty(cityName)) {
			cityName = SharedPreferencesUtil.getLocationCity(context);
		}
		// cityName is put only after the fallback is settled, so exactly one city name is sent,
		// and cityCode still comes from the chosen city alone.
		map.put("cityName", cityName);
		return map;
	}

	/**
	 * 公共参数加签名
	 */
	static RequestParams signedParams(Map<String, String> map) {
		// The copy lets key and privateKey feed the sign without entering the outgoing parameters.
		// The loop below walks the original map, not signMap.
		Map<String, String> signMap = new LinkedHashMap<String, String>(map);
		signMap.put("key", ParamsHelper.KEY);
		signMap.put("privateKey", ParamsHelper.PRIVATEKEY);
		RequestParams params = new RequestParams();
		// The common parameters go in first and the map's entries afterwards. RequestParams.put
		// replaces an existing string value under the same key, so a map key equal to a common one
		// wins.
		ParamsHelper.initCommenParams(params);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			params.put(entry.getKey(), entry.getValue());
		}
		// The sign is computed from signMap alone: the user fields, the method's pairs, key and
		// privateKey, but not the entries initCommenParams added. It is put last, so a map entry
		// named sign is replaced by the computed value.
		params.put("sign", ParamsHelper.getInterfSign(signMap));
		return params;
	}

	/**
	 * Lets the seat and price buffers be null. A null buffer is sent as an empty string, matching
	 * how putAll treats null values.
	 */
	private static String str(StringBuffer buffer) {
		return buffer == null ? "" : buffer.toString();
	}

	@Override
	public void getUserUnReadCount(Context context, FastJsonTextHttpRespons<UnReadCount> HttpResponseHandler) {
		// No pairs of its own are sent. The request carries only the userId, token and city fields
		// from userParams.
		request(context, InterfaceNameUtil.API_GETCUSTOMERUNREADMSGCOUNT, HttpResponseHandler);
	}

	@Override
	public void updateSysMsgStatus(Context context, String msgId, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_UPDATESYSMSGSTATUS, HttpResponseHandler, "msgId", msgId);
	}

	@Override
	public void getStartPage(Context context, FastJsonTextHttpRespons<StartPageList> HttpResponseHandler) {
		// The context is resolved here because the screen width and height are read from
		// preferences before request runs. Both go to the server as decimal text.
		Context ctx = getContext(context);
		request(ctx, InterfaceNameUtil.API_STARTPAGE, HttpResponseHandler,
				"width", String.valueOf(SharedPreferencesUtil.getScreenWidth(ctx)),
				"height", String.valueOf(SharedPreferencesUtil.getScreenHeigth(ctx)));
	}

	@Override
	public void getBounsTime(Context context, FastJsonTextHttpRespons<BounsBean> HttpResponseHandler) {
		// The name comes from the local constant rather than InterfaceNameUtil. Otherwise it takes
		// the same signed path with only the user fields.
		request(context, API_BOUNSTIME, HttpResponseHandler);
	}

	@Override
	public void getData(Context context, String seqNo, FastJsonTextHttpRespons<FilmTimeInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_FILMCINEMAINFO, HttpResponseHandler, "seqNo", seqNo);
	}

	@Override
	public void filmDetail(Context context, String filmId, FastJsonTextHttpRespons<FilmInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_FILMDETAIL, HttpResponseHandler, "filmId", filmId);
	}

	@Override
	public void getFilmShowTime(Context context, String cinemaId, String filmId, String date,
			FastJsonTextHttpRespons<FilmTimeList> HttpResponseHandler) {
		// The date argument is sent under the key showDate. getCinemaDetail and getSeatData use
		// the same key for their date arguments.
		request(context, InterfaceNameUtil.API_GETFILMTIME, HttpResponseHandler, "cinemaId", cinemaId, "filmId",
				filmId, "showDate", date);
	}

	@Override
	public void getFilmNews(Context context, String filmId, FastJsonTextHttpRespons<FilmNewsList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETFILMNEWS, HttpResponseHandler, "filmId", filmId);
	}

	@Override
	public void getFilmComment(Context context, String filmId, String currentPage, String pageSize,
			FastJsonTextHttpRespons<FilmCommentList> HttpResponseHandler) {
		// Paging values pass through as the caller's strings, with no range check. A null page or
		// size arrives as an empty string.
		request(context, InterfaceNameUtil.API_GETCOMMENTLIST, HttpResponseHandler, "filmId", filmId, "currentPage",
				currentPage, "pageSize", pageSize);
	}

	@Override
	public void submitComment(Context context, String filmId, String flag, String content,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		Context ctx = getContext(context);
		// The stored user name is added under username after the caller's fields. ctx is resolved
		// first so this preference read gets the same fallback context as the request.
		request(ctx, InterfaceNameUtil.API_SUBMITCOMMENT, HttpResponseHandler, "filmId", filmId, "flag", flag,
				"content", content, "username", SharedPreferencesUtil.getUserName(ctx));
	}

	@Override
	public void sendComment(Context context, String filmId, String flag1, String flag2,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_FLAGCOMMENT, HttpResponseHandler, "filmId", filmId, "flag1", flag1,
				"flag2", flag2);
	}

	@Override
	public void validateUniqueCode(Context context, String mobile, String usemodule, String random,
			String attribute1, String attribute2, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_VALIDATEUNIQUECODE, HttpResponseHandler, "mobile", mobile,
				"usemodule", usemodule, "random", random, "attribute1", attribute1, "attribute2", attribute2);
	}

	@Override
	public void getTicketCode(Context context, FastJsonTextHttpRespons<TicketCodeList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_TICKETCODE, HttpResponseHandler);
	}

	@Override
	public void spiderPay(Context context, String orderId, String mobile, String amount, String cinemaId,
			String filmId, String card, String pass, String paypass, String type,
			FastJsonTextHttpRespons<PaymentDyqOrtgk> HttpResponseHandler) {
		// This shares API_PAYMENTDYQ with verifyDy. It sends amount as allAmount, card as
		// cardnumber, pass as random and paypass as payPassword. verifyDy sends seatCount and
		// tgkNums in place of a pay password.
		request(context, InterfaceNameUtil.API_PAYMENTDYQ, HttpResponseHandler, "orderId", orderId, "mobile", mobile,
				"allAmount", amount, "cinemaId", cinemaId, "filmId", filmId, "cardnumber", card, "random", pass,
				"payPassword", paypass, "type", type);
	}

	@Override
	public void postFeedBackInfo(Context context, String feedBackContent,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_FEEDBACK, HttpResponseHandler, "feedBackContent", feedBackContent);
	}

	@Override
	public void getCinemaList(Context context, String regionCode, String lineCode, String busiCode,
			String cinemaId, String filmId, String showDate, FastJsonTextHttpRespons<CinemaList> HttpResponseHandler) {
		// This goes through requestWithLocation, so the stored coordinates travel with the region,
		// line and business filters. Unused filters still appear, as empty strings, instead of
		// being left out.
		requestWithLocation(context, InterfaceNameUtil.API_CINEMALIST, HttpResponseHandler, "regionCode", regionCode,
				"lineCode", lineCode, "busiCode", busiCode, "cinemaId", cinemaId, "filmId", filmId, "showDate",
				showDate);
	}

	@Override
	public void getCinemaDetail(Context context, String cinemaId, String date,
			FastJsonTextHttpRespons<HitMoviesList> HttpResponseHandler) {
		// It posts to the HITMOVIE interface, and the reply is parsed as a HitMoviesList. The date
		// is sent as showDate.
		request(context, InterfaceNameUtil.API_HITMOVIE, HttpResponseHandler, "cinemaId", cinemaId, "showDate", date);
	}

	@Override
	public void bookMarkCinema(Context context, String cinemaId, String flag,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		// This sends the same cinemaId and flag pair as collectCinema but to a different
		// interface: API_BOOKMARKCINEMA here, API_MARKCINEMA there.
		request(context, InterfaceNameUtil.API_BOOKMARKCINEMA, HttpResponseHandler, "cinemaId", cinemaId, "flag", flag);
	}

	@Override
	public void collectCinema(Context context, String cinemaId, String flag,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_MARKCINEMA, HttpResponseHandler, "cinemaId", cinemaId, "flag", flag);
	}

	@Override
	public void getCinemaSeletor(Context context, String filmId, String showDate,
			FastJsonTextHttpRespons<CinemaSeletorList> HttpResponseHandler) {
		// The interface and fields are the same as in getRegionData. Only the handler type
		// differs, so the same reply is parsed as a CinemaSeletorList here and as an AreaList
		// there.
		request(context, InterfaceNameUtil.API_REGIONLIST, HttpResponseHandler, "filmId", filmId, "showDate", showDate);
	}

	@Override
	public void getCinemaPackge(Context context, String cinemaId,
			FastJsonTextHttpRespons<CinemaPackageInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETCINEMAPACKAGE, HttpResponseHandler, "cinemaId", cinemaId);
	}

	@Override
	public void getPayLogo(Context context, FastJsonTextHttpRespons<LockSeatLogoDesc> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_LOCKSEATLOGO, HttpResponseHandler);
	}

	@Override
	public void appylPayUtil(Context context, String netpayamount,
			FastJsonTextHttpRespons<UniconPayResult> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_LPAY, HttpResponseHandler, "netpayamount", netpayamount);
	}

	@Override
	public void userRegister(Context context, String username, String password, String random,
			FastJsonTextHttpRespons<UserList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_USERREGISTER, HttpResponseHandler, "username", username, "password",
				password, "random", random);
	}

	@Override
	public void openMemberLogin(Context context, String source, String username,
			FastJsonTextHttpRespons<OtherLogin> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_OPENMEMBERLOGIN, HttpResponseHandler, "source", source, "username",
				username);
	}

	@Override
	public void alipayLogin(Context context, String authCode, String username,
			FastJsonTextHttpRespons<AliPayLoginInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_ALIPAYLOGIN, HttpResponseHandler, "authCode", authCode, "username",
				username);
	}

	@Override
	public void getUserInfoData(Context context, String queryUserId,
			FastJsonTextHttpRespons<UserInfoList> HttpResponseHandler) {
		// The viewed user goes under queryUserId. The logged-in userId from userParams is
		// therefore left in place for the server.
		request(context, InterfaceNameUtil.API_GETUSER_INFO, HttpResponseHandler, "queryUserId", queryUserId);
	}

	@Override
	public void getUserOrderData(Context context, String orderId, String currentPage, String pageSize,
			FastJsonTextHttpRespons<OrderList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETUSER_ORDERDATA, HttpResponseHandler, "orderId", orderId,
				"currentPage", currentPage, "pageSize", pageSize);
	}

	@Override
	public void getUserOrderListData(Context context, String orderId, String currentPage, String pageSize,
			String orderStatus, FastJsonTextHttpRespons<OrderList> HttpResponseHandler) {
		// This uses the same interface as getUserOrderData with one extra pair, orderStatus. The
		// first three pairs appear in the same order in both.
		request(context, InterfaceNameUtil.API_GETUSER_ORDERDATA, HttpResponseHandler, "orderId", orderId,
				"currentPage", currentPage, "pageSize", pageSize, "orderStatus", orderStatus);
	}

	@Override
	public void getUserEffectiveBarrageShow(Context context, String currentPage, String showNo, String userId,
			FastJsonTextHttpRespons<BarragesFilmList> HttpResponseHandler) {
		// The userId argument is sent as queryUserId. Sending it as userId would overwrite the
		// logged-in user from userParams, because putAll lets the later pair win.
		request(context, InterfaceNameUtil.API_USEREFFECTIVEBARRAGRSHOW, HttpResponseHandler, "currentPage",
				currentPage, "showNo", showNo, "queryUserId", userId);
	}

	@Override
	public void getAliPay(Context context, String orderId, AsyncHttpResponseHandler HttpResponseHandler) {
		// A fixed filetype of xml is added. The handler is a plain AsyncHttpResponseHandler, so
		// the caller receives the raw reply rather than a parsed entity.
		request(context, InterfaceNameUtil.API_ALIPAYEASE, HttpResponseHandler, "orderId", orderId, "filetype", "xml");
	}

	@Override
	public void getVerifyCode(Context context, String mobile, String type,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETVERIFYCODE, HttpResponseHandler, "mobile", mobile, "type", type);
	}

	@Override
	public void genVerifyCodeForPhone(Context context, String mobile, String flagKey,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GENVERIFYCODEFORPHONE, HttpResponseHandler, "mobile", mobile,
				"flagKey", flagKey);
	}

	@Override
	public void sendMobileMessageByAccountSafe(Context context, String mobile, String usemodule,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		// This sends exactly the same interface and pairs as sendMobileMessage further down.
		request(context, InterfaceNameUtil.API_SENDMOBILEMESSAGE, HttpResponseHandler, "mobile", mobile, "usemodule",
				usemodule);
	}

	@Override
	public void getBarrageList(Context context, String filmId, String showNo, String lastQueryTime,
			String refreshTime, FastJsonTextHttpRespons<BarrageList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_BARRAGELIST, HttpResponseHandler, "filmId", filmId, "showNo", showNo,
				"lastQueryTime", lastQueryTime, "refreshTime", refreshTime);
	}

	@Override
	public void sendBarrage(Context context, String filmId, String showNo, String sendBarrage, String delaySecond,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_SENDBARRAGE, HttpResponseHandler, "filmId", filmId, "showNo", showNo,
				"sendBarrage", sendBarrage, "delaySecond", delaySecond);
	}

	@Override
	public void userLogin(Context context, String machineId, String authFlag, String userName, String password,
			FastJsonTextHttpRespons<UserList> HttpResponseHandler) {
		// The keys are machineId, authFlag, userName and password. userName differs in case from
		// the username key that userRegister and submitComment send.
		request(context, InterfaceNameUtil.API_USERLOGIN, HttpResponseHandler, "machineId", machineId, "authFlag",
				authFlag, "userName", userName, "password", password);
	}

	@Override
	public void updateMsgStatus(Context context, String targetUserId,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_UPDATECHATMSGSTATUS, HttpResponseHandler, "targetUserId",
				targetUserId);
	}

	@Override
	public void getAmmPay(Context context, String orderId, JsonHttpResponseHandler HttpResponseHandler) {
		// A JsonHttpResponseHandler receives this reply, so it is handled as org.json data rather
		// than through the FastJson entity handlers.
		request(context, InterfaceNameUtil.API_AMMPAY, HttpResponseHandler, "orderId", orderId);
	}

	@Override
	public void setNotice(Context context, String filmId, String mobile, String type, String flag,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		Context ctx = getContext(context);
		// The device MAC text from DeviceInfo follows the caller's four fields. ctx is resolved
		// first so DeviceInfo gets the same fallback context as the request.
		request(ctx, InterfaceNameUtil.API_NOTICE, HttpResponseHandler, "filmId", filmId, "mobile", mobile, "type",
				type, "flag", flag, "mac", DeviceInfo.getLocalMacAddress(ctx));
	}

	@Override
	public void getFilmNotice(Context context, FastJsonTextHttpRespons<PushInfo2> HttpResponseHandler) {
		Context ctx = getContext(context);
		// The only field beyond the user fields is the MAC text. This matches the mac key that
		// setNotice sends.
		request(ctx, InterfaceNameUtil.API_GETFILMNOTICE, HttpResponseHandler, "mac",
				DeviceInfo.getLocalMacAddress(ctx));
	}

	@Override
	public void installedPhoneInfo(Context context, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		Context ctx = getContext(context);
		// mac, version and channelId are all read from DeviceInfo, and none come from the caller.
		request(ctx, InterfaceNameUtil.API_INSTALLEDPHONEINFO, HttpResponseHandler, "mac",
				DeviceInfo.getLocalMacAddress(ctx), "version", DeviceInfo.getVersion(ctx), "channelId",
				DeviceInfo.getChannelID(ctx));
	}

	@Override
	public void forgetPassword(Context context, String mobile, String verfyCode, String password,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_FORGETPASSWORD, HttpResponseHandler, "mobile", mobile, "verfyCode",
				verfyCode, "password", password);
	}

	@Override
	public void setPayPassword(Context context, String payPassword,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_SETPAYPASSWORD, HttpResponseHandler, "payPassword", payPassword);
	}

	@Override
	public void getWapUrl(Context context, FastJsonTextHttpRespons<AliWap> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETWAP_URL, HttpResponseHandler);
	}

	@Override
	public void getAdvertisement(Context context, FastJsonTextHttpRespons<AdverList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETADVERTISEMENT, HttpResponseHandler);
	}

	@Override
	public void bindingPhone(Context context, String mobile, String random,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_BINDINGPHONE, HttpResponseHandler, "mobile", mobile, "random", random);
	}

	@Override
	public void getFilmInfo(Context context, String filmId, String type,
			FastJsonTextHttpRespons<FilmList> HttpResponseHandler) {
		// h：正在热映，f：即将上映
		String name = "f".equals(type) ? InterfaceNameUtil.API_SOONLIST : InterfaceNameUtil.API_FILMLIST;
		// Only the exact value "f" picks API_SOONLIST. "h", null or any other value uses
		// API_FILMLIST. type is still sent in every case, as an empty string when null.
		request(context, name, HttpResponseHandler, "filmId", filmId, "type", type);
	}

	@Override
	public void getSeatData(Context context, String cinemaId, String hallId, String date,
			FastJsonTextHttpRespons<SeatList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETSEATLIST, HttpResponseHandler, "cinemaId", cinemaId, "hallId",
				hallId, "showDate", date);
	}

	@Override
	public void getUnavailSeatData(Context context, String showId,
			FastJsonTextHttpRespons<SeatList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETUNAVAILSEAT, HttpResponseHandler, "showId", showId);
	}

	@Override
	public void getScreenRecommend(Context context, String orderId, String cinemaIds,
			FastJsonTextHttpRespons<FilmCommendCinemaList> HttpResponseHandler) {
		// The stored coordinates come first, then orderId and cinemaIds as passed. cinemaIds
		// travels as one string, in whatever joined form the caller built.
		requestWithLocation(context, InterfaceNameUtil.API_SCREENRECOMMEND, HttpResponseHandler, "orderId", orderId,
				"cinemaIds", cinemaIds);
	}

	@Override
	public void dataSource(Context context, FastJsonTextHttpRespons<DataSourceInfo> HttpResponseHandler) {
		Context ctx = getContext(context);
		// The app version from DeviceInfo is the only extra field.
		request(ctx, InterfaceNameUtil.API_DATASOURCE, HttpResponseHandler, "version", DeviceInfo.getVersion(ctx));
	}

	@Override
	public void getCityData(Context context, FastJsonTextHttpRespons<CityInfoList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_CITY, HttpResponseHandler);
	}

	@Override
	public void getRegionData(Context context, String filmId, String showDate,
			FastJsonTextHttpRespons<AreaList> HttpResponseHandler) {
		// The request is identical to getCinemaSeletor, and the reply is parsed as an AreaList.
		request(context, InterfaceNameUtil.API_REGIONLIST, HttpResponseHandler, "filmId", filmId, "showDate", showDate);
	}

	@Override
	public void getSystemParameters(Context context, String function,
			FastJsonTextHttpRespons<SwitchList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETSYSTEMPARMETERS, HttpResponseHandler, "function", function);
	}

	@Override
	public void voteCustomer(Context context, String voteId, String voteUserId, String voteStatus,
			FastJsonTextHttpRespons<AttentionInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_VOTECUSTOMER, HttpResponseHandler, "voteId", voteId, "voteUserId",
				voteUserId, "voteStatus", voteStatus);
	}

	@Override
	public void getCustomerDynamicInfo(Context context, String showCardNum,
			FastJsonTextHttpRespons<DynamicInfoList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETCUSTOMER_DYNAMICINCO, HttpResponseHandler, "showCardNum",
				showCardNum);
	}

	@Override
	public void flagComment(Context context, String filmId, String commentId, String flag,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_FLAGFILMCOMMENT, HttpResponseHandler, "filmId", filmId, "commentId",
				commentId, "flag", flag);
	}

	@Override
	public void getActivityList(Context context, int page, FastJsonTextHttpRespons<ActivityList> HttpResponseHandler) {
		// The int page becomes decimal text, so 2 is sent as "2". getFilmActivity uses the same
		// interface with filmId instead of currentPage.
		request(context, InterfaceNameUtil.API_ACTIVITYLIST, HttpResponseHandler, "currentPage", String.valueOf(page));
	}

	@Override
	public void getCoupons(Context context, String orderId, String type, String valid, String currentPage,
			String hideFlag, FastJsonTextHttpRespons<MyQuanList> HttpResponseHandler) {
		// All five filters are sent on every call, and a null filter arrives as an empty string
		// rather than being left out.
		request(context, InterfaceNameUtil.API_GETCOUPONS, HttpResponseHandler, "orderId", orderId, "type", type,
				"valid", valid, "currentPage", currentPage, "hideFlag", hideFlag);
	}

	@Override
	public void bingQuan(Context context, String cardNumber, String orderId,
			FastJsonTextHttpRespons<MyQuanList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_BINGQUAN, HttpResponseHandler, "cardNumber", cardNumber, "orderId",
				orderId);
	}

	@Override
	public void getMyCommentList(Context context, String flag, String currentPage,
			FastJsonTextHttpRespons<EvasList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETMYCOMMENTLIST, HttpResponseHandler, "flag", flag, "currentPage",
				currentPage);
	}

	@Override
	public void freeNetPlaceOrder(Context context, Hashtable<String, String> hash,
			FastJsonTextHttpRespons<String> HttpResponseHandler) {
		// The caller's Hashtable is sent alone by POST to the local name API_FREENETPAYORDER, with
		// no user fields, common parameters or sign. A Hashtable cannot hold null keys or values,
		// so every entry it holds reaches RequestParams.
		requestThirdParty(context, API_FREENETPAYORDER, true, HttpResponseHandler, hash);
	}

	@Override
	public void getBankPayType(Context context, String activityId, FastJsonTextHttpRespons<PayList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETPAYTYPE, HttpResponseHandler, "activityId", activityId);
	}

	@Override
	public void lockSeatList(Context context, String showId, String cinemaId, String hallId, String filmId,
			String phoneNum, String seats, StringBuffer freePrice, String partnerOrderId, String merPrice,
			String activityId, String insName, String insBirthday, String dateId, String insId, String fpId,
			String fpCount, FastJsonTextHttpRespons<SeatLockInfo> HttpResponseHandler) {
		// phoneNum goes under mobile, and the freePrice buffer goes under feePrice through str, so
		// a null buffer sends an empty feePrice. seats is sent as given, while getLockSeatJudge
		// sends its seats from a buffer.
		request(context, InterfaceNameUtil.API_LOCKSEATLIST, HttpResponseHandler, "showId", showId, "cinemaId",
				cinemaId, "hallId", hallId, "filmId", filmId, "mobile", phoneNum, "seats", seats, "feePrice",
				str(freePrice), "partnerOrderId", partnerOrderId, "merPrice", merPrice, "activityId", activityId,
				"insName", insName, "insBirthday", insBirthday, "dateId", dateId, "insId", insId, "fpId", fpId,
				"fpCount", fpCount);
	}

	@Override
	public void getOrderpayInfo(Context context, String orderId, FastJsonTextHttpRespons<OrderData> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETORDERPAYINFO, HttpResponseHandler, "orderId", orderId);
	}

	@Override
	public void getAppData(Context context, FastJsonTextHttpRespons<AppList> HttpResponseHandler) {
		// The name comes from the local API_APPLIST constant, and only the user fields are sent.
		request(context, API_APPLIST, HttpResponseHandler);
	}

	@Override
	public void getLockSeatJudge(Context context, String showId, StringBuffer seatId,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		// The seatId buffer goes under seats through str, the same key lockSeatList uses. A null
		// buffer sends an empty seats value.
		request(context, InterfaceNameUtil.API_LOCKJUDGE, HttpResponseHandler, "showId", showId, "seats", str(seatId));
	}

	@Override
	public void spiderPayInterface(Context context, String sa, String amount, String orderid, String payPassword,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		// sa and amount pass through unchanged, and orderid is sent under orderId.
		request(context, InterfaceNameUtil.API_SPIDERPAY, HttpResponseHandler, "sa", sa, "amount", amount, "orderId",
				orderid, "payPassword", payPassword);
	}

	@Override
	public void getUserWalletInfo(Context context, String showCardNum,
			FastJsonTextHttpRespons<UserWalletInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETCUSTOMER_WALLETINFO, HttpResponseHandler, "showCardNum",
				showCardNum);
	}

	@Override
	public void appalipayJPayUtil(Context context, String netpayamount,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_ALIPAY, HttpResponseHandler, "netpayamount", netpayamount);
	}

	@Override
	public void applyInsurance(Context context, String orderId, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_APPLYINSURANCE, HttpResponseHandler, "orderId", orderId);
	}

	@Override
	public void getUnionPay(Context context, String orderid, String orderpayid, String netpayamount,
			FastJsonTextHttpRespons<CnPayInfo> HttpResponseHandler) {
		// payType is fixed to unionpay here. loadActivityPayURL posts to the same API_PAYURL with
		// a payType chosen by the caller and without orderpayid or netpayamount.
		request(context, InterfaceNameUtil.API_PAYURL, HttpResponseHandler, "orderId", orderid, "orderpayid",
				orderpayid, "netpayamount", netpayamount, "payType", "unionpay");
	}

	@Override
	public void modifyUserInfo(Context context, String nickname, String age, String birthday, String sex,
			String telephone, String constId, String provinceName, String professionId, String height, String weight,
			String figureId, String wageId, String car, String estateId, String signature,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		// All fifteen profile fields are sent on every call, a null one as an empty string. The
		// server therefore receives every key, even when only one field changed.
		request(context, InterfaceNameUtil.API_MODIFYUSERINFO, HttpResponseHandler, "nickname", nickname, "age", age,
				"birthday", birthday, "sex", sex, "telephone", telephone, "constId", constId, "provinceName",
				provinceName, "professionId", professionId, "height", height, "weight", weight, "figureId", figureId,
				"wageId", wageId, "car", car, "estateId", estateId, "signature", signature);
	}

	@Override
	public void sendMobileMessage(Context context, String mobile, String usemodule,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_SENDMOBILEMESSAGE, HttpResponseHandler, "mobile", mobile, "usemodule",
				usemodule);
	}

	@Override
	public void wxLogin(Context context, String appid, String secret, String grant_type, String code,
			FastJsonTextHttpRespons<String> HttpResponseHandler) {
		// This is a GET carrying only appid, secret, code and grant_type, with no user fields and
		// no sign. The reply is handled as a plain String.
		requestThirdParty(context, InterfaceNameUtil.WX_API, false, HttpResponseHandler,
				pairs("appid", appid, "secret", secret, "code", code, "grant_type", grant_type));
	}

	@Override
	public void getWxUserInfo(Context context, String access_token, String openid,
			FastJsonTextHttpRespons<String> HttpResponseHandler) {
		// This is a GET with access_token and openid only, and the reply is handled as a String.
		requestThirdParty(context, InterfaceNameUtil.WX_GETUSERINFO, false, HttpResponseHandler,
				pairs("access_token", access_token, "openid", openid));
	}

	@Override
	public void getMyTicket(Context context, FastJsonTextHttpRespons<MyQuanFlagInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_MYQUANFLAG, HttpResponseHandler);
	}

	@Override
	public void validateSpiderCardStatus(Context context, String orderId, String cardnumber,
			FastJsonTextHttpRespons<SpiderCardStatus> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_VALIDATESPIDERCARDSTATUS, HttpResponseHandler, "orderId", orderId,
				"cardnumber", cardnumber);
	}

	@Override
	public void bindZZK(Context context, String cardNum, String payPassword,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_BINDZZK, HttpResponseHandler, "cardNum", cardNum, "payPassword",
				payPassword);
	}

	@Override
	public void getConsumeDetail(Context context, String page, FastJsonTextHttpRespons<ZYResult> HttpResponseHandler) {
		// The page string goes under currentPage, the same key the other paged lists use.
		request(context, InterfaceNameUtil.API_GETCONSUMEDETAIL, HttpResponseHandler, "currentPage", page);
	}

	@Override
	public void getOrderSalesData(Context context, String orderId,
			FastJsonTextHttpRespons<OrderSalesList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETUSER_SALEDATA, HttpResponseHandler, "orderId", orderId);
	}

	@Override
	public void verifyDy(Context context, String orderId, String mobile, String allAmount, String cinemaId,
			String filmId, String cardnumber, String random, String type, int seatCount,
			String tgkNums, FastJsonTextHttpRespons<PaymentDyqOrtgk> HttpResponseHandler) {
		// The int seatCount is sent as decimal text, so 2 is sent as "2". tgkNums is sent as one
		// string, in whatever joined form the caller built.
		request(context, InterfaceNameUtil.API_PAYMENTDYQ, HttpResponseHandler, "orderId", orderId, "mobile", mobile,
				"allAmount", allAmount, "cinemaId", cinemaId, "filmId", filmId, "cardnumber", cardnumber, "random",
				random, "type", type, "seatCount", String.valueOf(seatCount), "tgkNums", tgkNums);
	}

	@Override
	public void getPointRule(Context context, FastJsonTextHttpRespons<PointRuleList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETPOINTRULE, HttpResponseHandler);
	}

	@Override
	public void getQQUserInfo(Context context, String access_token, String qqAppId, String openid,
			FastJsonTextHttpRespons<String> HttpResponseHandler) {
		// qqAppId is sent under oauth_consumer_key. The call is a GET with no user fields and no
		// sign.
		requestThirdParty(context, InterfaceNameUtil.QQ_GETUSERINFO, false, HttpResponseHandler,
				pairs("access_token", access_token, "oauth_consumer_key", qqAppId, "openid", openid));
	}

	@Override
	public void cpsActivate(Context context, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		Context ctx = getContext(context);
		// channelId and mac are both read from DeviceInfo, so the caller supplies nothing but the
		// handler.
		request(ctx, InterfaceNameUtil.API_CPSACTIVATE, HttpResponseHandler, "channelId",
				DeviceInfo.getChannelID(ctx), "mac", DeviceInfo.getLocalMacAddress(ctx));
	}

	@Override
	public void getIMUser(Context context, FastJsonTextHttpRespons<IMResultInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_HXIM, HttpResponseHandler);
	}

	@Override
	public void getSinaUserInfo(Context context, String source, String access_token, String uid,
			FastJsonTextHttpRespons<JSONObject> HttpResponseHandler) {
		// This is a GET with source, access_token and uid, and the reply is handled as a
		// JSONObject.
		requestThirdParty(context, InterfaceNameUtil.SINA_GETUSERINFO, false, HttpResponseHandler,
				pairs("source", source, "access_token", access_token, "uid", uid));
	}

	@Override
	public void getFriends(Context context, FastJsonTextHttpRespons<ImUserInfoList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETFRIENDS, HttpResponseHandler);
	}

	@Override
	public void updateUserChatStatus(Context context, String dateApplyId, String status,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_UPDATEUSERCHATSTATUS, HttpResponseHandler, "dateApplyId", dateApplyId,
				"status", status);
	}

	@Override
	public void getLastMsgList(Context context, String friendId, String dateApplyId, String maxReceviedMsgDate,
			FastJsonTextHttpRespons<UserMsgList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETLASTMSGLIST, HttpResponseHandler, "friendId", friendId,
				"dateApplyId", dateApplyId, "maxReceviedMsgDate", maxReceviedMsgDate);
	}

	@Override
	public void getMsgList(Context context, String dateApplyId, String msgType, String currentPage, String pageSize,
			FastJsonTextHttpRespons<MessageList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETMSGLIST, HttpResponseHandler, "dateApplyId", dateApplyId, "msgType",
				msgType, "currentPage", currentPage, "pageSize", pageSize);
	}

	@Override
	public void sendUserMsg(Context context, String userIsPublishCustomer, String friendId, String dateId,
			String dateApplyId, String msg, FastJsonTextHttpRespons<SendUserInfo> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_SENDUSERMSG, HttpResponseHandler, "userIsPublishCustomer",
				userIsPublishCustomer, "friendId", friendId, "dateId", dateId, "dateApplyId", dateApplyId, "msg", msg);
	}

	@Override
	public void sayHi(Context context, String targetUserId, String sayType,
			FastJsonTextHttpRespons<SayHiEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_SAYHI, HttpResponseHandler, "targetUserId", targetUserId, "sayType",
				sayType);
	}

	@Override
	public void getNearbySayhiUser(Context context, String currentPage, String pageSize,
			FastJsonTextHttpRespons<NearByPeopleList> HttpResponseHandler) {
		// The stored coordinates come from requestWithLocation, followed by the paging pair.
		requestWithLocation(context, InterfaceNameUtil.API_NEARBYSAYHIUSER, HttpResponseHandler, "currentPage",
				currentPage, "pageSize", pageSize);
	}

	@Override
	public void getInviteStatus(Context context, String imOtherUserId,
			FastJsonTextHttpRespons<InviteStatus> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETINVITESTATUS, HttpResponseHandler, "imOtherUserId", imOtherUserId);
	}

	@Override
	public void submitDating(Context context, String flag, String sflag, String regionName, String dateContentType,
			String filmId, String note, String dateUserId, String orderId,
			FastJsonTextHttpRespons<SendDateInfo> HttpResponseHandler) {
		// This uses requestWithLocation, so the stored coordinates go with the submission.
		// regionName is whatever the caller passes and is independent of the cityName from
		// userParams.
		requestWithLocation(context, InterfaceNameUtil.API_SUBMITDATING, HttpResponseHandler, "flag", flag, "sflag",
				sflag, "regionName", regionName, "dateContentType", dateContentType, "filmId", filmId, "note", note,
				"dateUserId", dateUserId, "orderId", orderId);
	}

	@Override
	public void getMySendDatingList(Context context, String currentPage,
			FastJsonTextHttpRespons<MySendDateList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETMYDATINGLIST, HttpResponseHandler, "currentPage", currentPage);
	}

	@Override
	public void getMyApplyDatingList(Context context, String currentPage,
			FastJsonTextHttpRespons<DatingWallInfoList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETMYAPPLYDATINGLIST, HttpResponseHandler, "currentPage", currentPage);
	}

	@Override
	public void submitDailyCheck(Context context, FastJsonTextHttpRespons<UserJiFen> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_SUBMITDAILYCHECK, HttpResponseHandler);
	}

	@Override
	public void updateImageToHeadPic(Context context, String image,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_UPDATEIMAGETOHEADPIC, HttpResponseHandler, "image", image);
	}

	@Override
	public void getUserWallList(Context context, FastJsonTextHttpRespons<FaceWallList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETUSERWALLLIST, HttpResponseHandler);
	}

	@Override
	public void uploadUserLocation(Context context, String status,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		// Only status is sent by the caller; the coordinates themselves come from the stored
		// location.
		requestWithLocation(context, InterfaceNameUtil.API_UPLOADUSERLOCATION, HttpResponseHandler, "status", status);
	}

	@Override
	public void getDatingWallList(Context context, String dateId, String type, String sFlag, String userLongtitude,
			String userLatitude, String currentPage, String finallyRequestData,
			FastJsonTextHttpRespons<DatingWallInfoList> HttpResponseHandler) {
		// The coordinates here come from the caller as userLongtitude and userLatitude through
		// plain request, not from the stored location. They can therefore differ from what
		// requestWithLocation would send.
		request(context, InterfaceNameUtil.API_GETDATINGWALLLIST, HttpResponseHandler, "dateId", dateId, "type", type,
				"sFlag", sFlag, "userLongtitude", userLongtitude, "userLatitude", userLatitude, "currentPage",
				currentPage, "finallyRequestData", finallyRequestData);
	}

	@Override
	public void establishDatingRelationShip(Context context, String datingId, String dateApplyId,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_ESTABLISHDATINGRELATIONSHIP, HttpResponseHandler, "datingId", datingId,
				"dateApplyId", dateApplyId);
	}

	@Override
	public void applyDating(Context context, String isFriend, String datingId, String publishCustomerId,
			String message, String firstDateApply, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_APPLYDATING, HttpResponseHandler, "isFriend", isFriend, "datingId",
				datingId, "publishCustomerId", publishCustomerId, "message", message, "firstDateApply",
				firstDateApply);
	}

	@Override
	public void reportDate(Context context, String datingId, String reportedUserId, String content,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_REPORTDATING, HttpResponseHandler, "datingId", datingId,
				"reportedUserId", reportedUserId, "content", content);
	}

	@Override
	public void deleteUserImage(Context context, String image, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_DELETEUSERIMAGE, HttpResponseHandler, "image", image);
	}

	@Override
	public void getDatingDetail(Context context, String datingId, String datingUserId,
			FastJsonTextHttpRespons<DateFilmDetailList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETDATINGDETAIL, HttpResponseHandler, "datingId", datingId,
				"datingUserId", datingUserId);
	}

	@Override
	public void requsetAcctoken(Context context, String code, FastJsonTextHttpRespons<JSONObject> HttpResponseHandler) {
		// This is a POST with client_id and client_secret from OauthConstant, a fixed grant_type
		// of authorization_code and the caller's code. The reply is handled as a JSONObject.
		requestThirdParty(context, InterfaceNameUtil.SINA_API, true, HttpResponseHandler,
				pairs("client_id", OauthConstant.SINA_CONSUMER_KEY, "client_secret",
						OauthConstant.SINA_CONSUMER_SECRET, "grant_type", "authorization_code", "code", code));
	}

	@Override
	public void getUserDatingCount(Context context, FastJsonTextHttpRespons<DateCount> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETUSERLEFTPUBLISHDATINGCOUNT, HttpResponseHandler);
	}

	@Override
	public void getFreeNetPayParameter(Context context, String orderId,
			FastJsonTextHttpRespons<FreeNetPay> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETFREENETPAYPARAMETER, HttpResponseHandler, "orderId", orderId);
	}

	@Override
	public void getBestPayParameter(Context context, String orderId,
			FastJsonTextHttpRespons<BestPay> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETBESTPAYPARAMETER, HttpResponseHandler, "orderId", orderId);
	}

	@Override
	public void bestPlaceOrder(Context context, Hashtable<String, String> hash,
			FastJsonTextHttpRespons<String> HttpResponseHandler) {
		// This is the same path as freeNetPlaceOrder: the caller's Hashtable alone, by POST, to
		// the local name API_BESTPAYORDER.
		requestThirdParty(context, API_BESTPAYORDER, true, HttpResponseHandler, hash);
	}

	@Override
	public void getHistoryBarrage(Context context, String filmId,
			FastJsonTextHttpRespons<HistoryBarrage> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_HISTORYBARRAGEUSER, HttpResponseHandler, "filmId", filmId);
	}

	@Override
	public void getHomeData(Context context, FastJsonTextHttpRespons<FirstPageDetail> HttpResponseHandler) {
		// No pairs of its own are sent, only the user fields and the stored coordinates.
		requestWithLocation(context, InterfaceNameUtil.API_ENTRANCEDATA, HttpResponseHandler);
	}

	@Override
	public void getActivityDetail(Context context, String activityId,
			FastJsonTextHttpRespons<ActivityDetail> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_ACTIVITYDETAIL, HttpResponseHandler, "activityId", activityId);
	}

	@Override
	public void getFilmActivity(Context context, String filmId, FastJsonTextHttpRespons<ActivityList> HttpResponseHandler) {
		// This uses the same interface as getActivityList, filtered by filmId instead of a page
		// number.
		request(context, InterfaceNameUtil.API_ACTIVITYLIST, HttpResponseHandler, "filmId", filmId);
	}

	@Override
	public void getFamousUsers(Context context, FastJsonTextHttpRespons<FamousStarList> HttpResponseHandler) {
		request(context, InterfaceNameUtil.API_GETFAMOUSUSERS, HttpResponseHandler);
	}

	@Override
	public void loadActivityPayURL(Context context, String orderId, String payType,
			FastJsonTextHttpRespons<PaymentInfo> HttpResponseHandler) {
		// This uses the same API_PAYURL as getUnionPay, with only orderId and the caller's
		// payType.
		request(context, InterfaceNameUtil.API_PAYURL, HttpResponseHandler, "orderId", orderId, "payType", payType);
	}

	@Override
	public void getOrderActivity(Context context, String cinemaId, String filmId, String seqNo, String dateId,
			FastJsonTextHttpRespons<SpiderActivityList> HttpResponseHandler) {
		// The name comes from the local API_SHOWACTIVITY constant, and the show is identified by
		// seqNo together with cinemaId, filmId and dateId.
		request(context, API_SHOWACTIVITY, HttpResponseHandler, "cinemaId", cinemaId, "filmId", filmId, "seqNo", seqNo,
				"dateId", dateId);
	}

	@Override
	public void findUserNearby(Context context, String sex, String currentPage, String pageSize,
			FastJsonTextHttpRespons<NearByPeopleList> HttpResponseHandler) {
		// The stored coordinates are sent with the sex filter and the paging pair.
		requestWithLocation(context, InterfaceNameUtil.API_FINDUSERNEARBY, HttpResponseHandler, "sex", sex,
				"currentPage", currentPage, "pageSize", pageSize);
	}

	@Override
	public void getNearBy(Context context, String nFlag, String bFlag, String currentPage,
			FastJsonTextHttpRespons<NearByList> HttpResponseHandler) {
		// The stored coordinates are sent with the two flags and the page.
		requestWithLocation(context, InterfaceNameUtil.API_SHOWNEARLIST, HttpResponseHandler, "nFlag", nFlag, "bFlag",
				bFlag, "currentPage", currentPage);
	}

	@Override
	public void getMyCinemaList(Context context, FastJsonTextHttpRespons<String> HttpResponseHandler) {
		// The reply is handled as a plain String, not as a parsed entity.
		request(context, InterfaceNameUtil.API_GETMYCINEMALIST, HttpResponseHandler);
	}

	@Override
	public void cancelOrder(Context context, String showId, String cinemaId, String orderId,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler) {
		// The method is named cancelOrder but posts to API_UNLOCKSEAT, sending showId, cinemaId
		// and orderId.
		request(context, InterfaceNameUtil.API_UNLOCKSEAT, HttpResponseHandler, "showId", showId, "cinemaId", cinemaId,
				"orderId", orderId);
	}
}
