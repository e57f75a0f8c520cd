/*
 * Lists the user's favorite cinemas with name, address, distance and subway information. In edit
 * mode each row gets a delete icon that opens a confirm dialog. Confirming calls markCinema, which
 * sends bookMarkCinema with "0" and, on server success, removes the row and deletes the cinema
 * from the local CinemaService store. editFlag is read on every bind, so callers set it and then
 * notify the adapter. setBaseActivity must be called before a delete is confirmed, since
 * markCinema shows and closes the loading dialog through it.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.sqlite.CinemaService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;
import java.text.NumberFormat;
import java.util.List;

public class MyFavoriteCinemaListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<CinemaInfo> list = null;
	private Context context;
	private BaseActivity baseActivity;
	private NumberFormat format;
	public boolean editFlag;

	public MyFavoriteCinemaListAdapter(Context context, List<CinemaInfo> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// At most one decimal digit, so 2345 becomes 2.345 km and is shown as "2.3km".
		format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(1);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the CinemaInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setBaseActivity(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.favcinemalist_item, null);
			viewHolder.cinemaName_textView = (TextView) convertView
					.findViewById(R.id.cinema_name_tv);
			viewHolder.cinemaAddress_textView = (TextView) convertView
					.findViewById(R.id.cinema_addr_tv);
			viewHolder.cinema_dist_textView = (TextView) convertView.findViewById(R.id.cinema_dist_tv) ;
			viewHolder.cinema_mline_textView = (TextView) convertView
					.findViewById(R.id.cinema_mline_tv);
			viewHolder.del_imageView = (ImageView) convertView
					.findViewById(R.id.delete_iv);
			viewHolder.line_view = convertView.findViewById(R.id.line);
			viewHolder.lineFill_view = convertView.findViewById(R.id.line_fill);
			// The holder caches the child views so recycled rows skip findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CinemaInfo bean = list.get(position);
		// getDistance is divided by 1000 and labelled km. Only values above 0 and up to 100 km are
		// shown; 0 or 150000 hides the label but keeps its space (INVISIBLE).
		double distance = bean.getDistance()/1000.0;
		if(distance > 0 && distance <= 100){
			String dis = format.format(distance) + "km";
			viewHolder.cinema_dist_textView.setText(dis);
			viewHolder.cinema_dist_textView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.cinema_dist_textView.setVisibility(View.INVISIBLE);
		}
		viewHolder.cinemaName_textView.setText(StringUtil.formatString(bean
				.getCinemaName()));
		viewHolder.cinemaAddress_textView.setText(StringUtil.formatString(bean
				.getCinemaAdd()));
		// An empty station name is replaced by a fixed no-subway text. When subway lines exist
		// they are appended after a comma with a line suffix, even after that placeholder.
		String isubway = StringUtil.formatString(bean.getSubstation());
		if(!TextUtils.isEmpty(isubway))
			viewHolder.cinema_mline_textView.setText(isubway);
		else
			isubway = "暂无地铁";
		viewHolder.cinema_mline_textView.setText(isubway);
		String isubwayLine = bean.getSubwayLines();
		if(!TextUtils.isEmpty(isubwayLine))
			viewHolder.cinema_mline_textView.setText(isubway+","+isubwayLine+"号线");
		// The last row shows the filler view in place of the divider line.
		if (position == list.size() - 1) {
			viewHolder.line_view.setVisibility(View.GONE);
			viewHolder.lineFill_view.setVisibility(View.VISIBLE);
		} else {
			viewHolder.line_view.setVisibility(View.VISIBLE);
			viewHolder.lineFill_view.setVisibility(View.GONE);
		}
		if (editFlag) {
			viewHolder.del_imageView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.del_imageView.setVisibility(View.GONE);
		}

		// A new listener is attached on each bind, capturing this bind's bean and position.
		viewHolder.del_imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog msgDialog = new Dialog(context, R.style.dialog);
				msgDialog.setCanceledOnTouchOutside(false);
				msgDialog.show();
				msgDialog.setContentView(R.layout.msg_choose_dialog);
				String msg = "取消对" + '"' + bean.getCinemaName() + '"' + "的收藏？";
				TextView msgTv = (TextView) msgDialog.findViewById(R.id.msg_textview);
				msgTv.setText(msg);
				TextView sure = (TextView) msgDialog.findViewById(R.id.sure);
				sure.setText(context.getResources().getString(R.string.sure));
				TextView cancel = (TextView) msgDialog
						.findViewById(R.id.cancel);
				cancel.setText(context.getResources().getString(R.string.cancel));
				msgDialog.findViewById(R.id.sure).setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The dialog is dismissed before the request starts, so a second
								// tap cannot reach it.
								msgDialog.dismiss();
								// Passes the position captured at bind time; markCinema removes by
								// that index.
								markCinema(bean.getCinemaId(), position);
							}
						});
				msgDialog.findViewById(R.id.cancel).setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								msgDialog.dismiss();
							}
						});
			}
		});
		return convertView;
	}

	@SuppressLint("InflateParams")
	private void markCinema(final String cinemaId, final int position) {
		boolean netAvailable = DeviceInfo.isNetAvailable(context);
		if (netAvailable) {
			// The loading dialog is closed on every callback path below.
			baseActivity.loadingDialog("正在删除，请稍等。");
			MainApplication.getRequestUtil().bookMarkCinema(context, cinemaId, "0",  new FastJsonTextHttpRespons<BaseEntity>(
							BaseEntity.class) {
						@Override
						public void onSuccess(int statusCode , BaseEntity basebean) {
							if (HttpURLConnection.HTTP_OK == statusCode) {
								String result = basebean.getResult();
								if ("0".equals(result)) {
									baseActivity.closeLoadingDialog();
									// 删除相应item
									list.remove(position);
									notifyDataSetChanged();
									Toast toast = new Toast(context);
									final View view = inflater.inflate(
											R.layout.toast_singleline_msg, null);
									((TextView) view.findViewById(R.id.msg_textview)).setText(context.getResources().getString(R.string.cannel_favorite));
									toast.setView(view);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
									CinemaService cinService = CinemaService
											.getInstance(context);
									// The local record is deleted only after the server reports
									// "0".
									cinService.delete(cinemaId);
								} else {
									baseActivity.closeLoadingDialog();
									// When the server rejects the request, its own message is
									// shown for 2000 ms.
									ToastUtil.showToast(context,basebean.getMessage() ,2000);
								}
							} else {
								// A non-200 status only closes the loading dialog; no message is
								// shown.
								baseActivity.closeLoadingDialog();
							}
						}
						@Override
						public void onFailure(int statusCode, Throwable e) {
							// Network failure also just closes the loading dialog, leaving the
							// list unchanged.
							baseActivity.closeLoadingDialog();
						}
					});
		} else {
			// Offline, nothing is sent and a no-network toast is shown.
			ToastUtil.showToast(context,context.getResources().getString(R.string.no_net) ,2000);
		}

	}

	class ViewHolder {
		TextView cinemaName_textView;
		TextView cinemaAddress_textView;
		TextView cinema_dist_textView ;
		TextView cinema_mline_textView;
		ImageView del_imageView;
		View line_view;
		View lineFill_view;
	}

}
