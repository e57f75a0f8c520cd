package com.welratec.film.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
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

/**
 * 访问网络接口请求接口
 * 
 */
public interface ISpiderRequestUtil {
	

	/**
	 * 获取用户新消息数目
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getUserUnReadCount(final Context context, FastJsonTextHttpRespons<UnReadCount> HttpResponseHandler);
	/**
	 * 更新系统消息为已读
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void updateSysMsgStatus(final Context context, String userId, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取App的启动界面
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getStartPage(final Context context, FastJsonTextHttpRespons<StartPageList> HttpResponseHandler);
	
	
	/**
	 * 获取启动界面分享奖励
	 * 
	 * @param context
	 */
	public void getBounsTime(final Context context, FastJsonTextHttpRespons<BounsBean> HttpResponseHandler);
	
	/**
	 * 获取首页数据源
	 * 
	 * @param context
	 * @param cityId
	 * @param HttpResponseHandler
	 */
	public void getData(final Context context, String cityId, FastJsonTextHttpRespons<FilmTimeInfo> HttpResponseHandler);

	/**
	 * 获取电影详情
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void filmDetail(final Context context, String filmId, FastJsonTextHttpRespons<FilmInfo> HttpResponseHandler);

	/**
	 * 获取电影场次
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getFilmShowTime(final Context context, String cinemaId, String filmId, String date,
			FastJsonTextHttpRespons<FilmTimeList> HttpResponseHandler);

	/**
	 * 电影资料页面资讯相关接口
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getFilmNews(final Context context, String filmId, FastJsonTextHttpRespons<FilmNewsList> HttpResponseHandler);

	/**
	 * 电影资料页面评论接口
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getFilmComment(final Context context, String filmId, String page, String pageNum,
			FastJsonTextHttpRespons<FilmCommentList> HttpResponseHandler);
	
	/**
	 * 发表接口
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void submitComment(final Context context, String userId, String filmId, String content,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);

	/**
	 * 发送评论
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void sendComment(final Context context, String userId, String filmId, String content,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	
	/**
	 * 检验用户是否制定唯一码
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void validateUniqueCode(final Context context, String userId, String showId, String cinemaId, String filmId, String encry,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	

	/**
	 * 获取TicketCode
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getTicketCode(final Context context, FastJsonTextHttpRespons<TicketCodeList> HttpResponseHandler);
	
	/**
	 * 支付接口
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void spiderPay(final Context context, String orderId, String userId, String money, String payType, String password, String misc1,
			String misc2, String rebateCoupon, String requestId, FastJsonTextHttpRespons<PaymentDyqOrtgk> HttpResponseHandler);
	
	
	/**
	 * 提交反馈
	 * 
	 * @param context
	 * @param content
	 * @param HttpResponseHandler
	 */
	public void postFeedBackInfo(final Context context,String content, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取影院列表
	 * 
	 * @param context
	 * @param cityId
	 * @param regionId
	 * @param sortGenre
	 * @param sortCondition
	 * @param latitude
	 * @param longitude
	 * @param HttpResponseHandler
	 */
	public void getCinemaList(final Context context, String cityId, String regionId, String sortGenre, String sortCondition,
            String latitude, String longitude, FastJsonTextHttpRespons<CinemaList> HttpResponseHandler);
	/**
	 * 获取影院详情
	 * @param HttpResponseHandler
	 */
	public void getCinemaDetail(final Context context, String showId, String userId,  FastJsonTextHttpRespons<HitMoviesList> HttpResponseHandler);
	
	/**
	 * 影院收藏
	 * @param HttpResponseHandler
	 */
	public void bookMarkCinema(final Context context, String userId, String cinemaId, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);

	/**
	 * 收藏影院
	 * @param HttpResponseHandler
	 */
	public void collectCinema(final Context context, String userId, String cinemaId, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	
	/**
	 * 影院数据更新
	 * @param HttpResponseHandler
	 */
	public void getCinemaSeletor(final Context context, String cityId, String cinemaId, FastJsonTextHttpRespons<CinemaSeletorList> HttpResponseHandler);
	/**
	 * 获取电影包场数据
	 */
	public void getCinemaPackge(final Context context, String cinemaId, FastJsonTextHttpRespons<CinemaPackageInfo> HttpResponseHandler);

	/**
	 * 获取支付图标说明
	 */
	public void getPayLogo(final Context context, FastJsonTextHttpRespons<LockSeatLogoDesc> HttpResponseHandler);

	/**
	 * 获取邦付通
	 * 
	 * @param context
	 * @param orderId
	 * @param HttpResponseHandler
	 */
	public void appylPayUtil(final Context context, String orderId, FastJsonTextHttpRespons<UniconPayResult> HttpResponseHandler);
	/**
	 * 用户注册
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void userRegister(final Context context, String phoneNumber, String pwd, String code,
			FastJsonTextHttpRespons<UserList> HttpResponseHandler);

	/**
	 * 其它登录第三方登录接口方式
	 * 
	 * @param openId
	 * @param HttpResponseHandler
	 */
	public void openMemberLogin(final Context context, String openId, String type,
			FastJsonTextHttpRespons<OtherLogin> HttpResponseHandler);

	/**
	 * 支付宝授权登录
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void alipayLogin(final Context context, String authCode, String userId,
			FastJsonTextHttpRespons<AliPayLoginInfo> HttpResponseHandler);

	/**
	 * 获取用户中心数据
	 * 
	 * @param context
	 * @param userId
	 * @param HttpResponseHandler
	 */
	public void getUserInfoData(final Context context, String userId, FastJsonTextHttpRespons<UserInfoList> HttpResponseHandler);

	/**
	 * 获取用户订单数据
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getUserOrderData(final Context context, String cinemaId, String showId, String orderStatus,
			FastJsonTextHttpRespons<OrderList> HttpResponseHandler);

	/**
	 * 获取用户订单数据(已买和已看界面)
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getUserOrderListData(final Context context, String cinemaId, String orderStatus, String page,
	        String pageSize, FastJsonTextHttpRespons<OrderList> HttpResponseHandler);

	/**
	 * 获取有效的弹幕数据
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getUserEffectiveBarrageShow(final Context context, String userId, String pageIndex, String pageSize,
			FastJsonTextHttpRespons<BarragesFilmList> HttpResponseHandler);

	/**
	 * 获取码洋请求码
	 * 
	 * @param context
	 * @param orderId
	 * @param HttpResponseHandler
	 */
	public void getAliPay(final Context context, String orderId, AsyncHttpResponseHandler HttpResponseHandler);

	/**
	 * 得到验证码
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getVerifyCode(final Context context, String phoneNumber, String type,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取手机验证码
	 */
	public void genVerifyCodeForPhone(final Context context, String phoneNumber, String type,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 得到账户安全验证
	 */
	public void sendMobileMessageByAccountSafe(final Context context, String phoneNumber, String type,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 查看弹幕数据
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getBarrageList(final Context context, String deviceId, String showId, String startTime, String numberId,
			FastJsonTextHttpRespons<BarrageList> HttpResponseHandler);

	/**
	 * 发送弹幕
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void sendBarrage(final Context context, String userId, String showId, String content, String time,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);

	/**
	 * 用户登录
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void userLogin(final Context context, String phoneNumber, String md5Pwd, String openId, String nickname,
			FastJsonTextHttpRespons<UserList> HttpResponseHandler);
	/**
	 * 更新弹幕的状态
	 * 
	 */
	public void updateMsgStatus(final Context context, String userId,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 得到通用的支付接口地址
	 * 
	 * @param HttpResponseHandler
	 */
	public void getAmmPay(final Context context, String orderId, JsonHttpResponseHandler HttpResponseHandler);

	/**
	 * 设置信息提醒推送
	 * 
	 * @param HttpResponseHandler
	 */
	public void setNotice(final Context context, String pushPlat, String channel, String state, String userId,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取信息提醒推送
	 * @param HttpResponseHandler
	 */
	public void getFilmNotice(final Context context, FastJsonTextHttpRespons<PushInfo2> HttpResponseHandler);

	/**
	 * 第一次安装手机信息
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void installedPhoneInfo(final Context context, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 忘记密码重置密码
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void forgetPassword(final Context context, String cellNumber, String talkingCode, String verifyCode,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	
	/**
	 * 设置支付密码(验证码)
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void setPayPassword(final Context context, String md5Pwd, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 请求支付宝授权登录地址
	 * 
	 * @param context
	 * @param HttpResponseHandler
	 */
	public void getWapUrl(final Context context, FastJsonTextHttpRespons<AliWap> HttpResponseHandler);
	
	
	/**
	 * APP加载广告页数据
	 * @param HttpResponseHandler
	 */
	public void getAdvertisement(final Context context, FastJsonTextHttpRespons<AdverList> HttpResponseHandler);
	
	//绑定手机
	public void bindingPhone(final Context context, String phoneNumber, String verifyCode,
            FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 根据电影名获取电影详细信息
	 */
	public void getFilmInfo(final Context context, String cinemaId, String filmName,
            FastJsonTextHttpRespons<FilmList> HttpResponseHandler);
	
	
	/**
	 * 获取厅图数据
	 */
	public void getSeatData(final Context context, String logonUserID, String cinemaCode, String openQuery,
            FastJsonTextHttpRespons<SeatList> HttpResponseHandler);
	
	/**
	 * 已购票获取厅图数据
	 */
	public void getUnavailSeatData(final Context context, String showId,
			FastJsonTextHttpRespons<SeatList> HttpResponseHandler);
	/**
	 * 获取电影推荐影院
	 */
	public void getScreenRecommend(final Context context, String cityId, String movieId,
            FastJsonTextHttpRespons<FilmCommendCinemaList> HttpResponseHandler);	
	/**
	 * 获取影投平台最新数据
	 */
	public void dataSource(final Context context,FastJsonTextHttpRespons<DataSourceInfo> HttpResponseHandler);
	/**
	 * 获取所有城市信息
	 */
	public void getCityData(final Context context,FastJsonTextHttpRespons<CityInfoList> HttpResponseHandler);
	/**
	 * 获取地区的信息
	 */
	public void getRegionData(final Context context, String cityId,String type,FastJsonTextHttpRespons<AreaList> HttpResponseHandler);
	/**
	 * 获取地推系统参数
	 */
	public void getSystemParameters(final Context context, String parameters,
			FastJsonTextHttpRespons<SwitchList> HttpResponseHandler);
	/**
	 * 点赞观众
	 */
	public void voteCustomer(final Context context, String userId, String commentId, String voteType,
            FastJsonTextHttpRespons<AttentionInfo> HttpResponseHandler);
	/**
	 * 获取动态资讯
	 */
	public void getCustomerDynamicInfo(final Context context, String userId,
			FastJsonTextHttpRespons<DynamicInfoList> HttpResponseHandler);
	/**
	 * 举报评论
	 */
	public void flagComment(final Context context, String commentId, String flag, String content,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/** 
	 * 获取电影节活动数据
	 */
	public void getActivityList(final Context context, int userId,
			FastJsonTextHttpRespons<ActivityList> HttpResponseHandler);
	/**
	 * 获取优惠券列表
	 */
	public void getCoupons(final Context context, String userId, String cinemaId, String showId,String page,
			String nextPage, FastJsonTextHttpRespons<MyQuanList> HttpResponseHandler);
	/**
	 * 绑定优惠券
	 */
	public void bingQuan(final Context context, String userId, String couponCode,
			FastJsonTextHttpRespons<MyQuanList> HttpResponseHandler);
	/**
	 * 获取我的评论
	 */
	public void getMyCommentList(final Context context, String userId, String filmId,
			FastJsonTextHttpRespons<EvasList> HttpResponseHandler);
	/**
	 * 影讯—影投平台下订单
	 */
	public void freeNetPlaceOrder(final Context context, Hashtable<String, String> hashtable,
			FastJsonTextHttpRespons<String> HttpResponseHandler);
	
	/**
	 * 获取支付的支付方式
	 */
	public void getBankPayType(final Context context, String infoArr,
			FastJsonTextHttpRespons<PayList> HttpResponseHandler);
	/**
	 * 影讯—影投平台提交锁座支付
	 */
	public void lockSeatList(final Context context, String factoryId, String hexiaoIp,String cinemaNo,String showId,String seatId, 
			String seats,StringBuffer logVersion,String name, String phone, String price, String jpushToken,
			String authaids,String channel,String otherParams,String rebatePwd,String couponCode,
			FastJsonTextHttpRespons<SeatLockInfo> HttpResponseHandler);
	/**
	 * 获取支付信息
	 */
	public void getOrderpayInfo(final Context context, String ysfOrderCode,
			FastJsonTextHttpRespons<OrderData> HttpResponseHandler);
	/**
	 * 获取应用列表
	 */
	public void getAppData(final Context context,FastJsonTextHttpRespons<AppList> HttpResponseHandler);
	/**
	 * 检测是否锁座
	 */
	public void getLockSeatJudge(final Context context, String ysfOrderCode, StringBuffer logVersion,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 设置我的影讯
	 */
	public void spiderPayInterface(final Context context, String userId, String ysfOrderCode, String paytype,
			String bonusPrice,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取会员的积分
	 */
	public void getUserWalletInfo(final Context context, String userId,FastJsonTextHttpRespons<UserWalletInfo> HttpResponseHandler);
	/**
	 * 支付宝支付(嘉联支付)
	 */
	public void appalipayJPayUtil(final Context context, String orderId,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 申请保险
	 */
	public void applyInsurance(final Context context, String orderId,
			FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 银联支付
	 */
	public void getUnionPay(final Context context, String ysfOrderId, String bankCode, String payType,
			FastJsonTextHttpRespons<CnPayInfo> HttpResponseHandler);
	
	/**
	 *提交用户补充资料
	 */
	public void modifyUserInfo(final Context context,String userId, String nickName, String gender, String birthday, String constellation, String industry, String company, String environment, String headPortrait, String signs, String address, String residence, String shape, String love_attitude, String blameless_life, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 申请验证码用于微信接口
	 */

	public void sendMobileMessage(final Context context,String loginPhone,String pass, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取微信sessionId
	 */
	public void wxLogin(final Context context, String code,final String appid,final String secret,final String grant_type,FastJsonTextHttpRespons<String> HttpResponseHandler);
	/**
	 * 获取微信的用户信息
	 */
	public void getWxUserInfo(final Context context, String session_id,final String openid, FastJsonTextHttpRespons<String> HttpResponseHandler);
	
	/**
	 * 指定优惠券二维码请求参数
	 */
	public void getMyTicket(final Context context,
			FastJsonTextHttpRespons<MyQuanFlagInfo> HttpResponseHandler);
	/**
	 * 查询折扣卡返回数据
	 */
	public void validateSpiderCardStatus(final Context context, String userId, String cardNo,FastJsonTextHttpRespons<SpiderCardStatus> HttpResponseHandler);
	/**
	 * 绑定折扣卡请求
	 */
	public void bindZZK(final Context context, String userId, String cardNo,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取消费记录返回
	 */
	public void getConsumeDetail(final Context context, String userId, FastJsonTextHttpRespons<ZYResult> HttpResponseHandler);
	/**
	 * 出售订单
	 * 获取数据
	 * cpsOrderCode
	 */
	public void getOrderSalesData(final Context context, String cpsOrderCode, FastJsonTextHttpRespons<OrderSalesList> HttpResponseHandler);
	/**
	 * E点吖
	 */
		public void verifyDy(final Context context, String orderCode,
				String popedomCode, String paymentMode, String ptInfo,
				String merchantCode, String appCode, String bankCode,
				final String appId, int merchant, String cardPwd,
				FastJsonTextHttpRespons<PaymentDyqOrtgk> HttpResponseHandler);
	/**
	 * 获取E点吖优惠数据
	 */
	public void getPointRule(final Context context,
				FastJsonTextHttpRespons<PointRuleList> HttpResponseHandler);
	/**
	 * 获取QQ授权
	 */
	public void getQQUserInfo(final Context context, String access_token,final String oauth_consumer_key,final String openid,FastJsonTextHttpRespons<String> HttpResponseHandler);
	/**
	 * 推荐码绑定账号
	 */
	public void cpsActivate(final Context context,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取IM用户信息
	 */
	public void getIMUser(final Context context, FastJsonTextHttpRespons<IMResultInfo> HttpResponseHandler);
	/**
	 * 获取微博授权用户信息
	 */
	public void getSinaUserInfo(final Context context,final String uid,String access_token,String source,FastJsonTextHttpRespons<JSONObject> HttpResponseHandler);
	/**
	 * 获取好友列表
	 */
	public void getFriends(final Context context,FastJsonTextHttpRespons<ImUserInfoList> HttpResponseHandler);
	/**
	 * 更改私信聊天的状态
	 */
	public void updateUserChatStatus(final Context context, String friendid, String userName ,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取聊天的列表
	 */
	public void getLastMsgList(final Context context,String pageNumber,String pageCount,String refreshTime,FastJsonTextHttpRespons<UserMsgList> HttpResponseHandler);
	/**
	 * 获取消息列表
	 */
	public void getMsgList(final Context context, String uid, String friendid,String pageNumber,String pageCount ,FastJsonTextHttpRespons<MessageList> HttpResponseHandler);
	/**
	 * 发送聊天内容————分享消息体
	 */
	public void sendUserMsg(final Context context, String friendid, String userId, String uid,String content,
			String filmOrCinema,FastJsonTextHttpRespons<SendUserInfo> HttpResponseHandler);
	/**
	 * SayHi接口
	 */
	public void sayHi(final Context context, String uid,String friendid,FastJsonTextHttpRespons<SayHiEntity> HttpResponseHandler);
	/**
	 * 获取附近的人
	 */
	public void getNearbySayhiUser(final Context context,String friendid,String pageIndex,FastJsonTextHttpRespons<NearByPeopleList> HttpResponseHandler);
	/**
	 * sayhi获取邀请状态
	 */
	public void getInviteStatus(final Context context,String firstUserId,FastJsonTextHttpRespons<InviteStatus> HttpResponseHandler);
	/**
	 * 提交约会
	 */
	public void submitDating(final Context context, String uid,String place,String pname,String puin,
			String pcountry,String pprovince,String pcity,String friendid,FastJsonTextHttpRespons<SendDateInfo> HttpResponseHandler);
	/**
	 * 获取我发起的约会
	 */
	public void getMySendDatingList(final Context context, String userId,FastJsonTextHttpRespons<MySendDateList> HttpResponseHandler);
	/**
	 * 获取申请的约会
	 */
	public void getMyApplyDatingList(final Context context, String userId,FastJsonTextHttpRespons<DatingWallInfoList> HttpResponseHandler);
	/**
	 * 获取用户每天签到抽奖接口
	 */
	public void submitDailyCheck(final Context context, FastJsonTextHttpRespons<UserJiFen> HttpResponseHandler);
	/**
	 * 上传头像
	 */
	public void updateImageToHeadPic(final Context context, String headPortrait,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 * 获取美颜版主墙列表
	 */
	public void getUserWallList(final Context context,FastJsonTextHttpRespons<FaceWallList> HttpResponseHandler);
	/*
	 * 上传用户的地址信息的接口
	 */
	public void uploadUserLocation(final Context context, String location,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/*
	 * 获取有约有对的内容
	 */
	public void getDatingWallList(final Context context, String sex,String startAge,String endAge,String pageNumber,String pageSize,String cityName,String uid,
			FastJsonTextHttpRespons<DatingWallInfoList> HttpResponseHandler);
	/*
	 * 建立约会关系
	 */
	public void establishDatingRelationShip(final Context context, String uid,String datingId,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/*
	 * 申请约会
	 */
	public void applyDating(final Context context, String uid,String friendid,String pcontent,String ptime,String paddress,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/**
	 *	举报相亲和有约 
	 */
	public void reportDate(final Context context, String uid,String friendid,String reason,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/*
	 * 删除用户头像
	 */
	public void deleteUserImage(final Context context, String imageId,FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
	/*
	 * 相亲历史信息
	 */
	public void getDatingDetail(final Context context, String entryId,String userId,FastJsonTextHttpRespons<DateFilmDetailList> HttpResponseHandler);
	/*
	 * 获取acctoken微信授权的接口
	 */
	public void requsetAcctoken(final Context context ,String url,FastJsonTextHttpRespons<JSONObject> HttpResponseHandler);
	/*
	 * 获取用户要绑定临界点的接口
	 */
	public void getUserDatingCount(final Context context ,FastJsonTextHttpRespons<DateCount> HttpResponseHandler);
	/*
	 * 获取是否使用优惠券支付
	 */
	public void getFreeNetPayParameter(final Context context,String ysfOrderCode,FastJsonTextHttpRespons<FreeNetPay> HttpResponseHandler);/*
	 * 获取是否使用优惠券支付
	 */
	public void getBestPayParameter(final Context context,String ysfOrderCode,FastJsonTextHttpRespons<BestPay> HttpResponseHandler);/*
	 * 提交下单
	 */
	public void bestPlaceOrder(final Context context,Hashtable<String, String> hashtable,FastJsonTextHttpRespons<String> HttpResponseHandler);
	/*
	 * 弹幕历史上传记录
	 */
	public void getHistoryBarrage(final Context context, String uid,FastJsonTextHttpRespons<HistoryBarrage> HttpResponseHandler);
	/*
	 * 获取首页数据
	 */
	public void getHomeData(final Context context, FastJsonTextHttpRespons<FirstPageDetail> HttpResponseHandler);
	/*
	 * 活动活动信息
	 */
	public void getActivityDetail(final Context context,String activityId, FastJsonTextHttpRespons<ActivityDetail> HttpResponseHandler);
	/*
	 * 获取场次活动的接口
	 */
	public void getFilmActivity(final Context context,String showId, FastJsonTextHttpRespons<ActivityList> HttpResponseHandler);
	/*
	 * 网红的接口
	 */
	public void getFamousUsers(final Context context, FastJsonTextHttpRespons<FamousStarList> HttpResponseHandler);
	/*
	 * 报名活动的接口
	 */
	public void loadActivityPayURL(final Context context,String orderCode,String activityId, FastJsonTextHttpRespons<PaymentInfo> HttpResponseHandler);
	/*
	 * 获取活动订单的接口
	 */
	public void getOrderActivity(final Context context,String userId,String phoneNo,String ticketCode,String orderId, FastJsonTextHttpRespons<SpiderActivityList> HttpResponseHandler);
	/**
	 *	获取附近的人 
	 */
	public void findUserNearby(final Context context,  String homage, String lat,String lng,FastJsonTextHttpRespons<NearByPeopleList> HttpResponseHandler);
	/**
	 *	获取离现在最近的约会记录 
	 */
	public void getNearBy(final Context context, String lat,String lng,String page,FastJsonTextHttpRespons<NearByList> HttpResponseHandler);
	/**
	 *	获取我的影院 
	 */
	public void getMyCinemaList(final Context context,FastJsonTextHttpRespons<String> HttpResponseHandler);
	
	//取消订单接口
		public void cancelOrder(final Context context, String orderId, String reson,
				String cinemaId, FastJsonTextHttpRespons<BaseEntity> HttpResponseHandler);
}
