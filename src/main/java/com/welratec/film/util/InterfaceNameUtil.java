/*
 * Holds the endpoint strings the app's networking code uses: full WeChat, QQ and Weibo OAuth and
 * user-info URLs, two absolute web URLs, and many bare server resource names ending in .html,
 * .action or .do. Every member is a public static final String literal, so each is a compile-time
 * constant that Java copies into the classes that read it. After changing a value, those classes
 * must be recompiled or they keep the old text. Some constants share one value, and the suffix is
 * part of each name, so a changed suffix is a different resource.
 */
package com.welratec.film.util;

/**
 * 
 * @ClassName: InterfaceNameUtil
 * @Description: 接口地址
 * 
 */

public class InterfaceNameUtil {
	/**
	 * Base of the WeChat OAuth token exchange. The trailing '?' means callers append their query
	 * parameters straight after it without adding a separator of their own. A second '?' or a
	 * leading '&' would change the first parameter's name as the server parses it.
	 */
	public static final String WX_API = "https://api.weixin.qq.com/sns/oauth2/access_token?";
	/**
	 * WeChat user-info base. It also ends in '?', so the same append-the-query-string rule as
	 * WX_API applies here.
	 */
	public static final String WX_GETUSERINFO = "https://api.weixin.qq.com/sns/userinfo?";

	/**
	 * QQ user-info base. It ends in '?' like the WeChat URLs, so parameters are concatenated
	 * directly after it.
	 */
	public static final String QQ_GETUSERINFO = "https://graph.qq.com/user/get_user_info?";

	/**
	 * Weibo token endpoint. Unlike the other third-party URLs it has no trailing '?'. Code that
	 * appends a query string to it must supply the '?' itself, or the parameters run into the path
	 * and produce a wrong address.
	 */
	public static final String SINA_API = "https://api.weibo.com/oauth2/access_token";
	/**
	 * Weibo user lookup under the versioned path segment. It ends in '?', so, unlike SINA_API
	 * above, parameters can be appended directly.
	 */
	public static final String SINA_GETUSERINFO = "https://api.weibo.com/2/users/show.json?";

