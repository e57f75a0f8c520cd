/*
 * Starts third-party OAuth login through the Umeng social SDK and passes the resulting user
 * profile back to the calling activity. A call to login stores the activity on the shared
 * listeners, then asks UMShareAPI to authorize with WeChat, QQ or Sina. When authorization
 * completes, the auth listener shows a toast and requests the platform's user info. The info
 * listener then hands that data to the activity if it implements UmengLoginCallback. The listeners
 * belong to the single shared instance, so each login replaces the activity that any earlier
 * pending flow would report to.
 */
package com.welratec.lib.login;

import android.app.Activity;
import android.content.Context;

import com.welratec.lib.R;
import com.welratec.lib.common.ToastHelper;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class TPLoginUtil {
    private static TPLoginUtil shareUtil = new TPLoginUtil();
    private static final String TAG = "TPLoginUtil";
    /**
     * These listeners are reused across logins; their activity and context fields hold whatever
     * the last login call passed in.
     */
    private UMengAuthListener umAuthListener = new UMengAuthListener();
    private UMengDelAuthListener umDelAuthListener = new UMengDelAuthListener();
    private UMUInfoAuthListener umUInfoListener = new UMUInfoAuthListener();

    public static TPLoginUtil getInstance() {
        return shareUtil;
    }

    /**
     * The codes match ShareUtil's values for the same platforms; login does nothing for any other
     * value, such as 1.
     */
    public static final int WX_LOGIN = 0;
    public static final int SINA_LOGIN = 2;
    public static final int QQ_LOGIN = 3;

    /**
     * 微信登录
     */
    private void wxLogin(Activity activity) {
        UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * qq登录
     */
    private void qqLogin(Activity activity) {
        UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.QQ, umAuthListener);
    }

    /**
     * 新浪登录
     */
    private void sinaLogin(Activity activity) {
        UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.SINA, umAuthListener);
    }

    /**
     * 第三方登录
     *
     * @param aty   当前activity
     * @param media 自定义类型wx/qq/sina
     */
    public void login(Activity aty, int media) {
        // Set before authorization starts, because the listener callbacks toast through this
        // activity and forward it to the info listener.
        umAuthListener.activity = aty;
        umDelAuthListener.context = aty;
        // An unknown media code falls to default, so nothing happens and nothing is logged.
        switch (media) {
            case TPLoginUtil.WX_LOGIN:
                try {
                    wxLogin(aty);
                } catch (Exception e) {
                    // An exception while starting authorization is only logged by its message; the
                    // caller gets no signal and no toast.
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
                break;
            case TPLoginUtil.QQ_LOGIN:
                try {
                    qqLogin(aty);
                } catch (Exception e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
                break;
            case TPLoginUtil.SINA_LOGIN:
                try {
                    sinaLogin(aty);
                } catch (Exception e) {
                    SpiderLogger.getLogger().e(TAG, e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 授权
     */
    class UMengAuthListener implements UMAuthListener {
        public Activity activity;

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
            SpiderLogger.getLogger().e(TAG, "[TPLoginUtil - data] " + data);
            ToastHelper.toast(activity, R.string.oauth_success, 2000);
            // The info listener needs the same activity so that a fetched profile can reach it as
            // a UmengLoginCallback.
            umUInfoListener.context = activity;
            // This is the second step: authorization alone yields only the auth data logged above,
            // and the profile comes from this request.
            UMShareAPI.get(activity).getPlatformInfo(activity, platform, umUInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            ToastHelper.toast(activity, R.string.oauth_failed, 2000);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            ToastHelper.toast(activity, R.string.oauth_cancel, 2000);
        }
    }

    /**
     * 获取授权信息
     */
    class UMUInfoAuthListener implements UMAuthListener {
        public Context context;

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            // Profile data is delivered only when it is non-null and the stored context implements
            // UmengLoginCallback; otherwise a successful fetch ends without any notice.
            if (data != null && context != null && (context instanceof UmengLoginCallback)) {
                UmengLoginCallback callback = (UmengLoginCallback) context;
                callback.onComplete(share_media, data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastHelper.toast(context, R.string.get_uinfo_fail, 2000);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastHelper.toast(context, R.string.get_uinfo_cancel, 2000);
        }
    }

    /**
     * 取消授权
     */
    class UMengDelAuthListener implements UMAuthListener {
        public Context context;

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
            // All three outcomes of removing authorization show the same message.
            ToastHelper.toast(context, R.string.del_oauth_cancel, 2000);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            ToastHelper.toast(context, R.string.del_oauth_cancel, 2000);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            ToastHelper.toast(context, R.string.del_oauth_cancel, 2000);
        }
    }

    /**
     * Implemented by the activity passed to login in order to receive the platform and its
     * user-info map.
     */
    public interface UmengLoginCallback {
        void onComplete(SHARE_MEDIA share_media, Map<String, String> data);
    }
}
