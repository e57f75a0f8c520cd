/*
 * Shares a title, text, optional image and target link to WeChat, WeChat Moments, QQ, Qzone or
 * Sina Weibo through Umeng's ShareAction. Callers pass an integer platform code to share, which
 * picks a per-platform method. Each of those methods ends in doShare, which builds and fires the
 * ShareAction with one shared listener. That listener, held by the single instance, toasts the
 * outcome and, on success, notifies the activity if it implements UmengShareCallback.
 * getShareTitle maps the same codes to display labels.
 */
package com.welratec.lib.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welratec.lib.R;
import com.welratec.lib.common.ToastHelper;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享的工具类
 */
public class ShareUtil {
    private static ShareUtil shareUtil = new ShareUtil();
    private static final String TAG = "ShareUtil";

    public static final int WX_SHARE = 0;
    public static final int WXCIRCLE_SHARE = 1;
    public static final int SINA_SHARE = 2;
    public static final int QQ_SHARE = 3;
    public static final int QZONE_SHARE = 4;


    /**
     * Returns null for codes outside 0 to 4, so callers must handle a missing label.
     */
    public static String getShareTitle(int customMedia) {
        String title = null;
        switch (customMedia) {
            case ShareUtil.WX_SHARE:
                title = "微信分享";
                break;
            case ShareUtil.WXCIRCLE_SHARE:
                title = "微信朋友圈分享";
                break;
            case ShareUtil.SINA_SHARE:
                title = "新浪微博分享";
                break;
            case ShareUtil.QQ_SHARE:
                title = "QQ分享";
                break;
            case ShareUtil.QZONE_SHARE:
                title = "QQ空间分享";
                break;
        }
        return title;
    }

    /**
     * This single listener serves every share; doShare overwrites its context each time, so
     * callbacks from an earlier share toast on the latest activity.
     */
    private UMengShareListener umShareListener = new UMengShareListener();

    private ShareUtil() {
    }

    public static ShareUtil getInstance() {
        return shareUtil;
    }

    /**
     * 微信分享
     *
     * @param activity activity
     * @param title    title
     * @param content  content
     * @param pic      分享图标 url 或者 资源id
     * @param wapUrl   分享url
     */
    public void wxShare(Activity activity, String title, String content, String pic, String wapUrl) {
        doShare(activity, title, content, pic, wapUrl, SHARE_MEDIA.WEIXIN);
    }

    /**
     * 微信分享朋友圈
     *
     * @param activity activity
     * @param title    title
     * @param content  content
     * @param pic      分享图标 url 或者 资源id
     * @param wapUrl   分享url
     */
    public void wxCircleShare(Activity activity, String title, String content, String pic, String wapUrl) {
        doShare(activity, title, content, pic, wapUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * qq分享
     *
     * @param activity activity
     * @param title    title
     * @param content  content
     * @param pic      分享图标 url 或者 资源id
     * @param wapUrl   分享url
     */
    public void qqShare(Activity activity, String title, String content, String pic, String wapUrl) {
        doShare(activity, title, content, pic, wapUrl, SHARE_MEDIA.QQ);
    }

    /**
     * qq空间分享
     *
     * @param activity activity
     * @param title    title
     * @param content  content
     * @param pic      分享图标 url 或者 资源id
     * @param wapUrl   分享url
     */
    public void qZoneShare(Activity activity, String title, String content, String pic, String wapUrl) {
        doShare(activity, title, content, pic, wapUrl, SHARE_MEDIA.QZONE);
    }

    /**
     * sina分享
     *
     * @param activity activity
     * @param title    title
     * @param content  content
     * @param pic      分享图标 url 或者 资源id
     * @param wapUrl   分享url
     */
    public void sinaShare(Activity activity, String title, String content, String pic, String wapUrl) {
        StringBuffer sbContent = new StringBuffer();
        sbContent.append(content).append(",").append(wapUrl);
        doShare(activity, title, sbContent.toString(), pic, wapUrl, SHARE_MEDIA.SINA);
    }


    /**
     * Codes other than the five constants match no case, and nothing is shared. Each branch logs
     * exceptions by message instead of throwing them, including the NumberFormatException that
     * doShare raises for a non-numeric pic.
     */
    public void share(Activity aty, int customMedia, String title, String content, String shareIcon, String shareUrl) {
        switch (customMedia) {
            case WX_SHARE:
                try {
                    wxShare(aty, title, content, shareIcon, shareUrl);
                } catch (Exception e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
                break;

            case WXCIRCLE_SHARE:
                try {
                    wxCircleShare(aty, title, content, shareIcon, shareUrl);
                } catch (Exception e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
                break;

            case QQ_SHARE:
                try {
                    qqShare(aty, title, content, shareIcon, shareUrl);
                } catch (Exception e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
                break;

            case QZONE_SHARE:
                try {
                    qZoneShare(aty, title, content, shareIcon, shareUrl);
                } catch (Exception e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
                break;

            case SINA_SHARE:
                try {
                    sinaShare(aty, title, content, shareIcon, shareUrl);
                } catch (Exception e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
                break;
        }
    }

    private void doShare(Activity activity, String title, String content, String pic, String wapUrl,
                         SHARE_MEDIA share_media) {
        // Set before sharing so the listener can toast on this activity and check it for
        // UmengShareCallback.
        umShareListener.context = activity;
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(share_media);
        shareAction.setCallback(umShareListener);
        shareAction.withTitle(title);
        shareAction.withText(content);
        // A null or empty pic shares no image. A pic containing "http" anywhere is loaded as an
        // image URL; anything else must be a decimal drawable resource id, so "123" is parsed to
        // the int 123.
        if (!TextUtils.isEmpty(pic)) {
            if (pic.contains("http")) {
                shareAction.withMedia(new UMImage(activity, pic));
            } else {
                shareAction.withMedia(new UMImage(activity, Integer.parseInt(pic)));
            }
        }
        shareAction.withTargetUrl(wapUrl);
        shareAction.share();
    }

    /**
     * 分享回调接口
     */
    public interface UmengShareCallback {
        void onComplete(boolean isSuccess);
    }

    /**
     * 分享回掉监听
     */
    class UMengShareListener implements UMShareListener {
        public Context context;

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SpiderLogger.getLogger().d("plat", "platform" + platform);
            // The platform is compared by enum name, so only WEIXIN_FAVORITE gets the favorite
            // toast and every other platform gets the share toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastHelper.toast(context, R.string.favorite_success, 2000);
            } else {
                ToastHelper.toast(context, R.string.share_success, 2000);
            }
            // Only success reaches the callback, always with true; errors and cancels just toast.
            if (context != null && (context instanceof UmengShareCallback)) {
                UmengShareCallback callback = (UmengShareCallback) context;
                callback.onComplete(true);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastHelper.toast(context, R.string.share_failed, 2000);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastHelper.toast(context, R.string.share_cancel, 2000);
        }
    }
}
