/*
 * Lets the user enter up to three group-buy voucher numbers and pay part or all of an order with
 * them. onClick reads the three fields, moves the filled ones to the front and calls getData.
 * getData builds a signed URL from the order data in baseBean and requests it on a worker thread.
 * The handler then acts on the result back on the main thread. basicHandler is shared: the worker
 * thread fills it, and the handler reads its map afterwards to get the paid amount or the error
 * message.
 */
package com.welratec.film;

import android.content.Intent;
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
import com.welratec.film.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyActivity extends BaseActivity
{
	/**
	 * Order data from the launching intent's "data" extra; getData and the handler read orderId,
	 * mobile, amount, cinemaId, filmId, seatCount and partnerOrderId from it.
	 */
	private BaseBean baseBean;
	private BasicHandler basicHandler;

	private String cardnumber1 = "";
	private String cardnumber2 = "";
	private String cardnumber3 = "";

	/**
	 * Count of non-empty voucher fields at the last submit; it goes into the query, the signature
	 * and the result intent for code 112.
	 */
	private int tgkNum = 0;
	private List<String> cardStr = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_buy_activity);
		setTitle("通兑券（团购券）");
		// The launching intent must carry extras with a serializable BaseBean under "data", or
		// this line fails before any view is wired.
		baseBean = (BaseBean) getIntent().getExtras().getSerializable("data");
		basicHandler = new BasicHandler();
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.button:
				cardnumber1 = ((EditText) findViewById(R.id.editText1)).getText().toString().trim();
				cardnumber2 = ((EditText) findViewById(R.id.editText2)).getText().toString().trim();
				cardnumber3 = ((EditText) findViewById(R.id.editText3)).getText().toString().trim();
				// With all three fields blank, a dialog is shown and no request is made.
				if ("".equals(cardnumber1) && "".equals(cardnumber2) && "".equals(cardnumber3))
				{
					msgDialog("", "请输入通兑券号！");
					return;
				}
				// Resetting here keeps repeated taps from adding to the previous count and list.
				tgkNum = 0;
				cardStr.clear();
				if (!"".equals(cardnumber1))
				{
					tgkNum++;
					cardStr.add(cardnumber1);
				}
				if (!"".equals(cardnumber2))
				{
					tgkNum++;
					cardStr.add(cardnumber2);
				}
				if (!"".equals(cardnumber3))
				{
					tgkNum++;
					cardStr.add(cardnumber3);
				}
				// Move the entered numbers to the front so there are no gaps
				int size = cardStr.size();
				// Example: fields "", "A", "B" give cardStr [A, B], so size 2 sets cardnumber1=A,
				// cardnumber2=B, cardnumber3="". Size 3 needs no change, and size 0 cannot reach
				// here because of the early return.
				switch (size)
				{
					case 1:
						cardnumber1 = cardStr.get(0);
						cardnumber2 = "";
						cardnumber3 = "";
						break;
					case 2:
						cardnumber1 = cardStr.get(0);
						cardnumber2 = cardStr.get(1);
						cardnumber3 = "";
						break;
				}

				getData();
				break;
		}
	}

	private void getData()
	{
		// The handler drops replies while isExit is true, so it is cleared before a new request.
		isExit = false;
		loadingDialog();
		String userId = AppSetting.getUserId(this);
		String orderId = baseBean.getStr("orderId");
		String number = baseBean.getStr("mobile");
		String cinemaId = baseBean.getStr("cinemaId");
		String filmId = baseBean.getStr("filmId");
		// The query uses URL-encoded card numbers, but the signed string uses them raw, in the
		// order "1", userId, orderId, mobile, cinemaId, filmId, the three cards, seatCount,
		// tgkNum, then key and secret; seatCount is sent as seatIdList.
		String url = getString(R.string.api_paymentdyqOrtgk) + "?id=" + orderId + "&mobile=" + number + "&allAmount=" + baseBean.getStr("amount") + "&cinemaId="
				+ cinemaId + "&filmId=" + filmId + "&type=" + "1" + "&userId=" + userId + "&cardnumber_one=" + StringUtil.getUrlEnCoder(cardnumber1) + "&cardnumber_two=" + StringUtil.getUrlEnCoder(cardnumber2)
				+ "&cardnumber_three=" + StringUtil.getUrlEnCoder(cardnumber3) + "&seatIdList=" + baseBean.getStr("seatCount") + "&tgk_number=" + tgkNum + "&sign=" + MD5Util.getMD5Encoding("1"
				+ userId + orderId + number + cinemaId + filmId + cardnumber1 + cardnumber2 + cardnumber3 + baseBean.getStr("seatCount") + tgkNum + "YOUR_APP_KEY" + "YOUR_SIGN_SECRET")
				+ Constant.JSON;

		new Thread()
		{
			public void run()
			{
				NetWorkTools.ResponseState responseState = NetWorkTools.getInstance().requestToParse(url, basicHandler);
				// requestToParse fills basicHandler; the result field is read only when the
				// response state is NORMAL, otherwise 223 is posted.
				if (responseState == NetWorkTools.ResponseState.NORMAL)
				{
					String result = basicHandler.getMap().getStr("result");
					if ("0".equals(result))
					{ // 全部成功时，result = 0
						// Codes: 111 means result "0", 112 means result "10", 222 means any other
						// result, and 223 means the request itself failed.
						handler.sendEmptyMessage(111);
					}
					else if ("10".equals(result))
					{
						handler.sendEmptyMessage(112);
					}
					else
					{
						handler.sendEmptyMessage(222);
					}
				}
				else
				{
					handler.sendEmptyMessage(223);
				}
			};
		}.start();
	}

	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// A reply arriving while exiting is ignored entirely, including the closeLoadingDialog
			// below.
			if (isExit)
			{
				return;
			}
			switch (msg.what)
			{
				case 111:
					Intent intent = new Intent();
					intent.setClass(GroupBuyActivity.this, OrderPayDetailActivity.class);
					intent.putExtra("partnerOrderId", baseBean.getStr("partnerOrderId"));
					startActivity(intent);
					finish();
					break;
				case 112:
					// For result "10", the paid amount from the same parsed map and the voucher
					// count go back to the caller as strings with RESULT_OK.
					String paidamount = basicHandler.getMap().getStr("paidamount");
					Intent data = new Intent();
					data.putExtra("paidamount", paidamount);
					data.putExtra("tgkNum", String.valueOf(tgkNum));
					setResult(RESULT_OK, data);
					finish();
					break;
				case 222:
					msgDialog("操作失败", basicHandler.getMap().getStr("message"));
					break;
				case 223:
					msgDialog("", "服务器请求失败");
					break;
			}
			// Runs after every handled code, including after finish() in 111 and 112.
			closeLoadingDialog();
		}
	};
}
