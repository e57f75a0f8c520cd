/*
 * Lists film comments under a single sticky header and lets a logged-in user like or unlike each
 * one. setComments copies each comment's like flag into isMare by position; getView reads isMare
 * to style each row's button. The click handler sends the opposite flag through flagComment. A
 * successful response writes the new flag into isMare, shows a toast and posts to handler, so the
 * list redraws on the thread that built the adapter. setComments must run before rows are drawn,
 * because the constructor leaves isMare empty.
 */
package com.welratec.film.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.welratec.film.LoginActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.FilmComment;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class CommentAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private Context context;
	private List<FilmComment> comments;
	private String headerStr = "";
	private LayoutInflater inflater;
	private String username = "";
	private String userId = "";
	/**
	 * Masked form of a phone-number username, compared with comment authors to recognise the
	 * user's own comments.
	 */
	private String usernamePre = "";
	private String filmId = "";
	private NumberFormat format;
	/**
	 * Like flag by row position, where "1" means liked. setComments refills it from index 0.
	 */
	public HashMap<Integer, String> isMare = new HashMap<Integer, String>(); 
	
	/**
	 * The Handler is bound to the looper of the thread that constructs the adapter. Any message
	 * calls notifyDataSetChanged, which lets the network callback refresh the list on that thread.
	 */
	Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
            super.handleMessage(msg);
        };
	};
	
	public CommentAdapter(Context context, List<FilmComment> comments, String headerStr, String filmId) {
		this.filmId = filmId;
		this.context = context;
		this.comments = comments;
		this.headerStr = headerStr;
		inflater = LayoutInflater.from(context);
		
        if(SharedPreferencesUtil.isLogin(context)){
        	username = SharedPreferencesUtil.getUserName(context);
        	try{
        		// A name accepted as a phone number keeps its first 7 characters followed by four
        		// asterisks. An exception from substring is swallowed, leaving usernamePre empty.
        		if( StringUtil.isPhoneNum(username)){
        			usernamePre = username.substring(0, 7) + "****";
        		}
        	}catch(Exception ext){
        		
        	}
        }
	}

	public List<FilmComment> getComments() {
		return comments;
	}

	public void setComments(List<FilmComment> comments) {
		this.comments = comments;
		// A null or empty list leaves isMare untouched, so earlier flags remain. Otherwise each
		// index gets that comment's flag.
		if(comments != null && comments.size() > 0){
			for(int i = 0; i < comments.size(); i++){
				isMare.put(i, comments.get(i).getFlag());
			}
		}
	}

	@Override
	public int getCount() {
		// comments must not be null here, unlike in setComments.
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setHeaderStr(String headerStr) {
		this.headerStr = headerStr;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHold viewHold ;
		if (convertView == null) {
			viewHold = new ViewHold();
			
			convertView = inflater.inflate(R.layout.film_comment_item, null);
			viewHold.authTv = (TextView) convertView.findViewById(R.id.auth_textview);
			viewHold.dayTime = (TextView) convertView.findViewById(R.id.daytime_textview);
			viewHold.hTime = (TextView) convertView.findViewById(R.id.htime_textview);
			viewHold.contentTv = (TextView) convertView.findViewById(R.id.desc_textview);
			viewHold.imageView = (ImageView) convertView.findViewById(R.id.imageview);
			viewHold.button = (Button) convertView.findViewById(R.id.button);
			
			convertView.setTag(viewHold);
		}else {
			viewHold = (ViewHold) convertView.getTag();
		}
		
		final FilmComment comment = comments.get(position);
		
		viewHold.authTv.setText(comment.getAuthor());
		viewHold.dayTime.setText(comment.getTime());
		viewHold.contentTv.setText(comment.getContent());
		
		// Type "1" shows the good icon and anything else the bad one; getType must not return
		// null.
		if (comment.getType().equals("1")) {
			viewHold.imageView.setImageResource(R.drawable.movdet_btn_good);
		}else {
			viewHold.imageView.setImageResource(R.drawable.movdet_btn_bad);
		}
		
		// Needs an isMare entry for this position, so setComments must have covered it. "1" shows
		// the liked style; anything else shows the unliked one.
		if(isMare.get(position).equals("1")){
			viewHold.button.setBackgroundColor(context.getResources().getColor(R.color.item_color2));
			viewHold.button.setText("赞!");
		}else{
			viewHold.button.setBackgroundColor(context.getResources().getColor(R.color.eva_goodselect));
			viewHold.button.setText("点赞");
		}
		
		// A new listener is attached on every bind and captures this row's comment and position,
		// so a recycled button never acts on an earlier row.
		viewHold.button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (SharedPreferencesUtil.isLogin(context)) { //如果已经登录
					// Login details are read at click time, so they match the current login rather
					// than the one at construction.
					userId = SharedPreferencesUtil.getUserId(context);
					username = SharedPreferencesUtil.getUserName(context);
					usernamePre = "";
					try{
						if( StringUtil.isPhoneNum(username)){
							usernamePre = username.substring(0, 7) + "****";
						}
					}catch(Exception ext){
						
					}
					String comId = comment.getId();  //评论ID
					String author = comment.getAuthor(); //发布者
					String flag = isMare.get(position);
					// Only flag "0" sends a like ("1"), and not for the user's own comment. Any
					// other flag, including null, sends "0" to unlike.
					if("0".equals(flag)){
						if(author.equals(usernamePre)){
							msgDialog("暂不支持自己发布的蛛丝！");
						}else{
							submitComment(comId, "1", position, ((Button)v));
						}
	                }else{
	                	submitComment(comId, "0", position, ((Button)v));
	                }
				}else{
					// Without a login, the click opens the login screen and nothing is sent.
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
		
		return convertView;  
	}
	
	class ViewHold {
		TextView authTv;
		TextView dayTime;
		TextView hTime;
		TextView contentTv;
		ImageView imageView;
		Button button;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if(convertView == null) {
			holder = new HeaderViewHolder();
			// Inflated against parent without attaching, so the header gets its layout params from
			// the list.
			convertView = inflater.inflate(R.layout.sticky_listview_header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.head_tv);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		
		holder.text.setText(headerStr);
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Every row shares header id 1, so the sticky list shows one header, with headerStr, above
		// all comments.
		return 1;
	}
	/**
	 * 弹出框
	 */
	private void msgDialog(String msg){
		final Dialog msgDialog = new Dialog(context,
				R.style.dialog);
		msgDialog.setCanceledOnTouchOutside(false);
		// show() comes before setContentView and findViewById. Touching outside does not dismiss
		// the dialog; the close button does.
		msgDialog.show();
		msgDialog.setContentView(R.layout.msg_dialog);
		TextView tv = (TextView) msgDialog.findViewById(R.id.msg_textview);
		tv.setText(msg);
		View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				msgDialog.dismiss();
			}
		};
		msgDialog.findViewById(R.id.close).setOnClickListener(click);
	}
	
	class HeaderViewHolder {
		TextView text;
	}
	
	private void submitComment(String commentId, final String flag, final int index, final Button button) { 
		// index is the row position. Only a result of "0" stores the flag under it; any other
		// result, or a failure, leaves the button in its old state.
		MainApplication.getRequestUtil().flagComment(context, filmId, commentId, flag,
				new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int responseCode, BaseEntity object) {
				if (object.getResult().equals("0")) {
					isMare.put(index, flag);
					toastMessage(flag);
					// The redraw goes through handler rather than calling notifyDataSetChanged
					// directly from the callback.
					handler.sendEmptyMessage(1);
				} 
			}

			@Override
			public void onFailure(int responseCode, Throwable throwable) {
			}
		});
	}
	
	private void toastMessage(String flag){
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0 );
		// Flag "1" shows the centred two-line like toast; any other flag shows the single-line
		// unlike toast, also with a custom view.
		if("1".equals(flag)){
			View view = inflater.inflate(R.layout.toast_twoline_msg, null);
			TextView tv1 = (TextView) view.findViewById(R.id.msg_up_textview);
			tv1.setText("蛛丝点赞成功”");
			TextView tv2 = (TextView) view.findViewById(R.id.msg_down_textview);
			tv2.setText("本条蛛丝对我很有用！");
			
			toast.setView(view);
			toast.show();
		}else{
			View view = inflater.inflate(R.layout.toast_singleline_msg, null);
			TextView tv = (TextView) view.findViewById(R.id.msg_textview);
			tv.setText("取消点赞成功");
			
			toast.setView(view);
			toast.show();
		}
	}
}
