package com.welratec.film;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ApkVersion;
import com.welratec.film.entity.DataSourceInfo;
import com.welratec.film.entity.Share;
import com.welratec.film.sqlite.VersionInfoService;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.share.ShareUtil;

import java.net.HttpURLConnection;

/**
 * Settings screen offering sharing, terms, about, an update check and rating.
 */
public class MoreActivity extends BaseActivity {

    public static final String TAG = "MoreActivity";
    private TextView version_textView;
    private ApkVersion verBean;
    /**
     * Blocks a second update check while one is pending. Every result that shows no dialog sets it
     * back to true; once the dialog is shown, only its buttons do.
     */
    private boolean canClick = true;
    private Dialog shareDialog;
    private VersionInfoService infoService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);
        setTitle(getResources().getString(R.string.more_title), R.color.eva_unselect, false);
        infoService = VersionInfoService.getInstance(this);
        initViewClick();
    }

    private void initViewClick() {
        version_textView = (TextView) findViewById(R.id.menu_version_tv);
        version_textView.setText(DeviceInfo.getVersion(this));
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.share_menu).setOnClickListener(this);
        findViewById(R.id.provision_menu).setOnClickListener(this);
        findViewById(R.id.about_us_menu).setOnClickListener(this);
        findViewById(R.id.app_update_menu).setOnClickListener(this);
        findViewById(R.id.app_graded_menu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.share_menu:
                showShareDialog();
                break;
            case R.id.provision_menu:
                ActivityController.startWebActivity(this);
                break;
            case R.id.about_us_menu:
                ActivityController.startAboutUsActivity(this);
                break;
            case R.id.app_update_menu:
                if (canClick) {
                    checkUpdate();
                    canClick = false;
                }
                break;
            case R.id.app_graded_menu:
                ActivityController.startGrade(this);
                break;
            // The action numbers 0 to 4 passed to share follow the platforms named on each case,
            // and are handed unchanged to ShareUtil.
            case R.id.wx_image:  //微信公共平台
                isLogin = false;
                share(0);
                break;
            case R.id.pyq_image:  //微信朋友圈
                share(1);
                break;
            case R.id.xl_image:   //新浪微博
                share(2);
                break;
            case R.id.qq_image:   // qq
                share(3);
                break;
            case R.id.zone_image: //qq空间
                share(4);
                break;
            case R.id.cancel_Tv:
                closedDialog(shareDialog);
                break;
            default:
                break;
        }
        // BaseActivity's onClick runs after the switch for every click, including the ones handled
        // here.
        super.onClick(v);
    }

    /**
     * 调用分享工具
     */
    protected void share(int action) {
        String picUrl = "";
        String shareTitle = "蜘蛛电影";
        String shareContent = getShareWord(this);
        String wapUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.welratec.film";
        // picUrl is always empty at this point, so the app logo's resource id is passed as a
        // decimal string instead of a URL.
        if (StringUtil.isEmpty(picUrl)) {
            picUrl = String.valueOf(R.drawable.applogo);
        }
        // Without a network connection, only a toast appears and no share is attempted.
        if (DeviceInfo.isNetAvailable(this)) {
            ShareUtil.getInstance().share(this, action, shareTitle, shareContent, picUrl, wapUrl);
        } else {
            ToastUtil.showToast(this, R.string.no_net, 2000);
        }
    }

    /**
     * 获取最新版本App版本信息
     */
    private void checkUpdate() {
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().dataSource(this,
                    new FastJsonTextHttpRespons<DataSourceInfo>(DataSourceInfo.class) {

                        @Override
                        public void onSuccess(int state, DataSourceInfo bean) {
                            // Only state 200 with a body and an apkVersion counts. Any other
                            // outcome shows the "no new version" toast and re-enables the button.
                            if (HttpURLConnection.HTTP_OK == state) {
                                if (bean == null) {
                                    ToastUtil.showToast(
                                            MoreActivity.this,
                                            getString(R.string.update_no_newversion),
                                            2000);
                                    canClick = true;
                                    return;
                                }
                                if (bean.getApkVersion() != null) {
                                    verBean = bean
                                            .getApkVersion();
                                    // The server version is stored before the comparison, whether
                                    // or not it is newer.
                                    infoService.insertVersion(verBean);
                                    String version = DeviceInfo
                                            .getVersionName(
                                                    MoreActivity.this,
                                                    false);
                                    // Version names are compared part by part, numerically where
                                    // possible, and the dialog appears only when the local name is
                                    // older than the server's. canClick then stays false until a
                                    // dialog button is pressed.
                                    if (StringUtil.compareVersion(version, verBean.getVersion()) < 0) {
                                        ConfigUtil.disUpdateAPKDialog = true;
                                        updateDialog(verBean);
                                    } else {
                                        ToastUtil.showToast(
                                                MoreActivity.this,
                                                getString(R.string.update_no_newversion),
                                                2000);
                                        canClick = true;
                                    }
                                    //强制更新版本变量
                                    ConfigUtil.forceUpdateVersion = StringUtil.formatString(verBean.getForceVersion());
                                    if (StringUtil.formatString(verBean
                                            .getForceUpdate()).equals("1")) {
                                        if (ConfigUtil.forceUpdateVersion
                                                .equals("")) {
                                            ConfigUtil.forceUpdate = true;
                                        }
                                        if (ConfigUtil.forceUpdateVersion
                                                .indexOf(version) != -1) {
                                            ConfigUtil.forceUpdate = true;
                                        }
                                    }
                                    // The share word is cached under the key "shareWord", the same
                                    // key getShareWord reads.
                                    Share wordBean = bean.getApkWords();
                                    if (wordBean != null) {
                                        infoService.insertWord(wordBean.getShareWord(),
                                                "shareWord");
                                    }
                                } else {
                                    ToastUtil.showToast(MoreActivity.this, R.string.update_no_newversion, 2000);
                                    canClick = true;
                                }
                            } else {
                                ToastUtil.showToast(MoreActivity.this, R.string.update_no_newversion, 2000);
                                canClick = true;
                            }
                        }

                        @Override
                        public void onFailure(int responseCode, Throwable throwable) {
                            // A failed request ends the check the same way as an empty reply.
                            canClick = true;
                            ToastUtil.showToast(
                                    MoreActivity.this,
                                    getString(R.string.update_no_newversion),
                                    2000);
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        } else {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            canClick = true;
        }
    }


    @Override
    protected void updateDialog(final ApkVersion base) {
        // A null version does nothing. An invalid download URL only shows a toast and re-enables
        // the button, and no dialog is built.
        if (base != null) {
            final String downUrl = StringUtil.formatString(base.getDownUrl());
            if (!URLUtil.isValidUrl(downUrl)) {
                ToastUtil.showToast(this, R.string.more_downurl, 2000);
                canClick = true;
            } else {
                String msg = StringUtil.formatString(base.getVersionDes());
                if (!TextUtils.isEmpty(msg)) {
                    // The server separates lines with <br>, but the dialog message is plain text,
                    // so they become newlines.
                    msg = msg.replace("<br>", "\n");
                }
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.update_toast))
                        .setMessage(msg)
                        .setPositiveButton(getString(R.string.update_no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        if (ConfigUtil.forceUpdate) {
                                            MainApplication.getInstances()
                                                    .exit(true);
                                        } else {
                                            canClick = true;
                                            dialog.dismiss();
                                        }
                                    }
                                })
                        .setNegativeButton(getString(R.string.update_yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        canClick = true;
                                        dialog.dismiss();
                                        ActivityController.startDownload(
                                                MoreActivity.this,
                                                downUrl);
                                    }
                                }).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                        .show();
            }
        }
    }

    private void showShareDialog() {
        // A new dialog is built on each call. The field keeps the latest one, which cancel_Tv
        // closes through closedDialog.
        shareDialog = new Dialog(this, R.style.dialog);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setContentView(R.layout.share_popupwindow);
        shareDialog.findViewById(R.id.cancel_Tv).setOnClickListener(this);
        shareDialog.findViewById(R.id.wx_image).setOnClickListener(this);     //微信公共平台
        shareDialog.findViewById(R.id.pyq_image).setOnClickListener(this);    //微信朋友圈
        shareDialog.findViewById(R.id.xl_image).setOnClickListener(this); //新浪微博
        shareDialog.findViewById(R.id.qq_image).setOnClickListener(this);  //qq平台
        shareDialog.findViewById(R.id.zone_image).setOnClickListener(this); //qq空间
        Window dialogWindow = shareDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with the full screen width places the dialog as a sheet along the bottom
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        int width =  DeviceInfo.getScreentWidth(this);
        lp.width = width;
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }


    private void closedDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to umShareAPI after the default handling.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPage() {
        return TAG;
    }

    /**
     * 获取分享内容
     */
    private String getShareWord(Context context) {
        String content = VersionInfoService
                .getInstance(context).getWord(
                        "shareWord");
        // Falls back to share_words_default when no word is cached or the cached one is empty.
        if (TextUtils.isEmpty(content)) {
            content = StringUtil
                    .formatString(context
                            .getResources()
                            .getString(
                                    R.string.share_words_default));
        }
        return content;
    }

}
