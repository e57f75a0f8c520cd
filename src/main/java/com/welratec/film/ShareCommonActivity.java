/*
 * Activity that offers a share sheet at the bottom of the screen and shares a fixed app link.
 * showShareDialog builds a full-width dialog whose five target icons and cancel text all report to
 * this activity's onClick. Each icon maps to an action from 0 to 4 for share, which sends the
 * title, content and titlepath fields. These are protected, so subclasses can set them before the
 * dialog is shown. getShareWord reads a stored word through VersionInfoService and falls back to a
 * default string resource.
 */
package com.welratec.film;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welratec.film.sqlite.VersionInfoService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.share.ShareUtil;

public class ShareCommonActivity extends BaseActivity{

    public static final String TAG = "ShareCommonActivity";
    protected String linkUrl ="";
    protected String title;
    protected String titlepath = "";
    protected String content = "";
    protected String linkurl = "";

    /**
     * Kept so it can be passed to closedDialog; each showShareDialog call replaces it with a new
     * dialog.
     */
    protected Dialog shareDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
    }

    protected void showShareDialog() {
        shareDialog = new Dialog(this, R.style.dialog );
        // Touches outside the sheet do not dismiss it.
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setContentView(R.layout.share_popupwindow);
        shareDialog.findViewById(R.id.cancel_Tv).setOnClickListener(this);
        shareDialog.findViewById(R.id.wx_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.pyq_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.xl_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.qq_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.zone_image).setOnClickListener(this);
        // Gravity and width are set on the window attributes after setContentView, which stretches
        // the dialog to the screen width at the bottom.
        Window dialogWindow = shareDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        int width = DeviceInfo.getScreentWidth(this);
        lp.width = width;
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    protected void closedDialog(final Dialog dialog) {
        // A null dialog is ignored, so this can run before any dialog has been shown.
        if (dialog != null)
            dialog.dismiss();
    }

    protected void share(int action) {
        String shareLinkUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welratec.film";
        // titlepath serves as the image; when it is empty, the app logo's resource id is sent as a
        // string.
        String imgPath = titlepath;
        if (StringUtil.isEmpty(imgPath)) {
            imgPath = String.valueOf(R.drawable.applogo);
        }
        if (DeviceInfo.isNetAvailable(this)) {
            ShareUtil.getInstance().share(this, action, title, content, imgPath, shareLinkUrl);
        } else {
            ToastUtil.showToast(this, R.string.no_net, 2000);
        }
    }

    protected String getShareWord(Context context) {
        String shareWord = VersionInfoService.getInstance(context)
                .getWord("shareWord");
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the default
        // resource.
        if (TextUtils.isEmpty(shareWord)) {
            shareWord = StringUtil.formatString(context.getResources()
                    .getString(R.string.share_words_default));
        }
        return shareWord;
    }

    @Override
    public String getPage() {
        return ShareCommonActivity.TAG;
    }

    @Override
    public void onClick( View v ) {
        // A click on cancel_Tv matches no case and is ignored here, and none of the cases
        // dismisses shareDialog.
        switch ( v.getId() ) {
            case R.id.wx_image:
                // Only the first target clears the inherited isLogin flag before sharing.
                isLogin = false;
                share( 0 );
                break;
            case R.id.pyq_image:
                share( 1 );
                break;
            case R.id.xl_image:
                share( 2 );
                break;
            case R.id.qq_image:
                share( 3 );
                break;
            case R.id.zone_image:
                share( 4 );
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