	/**
	 * From here on most values are bare resource names with no scheme or host. Each must be joined
	 * to a server base address before a request can be made, and that base is not held in this
	 * class.
	 */
	public static final String API_VOTECUSTOMER = "voteCustomer.html";// 拉票
	public static final String API_SPIDERPAY = "spiderPayInterface.html";// 支付接口
	/**
	 * A separate resource from API_SPIDERPAY and API_PAYURL. The three payment names are distinct
	 * strings and are not interchangeable.
	 */
	public static final String API_PAYMENTDYQ = "paymentdyqOrtgk.html";// 点影券支付接口
	public static final String API_PAYURL = "payment.html";// 支付URL
	public static final String API_GETFRIENDS = "getIMFriends.html";// 获取好友列表
	public static final String API_GETCUSTOMER_WALLETINFO = "getMyWalletInfo.html";// 我的钱包信息接口
	public static final String API_GETCUSTOMER_DYNAMICINCO = "getCustomerDynamicInfo.html";// 我的动态信息接口
	public static final String API_MYQUANFLAG = "getMyQuanFlag.html";// 我的约券标签
	public static final String API_GETDATINGWALLLIST = "getDatingWallList.html";// 动态
	public static final String API_FINDUSERNEARBY = "findUserNearby.html";// 附近
	public static final String API_NOTICE = "futureFilmNotice.html";// 心动电影
	/**
	 * Absolute URL whose query ends in an empty goUrl parameter, so the caller's target address is
	 * appended as that parameter's value. A target containing '&', '?' or '=' must be
	 * percent-encoded first. Otherwise its own query pieces become separate parameters of this URL
	 * instead of part of goUrl.
	 */
	public static final String API_WAPLOGIN = "http://m.film-app.example/clientLogin.jsp?goUrl=";
	/**
	 * An absolute http URL with no trailing '?'. Unlike the bare names, it needs no base address,
	 * and it is used as is unless the caller adds its own query string.
	 */
	public static final String API_WAPUNIPAY = "http://m.film-app.example/netpay.action";
	/**
	 * Holds the same value as API_BOOKMARKCINEMA at the end of the class. Both constants are
	 * independent literals, so editing one leaves the other unchanged.
	 */
	public static final String API_MARKCINEMA = "bookmarkCinema.html";// 收藏影院
	public static final String API_VALIDATESPIDERCARDSTATUS = "validateSpiderCardStatus.html";
	/**
	 * Same value as API_USERLOGIN. A change to the login resource has to be made in both constants
	 * to keep them in step.
	 */
	public static final String API_OPENMEMBERLOGIN = "userLogin.do"; //同步登陆
	/**
	 * Ends in .action rather than .html. API_ALIPAYEASE and API_GETWAP_URL below are different
	 * resource names, not other spellings of this one.
	 */
	public static final String API_ALIPAY = "appalipayJPayUtil.action"; //支付
	public static final String API_ALIPAYLOGIN = "alipayLogin.html"; //支付宝登录
	public static final String API_AMMPAY = "weixinPayUtil.html"; //微信支付
	public static final String API_ALIPAYEASE = "alipayJPayUtil.html"; // 得到充值支付宝
	/**
	 * Also an .action resource. It differs from API_ALIPAY only in its prefix, so the two must not
	 * be swapped.
	 */
	public static final String API_LPAY = "appylPayUtil.action"; //支付
	public static final String API_GETWAP_URL = "alipayMD5.html"; //wap支付
	/**
	 * The .action suffix is part of the name, like the other non-.html resources. Keep it exactly
	 * as written when this value is joined to a base address.
	 */
	public static final String API_BONUSINFO = "prepareparam.action"; //订单中红包信息以及微信支付要的信息
	public static final String API_CPSACTIVATE = "cpsActivate.html"; //新用户绑定
	public static final String API_DATASOURCE = "dataSource.html"; //数据源 
	public static final String API_INSTALLEDPHONEINFO = "installedPhoneInfo.html"; //装机统计
	public static final String API_LINKURL = "linkUrl.html"; //跳转链接
	/**
	 * 将已帮助过的影片信息加入到Session
	 */
	public static final String API_HITMOVIE = "hitMovie.html";

	/**
	 * 设定个人信息接口 "modifyUserInfo.html";
	 */
	public static final String API_MODIFYUSERINFO = "modifyUserInfo.html";

	/**
	 * 城市列表接口 "cityList.html";
	 */
	public static final String API_CITY = "cityList.html";
	/**
	 * 默认启动图接口 "startPage.html";
	 */
	public static final String API_STARTPAGE = "startPage.html";
	/**
	 * 获取城市影院 "cinemaList.html";
	 */
	public static final String API_CINEMALIST = "cinemaList.html";
	/**
	 * 获得附近城市行政区域
	 */
	public static final String API_REGIONLIST = "regionList.html";

	/**
	 * 获取附近排期
	 */
	public static final String API_SHOWNEARLIST = "showNearList.html";

	/**
	 * 获取广告
	 */
	public static final String API_GETADVERTISEMENT = "getAdvertisement.html";
	/**
	 * 获取广告界面
	 */
	public static final String API_ENTRANCEDATA = "entranceData.html";

	/**
	 * 获取电影列表 "filmList.html";
	 */
	public static final String API_FILMLIST = "filmList.html";

