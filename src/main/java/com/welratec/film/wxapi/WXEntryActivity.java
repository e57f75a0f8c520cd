/*
 * Completes a WeChat sign-in inside the app: it reads the authorization response the WeChat SDK
 * delivers in the launching intent, trades its code for an openid and access token, fetches the
 * WeChat profile, then logs in to the app's own server under that openid. Each step is an
 * asynchronous request whose success callback starts the next, so the order is fixed:
 * handleIntent, then getWxUserInfo, then requestLogin. Profile fields are written to shared
 * preferences before the server login, and failures in that final step reset them to empty
 * strings. Every failure branch closes the screen.
 */
package com.welratec.film.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.application.MainConstants;
import com.welratec.film.entity.OtherLogin;
import com.welratec.film.share.OauthConstant;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity {
    public static final String TAG = "WXEntryActivity";

    /**
     * Passed to wxLogin as the OAuth grant type, for trading the one-time code from the SDK
     * response for an access token.
     */
    private String grant_type = "authorization_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handles the response carried by the launching intent; onNewIntent repeats this when the
        // screen is reused for a later response.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        // Rebuilds the SDK's auth response from the intent extras; errCode picks the branch below
        // and code holds the one-time authorization code.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());

        // Zero is the SDK's success code, so only then is resp.code exchanged for a token; the
        // chain continues in onSuccess.
        if (resp.errCode == 0) {
            MainApplication.getRequestUtil().wxLogin(this, OauthConstant.WX_APPID, OauthConstant.WX_SECRET, grant_type
                    , resp.code, new FastJsonTextHttpRespons<String>(String.class) {
                @Override
                public void onSuccess(int responseCode, String object) {
                    try {
                        // getString throws JSONException when openid or access_token is absent, as
                        // in an error body, which lands in the catch and closes the screen.
                        JSONObject jsonObject = new JSONObject(object);
                        String openId = jsonObject.getString("openid");
                        String access_token = jsonObject.getString("access_token");
                        getWxUserInfo(access_token, openId);
                    } catch (JSONException e) {
                        // The toast and log appear only while the inherited isLogin flag is set,
                        // but the screen closes either way.
                        if (isLogin) {
                            ToastUtil.showToast(WXEntryActivity.this, getString(R.string.wx_rz), 2000);
                            SpiderLogger.getLogger().e(TAG, e.toString());
                        }
                        finish();
                    }

                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    if (isLogin) {
                        ToastUtil.showToast(WXEntryActivity.this, getString(R.string.wx_rz), 2000);
                    }

                    finish();
                }
            });

        } else if (resp.errCode == -2) {
            // user cancelled the authorization
            ToastUtil.showToast(WXEntryActivity.this, getString(R.string.oauth_cannel), 2000);
            finish();
        } else {
            // Any other nonzero code counts as a failure; unlike the cancel branch, its toast
            // depends on isLogin.
            if (isLogin) {
                ToastUtil.showToast(WXEntryActivity.this, getString(R.string.wx_rz), 2000);
            }
            finish();
        }
    }


    /**
     * Second step: asks for the WeChat profile with the token and openid from handleIntent; openid
     * is final because the callback forwards it to requestLogin as the login uid.
     */
    private void getWxUserInfo(String access_token, final String openid) {
        MainApplication.getRequestUtil().getWxUserInfo(getApplicationContext(), access_token, openid,
                new FastJsonTextHttpRespons<String>(String.class) {
                    @Override
                    public void onSuccess(int responseCode, String object) {
                        try {
                            JSONObject jsonObject = new JSONObject(object);
                            String nickname = jsonObject.getString("nickname");
                            String sex = jsonObject.getString("sex");
                            String headimgurl = jsonObject.getString("headimgurl");
                            // Only "1" becomes "m"; any other value, such as "2" or "0", is stored
                            // as "f".
                            if ("1".equals(sex)) {
                                sex = "m";
                            } else {
                                sex = "f";
                            }
                            // Profile fields are saved ahead of the server login; requestLogin's
                            // failure paths reset these same three entries to empty strings.
                            SharedPreferencesUtil.saveUserHeadUrl(getApplicationContext(), headimgurl);
                            SharedPreferencesUtil.saveUserSex(getApplicationContext(), sex);
                            SharedPreferencesUtil.setUserInfo(getApplicationContext(),
                                    StringUtil.formatString(nickname), "", "", "");
                            requestLogin(openid);
                        } catch (Exception e) {
                            if (isLogin) {
                                ToastUtil.showToast(WXEntryActivity.this, getString(R.string.wx_rz), 2000);
                                SpiderLogger.getLogger().e(TAG, e.toString());
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, Throwable throwable) {
                        if (isLogin) {
                            ToastUtil.showToast(WXEntryActivity.this, getString(R.string.wx_rz), 2000);
                        }
                        finish();
                    }
                });
    }


    /*****
     * 请求登录
     *
     * @param uid
     */
    private void requestLogin(final String uid) {
        // Final step: signs in to the app's server with platform "weixin" and the openid as uid,
        // parsing the reply into OtherLogin.
        MainApplication.getRequestUtil().openMemberLogin(this, "weixin", uid, new FastJsonTextHttpRespons<OtherLogin>(OtherLogin.class) {
            @Override
            public void onSuccess(int responseCode, OtherLogin otherLogin) {
                try {
                    // Success needs HTTP 200, a parsed body, result "0", and a non-empty user name
                    // and id; anything short of that clears the saved profile and closes the
                    // screen.
                    if (HttpURLConnection.HTTP_OK == responseCode && null != otherLogin) {
                        if ("0".equals(otherLogin.getResult())) {
                            // A result of "0" with a blank name or id still counts as a failure; a
                            // null getData() throws here and is handled by the outer catch.
                            if (TextUtils.isEmpty(otherLogin.getData().getUserName())
                                    || TextUtils.isEmpty(otherLogin.getData().getUserId())) {
                                SharedPreferencesUtil.saveUserHeadUrl(getApplicationContext(), "");
                                SharedPreferencesUtil.saveUserSex(getApplicationContext(), "");
                                SharedPreferencesUtil.setUserInfo
                                        (getApplicationContext(), "", "", "", "");
                                ToastUtil.showToast(WXEntryActivity.this,
                                        getString(R.string.login_failed), 2000);

                                finish();
                            } else {
                                SharedPreferencesUtil.setUserId(getApplicationContext(), StringUtil.formatString(otherLogin.getData().getUserId()));
                                // RES_CODE_THIRD_LOGIN is the result the calling activity receives
                                // when this screen finishes.
                                setResult(MainConstants.RES_CODE_THIRD_LOGIN);
                                MainApplication.isOtherAccountLogin = true;
                                // 记住登录信息
                                SharedPreferencesUtil.saveLastUserName(WXEntryActivity.this, uid);
                                SharedPreferencesUtil.saveisOtherAccountLogin(WXEntryActivity.this, true);
                                SharedPreferencesUtil.savePlatFormType(WXEntryActivity.this, "weixin");
                                SharedPreferencesUtil.saveTokenTime(WXEntryActivity.this,
                                        Long.valueOf(otherLogin.getData().getExecuteTime()));
                                SharedPreferencesUtil.saveToken(WXEntryActivity.this, otherLogin.getData().getSpiderToken());
                                // The broadcast with this action tells any receiver registered for
                                // it that a new token has been stored.
                                Intent tokenIntene = new Intent();
                                tokenIntene.setAction("com.welratec.film.main.token");
                                sendBroadcast(tokenIntene);
                                ToastUtil.showToast(WXEntryActivity.this,
                                        getString(R.string.login_success), 2000);

                                // TalkingData
                                String statuText = SharedPreferencesUtil.getTalkingData(getApplicationContext());
                                // Registration is reported to TalkingData only when the stored
                                // switch reads "on"; any other or missing value skips it.
                                if ("on".equals(statuText)) {
                                    TalkingDataAppCpa.onRegister(DeviceInfo.getDeviceId(getApplicationContext()));
                                }

                                // finish only schedules the close, so cpsActivate below still
                                // runs; its exceptions are logged and never undo the completed
                                // login.
                                finish();

                                // cps-activate
                                try {
                                    cpsActivate();
                                } catch (Exception e) {
                                    SpiderLogger.getLogger().e(TAG, e.toString());
                                }
                            }
                        } else {
                            loginFailed();
                        }
                    } else {
                        loginFailed();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply resets the same entries loginFailed
                    // does, then also logs the error.
                    SharedPreferencesUtil.saveUserHeadUrl(getApplicationContext(), "");
                    SharedPreferencesUtil.saveUserSex(getApplicationContext(), "");
                    SharedPreferencesUtil.setUserInfo(getApplicationContext(), "", "", "", "");
                    ToastUtil.showToast(WXEntryActivity.this,
                            getString(R.string.login_failed), 2000);
                    SpiderLogger.getLogger().e(TAG, e.toString());
                    e.printStackTrace();

                    finish();
                }
            }

            @Override
            public void onFailure(int responseCode, Throwable throwable) {
                loginFailed();
            }
        });
    }

    /** Clears the half-saved user info, says the login failed and closes the screen. */
    private void loginFailed() {
        SharedPreferencesUtil.saveUserHeadUrl(getApplicationContext(), "");
        SharedPreferencesUtil.saveUserSex(getApplicationContext(), "");
        SharedPreferencesUtil.setUserInfo(getApplicationContext(), "", "", "", "");
        ToastUtil.showToast(WXEntryActivity.this,
                getString(R.string.login_failed), 2000);
        finish();
    }

    @Override
    protected void onResume() {
        // These inherited fields are reset before super.onResume, so the base class's onResume
        // sees the new values.
        sNumber = 0;
        isCalling = true;
        super.onResume();
    }

    @Override
    public String getPage() {
        // Names this screen as TAG for the base class's page reporting.
        return TAG;
    }

}
