/*
 * Shows the details of one ticket order, taken from a BaseBean passed under "data" or, when that
 * is absent, queried with the orderId extra. The query runs on a worker thread, fills basicHandler
 * and posts 111 on success or 222 otherwise to the main-thread handler. Code 222 opens a refresh
 * prompt that repeats the query through the listener registered in onCreate. initData writes each
 * field by appending the value to the label already in the layout, and it colors the status by its
 * code.
 */
package com.welratec.film;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratec.film.core.BasicHandler;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.Utils;

import java.util.List;

public class UserOrderDetailActivity extends BaseActivity {

	private String orderId;
	private BasicHandler basicHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetail_activity);
		setTitle(getString(R.string.my_order));
		initPage();
		// getExtras() is used without a null check, so the activity must be started with extras;
		// an absent "data" entry chooses the query path.
		BaseBean baseBean = (BaseBean) getIntent().getExtras()
				.getSerializable("data");
		orderId = getIntent().getStringExtra("orderId");
		if (baseBean == null) {
			// basicHandler exists only on the query path, which is the only path that sends 111.
			basicHandler = new BasicHandler();
			// Registered before the first query, so the refresh prompt shown on failure can repeat
			// it.
			super.setOnRefreshListener(new OnRefreshListener() {

				@Override
				public void onRefresh() {
					getOrderStatus();
				}
			});
			getOrderStatus();
		} else {
			initData(baseBean);
		}

	}

	private void initPage() {
		initTitleBar(this);
		ImageView grarView = (ImageView) findViewById(R.id.title_gear);
		grarView.setVisibility(View.VISIBLE);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg_title_gear);
		grarView.setImageBitmap(Utils.createRepeatXBitmap(bmp));
	}

	@Override
	public void onClick(View v) {
		// Only bottom-bar clicks are handled; the return value is ignored.
		clickButtomBar(v);
	}

	private void initData(BaseBean baseBean) {
		TextView orderCodeTv = (TextView) findViewById(R.id.orderdetail_orderCode_tv);
		// Each field appends to the layout's current text, so a second initData call would append
		// again.
		orderCodeTv.setText(orderCodeTv.getText()
				+ baseBean.getStr("partnerOrderId"));
		TextView cinemaNameTv = (TextView) findViewById(R.id.orderdetail_yingyuan_tv);
		cinemaNameTv.setText(cinemaNameTv.getText()
				+ baseBean.getStr("cinemaName"));
		TextView filmNameTv = (TextView) findViewById(R.id.orderdetail_filmName_tv);
		filmNameTv.setText(filmNameTv.getText() + baseBean.getStr("filmName"));
		TextView showDateTv = (TextView) findViewById(R.id.orderdetail_changci_tv);
		// Each | in showDate becomes two spaces.
		showDateTv.setText(showDateTv.getText()
				+ baseBean.getStr("showDate").replace("|", "  "));
		TextView seatinfoTv = (TextView) findViewById(R.id.orderdetail_seatinfo_tv);
		String seatinfo = baseBean.getStr("seatinfo");
		// Both | and , separate seats, so "A1|A2" gives 2 seats shown as "2张 ( A1  A2 )". split
		// never returns null, and an empty string still yields one element.
		String[] seats = seatinfo.replace("|", ",").split(",");
		if (seats != null && seats.length > 0)
			seatinfoTv.setText(seatinfoTv.getText() + String.valueOf(seats.length)
					+ "张" + " ( " + seatinfo.replace("|", "  ") + " )");
		TextView amountTv = (TextView) findViewById(R.id.orderdetail_price_tv);
		amountTv.setText(amountTv.getText() + "￥" + baseBean.getStr("amount"));
		String status = baseBean.getStr("orderStatus");
		TextView statusTv = (TextView) findViewById(R.id.orderdetail_status_tv);
		// Red is the default. Codes 0 and 2 hide the confirmation row, code 1 turns green and
		// fills that row, and other codes leave the row as it is.
		statusTv.setTextColor(getResources().getColor(R.color.red));
		if ("0".equals(status)) {
			findViewById(R.id.confirmationId_layout).setVisibility(View.GONE);
			statusTv.setTextColor(getResources().getColor(R.color.red));
		} else if ("1".equals(status)) {
			statusTv.setTextColor(getResources().getColor(R.color.green));
			setConfirmationIdTv(baseBean);
		} else if ("2".equals(status)) {
			statusTv.setTextColor(getResources().getColor(R.color.red));
			findViewById(R.id.confirmationId_layout).setVisibility(View.GONE);
		}
		statusTv.setText(baseBean.getStr("orderStatusDesc"));
	}

	private void setConfirmationIdTv(BaseBean baseBean) {
		String payStatus = baseBean.getStr("paystatus");
		TextView confirmationIdTv = (TextView) findViewById(R.id.orderdetail_confirmationId_tv);
		// The confirmation id is shown only when paystatus is "y"; otherwise a fixed string
		// resource is shown.
		if ("y".equals(payStatus)) {
			confirmationIdTv.setText(baseBean.getStr("confirmationId"));
		} else {
			confirmationIdTv.setText(getString(R.string.password_get_in));
		}
	}

	/**
	 * 查询订单状态
	 */
	private void getOrderStatus() {
		loadingDialog();
		StringBuffer stringBuffer = new StringBuffer();
		String userName = AppSetting.getUserName(this);
		// The sign is the MD5 of orderId, stored user name, key and secret in that order.
		stringBuffer.append(orderId).append(userName).append("your_app_key")
				.append("your_app_secret");
		final String url = getString(R.string.api_qryOrderStatus) + "?key="
				+ "your_app_key" + "&parorderId=" + orderId + "&username="
				+ userName + "&sign="
				+ MD5Util.getMD5Encoding(stringBuffer.toString())
				+ Constant.JSON;
		new Thread() {
			@Override
			public void run() {
				NetWorkTools.ResponseState responseState = NetWorkTools
						.getInstance().requestToParse(url, basicHandler);
				// 111 needs a NORMAL response with result 0; every other outcome sends 222.
				if (responseState == NetWorkTools.ResponseState.NORMAL
						&& basicHandler.getMap().getInt("result") == 0) {
					handler.sendEmptyMessage(111);
				} else {
					handler.sendEmptyMessage(222);
				}
			}

		}.start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// While isExit is set, every message is dropped, including dialog handling.
			if (!isExit) {

				switch (msg.what) {
				case 111:
					@SuppressWarnings("unchecked")
					List<BaseBean> baseBeans = (List<BaseBean>) basicHandler
							.getMap().get("orderinfo");
					// A missing or empty orderinfo list is reported with the same failure text as
					// an alert.
					BaseBean baseBean = (baseBeans == null || baseBeans.isEmpty()) ? null : baseBeans.get(0);
					if (baseBean != null) {
						initData(baseBean);
					} else {
						alertDialog("", "订单信息查询失败");
					}
					closeLoadingDialog();
					break;
				case 222:
					closeLoadingDialog();
					Toast.makeText(UserOrderDetailActivity.this, "订单信息查询失败",
							Toast.LENGTH_SHORT).show();
					// Lets the user retry through the refresh listener set in onCreate.
					openRefreshDialog();
					break;
				case 8:
					// Stores msg.arg1 as the order number in the app settings.
					AppSetting.setOrderNumber(UserOrderDetailActivity.this,
							msg.arg1);
					break;
				}
			}
		}
	};
}