	/**
	 * 电影详情 "filmDetail.html";
	 */
	public static final String API_FILMDETAIL = "filmDetail.html";
	/**
	 * 查询电影排期 "showList.html";
	 */
	public static final String API_GETFILMTIME = "showList.html";
	/**
	 * 查询座位列表 "seatList.html";
	 */
	public static final String API_GETSEATLIST = "seatList.html";
	/**
	 * 查询电影排期详情 "getFilmCinemaInfo.html";
	 */
	public static final String API_FILMCINEMAINFO = "getFilmCinemaInfo.html";
	/**
	 * 查询电影排期公告 "getfilmNotice.html";
	 */
	public static final String API_GETFILMNOTICE = "getfilmNotice.html";

	/**
	 * 查询电影评论列表 "getCommentList.html";
	 */
	public static final String API_GETCOMMENTLIST = "getCommentList.html";
	/**
	 * 查询个人评论列表 "getMyCommentList.html";
	 */
	public static final String API_GETMYCOMMENTLIST = "getMyCommentList.html";
	/**
	 * 查询个人可评论列表 "getMyCinemaList.html";
	 */
	public static final String API_GETMYCINEMALIST = "getMyCinemaList.html";
	/**
	 * 获取电影影评回复 "flagComment.html";
	 */
	public static final String API_FLAGCOMMENT = "flagComment.html";
	/**
	 * 评论回复 "flagFilmComment.html";
	 */
	public static final String API_FLAGFILMCOMMENT = "flagFilmComment.html";
	/**
	 * 获取电影新闻 "getFilmNewsList.html";
	 */
	public static final String API_GETFILMNEWS = "getFilmNewsList.html";
	/**
	 * 获取即将上映的电影 "futurefilmList.html";
	 */
	public static final String API_SOONLIST = "futurefilmList.html";
	/**
	 * 获取耳边说hi "getNearbySayhiUser.html";
	 */
	public static final String API_NEARBYSAYHIUSER = "getNearbySayhiUser.html";

	/**
	 * 历史弹幕用户 "getHistoryBarrageUser.html";
	 */
	public static final String API_HISTORYBARRAGEUSER = "getHistoryBarrageUser.html";
	/**
	 * 发表弹幕 "sendBarrage.html";
	 */
	public static final String API_SENDBARRAGE = "sendBarrage.html";
	/**
	 * 获取弹幕列表 "getBarrageList.html";
	 */
	public static final String API_BARRAGELIST = "getBarrageList.html";
	/**
	 * 获取用户有效弹幕展示 "getUserEffectiveBarrageShow.html";
	 */
	public static final String API_USEREFFECTIVEBARRAGRSHOW = "getUserEffectiveBarrageShow.html";

	/**
	 * 获取电影院包场电影 "getCinemaPackage.html";
	 */
	public static final String API_GETCINEMAPACKAGE = "getCinemaPackage.html";
	/**
	 * 获取座位列表 "showSeatList.html";
	 */
	public static final String API_GETUNAVAILSEAT = "showSeatList.html";

	/**
	 * 获取影院交通信息 "getCinemaTraficInfo.html";
	 */
	public static final String API_GETTRAFFIC = "getCinemaTraficInfo.html";

	/**
	 * 获取主页面座位冻结 "lockSeatList.html";
	 */
	public static final String API_LOCKSEATLIST = "lockSeatList.html";
	/**
	 * 确认锁座 "lockSeatBeforeJudge.html";
	 */
	public static final String API_LOCKJUDGE = "lockSeatBeforeJudge.html";
	/**
	 * 解锁座位 "unLockSeat.html";
	 */
	public static final String API_UNLOCKSEAT = "unLockSeat.html";
	/**
	 * 验证手机号码是否处于可用状态
	 */
	public static final String API_VALIDATEUNIQUECODE = "validateUniqueCode.html";

