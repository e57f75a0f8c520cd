/*
 * Launches the app's screens and a few system intents from one place. Each static method builds an
 * Intent, attaches extras under string keys and starts it. Methods that take an Activity and an
 * int use startActivityForResult, so the int comes back as the request code in the caller's
 * onActivityResult. Launchers taking a plain Context add no FLAG_ACTIVITY_NEW_TASK, so the context
 * passed must be an Activity. Most keys are bare strings, so a key renamed on only one side stops
 * that value from arriving.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.welratec.film.AboutUsActivity;
import com.welratec.film.AgeChooseActivity;
import com.welratec.film.AppListActivity;
import com.welratec.film.AreaActivity;
import com.welratec.film.AreaListActivity;
import com.welratec.film.BindingPhoneActivity;
import com.welratec.film.BuyCinemaActivity;
import com.welratec.film.CarsActivity;
import com.welratec.film.DateFilmActivity;
import com.welratec.film.DateFilmListActivity;
import com.welratec.film.FeedBackActivity;
import com.welratec.film.FigureActivity;
import com.welratec.film.ForgetActivity;
import com.welratec.film.ForgetForPhoneActivty;
import com.welratec.film.ForgetPwdStepTwo;
import com.welratec.film.ForgetPwdSuccessActivity;
import com.welratec.film.FriendShipActivity;
import com.welratec.film.HouseActivity;
import com.welratec.film.LoginActivity;
import com.welratec.film.MessageActivity;
import com.welratec.film.MoreActivity;
import com.welratec.film.MyFavoriteCinemaActivity;
import com.welratec.film.NewTicketCodeActivity;
import com.welratec.film.OrderDetailActivity;
import com.welratec.film.OrderListActivity;
import com.welratec.film.PhotoShowActivity;
import com.welratec.film.R;
import com.welratec.film.SalaryActivity;
import com.welratec.film.SendDateActivity;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.WebActivity;
import com.welratec.film.WorkActivity;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FilmList;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.SendDateInfo;
import com.welratec.film.entity.UserInfo;

import java.io.File;
import java.util.List;

public class ActivityController {


    /**
     * 跳转到用户信息页
     */
    public static void startUserInfoActivity(Context context, UserInfo mUserInfo, int state) {
        // This overload sends isFromSendDate true and passes state as user_whitch. The overload
        // below sends user_whitch 0 and isFromUserFragment false instead, so the receiver sees a
        // different set of keys depending on which one ran.
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        intent.putExtra("userInfo", mUserInfo);
        intent.putExtra("user_whitch", state);
        intent.putExtra("isFromSendDate", true);
        context.startActivity(intent);
    }

    /**
     * 跳转到用户信息页
     */
    public static void startUserInfoActivity(Context context, UserInfo mUserInfo) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        intent.putExtra("user_whitch", 0);// 这里来判断是否是user页面的
        intent.putExtra("userInfo", mUserInfo);
        intent.putExtra("isFromUserFragment", false);
        context.startActivity(intent);
    }

    /**
     * 跳转到相约选片列表
     */
    public static void startDateFilmListActivity(Activity context, List<FilmInfo> filmInfos, int result) {
        Intent intent = new Intent();
        intent.setClass(context, DateFilmListActivity.class);
        // The list is wrapped in a FilmList so it travels as one extra, together with select true.
        // The int is the request code returned to this activity's onActivityResult.
        FilmList filmList = new FilmList();
        filmList.setFilmInfo(filmInfos);
        intent.putExtra("data", filmList);
        intent.putExtra("select", true);
        context.startActivityForResult(intent, result);
    }

    /**
     * 跳转到登录
     */
    public static void startLoginActivity(Activity context, String fromClass, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // fromClass is attached only when non-null, so the login screen sees the key as absent
        // rather than holding null.
        if (null != fromClass) {
            intent.putExtra("fromClass", fromClass);
        }
        context.startActivityForResult(intent, resultCode);
    }

    /**
     * 跳转到城市选择
     */
    public static void startAreaListActivity(Activity context, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(context, AreaListActivity.class);
        context.startActivityForResult(intent, resultCode);
    }

    /**
     * 跳转到购票页
     */
    public static void startBuyCinemaActivity(
            Activity context, SendDateInfo dateInfo, FilmInfo f) {
        Intent intent = new Intent();
        // The preference flag is written before the launch, so it is already set when the purchase
        // screen starts. The Context overload below never writes it and leaves whatever value was
        // saved last.
        SharedPreferencesUtil.saveSendBuyState(context, true);// 判断从相约了还是相约界面进入
        intent.setClass(context, BuyCinemaActivity.class);
        // A null f or dateInfo throws here, after the preference has already been saved and before
        // anything launches.
        intent.putExtra("filmId", f.getFilmId());
        intent.putExtra("filmName", f.getFilmName());
        intent.putExtra("dateId", dateInfo.getDatingId());
        intent.putExtra("isdating", true);
        context.startActivity(intent);
    }

    /**
     * Sends the whole FilmInfo under data plus the dating id, in place of the separate id, name
     * and isdating extras used by the overload above.
     */
    public static void startBuyCinemaActivity(Context context, FilmInfo filmInfo, String datingId) {
        Intent intent = new Intent();
        intent.setClass(context, BuyCinemaActivity.class);
        intent.putExtra("data", filmInfo);
        intent.putExtra("dateId", datingId);
        context.startActivity(intent);
    }

    /**
     * 跳转到发相约页
     */
    public static void startSendDateActivity(Context cotext) {
        Intent intent = new Intent(cotext, SendDateActivity.class);
        cotext.startActivity(intent);
    }

    public static void startSendDateActivitys(Context cotext, String mQueryUserId) {
        Intent intent = new Intent(cotext, SendDateActivity.class);
        intent.putExtra("dateContentType", true); // 进入发布页也执行刷新
        intent.putExtra("dateUserId", mQueryUserId);
        cotext.startActivity(intent);
    }


    /**
     * 跳转到相约个人信息页
     */
    public static void startFriendShipActivity(Context context, DatingWallInfo dateWall, UserInfo mUserInfo) {
        Intent intent = new Intent(context, FriendShipActivity.class);
        // The caller's DatingWallInfo is changed in place, not copied. When mUserInfo is present,
        // its id, nickname, sex, head, famous value and last login date overwrite the entry's own
        // fields before it is sent. A null dateWall with a non-null mUserInfo throws.
        if (mUserInfo != null) {
            dateWall.setUserId(mUserInfo.getUserId());
            dateWall.setNickname(mUserInfo.getNickname());
            dateWall.setSex(mUserInfo.getSex());
            dateWall.setHead(mUserInfo.getHead());
            dateWall.setFamous(mUserInfo.getFamous());
            dateWall.setLatestLoginDate(mUserInfo.getLatestLoginDate());
        }
        // user_whitch is always 0 here; startDateFilmActivity passes its from argument under the
        // same key.
        intent.putExtra("user_whitch", 0);
        intent.putExtra("data", dateWall);
        context.startActivity(intent);
    }

    public static void startImagePick(Activity context, int resultCode) {
        // CATEGORY_OPENABLE limits the choice to images that can be opened as a stream.
        // createChooser shows the picker, titled from the string resource, even when a default app
        // exists.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        context.startActivityForResult(
                Intent.createChooser(intent, context.getString(R.string.userfragment_choosephoto)),
                resultCode);
    }

    /**
     * The camera app writes the photo to the file named in the output extra, which is the value of
     * MediaStore.EXTRA_OUTPUT, instead of returning it. The path is therefore returned so the
     * caller can read the file when onActivityResult fires with this request code.
     */
    public static String startActionCamera(Activity context, int resultCode) {
        // The folder is the cache path plus takephone, and the picture is created inside the
        // directory this call returns.
        File baseDir = FileUtil.createDirsByPath(ConfigUtil.CACHEPATH + "takephone");
        // The file name is the current time in milliseconds; for example, a clock value of 1234
        // gives 1234.jpg.
        String pictureName = System.currentTimeMillis() + ".jpg"; // 创建新文件名字
        File file = new File(baseDir.getPath(), pictureName);
        String protraitPath = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", imageUri);
        context.startActivityForResult(intent, resultCode);
        return protraitPath;
    }

    /**
     * 跳转到消息页
     */
    public static void startMessageActivity(Context context, String unread, int unreadCount) {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        // The system message value is a String and the chat count an int under different keys, so
        // the receiver must read each with the matching type.
        intent.putExtra("systemMsg", unread);
        intent.putExtra("chatMsg", unreadCount);
        context.startActivity(intent);
    }

    public static void startMoreActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MoreActivity.class);
        context.startActivity(intent);
    }

    public static void startOrderListActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, OrderListActivity.class);
        mContext.startActivity(intent);
    }

    public static void startDateFilmActivity(Context mContext, UserInfo mUserInfo, int from) {
        Intent intent = new Intent();
        intent.setClass(mContext, DateFilmActivity.class);
        intent.putExtra("userInfo", mUserInfo);
        intent.putExtra("user_whitch", from);
        mContext.startActivity(intent);
    }

    public static void startMyFavoriteCinemaActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, MyFavoriteCinemaActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到绑定手机页
     *
     * @param mContext
     */
    public static void startBindingPhoneActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, BindingPhoneActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到登录页
     *
     * @param mContext
     */
    public static void startLoginActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到跳转取票码页
     */
    public static void startNewTicketCodeActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewTicketCodeActivity.class);
        mContext.startActivity(intent);
    }

    public static void startPhone(Context mContext) {
        // ACTION_DIAL only opens the dialer with the number from the tel_content resource filled
        // in; the user still places the call, so no call permission is involved.
        Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + mContext.getString(R.string.tel_content)));
        mContext.startActivity(intentPhone);
    }

    public static void startFeedBackActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, FeedBackActivity.class);
        mContext.startActivity(intent);
    }

    public static void startAppListActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, AppListActivity.class);
        mContext.startActivity(intent);
    }

    public static void startWebActivity(Context mContext) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String title = mContext.getResources().getString(R.string.more_provision);// 标题
        String filePath = "file:///android_asset/spider_film_disclaimer.html";// 内容
        // The title and asset page path go into a Bundle that putExtras merges into the intent's
        // extras, the same as putting each one directly.
        bundle.putString("title", title);
        bundle.putString("filePath", filePath);
        intent.setClass(mContext, WebActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public static void startAboutUsActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, AboutUsActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 跳到市场详情页评分
     */
    public static void startGrade(Activity mContext) {
        // Opens the store listing for this app's own package through a market: URI, in a new task.
        // If no installed app handles that URI, startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent intenturi = new Intent(Intent.ACTION_VIEW, uri);
        intenturi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intenturi);
    }

    public static void startDownload(Activity mContext, String downUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The URL is handed to whichever app can view it; nothing is downloaded inside this
        // process.
        Uri content_url = Uri.parse(downUrl);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }



    public static void startWorkActivity(Activity context,String tvwork,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, WorkActivity.class);
        // The key is the target class's own WORKID constant, so the two cannot drift apart; the
        // age launcher works the same way. The area, salary, cars and house launchers use literal
        // keys instead.
        intent.putExtra(WorkActivity.WORKID, tvwork);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startAgeChooseActivity(Activity context,String birthday,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, AgeChooseActivity.class);
        intent.putExtra(AgeChooseActivity.USER_BIRTHDAY, birthday);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startAreaActivity(Activity context,String area,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, AreaActivity.class);
        intent.putExtra("areas",area);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Behaves like the Context overload. A caller holding an Activity resolves to this more
     * specific overload.
     */
    public static void startBindingPhoneActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * The salary, cars and house launchers each pass the current text under a literal key and wait
     * for a result under requestCode.
     */
    public static void startSalaryActivity(Activity context,String salaryTv,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, SalaryActivity.class);
        intent.putExtra("salary", salaryTv);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startCarsActivity(Activity context,String carsTv,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, CarsActivity.class);
        intent.putExtra("cars", carsTv);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startHouseActivity(Activity context,String housesTv,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, HouseActivity.class);
        intent.putExtra("house", housesTv);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startFigureActivity(Activity context,String mFigures,String gender,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, FigureActivity.class);
        intent.putExtra("figures", mFigures);
        intent.putExtra("sex", gender);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startPhotoShowActivity(Activity context,int position,int mUserWhitch,String Phoneimg,String phonesma,int requestCode) {
        Intent intent = new Intent(context, PhotoShowActivity.class);
        intent.putExtra("index", position);
        intent.putExtra("user_whitch", mUserWhitch);
        intent.putExtra("bigimages", Phoneimg);
        intent.putExtra("smallimages", phonesma);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startOrderDetailActivity(Activity context,OrderInfo orderInfo,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // The order travels twice: the whole object as a Serializable under data, and its id
        // passed through StringUtil.formatString under orderId. A null orderInfo throws before
        // launch.
        bundle.putSerializable("data", orderInfo);
        intent.putExtras(bundle);
        intent.putExtra("orderId",
                StringUtil.formatString(orderInfo.getOrderId()));
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转到忘记密码第一步
     * @param mContext
     */
    public static void startForgetActivity(Context mContext) {
        // This launcher and the next three, which cover the password-reset steps, add no extras to
        // their intents.
        Intent intent = new Intent();
        intent.setClass(mContext, ForgetActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到获取验证码页
     * @param mContext
     */
    public static void startActivityForPhone(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, ForgetForPhoneActivty.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到重设密码页
     * @param mContext
     */
    public static void startActivityForPhoneStepTwo(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, ForgetPwdStepTwo.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到修改成功页
     * @param mContext
     */
    public static void startActivityForgetPwdSuccess(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, ForgetPwdSuccessActivity.class);
        mContext.startActivity(intent);
    }
}
