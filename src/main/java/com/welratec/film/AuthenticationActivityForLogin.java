/*
 * Tells a logged-in user that a phone must be bound and offers a button that leads to the binding
 * screen. initView inflates the view stub first, because the message text and ok button are looked
 * up only after inflation. Both the ok button and the back row send clicks to onClick, which runs
 * the superclass handler before its own switch. The ok button starts BindingPhoneActivity and
 * finishes this screen, while back only finishes.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.welratec.film.view.FilletView;

/**
 * 登录之后验证账号
 * 
 */
public class AuthenticationActivityForLogin extends OrderRelevantActivity {
	
	public static final String TAG="AuthenticationActivityForLogin";

	/** 认证状态的提示 */
	private TextView authentication_textView;
	/** Viewstub 布局 */
	private ViewStub fastViewStub;
	/** 快速绑定 */
	private FilletView fastBind_filletView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authenticationforlogin);
		setTitle_5_0(getString(R.string.spidercard_authentication),"",false);
		initView();
	}

	/** 初始化控件 */
	private void initView() {

		findViewById(R.id.rl_back).setOnClickListener(this);

		fastViewStub = (ViewStub) findViewById(R.id.fastbind_viewstub);

		fastViewStub.inflate();

		authentication_textView = (TextView) findViewById(R.id.authentication_fast_text);

		authentication_textView.setText("亲，为了确保您的账户安全，需要您绑定手机呦~");

		fastBind_filletView = (FilletView) findViewById(R.id.ok_button);

		fastBind_filletView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The superclass handler sees every click first, including the ok button and back row.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ok_button:
			Intent intent = new Intent(this,BindingPhoneActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.rl_back:
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}
	
	@Override
	public String getPage() {
		return TAG;
	}
}