	/**
	 * 获取手机验证码 "genVerifyCodeForPhone.html";
	 */
	public static final String API_GENVERIFYCODEFORPHONE = "genVerifyCodeForPhone.html";
	/**
	 * 登录接口 "userLogin.do";
	 */
	public static final String API_USERLOGIN = "userLogin.do";
	/**
	 * 快速注册 "userRegister.action";
	 */
	public static final String API_USERREGISTER = "userRegister.action";
	/**
	 * 绑定手机号 "bindingPhone.html";
	 */
	public static final String API_BINDINGPHONE = "bindingPhone.html";
	/**
	 * 绑定圈子 "bindQuan.html";
	 */
	public static final String API_BINGQUAN = "bindQuan.html";
	/**
	 * 绑定 "bindZZK.html";
	 */
	public static final String API_BINDZZK = "bindZZK.html";

	/**
	 * 获取我的影券状态 "getMyQuanList.html";
	 */
	public static final String API_GETCOUPONS = "getMyQuanList.html";

	/**
	 * 获取我的确认单 "getMyConfirmationList.html";
	 */
	public static final String API_TICKETCODE = "getMyConfirmationList.html";

	/**
	 * 获取活动接口 "getActivityList.html";
	 */
	public static final String API_ACTIVITYLIST = "getActivityList.html";
	/**
	 * 获取活动详情接口 "getActivityDetail.html";
	 */
	public static final String API_ACTIVITYDETAIL = "getActivityDetail.html";
	/**
	 * 申请单身报名接口 "applyDating.html";
	 */
	public static final String API_APPLYDATING = "applyDating.html";
	/**
	 * 获取用户可报名单身活动数量 "getUserLeftPublishDatingCount.html";
	 */
	public static final String API_GETUSERLEFTPUBLISHDATINGCOUNT = "getUserLeftPublishDatingCount.html";
	/**
	 * 获取单身详情 "getDatingDetail.html";
	 */
	public static final String API_GETDATINGDETAIL = "getDatingDetail.html";
	/**
	 * 获取用户单身动态 "getMyDatingList.html";
	 */
	public static final String API_GETMYDATINGLIST = "getMyDatingList.html";
	/**
	 * 获取我申请的约会 "getMyApplyDatingList.html";
	 */
	public static final String API_GETMYAPPLYDATINGLIST = "getMyApplyDatingList.html";
	/**
	 * 用户反馈 "feedBack.html";
	 */
	public static final String API_FEEDBACK = "feedBack.html";
	/**
	 * 投保 "applyInsurance.html";
	 */
	public static final String API_APPLYINSURANCE = "applyInsurance.html";

	/**
	 * 提交评论 "submitComment.html";
	 */
	public static final String API_SUBMITCOMMENT = "submitComment.html";

	/**
	 * 查询订单已购卖品 "qryBuyedSalesByOrderId.html";
	 */
	public static final String API_GETUSER_SALEDATA = "qryBuyedSalesByOrderId.html";
	/**
	 * 订单状态 "qryOrderStatus.html";
	 */
	public static final String API_GETUSER_ORDERDATA = "qryOrderStatus.html";
	/**
	 * 用户详情 "getUserDetail.html";
	 */
	public static final String API_GETUSER_INFO = "getUserDetail.html";

	/**
	 * 订单支付信息 "getOrderpayInfo.html";
	 */
	public static final String API_GETORDERPAYINFO = "getOrderpayInfo.html";

	/**
	 * 接入环信IM "getIMUser.html";
	 */
	public static final String API_HXIM = "getIMUser.html";

	/**
	 * 获取验证码 "sendPhoneVerifyCode.action";
	 */
	public static final String API_GETVERIFYCODE = "sendPhoneVerifyCode.action";

	/**
	 * 设置支付密码 "setPayPassword.html";
	 */
	public static final String API_SETPAYPASSWORD = "setPayPassword.html";

	/**
	 * 修改密码 "forgetPassword.html";
	 */
	public static final String API_FORGETPASSWORD = "forgetPassword.html";

	/**
	 * 设为头像
	 */
	public static final String API_UPDATEIMAGETOHEADPIC = "updateImageToHeadPic.html";

	/**
	 *获取IM系统消息列表
	 */
	public static final String API_GETLASTMSGLIST = "getLastMsgList.html";

