/*
 * Shows one film's details (title, score, opening date, duration, cast, description, poster and
 * two picture galleries) and plays its trailer. The film either arrives as a serialized bean in
 * the launching intent or, when the intent carries a film id, comes from a background network
 * request. That request's outcome reaches the UI thread as a handler message, which passes the
 * first film bean to initPage. initPage fills the views and wires two galleries that keep each
 * other's selection in step, with arrow buttons paging the small one. Playing the trailer first
 * asks for confirmation on a mobile connection.
 */
package com.welratec.film;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.welratec.film.adapter.FilmIntroGalleryAdapter;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.AsyncImageLoader;
import com.welratec.film.util.CityUtils;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FilmIntroduceActivity extends SlidingBaseActivity{

	private String[] pictures;
	private Gallery mGallery;
	private Gallery mGalleryLarge;
	private ImageView lImageView;
	private ImageView rImageView;
	/**
	 * Last selected position of the small gallery; both arrow buttons page from it.
	 */
	private int index;
	/**影片简介数据*/
	private List<BaseBean> filmInfoData = new ArrayList<BaseBean>();
	private BaseBean baseBean;
	private String filmId;
	private String come;
	private BasicHandler filmHandler;
	/**
	 * Trailer address read in initPage; it stays null until a film has been shown, and both play
	 * paths parse it.
	 */
	private String trailerStr;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.film_introduce_activity);
		super.initTitleBar(this);
		super.setVisibilityList(View.VISIBLE);
		filmHandler = new BasicHandler();
		filmId = getIntent().getStringExtra("filmid");
		come = getIntent().getStringExtra("come");
		// A non-empty film id means the details must be fetched. Without "come", the notification
		// with id noticeid is cancelled and request 0 runs; otherwise request 1 runs.
		if(filmId != null && !filmId.equals("")){
			if(come == null){
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(R.id.noticeid);
				getFilmData(0);
			}else {
				getFilmData(1);
			}
		}else {
			// Without a film id the film must arrive as the serializable "data" extra; a null bean
			// leaves the page unfilled.
			baseBean = (BaseBean) getIntent().getExtras().getSerializable("data");
			if(baseBean != null){
				initPage(baseBean);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The stored order number goes to the base class only for a logged-in user.
		if(AppSetting.isLogin(this)){
			super.setOrderNumberMessage(AppSetting.getOrderNumber(this));
		}
	}

	private void initPage(BaseBean baseBean){
		setTitle(baseBean.getStr("filmName"));
		Typeface mFace=Typeface.createFromAsset(getAssets(), "font/impact.ttf");
		// The score is split at the dot, so "8.5" puts "8" and ".5" in the two views; a score with
		// no dot leaves both views unchanged.
		String[] srore = baseBean.getStr("score").split("\\.");
		if(srore.length > 1){
			((TextView)findViewById(R.id.score_int_tv)).setTypeface(mFace);
			((TextView)findViewById(R.id.score_decimal_tv)).setTypeface(mFace);
			((TextView)findViewById(R.id.score_int_tv)).setText(srore[0]);
			((TextView)findViewById(R.id.score_decimal_tv)).setText("."+srore[1]);
		}
		((TextView)findViewById(R.id.film_name_tv)).setText(baseBean.getStr("filmName"));
		String formatStr =  new StringBuilder(getString(R.string.opening_date)).append(baseBean.getStr("openingDate")).append("，").append("热映中").toString();
		SpannableStringBuilder ssb = new SpannableStringBuilder(formatStr);
		// The span covers the last three characters, the appended showing status, and colours them
		// red.
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.press_red)), ssb.length() - 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
		((TextView)findViewById(R.id.release_time_tv)).setText(ssb);
		try {
			// Duration is in minutes: 135 gives 2 hours and "15", and 125 pads the minutes to
			// "05". A non-numeric value lands in the catch, which shows the unknown text.
			int t = Integer.parseInt(baseBean.getStr("duration"));
			int h = t / 60;
			int m = t % 60;
			String min = String.valueOf(m);
			if(min.length()==1){
				min ="0"+min;
			}
			((TextView)findViewById(R.id.during_tv)).setText(new StringBuilder(getString(R.string.shichang)).append(h).append("小时").append(min).append("分").toString());
		} catch (Exception e) {
			((TextView)findViewById(R.id.during_tv)).setText(new StringBuilder(getString(R.string.shichang)).append("未知").toString());
		}
		((TextView)findViewById(R.id.others_tv)).setText(new StringBuilder(getString(R.string.others)).append(baseBean.getStr("language")).toString());
		((TextView)findViewById(R.id.director_tv)).setText(new StringBuilder(getString(R.string.daoyan)).append(baseBean.getStr("director")).toString());
		((TextView)findViewById(R.id.actor_tv)).setText(baseBean.getStr("actor"));
		((TextView)findViewById(R.id.description_tv)).setText("        "+baseBean.getStr("description"));
		lImageView = (ImageView) findViewById(R.id.left_arrow);
		rImageView = (ImageView) findViewById(R.id.right_arrow);
		lImageView.setOnClickListener(this);
		rImageView.setOnClickListener(this);
		
		//获取预告片连接
		trailerStr = baseBean.getStr("trailer");
		
		//图片显示
		String imgUrl = baseBean.getStr("pictureforphone");
		setImage(imgUrl, R.id.imageView);
		//获取图片
		pictures = baseBean.getStr("pictures").split(",");
		
		mGalleryLarge = (Gallery) findViewById(R.id.film_intro_gallery_large);
		mGalleryLarge.setAdapter(new FilmIntroGalleryAdapter(this, pictures, mGalleryLarge, true,-1));
		mGalleryLarge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A selection in the large gallery rebuilds the small gallery's adapter with that
				// position, then selects the same position there, so the two stay in step.
				mGallery.setAdapter(new FilmIntroGalleryAdapter(FilmIntroduceActivity.this, pictures, mGallery, false,position));
				mGallery.setSelection(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mGallery = (Gallery) findViewById(R.id.film_intro_gallery);
		mGallery.setAdapter(new FilmIntroGalleryAdapter(this, pictures, mGallery, false,-1));
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is recorded for the arrows and mirrored to the large gallery. The
				// left arrow shows from position 3 up, and the right arrow shows while more than
				// three pictures follow; with 10 pictures it hides from position 7.
				index = position;
				mGalleryLarge.setSelection(position);
				if (position < 3) {
					lImageView.setVisibility(View.GONE);
				} else {
					lImageView.setVisibility(View.VISIBLE);
				}
				if (position + 3 < pictures.length) {
					rImageView.setVisibility(View.VISIBLE);
				} else {
					rImageView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		// A tap also mirrors the tapped position to the large gallery.
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mGalleryLarge.setSelection(position);
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.play_imageview:
			ConnectivityManager manager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info=manager.getActiveNetworkInfo();
			// The confirmation dialog opens only on an available mobile connection. Other
			// available connection types play at once; with no connection nothing happens here.
			if(info!=null&&info.isAvailable()&&(info.getType()==ConnectivityManager.TYPE_MOBILE)){
				mDialog();
			}else if(info!=null&&info.isAvailable()){
				VideoView videoView = (VideoView) findViewById(R.id.film_trailer_vv);
				videoView.setVisibility(View.VISIBLE);
				videoView.setVideoURI(Uri.parse(trailerStr));
				videoView.setMediaController(new MediaController(FilmIntroduceActivity.this));
				videoView.start();
			}
			break;
		case R.id.left_arrow:
			// Jumps back five, clamped at zero: index 7 selects 2, and index 4 selects 0.
			if (index - 5 > 0) {
				mGallery.setSelection(index - 5);
			} else {
				mGallery.setSelection(0);
			}
			break;
		case R.id.right_arrow:
			// Jumps to index plus seven while that stays inside the array, else to the last
			// picture: with 20 pictures, index 3 selects 10 and index 15 selects 19.
			if(pictures.length-(index+2+5)>0){
				mGallery.setSelection(index + 2 + 5);
			}else {
				mGallery.setSelection(pictures.length - 1);
			}
			break;
		default:
			break;
		}
	}

	
	private void mDialog(){
		final Dialog msgDialog = new Dialog(this, R.style.dialog);
		// Touching outside does not close the dialog, so the user answers with the buttons.
		msgDialog.setCanceledOnTouchOutside(false);
		msgDialog.show();
		msgDialog.setContentView(R.layout.msg_choose_dialog);
		String message = "您正在使用2G/3G网络，浏览视频可能会花费较多流量！";
		((TextView)msgDialog.findViewById(R.id.msg_textview)).setText(message);
		msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				msgDialog.dismiss();
				// Confirming plays the trailer the same way as the direct path in onClick.
				VideoView videoView = (VideoView) findViewById(R.id.film_trailer_vv);
				videoView.setVisibility(View.VISIBLE);
				videoView.setVideoURI(Uri.parse(trailerStr));
	            videoView.setMediaController(new MediaController(FilmIntroduceActivity.this));
	            videoView.start();
			} 
		});
		
		msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				msgDialog.dismiss();
			}
		});
	}
	
	private void setImage(String imgUrl, final int id) {
		// An empty URL falls back to the default image URL resource.
		if (StringUtils.isEmpty(imgUrl)) {
			imgUrl = getResources().getString(R.string.default_imgurl);
		}
		ImageView filmImg = (ImageView) findViewById(id);
		AsyncImageLoader asyncImageLoader = new AsyncImageLoader(Constant.CACHEPATH_IMGS);
		// The loader returns a cached drawable at once, or null. Its callback later looks the view
		// up again by id, skips it if absent, and sets the loaded drawable.
		Drawable cachedImage = asyncImageLoader.loadDrawableFormSDCard(Constant.CACHEPATH_IMGS, imgUrl, new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl, String tag) {
				ImageView imageViewByTag = (ImageView) findViewById(id);
				if (imageViewByTag != null) {
					imageViewByTag.setImageDrawable(imageDrawable);
				}
			}
		});
		if (cachedImage != null) {
			filmImg.setImageDrawable(cachedImage);
		} else {
			// With no cached image, the nopicture drawable shows until the callback delivers one.
			filmImg.setImageResource(R.drawable.nopicture);
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs there and may touch views; the worker thread only sends codes.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 111 is sent only when the parsed map holds filmInfo; only the first bean in it
			// is shown.
			case 111:
				closeLoadingDialog();
				//影片数据集
				filmInfoData = (List<BaseBean>) filmHandler.getMap().get("filmInfo");
				//取第一条影片信息
				baseBean = filmInfoData.get(0);
				//数据设置到各个view
				initPage(baseBean);
				break;
			// Codes 222 (no filmInfo) and 223 (response not NORMAL) only close the loading dialog,
			// so the page stays unfilled.
			case 222:
				//没有查询到数据
				closeLoadingDialog();
				break;			
			case 223:
				//网络异常
				closeLoadingDialog();
				break;

			default:

				break;
			}
			super.handleMessage(msg);
		};
	};
	
	
	/** 通过网络获取影片信息 */
	private void getFilmData(final int request) {
		// Every code the handler handles closes this loading dialog.
		loadingDialog();
		new Thread() {
			String urlinterface = "";
			String areaCode = "";

			public void run() {
				// 选择接口
				if (request == 0) {
					// 正在热映接口
					urlinterface = getString(R.string.api_filmlist);
					areaCode = CityUtils.getAreaCode();
				} else {
					// 即将上映接口
					urlinterface = getString(R.string.api_comingfilm);
				}
				StringBuilder sbuild = new StringBuilder();
				// The sign input is filmId, the key, the secret and areaCode concatenated in that
				// order, then MD5-hashed into the sign parameter; changing the order changes the
				// sign.
				sbuild.append(filmId).append("YOUR_APP_KEY").append("YOUR_APP_SECRET").append(areaCode);
				String url = new StringBuilder(urlinterface).append("?key=YOUR_APP_KEY&").append("cityCode=").append(areaCode).append("&filmId="+filmId+"&").append(
						"sign=").append(MD5Util.getMD5Encoding(sbuild.toString()))
						.append(Constant.JSON)
						.toString();
				
				// The request runs on this worker thread. The outcome is then judged from the map
				// held by filmHandler, which the UI handler reads only after code 111.
				NetWorkTools.ResponseState responseState = NetWorkTools.getInstance().requestToParse(url, filmHandler);
				if (responseState == NetWorkTools.ResponseState.NORMAL) {
					if (filmHandler.getMap().get("filmInfo") != null) {
						handler.sendEmptyMessage(111);
					} else {
						handler.sendEmptyMessage(222);
					}
				} else {
					handler.sendEmptyMessage(223);
				}
			}
		}.start();
	}
	
}
