/*
 * Lists the user's favourite cinemas and, in edit mode, lets each row be removed. A delete tap
 * opens a confirm dialog. Confirming runs markCinema, which sends a signed request with flag "0"
 * on a worker thread. Back on the main looper, if the reply's result is "0", it removes the row,
 * shows a centred toast, deletes the cinema through CinemaService and sets MainApplication.isMark
 * true. Any other state or result sets it false.
 */
package com.welratec.film.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratec.film.R;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.store.CinemaService;
import com.welratec.film.util.MD5Util;

import java.util.List;

/**
 * 收藏影院列表适配器
 */
public class FavCinemaListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<BaseBean> list = null;
	private Context context;
	/**
	 * Shows the delete icon instead of the arrow on every row; after changing it, the owner must
	 * call notifyDataSetChanged for visible rows to switch.
	 */
	public boolean editFlag;  

	public FavCinemaListAdapter(Context context,List<BaseBean> cinemaData){
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.list=cinemaData;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Hodler holder;
		if(convertView==null){
			holder=new Hodler();
			convertView=inflater.inflate(R.layout.favcinemalist_item, null);
			holder.name=(TextView)convertView.findViewById(R.id.cinema_item_name_tv);
			holder.bussiness=(TextView)convertView.findViewById(R.id.cinema_item_bussiness_tv);
			holder.substation=(TextView)convertView.findViewById(R.id.cinema_item_substation_tv);
			holder.subway=(TextView)convertView.findViewById(R.id.cinema_item_subway_tv);
			holder.arrow=(ImageView)convertView.findViewById(R.id.arrow_iv);
			holder.del=(ImageView)convertView.findViewById(R.id.delete_iv);
			convertView.setTag(holder);
		}else{
			holder=(Hodler)convertView.getTag();
		}
		final BaseBean bean=list.get(position);
		holder.name.setText(bean.getStr("cinemaName"));
		holder.bussiness.setText(bean.getStr("business"));
		holder.substation.setText(bean.getStr("substation"));
		String subway =bean.getStr("subwayLines");
		if(!"".equals(subway)){
			holder.subway.setText(subway+"号线");
		}else{
			holder.subway.setText("");
		}
		// Both icons are set either way, because a recycled row may still carry the other state.
		if(editFlag){
			holder.arrow.setVisibility(View.GONE);
			holder.del.setVisibility(View.VISIBLE);
		}else{
			holder.arrow.setVisibility(View.VISIBLE);
			holder.del.setVisibility(View.GONE);
		}
		// A new listener on each bind ties the button to this row's bean and position, since the
		// view may have shown another row before.
		holder.del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog msgDialog=new Dialog(context,R.style.dialog);
				// Touches outside do not close the dialog, so only the two buttons end it.
				msgDialog.setCanceledOnTouchOutside(false);
				msgDialog.show();
				msgDialog.setContentView(R.layout.msg_choose_dialog);
				String msgStr="取消对\""+bean.getStr("cinemaName")+"\"的收藏？";
				((TextView)msgDialog.findViewById(R.id.msg_textview)).setText(msgStr);
				msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						msgDialog.dismiss();
						// The position is the one captured at bind time, and it is the index the
						// reply later removes from the list.
						markCinema(bean.getStr("cinemaId"), position);
					}
				});
				msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						msgDialog.dismiss();
					}
				});

			}
		});
		return convertView;
	}
	
	class Hodler{
		TextView name;
		TextView bussiness;
		TextView substation;
		TextView subway;
		ImageView arrow;
		ImageView  del;
	}

	/** 取消收藏影院 */
	private void markCinema(final String cinemaId,final int position) {
		// The request runs off the main thread; its answer is read back on it.
		new Thread() {
			public void run() {
				final BasicHandler markHandler = new BasicHandler();
				String uid = AppSetting.getUserId(context);
				String username = AppSetting.getUserName(context);
				String flag ="0";
				StringBuffer sb =new StringBuffer();
				// The sign is the MD5 of uid, cinemaId, flag, key and secret, joined with no
				// separators; username is sent but not signed.
				String url =context.getString(R.string.api_bookmarkCinema)+"?userId="+uid+"&username="+username+"&cinemaId="+cinemaId+"&flag="+flag+"&sign="+MD5Util.getMD5Encoding(sb.append(uid).append(cinemaId).append(flag).append("YOUR_APP_KEY").append("YOUR_APP_SECRET").toString())+Constant.JSON;
				// Its returned state and the map collected in markHandler are both read on the
				// main thread below.
				final NetWorkTools.ResponseState mResponseState = NetWorkTools.getInstance().requestToParse(url, markHandler);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						// A state other than NORMAL, or a result other than "0", leaves the list
						// and the local store untouched.
						if (mResponseState == NetWorkTools.ResponseState.NORMAL) {
							if ("0".equals(markHandler.getMap().get("result"))) {
								// Removes by the bound position, so the list must not shift
								// between the tap and the reply.
								list.remove(position);
								notifyDataSetChanged();
								Toast toast = new Toast(context);
								View view = inflater.inflate(R.layout.toast_singleline_msg, null);
								((TextView) view.findViewById(R.id.msg_textview)).setText("取消成功");
								toast.setView(view);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								// The local copy is deleted only after the server reports result
								// "0".
								CinemaService cinService = new CinemaService(context);
								cinService.delete(cinemaId);
								MainApplication.isMark=true;
							} else {
								MainApplication.isMark=false;
							}

						}else{
							MainApplication.isMark=false;
						}
					}
				});
			}
		}.start();
	}

}
