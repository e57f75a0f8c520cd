/*
 * Shows avatars of users who left barrage comments for the film of the hosting
 * NewFilmInfoActivity, and lets a logged-in user go on to the barrage screen. onCreateView reads
 * the film id from that activity and calls getHistoryBarrage, whose reply adds one avatar per user
 * and sets the history caption. The go-barrage button sends a logged-out user to login. For a
 * logged-in user it calls getUserEffectiveBarrageShow, which opens SpiderBarrageActivity when the
 * user has barrages and shows an explanation popup when not. Each request stores its outcome in a
 * field in onSuccess or onFailure and acts on it in onFinish.
 */
package com.welratec.film.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.LoginActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.SpiderBarrageActivity;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BarragesFilmList;
import com.welratec.film.entity.HistoryBarrage;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.CircularImageView;

import java.net.HttpURLConnection;
import java.util.List;

public class BarrageFragment extends BaseFragment{
	public static final String TAG = "RecommendFragment";
	private LinearLayout barrage_linearLayout;
	private View contentView;
	private TextView goBarrage_textView;
	private TextView histroy_textView;
	/**
	 * The cast in onCreateView requires this fragment to be hosted by a NewFilmInfoActivity; any
	 * other host throws ClassCastException.
	 */
	private NewFilmInfoActivity filmInfoActivity;
	/**
	 * Outcomes of the two requests, written in their success and failure callbacks and read in
	 * onFinish.
	 */
	private boolean requestSuccess;
	private boolean requestBarrage;
	/**
	 * Created on first use by showExplainPopu and reused afterwards.
	 */
	private PopupWindow explainPopu;

	@Override
	public String getPage() {
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.film_barrage;
	}

