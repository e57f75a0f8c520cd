/*
 * Shows the screen reached after a password has been recovered: it sets the layout and header,
 * then hides the go-home control. When the btn_next view is clicked, it opens the login screen and
 * then calls the application's exit with false.
 */
package com.welratec.film;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.welratec.film.application.MainApplication;
import com.welratec.film.util.ActivityController;

/**
 * 忘记密码
 */
public class ForgetPwdSuccessActivity extends BaseActivity{
    @Bind(R.id.ll_go_home)
            LinearLayout ll_go_home;
    @Bind(R.id.ll_head_title)
    LinearLayout llTitle;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_success);
        mContext = this;
        setTitle(getString(R.string.findpwd), R.color.item_color2, false);
        llTitle.setBackgroundColor(getResources().getColor(R.color.nearby_people_title_bg));
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                ActivityController.startLoginActivity(mContext);
                MainApplication.getInstances().exit(false);
                break;
        }
        // The base onClick still runs for every click after the switch, btn_next included.
        super.onClick(v);
    }
    private void initView(){
        ll_go_home.setVisibility(View.GONE);
    }

    @Override
    protected String getPage() {
        // Returns null as the page name, unlike the other screens here that return their TAG.
        return null;
    }
}
