/*
 * Pays for an order through the UnionPay UPOMP plugin. onCreate reads the merchant order id and
 * calls getPayXml, which fetches the order XML with an HTTP GET on a worker thread. The handler
 * runs doPay on success (111) or shows a failure dialog that closes the activity (222). doPay
 * hands the XML to the plugin. When the user comes back, onResume reads the plugin's result and
 * opens the order details. isLoading orders these steps: it stays true until doPay, so onResume
 * acts only after the plugin has been launched.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.Constant;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.MD5Util;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PayActivity extends BaseActivity {
	/**
	 * Given to Utils.setPackageName before the plugin is started.
	 */
	public static final String MY_PKG = "com.welratec.film";
	// Intent action of the payment plugin
	public static final String PLUGIN_PKG_PAYMENT = "com.upomp.payplugin.paymain.Spider_100000000000369_2011127";

	private DefaultHttpClient httpClient;
	String orderId;
	String xml;
	/**
	 * True from getPayXml until doPay; onResume ignores any pay result while it is true, including
	 * the resume right after onCreate.
	 */
	private boolean isLoading = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpClient = new DefaultHttpClient();
		orderId = getIntent().getStringExtra("merchantOrderId");
		getPayXml();
	}

	private void getPayXml() {
		isLoading = true;
		loadingDialog();
		StringBuffer buffer = new StringBuffer();
		// The signature is MD5 of orderId + key + secret, and the query adds filetype=xml.
		buffer.append(orderId).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");
		String url = getString(R.string.api_cnpayXMLForPhone) + "?key=YOUR_APP_KEY" + "&parorderid=" + orderId + "&sign="
				+ MD5Util.getMD5Encoding(buffer.toString()) + "&filetype=xml";
		final HttpGet get = new HttpGet(ConfigUtil.getUrl(url));
		// The request runs off the main thread; the handler takes the answer back to it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpResponse response = httpClient.execute(get);
					// Only a 200 status stores the body in xml; any other status or an IOException
					// posts 222.
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						xml = EntityUtils.toString(response.getEntity());
						handler.sendEmptyMessage(111);
					} else {
						handler.sendEmptyMessage(222);
					}
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(222);
				}
			}
		}).start();
	}

	/**
	 * Starts the UPOMP payment plugin with the order XML.
	 */
	private void doPay() {
		Utils.setPackageName(MY_PKG);
		UPOMP.init();
		// Cleared before startActivity so the onResume that follows the return from the plugin
		// goes on to read the result.
		isLoading = false;
		Intent intent = new Intent(PLUGIN_PKG_PAYMENT);
		Bundle mBundle = new Bundle();
		mBundle.putString("xml", xml);
		intent.putExtras(mBundle);
		startActivity(intent);
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 111:
					doPay();
					break;
				case 222:
					// The dialog's only button closes the activity, since there is no order XML to
					// pay with.
					new AlertDialog.Builder(PayActivity.this).setMessage("订单失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).show();
					break;
			}
			// Closes the loading dialog opened in getPayXml after either outcome.
			closeLoadingDialog();
		};
	};

	/**
	 * On return from the payment plugin, UPOMP.getPayResult() holds the result;
	 * then the order details are shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A non-null result together with isLoading false means the plugin has run.
		// Constant.updateOrderList is set, the order details open for the same order id, and this
		// activity is closed through MainApplication.
		String result = UPOMP.getPayResult();
		if (result != null && !isLoading) {
			Constant.updateOrderList = true;
			Intent intent = new Intent();
			intent.setClass(PayActivity.this, OrderPayDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("partnerOrderId", orderId);
			intent.putExtras(bundle);
			startActivity(intent);
			MainApplication.getInstances().finish(PayActivity.this);
		}
	}
}