	/**
	 *根据conversationId获取本次会话的系统消息列表
	 */
	public static final String API_GETMSGLIST = "getMsgList.html";

	/**
	 * 判断当前登录用户是否被约见
	 */
	public static final String API_GETINVITESTATUS = "getInviteStatus.html";
	/**
	 * 发起约见
	 */
	public static final String API_SAYHI = "sayHi.html";
	/**
	 * 根据当前用户获取约见信息
	 */
	public static final String API_GETUSERWALLLIST = "getUserWallList.html";
	/**
	 * 用户上传图片
	 */
	public static final String API_UPLOADUSERIMAGE = "uploadUserImage.html";

	/**
	 * 删除图片
	 */
	public static final String API_DELETEUSERIMAGE = "deleteUserImage.html";

	/**
	 * 获取推荐
	 */
	public static final String API_SCREENRECOMMEND = "getScreenRecommend.html";
	/**
	 * 回复聊天消息
	 */
	public static final String API_SENDUSERMSG = "sendUserMsg.html";
	/**
	 * 更新聊天消息
	 */
	public static final String API_UPDATECHATMSGSTATUS = "updateChatMsgStatus.html";

	/**
	 * 更新系统消息
	 */
	public static final String API_UPDATESYSMSGSTATUS = "updateSysMsgStatus.html";
	/**
	 * 更新聊天状态
	 */
	public static final String API_UPDATEUSERCHATSTATUS = "updateUserChatStatus.html";

	/**
	 * 更新用户地理位置
	 */
	public static final String API_UPLOADUSERLOCATION = "uploadUserLocation.html";
	/**
	 * 获取配置文件
	 */
	public static final String API_GETSYSTEMPARMETERS = "getSystemParameters.html";
	/**
	 * 获取积分规则
	 */
	public static final String API_GETPOINTRULE = "getPointRule.html";
	/**
	 * 发送手机短信
	 */
	public static final String API_SENDMOBILEMESSAGE = "sendMobileMessage.html";
	/**
	 * The only constant with no description. Its value is a bare resource name, treated like the
	 * others and used exactly as given.
	 */
	public static final String API_GETAUSTLIST = "getAustList.html";

	/**
	 * 获取用户未读消息数
	 */
	public static final String API_GETCUSTOMERUNREADMSGCOUNT = "getCustomerUnreadMsgCount.html";

	/**
	 * 提交单身申请接口
	 */
	public static final String API_SUBMITDATING = "submitDating.html";
	/**
	 * 获取消费明细
	 */
	public static final String API_GETCONSUMEDETAIL = "getConsumeDetail.html";
	/**
	 * 提交每日签到
	 */
	public static final String API_SUBMITDAILYCHECK = "submitDailyCheck.html";
	/**
	 * 获取可用支付方式
	 */
	public static final String API_GETPAYTYPE = "getPaytype.html";

	/**
	 * 举报约会
	 */
	public static final String API_REPORTDATING = "reportDating.html";

	/**
	 * 获取支付参数
	 */
	public static final String API_GETBESTPAYPARAMETER = "getBestPayParameter.html";

	/**
	 * 获取支付参数
	 */
	public static final String API_GETFREENETPAYPARAMETER = "getMcmbpayParameter.html";

	/**
	 * 获取心动悬念的明星
	 */
	public static final String API_GETFAMOUSUSERS = "getFamousUsers.html";

	/**
	 * 建立约见关系
	 */
	public static final String API_ESTABLISHDATINGRELATIONSHIP = "establishDatingRelationShip.html";

	/**
	 * 获取用户在该影院本影厅本电影是否解锁该座位
	 */
	public static final String API_LOCKSEATLOGO = "getLockSeatLogoDesc.html";

	/**
	 * 用户收藏影院
	 */
	public static final String API_BOOKMARKCINEMA = "bookmarkCinema.html";
}
