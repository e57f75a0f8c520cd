/*
 * Holds the app ids, keys and authorisation addresses for WeChat, QQ and Weibo login and sharing.
 * The QQ and Weibo addresses are built by concatenation from the ids and REDIRECT_URL, so changing
 * an id or the redirect changes them too. QQ_OAUTH asks for a token in the redirect, while
 * SINA_OAUTH asks for a code that SINA_ACCESS_TOKEN then exchanges. ACCESS_TOKEN is the one
 * mutable field and is shared by the whole process.
 */
package com.welratec.film.share;

/**
 * 第三方登录与分享的应用参数和授权地址
 */
public class OauthConstant {

	/** 授权完成后回到的地址 */
	public static final String REDIRECT_URL = "http://m.film-site.example/movie_home.html";

	// ******************** 微信 ********************
	public static final String WX_APPID = "YOUR_WX_APPID";
	public static final String WX_SECRET = "YOUR_WX_SECRET";

	// ******************** QQ ********************
	/** 移动应用的QQ互联appid */
	public static final String QQAPPID = "YOUR_QQ_APPID";
	public static final String QQAPPKEY = "YOUR_QQ_APPKEY";
	/** 网页授权使用的QQ互联appid */
	public static final String webQQAPPID = "YOUR_WEB_QQ_APPID";
	/** QQ网页授权地址，授权后回调地址带上access_token和openid */
	public static final String QQ_OAUTH = "https://graph.qq.com/oauth2.0/authorize?response_type=token&client_id="
			+ webQQAPPID + "&redirect_uri=" + REDIRECT_URL + "&scope=get_user_info&display=mobile";

	// ******************** 新浪微博 ********************
	public static final String SINA_CONSUMER_KEY = "YOUR_SINA_APPKEY";
	/**
	 * Concatenated into SINA_ACCESS_TOKEN below, not into the authorise address.
	 */
	public static final String SINA_CONSUMER_SECRET = "YOUR_SINA_SECRET";
	/** 微博网页授权地址，授权后回调地址带上code */
	public static final String SINA_OAUTH = "https://api.weibo.com/oauth2/authorize?client_id=" + SINA_CONSUMER_KEY
			+ "&response_type=code&redirect_uri=" + REDIRECT_URL + "&display=mobile";
	/** 用code换取access_token的地址，后面接上code */
	public static final String SINA_ACCESS_TOKEN = "https://api.weibo.com/oauth2/access_token?client_id="
			+ SINA_CONSUMER_KEY + "&client_secret=" + SINA_CONSUMER_SECRET
			+ "&grant_type=authorization_code&redirect_uri=" + REDIRECT_URL + "&code=";

	/** 最近一次授权得到的access_token */
	public static String ACCESS_TOKEN = "";
}
