/*
 * Lets the user enter a voucher number for an order and returns the discount the server grants to
 * the calling screen. onCreate reads the order bean from the intent. The button click checks the
 * input and calls getData. getData builds a signed URL and runs the request on a worker thread,
 * which fills basicHandler and posts 111, 222 or 223. The main-thread handler then reads
 * basicHandler and either finishes with RESULT_OK and a "discount" extra, or shows a dialog.
 */
package com.welratec.film;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.welratec.film.core.BasicHandler;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.MD5Util;

//抵用券
public class VoucherActivity extends BaseActivity {
	private BaseBean baseBean;
	private String cardnumber;
	private BasicHandler basicHandler;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucher_activity);
		setTitle("抵用券");
		// The launching intent must carry a BaseBean under "data"; getData reads orderId, mobile,
		// amount, cinemaId and filmId from it.
		baseBean=(BaseBean)getIntent().getExtras().getSerializable("data");
		
		basicHandler=new BasicHandler();
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.button).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.button:
			cardnumber=((EditText)findViewById(R.id.editText)).getText().toString().trim();
			// Input is trimmed first, so "   " becomes "" and shows the prompt without sending a
			// request.
			if("".equals(cardnumber)){
				msgDialog("", "请输入抵用券号！");
				return;
			}
			this.getData();
			break;
		default:
			break;
		}
	}
	
	
	private void getData() {
		// Clearing isExit lets the handler act on the reply; while isExit is true, handleMessage
		// drops every message.
		isExit = false;
		this.loadingDialog();
		final String userId = AppSetting.getUserId(this);
		final String orderId=baseBean.getStr("orderId");
		final String number=baseBean.getStr("mobile");
		final String cinemaId=baseBean.getStr("cinemaId");
		final String filmId=baseBean.getStr("filmId");
		final StringBuilder surl = new StringBuilder();
		// The sign is MD5 of "0" (the type value), userId, orderId, mobile, cinemaId, filmId, the
		// raw card number and two fixed strings, in that order. amount is sent but not signed, and
		// the card number is URI-encoded only in the query.
		surl.append(this.getString(R.string.api_paymentdyqOrtgk))
		.append("?id=").append(orderId)
		.append("&mobile=").append(number)
		.append("&allAmount=").append(baseBean.getStr("amount"))
		.append("&cinemaId=").append(cinemaId)
		.append("&filmId=").append(filmId)
		.append("&type=").append("0")
		.append("&userId=").append(userId)
		.append("&cardnumber=").append(Uri.encode(cardnumber))
		.append("&sign=").append(MD5Util.getMD5Encoding("0"+userId+orderId+number+cinemaId+filmId+cardnumber+"YOUR_APP_KEY"+"YOUR_SIGN_SECRET")).append(Constant.JSON);
		new Thread(){
			public void run() {
				NetWorkTools.ResponseState s = NetWorkTools.getInstance().requestToParse(surl.toString(), basicHandler);
				if (s == NetWorkTools.ResponseState.NORMAL) {
					// Only a result of exactly "00" counts as success; any other result goes to
					// 222, which shows the server's "message".
					if("00".equals(basicHandler.getMap().get("result"))){
						handler.sendEmptyMessage(111);
					}else{
						handler.sendEmptyMessage(222);
					}
				} else {
					handler.sendEmptyMessage(223);
				}
			}
		}.start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isExit) {
				return;
			}
			switch (msg.what) {
			case 111:
			    String discount=basicHandler.getMap().getStr("discount");
			    Intent intent=new Intent();
			    intent.putExtra("discount", discount);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case 222:
				msgDialog("操作失败", basicHandler.getMap().getStr("message"));
				break;
			case 223:
				msgDialog("", "服务器请求失败");
				break;
			}
			// Runs after every case, including unknown codes, so the dialog from getData is
			// closed.
			closeLoadingDialog();
		}
	};
}
