/*
 * Sends dating-message and third-party-login requests. Each public method names an interface and
 * lists its parameters as alternating key and value strings. post adds the saved userId and token,
 * signs the map with SpiderRequestUtil and hands it to SpiderHttpClient with the caller's
 * callback. otherLogin uses the same post but wraps it in RetrofitClient.fromRequest, so its
 * result arrives as an Observable of OtherLogin.
 */
package com.welratec.film.util;

import android.content.Context;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.OtherLogin;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * 约会私信与第三方登录的接口，接口名加上ConfigUtil的基础地址发送
 */
public class ApiClient {

	/** 发送约会私信 */
	private static final String API_SENDPRIVATEMESSAGE = "sendPrivateMessage.html";
	/** 约会私信列表 */
	private static final String API_GETUSERMESSAGES = "getUserMessages.html";
	/** 约会是否可以购票 */
	private static final String API_CHECKDATEORDER = "checkDateOrder.html";
	/** 更新约会申请人的状态 */
	private static final String API_UPDATEDATEUSERSTATUS = "updateDateUserStatus.html";

	/**
	 * 第三方登录
	 * 
	 * @param type
	 *            登录方式，如"alipay"
	 * @param uid
	 *            第三方平台的用户id
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void thirdPartyLogin(Context context, String type, String uid, HttpCallback callback) {
		// The callback is cast to FastJsonTextHttpRespons, so at run time it must be that type or
		// a ClassCastException is thrown.
		MainApplication.getRequestUtil().openMemberLogin(context, type, uid, (FastJsonTextHttpRespons) callback);
	}

	/**
	 * 第三方登录，结果在主线程发出
	 * 
	 * @param params
	 *            接口参数：source 登录方式，username 第三方平台的用户id
	 */
	public Observable<OtherLogin> otherLogin(final Map<String, String> params) {
		// Flattens the map into the key/value form that post expects, in the map's own iteration
		// order; a map of two entries gives an array of four.
		final String[] keyValues = new String[params.size() * 2];
		int i = 0;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			keyValues[i++] = entry.getKey();
			keyValues[i++] = entry.getValue();
		}
		// No context is passed, so post falls back to the application context.
		return RetrofitClient.fromRequest(OtherLogin.class,
				handler -> post(null, InterfaceNameUtil.API_OPENMEMBERLOGIN, handler, keyValues));
	}

	/**
	 * 发送约会私信
	 */
	public void sendPrivateMessage(Context context, String userIsPublishCustomer, String friendId, String dateId,
			String dateApplyId, String message, ResponseCallback callback) {
		post(context, API_SENDPRIVATEMESSAGE, callback, "userIsPublishCustomer", userIsPublishCustomer, "friendId",
				friendId, "dateId", dateId, "dateApplyId", dateApplyId, "content", message);
	}

	/**
	 * 约会墙中的约会
	 */
	public void getDatingWall(Context context, String dateId, String type, String sex, String latitude,
			String longitude, String pageNumber, String cityName, ResponseCallback callback) {
		post(context, InterfaceNameUtil.API_GETDATINGWALLLIST, callback, "datingId", dateId, "type", type, "sex", sex,
				"latitude", latitude, "longitude", longitude, "pageNumber", pageNumber, "cityName", cityName);
	}

	/**
	 * 约会是否可以购票
	 */
	public void checkDateOrder(Context context, String dateId, String dateApplyId, ResponseCallback callback) {
		post(context, API_CHECKDATEORDER, callback, "dateId", dateId, "dateApplyId", dateApplyId);
	}

	/**
	 * 更新约会申请人的状态
	 */
	public void updateDateUserStatus(Context context, String dateApplyId, String userStatus, ResponseCallback callback) {
		post(context, API_UPDATEDATEUSERSTATUS, callback, "dateApplyId", dateApplyId, "userStatus", userStatus);
	}

	/**
	 * lastTime之后的约会私信
	 */
	public void getUserMessages(Context context, String friendId, String dateApplyId, String lastTime,
			ResponseCallback callback) {
		post(context, API_GETUSERMESSAGES, callback, "friendId", friendId, "dateApplyId", dateApplyId, "lastTime",
				lastTime);
	}

	/**
	 * 公共参数、登录用户与接口参数一起签名后发送
	 */
	private void post(Context context, String name, FastJsonTextHttpRespons<?> handler, String... keyValues) {
		// A null context is allowed; MainApplication's context is then used both to read the saved
		// user and to send the request.
		Context ctx = context != null ? context : MainApplication.getContext();
		// LinkedHashMap keeps userId and token first and the call's pairs in the order given; a
		// pair that repeats one of these keys overwrites the saved value.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("userId", SharedPreferencesUtil.getUserId(ctx));
		map.put("token", SharedPreferencesUtil.getTokebn(ctx));
		// The i + 1 bound drops a trailing key with no value, so five strings yield two pairs;
		// null values are sent as "".
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
		}
		SpiderHttpClient.post(ctx, name, SpiderRequestUtil.signedParams(map), handler);
	}
}
