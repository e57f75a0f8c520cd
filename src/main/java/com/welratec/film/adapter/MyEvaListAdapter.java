/*
 * Shows the signed-in user's reviews as list rows and lets the user withdraw a "useful" mark from
 * another author's review. getView fills each row from an EvasInfo and stores the item and its
 * position on the row's button. UsefulOnClickListener reads them back and calls submitComment,
 * which sends flagComment with "0" and removes the item from data when the server accepts. userId
 * and username are read from preferences once, in the constructor. setWidth must be called before
 * rows are first inflated, because the poster size is applied only to newly created row views.
 */
package com.welratec.film.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.EvasInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.List;

public class MyEvaListAdapter extends BaseAdapter {

	private List<EvasInfo> data;
	private Context context;
	private LayoutInflater inflater = null;
	private int width;
	private String userId ="";
	private String username;
	private Dialog msgDialog;

	/**
	 * userId stays "" when not logged in, so the click handler then treats every review as another
	 * author's.
	 */
	public MyEvaListAdapter(Context c, List<EvasInfo> list) {
		context = c;
		data = list;
		inflater = LayoutInflater.from(c);
		if (SharedPreferencesUtil.isLogin(context))
			this.userId = SharedPreferencesUtil.getUserId(context);
		try {
			username = SharedPreferencesUtil.getUserName(context);
			// Keeps only the part before '@'. With no '@', substring(0, -1) throws, the catch logs
			// it and username keeps the full stored name.
			if(!TextUtils.isEmpty(username))
				username = username.substring(0, username.indexOf("@"));
		} catch (Exception e) {
			SpiderLogger.getLogger().e("MyEvaListAdapter", e.toString());
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show on the next refresh.
	 */
	public List<EvasInfo> getData() {
		return data;
	}

	public void setData(List<EvasInfo> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the EvasInfo, so callers of getItem get an
		// index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must notify for the new rows to appear.
	 */
	public void addItems(List<EvasInfo> items) {
		data.addAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		
		if (null == convertView) {
			viewHodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.myevalist_item, null);
			viewHodler.author_textView = (TextView) convertView
					.findViewById(R.id.myeva_author_tv);
			viewHodler.day_textView = (TextView) convertView
					.findViewById(R.id.myeva_date_tv);
			viewHodler.hour_textView = (TextView) convertView
					.findViewById(R.id.myeva_hour_tv);
			viewHodler.reviewContent_textView = (TextView) convertView
					.findViewById(R.id.reviewcontent_tv);
			viewHodler.review_imageView = (ImageView) convertView
					.findViewById(R.id.review_iv);
			viewHodler.useful_button = (Button) convertView
					.findViewById(R.id.useful_button);
			viewHodler.gard_linearLayout = (LinearLayout) convertView
					.findViewById(R.id.grade_lay);
			viewHodler.film_imageView = (ImageView) convertView
					.findViewById(R.id.film_iv);
			// The poster is 1.5 times as tall as wide, so a width of 200 gives 200x300. This runs
			// only when a row is inflated, so recycled rows keep the width that was set at that
			// time.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHodler.film_imageView.getLayoutParams() ;
			params.width = width;
			params.height = (int) (width * 1.5);
			viewHodler.film_imageView.setLayoutParams(params);
			// One listener per row view; it finds the current item through the button tag set
			// below, not through a captured position.
			viewHodler.useful_button.setOnClickListener(new UsefulOnClickListener());
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		EvasInfo bean = data.get(position);
		// Stores the bound position so the click handler can look the item up in data by index.
		bean.setEvaIndex(position);
		viewHodler.useful_button.setTag(bean);
		// A flag1 of "0" shows the bad icon and anything else shows the good one. Either way the
		// grade background is highlighted when the stored user name contains the author name as a
		// substring, e.g. author "ab" inside "xaby".
		String fiag = StringUtil.formatString(bean.getFlag1());
		if ("0".equals(fiag)) {
			viewHodler.review_imageView.setBackgroundResource(R.drawable.movdet_btn_bad);
			if(SharedPreferencesUtil.getUserName(context).indexOf(StringUtil.formatString(bean.getAuthor())) != -1){
				viewHodler.gard_linearLayout.setBackgroundResource(R.drawable.grade_author_bg);
			}else{
				viewHodler.gard_linearLayout.setBackgroundResource(R.drawable.grade_bg);
			}
			
		} else {
			viewHodler.review_imageView.setBackgroundResource(R.drawable.movdet_btn_good);
			if(SharedPreferencesUtil.getUserName(context).indexOf(StringUtil.formatString(bean.getAuthor())) != -1){
				viewHodler.gard_linearLayout.setBackgroundResource(R.drawable.grade_author_bg);
			}else{
				viewHodler.gard_linearLayout.setBackgroundResource(R.drawable.grade_bg);
			}
		}
		String authorName = StringUtil.formatString(bean.getAuthor());
		// Hides the useful button on the user's own reviews, comparing against the name trimmed at
		// '@'.
		if(username.equals(authorName)){
			viewHodler.useful_button.setVisibility(View.GONE);
		}else{
			viewHodler.useful_button.setVisibility(View.VISIBLE);
		}
		// A literal "null" author string is shown as the anonymous passerby label.
		if("null".equals(authorName)){
			viewHodler.author_textView.setText(context.getString(R.string.passerby_a));
		}else{
			viewHodler.author_textView.setText(authorName);
		}

		
		String time = StringUtil.formatString(bean.getTime());
		viewHodler.day_textView.setText(time);
		String content = StringUtil.formatString(bean.getContent());
		viewHodler.reviewContent_textView.setText(context.getResources()
				.getString(R.string.eva_content, content));
		// The image loader fetches the picture URL asynchronously and sets it on the ImageView
		// when it arrives.
		ImageLoader.getInstance().displayImage(bean.getPicture(),
				viewHodler.film_imageView,
				DisplayImageOptionsUtil.getImageOptions());

		return convertView;
	}
	/**
	 * Reuses a single Dialog. The content view is set after show(), and the close button only
	 * dismisses it.
	 */
	protected void msgDialog(int msg) {
		 if (msgDialog == null) {
				msgDialog = new Dialog(context, R.style.dialog);
			}
			msgDialog.setCanceledOnTouchOutside(false);
			msgDialog.show();
			msgDialog.setContentView(R.layout.msg_dialog);
			TextView msg_textview = (TextView) msgDialog
					.findViewById(R.id.msg_textview);
			msg_textview.setText(msg);
			msgDialog.findViewById(R.id.close).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							msgDialog.dismiss();
						}
					});
	}
	class ViewHodler {
		TextView author_textView;
		TextView day_textView;
		TextView hour_textView;
		TextView reviewContent_textView;
		ImageView review_imageView;
		Button useful_button;
		ImageView film_imageView;
		LinearLayout gard_linearLayout;
	}
	private class UsefulOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			EvasInfo base = (EvasInfo) v.getTag();
			String authorId = base.getAuthorId();
			// Reviews whose author id equals the signed-in user's id get an error dialog instead
			// of a request.
			if(!userId.equals(authorId)){
				// The index is the one recorded during the last bind of this row.
				int index = base.getEvaIndex();
				EvasInfo bean = data.get(index);
				submitComment(bean);
			}else{
				msgDialog(R.string.no_delete_error);
			}
		}
	}
	private void submitComment(final EvasInfo bean) {
		boolean netAvailable = DeviceInfo.isNetAvailable(context);
		final String filmId = bean.getFilmId();
		final String commentId = bean.getId();
		// Without network nothing is sent, and only a 2000 ms message is shown.
		if (netAvailable) {
			// The toast uses a custom centered view whose text is chosen in the callbacks before
			// show().
			final Toast toast = new Toast(context);
			toast.setGravity(Gravity.CENTER, 0, 0);
			final View view = inflater.inflate(R.layout.toast_singleline_msg,
				null);
			toast.setView(view);
			// The "0" argument is sent as the flag value for this film and comment pair.
			MainApplication.getRequestUtil().flagComment(context, filmId, commentId,"0", new FastJsonTextHttpRespons<BaseEntity>(
					BaseEntity.class) {
				@Override
			    public void onSuccess(int statusCode,BaseEntity basebean) {
					if (HttpURLConnection.HTTP_OK == statusCode) {
						if ("0".endsWith(basebean.getResult())) {
							((TextView) view.findViewById(R.id.msg_textview)).setText(context.getResources().getString(R.string.cannel_sign));
							// Removes the first element equal to bean. Lookup is by object, so it
							// works even if positions have shifted since the click.
							data.remove(bean);
							notifyDataSetChanged();
						} else {
							((TextView) view.findViewById(R.id.msg_textview))
							.setText(context.getResources().getString(
									R.string.operate_failed));
						}
					}else{
						((TextView) view.findViewById(R.id.msg_textview))
						.setText(context.getResources().getString(
								R.string.operate_failed));
					}
					// The toast is shown in every onSuccess branch, with the failure text on a
					// non-200 status or a rejected result.
					toast.show();
				}
				@Override
				public void onFailure(int statusCode, Throwable e) {
					((TextView) view.findViewById(R.id.msg_textview)).setText(context.getResources().getString(R.string.operate_failed));
					toast.show();
				}
			});
			
		} else {
			ToastUtil.showToast(context,context.getResources().getString(R.string.no_network),2000);
		}
		
	}
}
