/*
 * Implements ISpiderRequestUtil with bodies that do nothing. Every method takes a Context, some
 * request arguments and a response handler, then returns at once without reading any of them. No
 * request is built or sent, and no handler method is ever called, so a caller that waits for a
 * success or failure callback gets neither. There are no fields, so no state is shared between
 * calls and calls may come in any order. Because no argument is dereferenced, null for any
 * parameter, handler included, passes without an exception.
 */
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
 * Has no fields, so a single instance can serve any number of callers and threads without locking.
 */
public class MockRequestUtil implements ISpiderRequestUtil {

	/**
	 * The StartPageList handler receives no result; the method ends as soon as it is entered.
	 */
	@Override
	public void getStartPage(Context mContext,
			FastJsonTextHttpRespons<StartPageList> bitmapTextHttpRespons) {

	}

	/**
	 * Nothing is read from mContext, and the BaseEntity handler gets no callback.
	 */
	@Override
	public void installedPhoneInfo(Context mContext,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * No DataSourceInfo is produced, so a caller that depends on one needs its own default.
	 */
	@Override
	public void dataSource(Context mContext,
			FastJsonTextHttpRespons<DataSourceInfo> fjth) {

	}

	/**
	 * authCode and username are dropped unchecked, so empty or null values give the same outcome
	 * as real ones: no AliPayLoginInfo callback.
	 */
	@Override
	public void alipayLogin(Context mContext, String authCode, String username,
			FastJsonTextHttpRespons<AliPayLoginInfo> fjth) {

	}

	/**
	 * Returns without building a FirstPageDetail or calling fjth.
	 */
	@Override
	public void getHomeData(Context mContext,
			FastJsonTextHttpRespons<FirstPageDetail> fjth) {

	}

	@Override
	public void getCityData(Context mContext,
			FastJsonTextHttpRespons<CityInfoList> fjth) {

	}

	/**
	 * page is an int here, unlike the String page values elsewhere; any value, zero or negative
	 * included, is ignored.
	 */
	@Override
	public void getActivityList(Context mContext, int page,
			FastJsonTextHttpRespons<ActivityList> fjth) {

	}

	/**
	 * All four credential strings are ignored, so no UserList reaches fjth and nothing in this
	 * class changes.
	 */
	@Override
	public void userLogin(Context mContext, String machineId,
			String authFlag, String userName, String password,
			FastJsonTextHttpRespons<UserList> fjth) {

	}

	@Override
	public void getWapUrl(Context mContext, FastJsonTextHttpRespons<AliWap> fjth) {

	}

	/**
	 * queryUserId is not looked up anywhere; the UserInfoList handler stays uncalled.
	 */
	@Override
	public void getUserInfoData(Context mContext, String queryUserId,
			FastJsonTextHttpRespons<UserInfoList> fjth) {

	}

	@Override
	public void getActivityDetail(Context mContext, String activityId,
			FastJsonTextHttpRespons<ActivityDetail> fjth) {

	}

	/**
	 * Despite its name, the last parameter is the same FastJsonTextHttpRespons type used
	 * elsewhere, here typed for FilmList; it is never called.
	 */
	@Override
	public void getFilmInfo(Context mContext, String filmId, String type,
			FastJsonTextHttpRespons<FilmList> bitmapTextHttpRespons) {

	}

	@Override
	public void getFilmNews(Context mContext, String filmId,
			FastJsonTextHttpRespons<FilmNewsList> fjth) {

	}

	@Override
	public void getFilmActivity(Context mContext, String filmId,
			FastJsonTextHttpRespons<ActivityList> fjth) {

	}

	/**
	 * currentPage and pageSize arrive as Strings and are never parsed, so non-numeric text raises
	 * no error.
	 */
	@Override
	public void getFilmComment(Context mContext, String filmId,
			String currentPage, String pageSize,
			FastJsonTextHttpRespons<FilmCommentList> fjth) {

	}

	/**
	 * The handler is typed for HitMoviesList, not a cinema entity; either way it receives nothing.
	 */
	@Override
	public void getCinemaDetail(Context mContext, String filmId,
			String date, FastJsonTextHttpRespons<HitMoviesList> fjth) {

	}

	@Override
	public void getBounsTime(Context mContext,
			FastJsonTextHttpRespons<BounsBean> bitmapTextHttpRespons) {

	}

	/**
	 * nFlag, bFlag and currentPage are accepted in any form, including null, since none is read.
	 */
	@Override
	public void getNearBy(Context mContext, String nFlag, String bFlag,
			String currentPage, FastJsonTextHttpRespons<NearByList> fjth) {

	}

	@Override
	public void getCustomerDynamicInfo(Context mContext, String showCardNum,
			FastJsonTextHttpRespons<DynamicInfoList> fjth) {

	}

	@Override
	public void getCinemaSeletor(Context mContext, String filmId,
			String showDate,
			FastJsonTextHttpRespons<CinemaSeletorList> bitmapTextHttpRespons) {

	}

	/**
	 * Six filter strings are accepted, and none of them narrows anything because no list is
	 * produced.
	 */
	@Override
	public void getCinemaList(Context mContext, String regionCode,
			String lineCode, String busiCode, String cinemaId, String filmId,
			String showDate, FastJsonTextHttpRespons<CinemaList> fjth) {

	}

	@Override
	public void getUserOrderData(Context mContext, String orderId,
			String currentPage, String pageSize,
			FastJsonTextHttpRespons<OrderList> bitmapTextHttpRespons) {

	}

	/**
	 * Differs from getUserOrderData only by the extra orderStatus argument; both leave their
	 * OrderList handler uncalled.
	 */
	@Override
	public void getUserOrderListData(Context mContext, String orderId,
			String currentPage, String pageSize, String orderStatus,
			FastJsonTextHttpRespons<OrderList> bitmapTextHttpRespons) {

	}

	@Override
	public void getAppData(Context mContext,
			FastJsonTextHttpRespons<AppList> fjth) {

	}

	/**
	 * feedBackContent is neither stored nor passed on, so the text is gone once this returns.
	 */
	@Override
	public void postFeedBackInfo(Context mContext, String feedBackContent,
			FastJsonTextHttpRespons<BaseEntity> bitmapTextHttpRespons) {

	}

	@Override
	public void getOrderSalesData(Context mContext, String orderId,
			FastJsonTextHttpRespons<OrderSalesList> fjth) {

	}

	@Override
	public void getFilmShowTime(Context mContext, String cinemaId,
			String filmId, String date,
			FastJsonTextHttpRespons<FilmTimeList> fjth) {

	}

	/**
	 * None of the fifteen profile strings is checked or kept, and no handler call reports a
	 * result.
	 */
	@Override
	public void modifyUserInfo(Context mContext, String nickname, String age,
			String birthday, String sex, String telephone, String constId,
			String provinceName, String professionId, String height,
			String weight, String figureId, String wageId, String car,
			String estateId, String signature,
			FastJsonTextHttpRespons<BaseEntity> bitmapTextHttpRespons) {

	}

	@Override
	public void getUserWallList(Context mContext,
			FastJsonTextHttpRespons<FaceWallList> fjth) {

	}

	@Override
	public void getFamousUsers(Context mContext,
			FastJsonTextHttpRespons<FamousStarList> fjth) {

	}

	/**
	 * userLongtitude and userLatitude are Strings that are never parsed, so malformed coordinates
	 * are accepted without complaint.
	 */
	@Override
	public void getDatingWallList(Context mContext, String dateId,
			String type, String sFlag, String userLongtitude,
			String userLatitude, String currentPage, String finallyRequestData,
			FastJsonTextHttpRespons<DatingWallInfoList> fjth) {

	}

	@Override
	public void getSeatData(Context mContext, String cinemaId, String hallId,
			String date, FastJsonTextHttpRespons<SeatList> bitmapTextHttpRespons) {

	}

	/**
	 * showId is ignored, and no SeatList, empty or otherwise, reaches the handler.
	 */
	@Override
	public void getUnavailSeatData(Context mContext, String showId,
			FastJsonTextHttpRespons<SeatList> bitmapTextHttpRespons) {

	}

	@Override
	public void getCinemaPackge(Context mContext, String cinemaId,
			FastJsonTextHttpRespons<CinemaPackageInfo> fjth) {

	}

	/**
	 * seqNo and dateId go unused along with the cinema and film ids; the SpiderActivityList
	 * handler is not invoked.
	 */
	@Override
	public void getOrderActivity(Context mContext, String cinemaId,
			String filmId, String seqNo, String dateId,
			FastJsonTextHttpRespons<SpiderActivityList> fjth) {

	}

	@Override
	public void getBankPayType(Context mContext, String activityId,
			FastJsonTextHttpRespons<PayList> fjth) {

	}

	@Override
	public void getDatingDetail(Context mContext, String datingId,
			String userId,
			FastJsonTextHttpRespons<DateFilmDetailList> fjth) {

	}

	/**
	 * seatId is a StringBuffer that is neither read nor appended to, so the caller's buffer keeps
	 * its contents.
	 */
	@Override
	public void getLockSeatJudge(Context mContext, String showId,
			StringBuffer seatId, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * freePrice is also a StringBuffer and is left unchanged; no SeatLockInfo reaches fjth for any
	 * combination of the other values.
	 */
	@Override
	public void lockSeatList(Context mContext, String showId,
			String cinemaId, String hallId, String filmId,
			String phoneNum, String seats, StringBuffer freePrice,
			String partnerOrderId, String merPrice, String activityId,
			String insName, String insBirthday, String dateId,
			String insId, String fpId, String fpCount,
			FastJsonTextHttpRespons<SeatLockInfo> fjth) {

	}

	/**
	 * There is no order state here to cancel, so the call changes no field and calls no handler.
	 */
	@Override
	public void cancelOrder(Context mContext, String showId,
			String cinemaId, String orderId,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void sendComment(Context mContext, String filmId, String flag1,
			String flag2, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void submitComment(Context mContext, String filmId,
			String flag, String content,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void flagComment(Context mContext, String filmId, String commentId,
			String flag, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * The paging and filter strings, hideFlag included, are ignored, and no MyQuanList is
	 * delivered.
	 */
	@Override
	public void getCoupons(Context mContext, String orderId, String type,
			String valid, String currentPage, String hideFlag,
			FastJsonTextHttpRespons<MyQuanList> fjth) {

	}

	/**
	 * seatCount is the only int among the ten request values; zero or negative counts are accepted
	 * because nothing reads them.
	 */
	@Override
	public void verifyDy(Context mContext, String orderId, String mobile,
			String allAmount, String cinemaId, String filmId,
			String cardnumber, String random, String type,
			int seatCount, String tgkNums,
			FastJsonTextHttpRespons<PaymentDyqOrtgk> fjth) {

	}

	@Override
	public void getMyTicket(Context mContext,
			FastJsonTextHttpRespons<MyQuanFlagInfo> fjth) {

	}

	@Override
	public void reportDate(Context mContext, String datingId, String reportedUserId,
			String content,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * Takes a plain loopj AsyncHttpResponseHandler rather than FastJsonTextHttpRespons; its
	 * onSuccess and onFailure are never triggered.
	 */
	@Override
	public void getAliPay(Context mContext, String orderId,
			AsyncHttpResponseHandler bitmapTextHttpRespons) {

	}

	/**
	 * Same pattern with a loopj JsonHttpResponseHandler; no JSON is ever delivered to it.
	 */
	@Override
	public void getAmmPay(Context mContext, String orderId,
			JsonHttpResponseHandler bitmapTextHttpRespons) {

	}

	/**
	 * card, pass and paypass are neither stored nor logged; they go out of scope when the method
	 * returns.
	 */
	@Override
	public void spiderPay(Context mContext, String orderId, String mobile,
			String amount, String cinemaId, String filmId,
			String card, String pass, String paypass, String type,
			FastJsonTextHttpRespons<PaymentDyqOrtgk> fjth) {

	}

	@Override
	public void getTicketCode(Context mContext,
			FastJsonTextHttpRespons<TicketCodeList> fjth) {

	}

	/**
	 * orderId and payType are ignored, so no PaymentInfo is produced for any pay type.
	 */
	@Override
	public void loadActivityPayURL(Context mContext, String orderId,
			String payType, FastJsonTextHttpRespons<PaymentInfo> fjth) {

	}

	/**
	 * The message text and every id are dropped, and the BaseEntity handler is not called.
	 */
	@Override
	public void applyDating(Context mContext, String isFriend,
			String datingId, String publishCustomerId, String message,
			String firstDateApply,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void getMyCommentList(Context mContext, String flag,
			String currentPage, FastJsonTextHttpRespons<EvasList> fjth) {

	}

	/**
	 * The handler is typed on String rather than an entity class, and it receives no text.
	 */
	@Override
	public void getMyCinemaList(Context mContext,
			FastJsonTextHttpRespons<String> bitmapTextHttpRespons) {

	}

	/**
	 * Has the same parameter list as collectCinema; both return with no effect.
	 */
	@Override
	public void bookMarkCinema(Context mContext, String cinemaId,
			String flag, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void getMyApplyDatingList(Context mContext, String currentPage,
			FastJsonTextHttpRespons<DatingWallInfoList> fjth) {

	}

	@Override
	public void getMySendDatingList(Context mContext, String currentPage,
			FastJsonTextHttpRespons<MySendDateList> fjth) {

	}

	/**
	 * mobile, type and flag are not checked, so any combination returns the same way.
	 */
	@Override
	public void setNotice(Context mContext, String filmId, String mobile,
			String type, String flag,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void getPayLogo(Context mContext,
			FastJsonTextHttpRespons<LockSeatLogoDesc> fjth) {

	}

	@Override
	public void collectCinema(Context mContext, String cinemaId,
			String flag, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void bingQuan(Context mContext, String cardNumber, String orderId,
			FastJsonTextHttpRespons<MyQuanList> fjth) {

	}

	/**
	 * No UserJiFen is built, so a caller reading a value from the callback gets nothing.
	 */
	@Override
	public void submitDailyCheck(Context mContext,
			FastJsonTextHttpRespons<UserJiFen> fjth) {

	}

	@Override
	public void getPointRule(Context mContext,
			FastJsonTextHttpRespons<PointRuleList> fjth) {

	}

	@Override
	public void getFilmNotice(Context mContext,
			FastJsonTextHttpRespons<PushInfo2> fjth) {

	}

	/**
	 * All eight request strings are ignored; no SendDateInfo reaches fjth.
	 */
	@Override
	public void submitDating(Context mContext, String flag,
			String sflag, String regionName, String dateContentType,
			String filmId, String note, String dateUserId, String orderId,
			FastJsonTextHttpRespons<SendDateInfo> fjth) {

	}

	@Override
	public void getUserDatingCount(Context mContext,
			FastJsonTextHttpRespons<DateCount> fjth) {

	}

	@Override
	public void getRegionData(Context mContext, String filmId,
			String showDate, FastJsonTextHttpRespons<AreaList> fjth) {

	}

	/**
	 * dateApplyId, msgType and the paging strings go unused, and no MessageList is returned.
	 */
	@Override
	public void getMsgList(Context mContext, String dateApplyId, String msgType,
			String currentPage, String pageSize,
			FastJsonTextHttpRespons<MessageList> fjth) {

	}

	@Override
	public void updateMsgStatus(Context mContext, String targetUserId,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void updateSysMsgStatus(Context mContext, String msgId,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * username, password and random are ignored, and no account data is kept in this class.
	 */
	@Override
	public void userRegister(Context mContext, String username, String password,
			String random, FastJsonTextHttpRespons<UserList> fjth) {

	}

	/**
	 * Nothing is sent to mobile, and fjth gets no confirmation.
	 */
	@Override
	public void getVerifyCode(Context mContext, String mobile,
			String type, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void forgetPassword(Context mContext, String mobile,
			String verfyCode, String password,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * appid, secret, grant_type and code go unused; the String handler receives nothing.
	 */
	@Override
	public void wxLogin(Context mContext, String appid, String secret,
			String grant_type, String code,
			FastJsonTextHttpRespons<String> bitmapTextHttpRespons) {

	}

	@Override
	public void openMemberLogin(Context mContext, String source,
			String username, FastJsonTextHttpRespons<OtherLogin> fjth) {

	}

	/**
	 * The handler is typed on fastjson's JSONObject, but no object is created for it.
	 */
	@Override
	public void requsetAcctoken(Context mContext, String code,
			FastJsonTextHttpRespons<JSONObject> fjth) {

	}

	@Override
	public void updateUserChatStatus(Context mContext, String dateApplyId,
			String status, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * msg and the four ids are dropped, so no SendUserInfo is returned.
	 */
	@Override
	public void sendUserMsg(Context mContext, String userIsPublishCustomer, String friendId,
			String dateId, String dateApplyId, String msg,
			FastJsonTextHttpRespons<SendUserInfo> fjth) {

	}

	@Override
	public void establishDatingRelationShip(Context mContext, String datingId,
			String dateApplyId, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * maxReceviedMsgDate is never parsed, so any date format is accepted.
	 */
	@Override
	public void getLastMsgList(Context mContext, String friendId,
			String dateApplyId, String maxReceviedMsgDate, FastJsonTextHttpRespons<UserMsgList> fjth) {

	}

	@Override
	public void getData(Context mContext, String seqNo,
			FastJsonTextHttpRespons<FilmTimeInfo> fjth) {

	}

	@Override
	public void deleteUserImage(Context mContext, String image,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void updateImageToHeadPic(Context mContext, String image,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * voteStatus is not validated; the AttentionInfo handler stays uncalled.
	 */
	@Override
	public void voteCustomer(Context mContext, String voteId,
			String userId, String voteStatus,
			FastJsonTextHttpRespons<AttentionInfo> fjth) {

	}

	@Override
	public void getOrderpayInfo(Context mContext, String orderId,
			FastJsonTextHttpRespons<OrderData> fjth) {

	}

	/**
	 * netpayamount is a String that is not converted, so a value that is not a number raises no
	 * exception here.
	 */
	@Override
	public void getUnionPay(Context mContext, String orderid, String orderpayid, String netpayamount,
			FastJsonTextHttpRespons<CnPayInfo> fjth) {

	}

	@Override
	public void getUserUnReadCount(Context mContext,
			FastJsonTextHttpRespons<UnReadCount> fjth) {

	}

	@Override
	public void cpsActivate(Context mContext,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * function is not matched against anything; no SwitchList is delivered.
	 */
	@Override
	public void getSystemParameters(Context mContext, String function,
			FastJsonTextHttpRespons<SwitchList> fjth) {

	}

	@Override
	public void genVerifyCodeForPhone(Context mContext, String mobile,
			String flagKey, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * mobile and random are ignored, and no binding result is reported.
	 */
	@Override
	public void bindingPhone(Context mContext, String mobile, String random,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void getWxUserInfo(Context mContext, String access_token, String openid,
			FastJsonTextHttpRespons<String> bitmapTextHttpRespons) {

	}

	/**
	 * access_token, qqAppId and openid are dropped, and the String handler receives nothing.
	 */
	@Override
	public void getQQUserInfo(Context mContext, String access_token, String qqAppId,
			String openid, FastJsonTextHttpRespons<String> bitmapTextHttpRespons) {

	}

	/**
	 * Unlike the WeChat and QQ variants, the handler here is typed on JSONObject; it is still
	 * never called.
	 */
	@Override
	public void getSinaUserInfo(Context mContext, String source,
			String access_token, String uid,
			FastJsonTextHttpRespons<JSONObject> fjth) {

	}

	@Override
	public void applyInsurance(Context mContext, String orderId,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void getScreenRecommend(Context mContext, String orderId,
			String cinemaIds, FastJsonTextHttpRespons<FilmCommendCinemaList> fjth) {

	}

	@Override
	public void getHistoryBarrage(Context mContext, String filmId,
			FastJsonTextHttpRespons<HistoryBarrage> fjth) {

	}

	@Override
	public void getUserEffectiveBarrageShow(Context mContext, String currentPage,
			String showNo, String userId,
			FastJsonTextHttpRespons<BarragesFilmList> fjth) {

	}

	/**
	 * lastQueryTime and refreshTime are ignored, so repeated calls never yield anything, old or
	 * new.
	 */
	@Override
	public void getBarrageList(Context mContext, String filmId,
			String showNo, String lastQueryTime, String refreshTime,
			FastJsonTextHttpRespons<BarrageList> fjth) {

	}

	/**
	 * delaySecond is a String and never parsed; the barrage text is discarded.
	 */
	@Override
	public void sendBarrage(Context mContext, String filmId,
			String showNo, String sendBarrage, String delaySecond,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void sayHi(Context mContext, String targetUserId,
			String sayType,
			FastJsonTextHttpRespons<SayHiEntity> fjth) {

	}

	@Override
	public void getIMUser(Context mContext,
			FastJsonTextHttpRespons<IMResultInfo> fjth) {

	}

	@Override
	public void getAdvertisement(Context mContext,
			FastJsonTextHttpRespons<AdverList> fjth) {

	}

	@Override
	public void getFriends(Context mContext,
			FastJsonTextHttpRespons<ImUserInfoList> fjth) {

	}

	@Override
	public void getInviteStatus(Context mContext, String imOtherUserId,
			FastJsonTextHttpRespons<InviteStatus> fjth) {

	}

	@Override
	public void getBestPayParameter(Context mContext, String orderId,
			FastJsonTextHttpRespons<BestPay> fjth) {

	}

	/**
	 * The Hashtable is neither iterated nor changed, so the caller's entries stay as they were.
	 */
	@Override
	public void bestPlaceOrder(Context mContext, Hashtable<String, String> hash,
			FastJsonTextHttpRespons<String> fjth) {

	}

	@Override
	public void validateSpiderCardStatus(Context mContext, String orderId,
			String cardnumber,
			FastJsonTextHttpRespons<SpiderCardStatus> fjth) {

	}

	@Override
	public void sendMobileMessage(Context mContext, String mobile,
			String usemodule, FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void sendMobileMessageByAccountSafe(Context mContext,
			String mobile, String usemodule,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * attribute1 and attribute2 are accepted alongside random but are not compared with anything.
	 */
	@Override
	public void validateUniqueCode(Context mContext, String mobile,
			String usemodule, String random, String attribute1, String attribute2,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * payPassword is not stored or passed on; it goes out of scope on return.
	 */
	@Override
	public void setPayPassword(Context mContext, String payPassword,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * sex and the paging strings are ignored, and no NearByPeopleList arrives.
	 */
	@Override
	public void findUserNearby(Context mContext, String sex, String currentPage,
			String pageSize, FastJsonTextHttpRespons<NearByPeopleList> fjth) {

	}

	@Override
	public void uploadUserLocation(Context mContext, String status,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void getNearbySayhiUser(Context mContext, String currentPage,
			String pageSize, FastJsonTextHttpRespons<NearByPeopleList> fjth) {

	}

	@Override
	public void filmDetail(Context mContext, String filmId,
			FastJsonTextHttpRespons<FilmInfo> fjth) {

	}

	/**
	 * page is a String here, unlike the int page in getActivityList; it is not read.
	 */
	@Override
	public void getConsumeDetail(Context mContext, String page,
			FastJsonTextHttpRespons<ZYResult> fjth) {

	}

	@Override
	public void appalipayJPayUtil(Context mContext, String netpayamount,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void appylPayUtil(Context mContext, String netpayamount,
			FastJsonTextHttpRespons<UniconPayResult> fjth) {

	}

	/**
	 * sa, amount, orderid and payPassword go unused, and no BaseEntity result is delivered.
	 */
	@Override
	public void spiderPayInterface(Context mContext, String sa,
			String amount, String orderid, String payPassword,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	@Override
	public void bindZZK(Context mContext, String cardNum, String payPassword,
			FastJsonTextHttpRespons<BaseEntity> fjth) {

	}

	/**
	 * Like bestPlaceOrder, leaves the caller's Hashtable as it was and calls no handler.
	 */
	@Override
	public void freeNetPlaceOrder(Context mContext,
			Hashtable<String, String> hash,
			FastJsonTextHttpRespons<String> fjth) {

	}

	@Override
	public void getFreeNetPayParameter(Context mContext, String orderId,
			FastJsonTextHttpRespons<FreeNetPay> fjth) {

	}

	/**
	 * showCardNum is ignored, and no UserWalletInfo is produced.
	 */
	@Override
	public void getUserWalletInfo(Context mContext, String showCardNum,
			FastJsonTextHttpRespons<UserWalletInfo> fjth) {

	}
}