	@Override
	protected void onCreateView(View contentView) {
		this.contentView = contentView;
		barrage_linearLayout = (LinearLayout) contentView.findViewById(R.id.barrage_linearlayout);
		goBarrage_textView = (TextView) contentView.findViewById(R.id.go_barrage);
		histroy_textView = (TextView) contentView.findViewById(R.id.history);
		filmInfoActivity = (NewFilmInfoActivity) getActivity();
		String filmId = filmInfoActivity.getFilmInfo().getFilmId();
		getHistoryBarrage(filmId);
		goBarrage_textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(SharedPreferencesUtil.isLogin(getActivity())){
					getUserEffectiveBarrageShow();
				}else{
					startActivity(new Intent(getActivity(),LoginActivity.class));
				}

			}
		});
		ViewGroup parGroup = (ViewGroup) contentView.getParent();
		if (parGroup != null) {
			parGroup.removeView(contentView);
		}
	}

	/**
	 * Adds one inflated avatar item per non-null user, in list order; null entries are skipped and
	 * a null or empty list adds nothing. Items are appended, so a second call adds to those
	 * already shown.
	 */
	private void initData(List<UserInfo> barrages){
		if(barrages!=null&&!barrages.isEmpty()){
			for(int i=0;i<barrages.size();i++){
				if(barrages.get(i)!=null){
					final View view=getActivity().getLayoutInflater().inflate(R.layout.barrage_head_item, null);
					CircularImageView head_imageView=(CircularImageView) view.findViewById(R.id.head_pic);
					ImageLoader.getInstance().displayImage(StringUtil.formatString(barrages.get(i).getHead()), head_imageView, DisplayImageOptionsUtil.getImageOptions());
					// The user id is kept as the view's tag and read back in the click handler
					// below.
					head_imageView.setTag(barrages.get(i).getUserId());
					barrage_linearLayout.addView(view);

					head_imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent();
							intent.setClass(getActivity(), UserInfoActivity.class);

							UserInfo info=new UserInfo();
							info.setUserId((String)view.findViewById(R.id.head_pic).getTag());
							int user_whitch=1;
							// 点击的是当前登录用户自己的头像时为0
							if(SharedPreferencesUtil.isLogin(getActivity())&&SharedPreferencesUtil.getUserId(getActivity()).equals((String)view.findViewById(R.id.head_pic).getTag())){
								user_whitch=0;
							}else{
								user_whitch=1;
							}
							// The id is sent twice: as userId and inside a UserInfo that carries
							// only that id.
							intent.putExtra("userId", (String)view.findViewById(R.id.head_pic).getTag());
							intent.putExtra("userInfo", info);
							intent.putExtra("user_whitch", user_whitch);
							startActivity(intent);
						}
					});
				}
			}
		}
	}

	private void getHistoryBarrage(String filmid){
		// Without network nothing is requested and the history caption is not set.
		if (DeviceInfo.isNetAvailable(getActivity())) {
			MainApplication.getRequestUtil().getHistoryBarrage(getActivity(), filmid, new FastJsonTextHttpRespons<HistoryBarrage>(HistoryBarrage.class) {
				@Override
				public void onSuccess(int statusCode, HistoryBarrage barrage) {
					// Success needs HTTP 200, a non-null reply, result "0" and a non-empty barrage
					// list; only then are avatars added.
					if (HttpURLConnection.HTTP_OK == statusCode && barrage!=null && "0".equals(barrage.getResult())) {
						if(barrage.getBarrages()!=null && !barrage.getBarrages().isEmpty()){
							requestSuccess=true;
							initData(barrage.getBarrages());
						}else{
							requestSuccess=false;
						}
					}else{
						requestSuccess=false;
					}
				}

				@Override
				public void onFailure(int statusCode, Throwable error) {
					requestSuccess=false;
				}

				@Override
				public void onFinish() {
					// Chooses the caption from requestSuccess, which onSuccess or onFailure has
					// just set.
					if(requestSuccess){
						histroy_textView.setText(getString(R.string.barrage_history));
					}else{
						histroy_textView.setText(getActivity().getString(R.string.barrage_nohistory));
					}
				}
			});
		}
	}


	private void getUserEffectiveBarrageShow(){
		if (DeviceInfo.isNetAvailable(getActivity())) {
			// Asks for the logged-in user's barrages, passing "1" and "" followed by the stored
			// user id.
			MainApplication.getRequestUtil().getUserEffectiveBarrageShow(getActivity(), "1", "", SharedPreferencesUtil.getUserId(getActivity()), new FastJsonTextHttpRespons<BarragesFilmList>(BarragesFilmList.class) {
				@Override
				public void onSuccess(int statusCode, BarragesFilmList barrage) {
					// requestBarrage is true only for HTTP 200, a non-null reply, result "0" and a
					// non-empty list.
					if (HttpURLConnection.HTTP_OK == statusCode && barrage!=null && "0".equals(barrage.getResult())) {
						if(barrage.getBarrages()!=null && !barrage.getBarrages().isEmpty()){
							requestBarrage=true;
						}else{
							requestBarrage=false;
						}
					}else{
						requestBarrage=false;
					}
				}

				@Override
				public void onFailure(int statusCode,Throwable error, String responseStr) {
					requestBarrage=false;
				}

				@Override
				public void onFinish() {
					// Opens the barrage screen when the user has barrages; any other outcome,
					// including a failed request, shows the explanation popup, as the offline
					// branch does.
					if(requestBarrage){
						getActivity().startActivity(new Intent(getActivity(), SpiderBarrageActivity.class));
					}else{
						showExplainPopu();
					}
				}
			});
		}else{
			showExplainPopu();
		}
	}
	
    private void  showExplainPopu() {
        // Built once: the view is inflated, the back image dismisses the popup, and outside
        // touches and focus are enabled.
        if(explainPopu==null){
            View explainView=getActivity().getLayoutInflater().inflate(R.layout.barrage_explain, null);
            ImageView back_imageView=(ImageView) explainView.findViewById(R.id.back);
            explainPopu=new PopupWindow(explainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            explainPopu.setAnimationStyle(R.style.barrageAnimation);
            back_imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	explainPopu.dismiss();
                }
            });
            explainPopu.setOutsideTouchable(true);
            explainPopu.setFocusable(true);
        }
        // The background is cleared before every show, and the full-screen popup is placed at the
        // bottom of contentView's window.
        explainPopu.setBackgroundDrawable(null);
        explainPopu.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
}
