/*
 * Lets the user pick an order discount from one of two lists and passes the choice back to the
 * calling screen. onCreate reads the order id and the coupon and exchange flags from the Intent,
 * and lets the stored order override those flags. It then wires the views in initPage and fetches
 * both lists with getCoupons, whose callback fills the count labels and caches tgkList and
 * dyqList. Tapping a row opens the matching picker with the cached list. onActivityResult copies
 * the picked amounts into result code 101 and finishes, restarting the inherited countdown while
 * the order time has not run out.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.MyQuanList;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.entity.ShowDetail;
import com.welratec.film.sqlite.OrderInfoService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.List;

public class PrivilegeActivity extends OrderRelevantActivity {

	/**
	 * Static, so one value is shared by every instance and outlives this activity; onResume
	 * refetches the coupons whenever it is true.
	 */
	public static boolean refresh = false;
	/**
	 * Row visibility flags: "1" shows the row, any other non-null value hides it, and null leaves
	 * the layout's own visibility.
	 */
	private  String  coupon="" ;
	private  String  exchange ="" ;

	private TextView tongTv;
	private TextView diTv;

	private RelativeLayout lay_di;
	private RelativeLayout lay_tong;

	private OrderInfoService orderDao;
	private OrderInfo orderInfo;

	/**
	 * Filled only by a successful fetch and forwarded to the pickers, so a tap before the response
	 * arrives passes null lists.
	 */
	private List<QuanInfo> tgkList;
	private List<QuanInfo> dyqList;
	private ShowDetail showDetail;
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privilege_activity);
		showDetail=(ShowDetail) getIntent().getSerializableExtra(  "data" );
		orderId = getIntent().getStringExtra("orderId");
		coupon  = getIntent().getStringExtra( "coupon" );
		exchange  = getIntent().getStringExtra( "exchange" );
		setTitle(  getString( R.string.privileg_pick ), R.color.eva_unselect, false );
		lay_tong   = (RelativeLayout)findViewById(R.id.tong_relativelayout );
		lay_di   = (RelativeLayout)findViewById(R.id.di_relativelayout );

		orderDao = OrderInfoService.getInstance(this);
		// When orderId matches a stored order, its coupon and exchange values replace the Intent
		// extras; otherwise the Intent values stay.
		orderInfo = orderDao.getOderInfo(orderId);
		if(orderInfo!=null){
			coupon = orderInfo.getCoupon();
			exchange = orderInfo.getExchange();
		}

		// initPage runs before getCoupons so tongTv and diTv are already assigned when the
		// callback writes to them.
		initPage();
		getCoupons();
		if(coupon!=null){
			if(coupon.equals("1")){
				lay_di.setVisibility(  View.VISIBLE );
			}else{
				lay_di.setVisibility(  View.GONE );
			}
		}
		if(exchange !=null){
			if(exchange.equals("1")){
				lay_tong.setVisibility(  View.VISIBLE );
			}else{
				lay_tong.setVisibility(  View.GONE );
			}
		}
	}

	private void getCoupons(){
		// Without network it only shows a toast and sends no request, so the cached lists and the
		// labels keep their previous state.
		if (!DeviceInfo.isNetAvailable(getApplicationContext())) {
			ToastUtil.showToast(this, getString( R.string.no_net ), 2000 );
			return;
		}
		// The progress bar shown here is closed in onFinish.
		showProgressbar();
		MainApplication.getRequestUtil().getCoupons(this,orderId,"0","0", "", "n", new FastJsonTextHttpRespons< MyQuanList >( MyQuanList.class ) {

			@Override
			public void onFinish() {
				closeProgressbar();
			}

			@Override
			public void onSuccess(final int statusCode,
						final MyQuanList t) {
					// Only HTTP 200 with a parsed body is handled; any other status or a null body
					// leaves the views unchanged.
					if (HttpURLConnection.HTTP_OK == statusCode && t != null) {
						// Result "0" caches both lists and formats the counts, e.g. tg = 2 gives
						// quan_count filled with 2; any other result hides both count labels.
						if ("0".equals(t.getResult())) {
						   tgkList = t.getTgkList();
						   dyqList = t.getDyqList();
						   int tg = t.getTgkNumber();
							int dy = t.getDyqNumber();
							tongTv.setText(getString(R.string.quan_count, tg));
							diTv.setText(getString(R.string.quan_count,dy));
						}else {
							tongTv.setVisibility(View.GONE);
							diTv.setVisibility(View.GONE);
						}
					}
				}

			@Override
			public void onFailure(int statusCode, Throwable error) {
			}
		});
	}

	private void initPage() {
		// The activity is the listener for both rows and the back view, and onClick dispatches on
		// the view id.
		findViewById(R.id.tong_relativelayout).setOnClickListener(this);
		findViewById(R.id.di_relativelayout).setOnClickListener(this);
		tongTv = (TextView)findViewById(R.id.tong_textview);
		diTv = (TextView)findViewById(R.id.di_textview);
		initCountDown();
		findViewById(R.id.ll_back).setOnClickListener(this);
	}


	@Override
	public void onClick( View v ) {
		// Logs the id of each clicked view before dispatching.
		SpiderLogger.getLogger().i("privilegeClick",v.getId()+"");
		Intent intent = null;
		switch ( v.getId() ) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.tong_relativelayout:
				intent = new Intent(this,TongActivity.class);
				intent.putExtra("data",showDetail);
				// The list is cast to Serializable for the extra; request code 102 selects the
				// first branch of onActivityResult.
				intent.putExtra( "tgkList", ( Serializable ) tgkList);
				intent.putExtra("orderId", orderId);
				startActivityForResult(intent, 102);
				break;
			case R.id.di_relativelayout:
				Bundle bundle=new Bundle();
				intent=new Intent(this,DiActivity.class);
				// This list goes in through a Bundle merged with putExtras; request code 103
				// selects the second branch of onActivityResult.
				bundle.putSerializable( "dyqList", (Serializable) dyqList);
				intent.putExtra("data",showDetail);
				intent.putExtra("orderId", orderId);
				intent.putExtras(bundle);
				startActivityForResult(intent, 103);
				break;
			default:
				break;
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 同购卡
		if (requestCode == 102 && data != null) {
            // A reply with a null data Intent skips this branch, so this screen stays open.
            String amount = data.getStringExtra( "amount" );
			String discount = data.getStringExtra( "discount" );
			String paidamount = data.getStringExtra( "paidamount" );
			Intent intent = new Intent();
			if (!isOrderTimeOver) {
				countdownview.restart();
			}
			// Without paidamount the result Intent carries no extras, but code 101 is still set
			// and the screen still closes.
			if(paidamount !=null){
				intent.putExtra( "amount", StringUtil.formatString(amount));
				intent.putExtra( "discount", StringUtil.formatString(discount) );
				intent.putExtra( "paidamount", paidamount );
				// The marker is the string "102", so the caller can tell which picker answered;
				// the other branch sets di to "103".
				intent.putExtra("tong", String.valueOf(102) );
			}
			setResult( 101, intent );
			finish();
		}

		// 抵用券
		if (requestCode == 103 && data != null) {
			String discount = data.getStringExtra("discount"
                    );
			String amount = data.getStringExtra( "amount" );
			String paidamount = data.getStringExtra( "paidamount" );
			if (!isOrderTimeOver) {
				countdownview.restart();
			}
			Intent intent = new Intent();
			// This branch tests discount rather than paidamount before copying the extras.
			if(discount !=null){
				intent.putExtra(  "amount", StringUtil.formatString( amount) );
				intent.putExtra( "discount",StringUtil.formatString( discount ));
				intent.putExtra( "paidamount", paidamount );
				intent.putExtra("di", String.valueOf(103) );
			}
			setResult(101, intent);
			finish();
		}
		// super runs for every request code, including after finish has been called above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		// The static refresh flag is not reset here, so every resume refetches while it stays true.
		super.onResume();
		if(refresh){
			getCoupons();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the inherited countdown before the parent's teardown.
		countdownview.stop();
		super.onDestroy();
	}
	
	@Override
	public String getPage() {
		
		return "PrivilegeActivity";
	}
}
