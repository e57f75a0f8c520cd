/*
 * Fetches a signed payment XML for the order id passed in the launching intent, starts the payment
 * with it, and returns to the order detail page when the payment result arrives. onCreate stores
 * the order id and calls getAliPayXml, which runs a synchronous HTTP GET, masks quotes and
 * ampersands in the body and posts 111 or 222 to handler. Message 111 calls aliPay, which parses
 * the XML text nodes, rebuilds the order string and calls MobileSecurePayer.pay with mHandler.
 * mHandler's RQF_PAY message closes the progress dialog and calls skip; xml is always written
 * before 111 is sent.
 */
package com.welratec.film.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.welratec.film.BaseActivity;
import com.welratec.film.OrderPayDetailActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AlipayActivity extends BaseActivity {
	/**
	 * Response body after URL-decoding, with each double quote turned into '(' and each '&' into
	 * ')'; aliPay reverses this before paying, and it stays null until a 200 response arrives.
	 */
	private String xml;
	private String orderId;
	private DefaultHttpClient httpClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The request signature in getAliPayXml and the return to the order page in skip both use
		// this id.
		orderId = intent.getStringExtra("merchantOrderId");
		httpClient = new DefaultHttpClient();
		getAliPayXml();
	}
	
	/**
	 * Collects every TEXT event in document order and uses positions 1, 2 and 3 as order info,
	 * notify URL and signature, so these indices depend on the exact layout of the response.
	 */
	public void aliPay() {
		int source = getAlipayVersion();
		MainApplication.opensource = source;
		// The helper check runs when the installed version code is below 37, which includes -1
		// when the package is absent, or when whitchsource is not 1; if detectMobile_sp reports
		// false, payment stops here.
		if(source < 37 || MainApplication.whitchsource != 1) {
			MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
			boolean isMobile_spExist = mspHelper.detectMobile_sp();
			if (!isMobile_spExist)
				return;
		}
		
		try {
			List<String> xppXml = new ArrayList<String>();
			XmlPullParserFactory factory =XmlPullParserFactory.newInstance(); 
			factory.setNamespaceAware(true); 
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xml));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) { 
				switch (eventType) { 
				case XmlPullParser.START_DOCUMENT: 
					
					break; 
				case XmlPullParser.START_TAG: 	
					
					break; 
				case XmlPullParser.END_TAG: 
					break;
				case XmlPullParser.TEXT:
					xppXml.add(xpp.getText());
					System.out.println(xpp.getText());
				} 
				eventType = xpp.next(); 
			}
			
			// Fewer than four text nodes throw IndexOutOfBoundsException here, which the catch
			// below turns into the failure toast.
			String mOrderInfo = xppXml.get(1).replace("(", "\"").replace(")", "&");
			String mNotifyUrl = xppXml.get(2).replace("(", "\"").replace(")", "&");// url
			mNotifyUrl = URLEncoder.encode(mNotifyUrl);
			String mStrsign = xppXml.get(3);
			mStrsign = URLEncoder.encode(mStrsign);
			
			// Builds orderInfo&notify_url="encodedUrl"&sign="encodedSign"; only the notify URL and
			// signature are URL-encoded, the order info keeps its restored quotes and ampersands.
			String mInfo = mOrderInfo
					+ "&notify_url="+"\""+mNotifyUrl+"\""
					+ "&sign=" +"\""+mStrsign+"\"";
			MobileSecurePayer msp = new MobileSecurePayer();
			boolean bRet = msp.pay(mInfo, mHandler, AlixId.RQF_PAY, this);
			// When pay reports the request started, any old dialog is closed first so mProgress
			// holds only the new one that mHandler dismisses later.
			if (bRet) {
				closeProgress();
				mProgress = BaseHelper.showProgress(this, null, "正在支付",false, true);
			} else {
				System.out.println("aaaaaaaaaa");
			}
		} catch (Exception ex) {
			Toast.makeText(AlipayActivity.this, "Failure calling remote service.", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * the handler use to receive the pay result. this thread is the same as the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every RQF_PAY message, whatever its payload, closes the progress dialog and leaves
			// for the order detail page; other codes fall through to the default handling.
			try {
				switch (msg.what) {
				case AlixId.RQF_PAY:
					closeProgress();
					skip();
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Shared by aliPay, closeProgress and onDestroy; closeProgress nulls it after dismissal so a
	 * second close does nothing.
	 */
	private ProgressDialog mProgress = null;
	/**
	 * close the progress bar
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		else 
			ret =false;
		
		return ret;
	}

	/**
	 * Treats cancelling a dialog like pressing the back key.
	 */
	static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Activity mcontext;
		AlixOnCancelListener(Activity context) {
			mcontext = context;
		}
		
		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mProgress != null) {
				mProgress.dismiss();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 返回到订单页面
	 */
	private void skip() {
		// Sets the shared updateOrderList flag before starting the order detail page with the same
		// order id under the key partnerOrderId.
		com.welratec.film.entity.Constant.updateOrderList = true;
		Intent intent = new Intent();
		intent.setClass(this, OrderPayDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("partnerOrderId", orderId);
		intent.putExtras(bundle);
		startActivity(intent);
		MainApplication.getInstances().finish(this);
	}
	
	/**
	 * Signs the request with the MD5 of the order id followed by the two key strings, and sends
	 * key, parorderid, sign and filetype=xml as query parameters; the result reaches aliPay
	 * through handler rather than by a direct call.
	 */
	private void getAliPayXml() {
		loadingDialog();
		StringBuffer md5=new StringBuffer(orderId).append("YOUR_PARTNER_KEY");
		md5.append("YOUR_PAY_SECRET");
		
		StringBuffer url=new StringBuffer(getString(R.string.api_alipayXMLForPhone));
		url.append("?key=").append("YOUR_PARTNER_KEY").append("&parorderid=").append(orderId);
		url.append("&sign=").append(MD5Util.getMD5Encoding(md5.toString())).append("&filetype=").append("xml");
		HttpGet httpRequest = new HttpGet(ConfigUtil.getUrl(url.toString()));
		HttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.execute(httpRequest);
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				xml = EntityUtils.toString(httpResponse.getEntity());
				xml = URLDecoder.decode(xml);
				// Masking lets the XML parser accept the text; any literal '(' or ')' already in
				// the response also becomes a quote or '&' when aliPay reverses the swap.
				xml = xml.replace("\"", "(").replace("&", ")");
				handler.sendEmptyMessage(111);
			} else {
				handler.sendEmptyMessage(222);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both outcomes close the loading dialog; 222 shows a dialog whose button finishes the
			// activity.
			switch (msg.what) {
			case 111:
				aliPay();
				break;
			case 222:
				new AlertDialog.Builder(AlipayActivity.this) //
						.setMessage("订单失败")
						.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										finish();
								}
						}).show();
				break;
			}
			closeLoadingDialog();
		}
	};
	
	/**
	 * Reads the version code of temp.apk in the cache directory, which relies on getApkInfo
	 * returning non-null for that file.
	 */
	public int getVersionCode() {
		File cacheDir = getCacheDir();
		String path = cacheDir.getAbsolutePath() + "/temp.apk";
		
		PackageInfo apkInfo = getApkInfo(this, path);
		int versioncode = apkInfo.versionCode;
		System.out.println("versioncode==" + versioncode);
		return versioncode;
	}
	
	/**
	 * Scans installed packages for com.eg.android.AlipayGphone, ignoring case, and returns its
	 * version code, or -1 when it is not installed.
	 */
	private int getAlipayVersion() {
		List<PackageInfo> pkgList = getPackageManager().getInstalledPackages(0);
		int versionCode  = -1;
		for (int i = 0; i < pkgList.size(); i++) {
			PackageInfo pI = pkgList.get(i);
			if(pI.packageName.equalsIgnoreCase("com.eg.android.AlipayGphone")) {
				versionCode = pI.versionCode;
				break;
			}
		}
		return versionCode;
	}
	
	
	/**
	 * Returns the package info read from the archive with GET_META_DATA, or null when the package
	 * manager cannot read the file.
	 */
	public static PackageInfo getApkInfo(Context ctx, String apkFilePath) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
		PackageManager.GET_META_DATA);
		if (info != null) {
			return info;
		}
		return null;
	}
	
}
