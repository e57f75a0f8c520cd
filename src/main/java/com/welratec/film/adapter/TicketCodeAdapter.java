/*
 * Binds TicketCode orders to pickup-code rows showing the code, phone, film, show time with seats,
 * cinema and transport. The transaction status picks the code text. A failed status opens a shared
 * error dialog once per order id, tracked in warnedOrders, with buttons to close it or open the
 * dialer with the service number. isLocation changes only how the show date is formatted, and the
 * map area opens CinemaMapActivity with the cinema read from the list at click time.
 */
package com.welratec.film.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.CinemaMapActivity;
import com.welratec.film.R;
import com.welratec.film.entity.TicketCode;
import com.welratec.film.util.StringUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 取票码列表适配器
 */
public class TicketCodeAdapter extends BaseAdapter {

	private Context mContext;

	private List<TicketCode> data;

	private LayoutInflater inflater;

	/**
	 * Built on the first failure and reused afterwards, so its button listeners are attached only
	 * once.
	 */
	private Dialog ticketDialog;

	/**
	 * Orders whose failure the error dialog has already shown.
	 */
	private Set<String> warnedOrders = new HashSet<String>();

	/**
	 * When true, "|" separators in the show date become two spaces.
	 */
	private boolean isLocation;

	/**
	 * @return the isLocation
	 */
	public boolean isLocation() {
		return isLocation;
	}

	/**
	 * @param isLocation
	 *            the isLocation to set
	 */
	public void setLocation(boolean isLocation) {
		this.isLocation = isLocation;
	}

	/**
	 * @return the ticket list
	 */
	public List<TicketCode> getTicketList() {
		return data;
	}

	/**
	 * @param ticketList
	 *            the ticket list to set
	 */
	public void setTicketList(List<TicketCode> ticketList) {
		// Only swaps the reference. Rows change once the list view rebinds them, for example after
		// notifyDataSetChanged.
		this.data = ticketList;
	}

	public TicketCodeAdapter(Context context, List<TicketCode> ticketList) {
		this.mContext = context;
		this.data = ticketList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.ticket_code_item, null);
			holder.ticketCode = (TextView) convertView
					.findViewById(R.id.ticket_code);
			holder.ticketCodePhone = (TextView) convertView
					.findViewById(R.id.ticket_code_phone);
			holder.filmName = (TextView) convertView
					.findViewById(R.id.film_name);
			holder.showDate_seatInfo = (TextView) convertView
					.findViewById(R.id.show_date_seat);
			holder.cinemaAdd = (TextView) convertView
					.findViewById(R.id.cinema_add);
			holder.cinemaTraffic = (TextView) convertView
					.findViewById(R.id.cinema_traffic);
			holder.mapLay = (RelativeLayout) convertView
					.findViewById(R.id.map_cinema);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TicketCode ticketcode = data.get(position);
		if (ticketcode != null) {
			// Status "y" shows the confirmation formatted by StringUtil.getSplitCode with "-" and
			// 4, or the waiting text until a confirmation arrives.
			if ("y".equals(StringUtil.formatString(ticketcode.getTransStatus()))) {// 交易成功
				if (!TextUtils.isEmpty(ticketcode.getConfirmation())) {
					// 取票码已经获取到
					String ticket_code = StringUtil.getSplitCode(
							ticketcode.getConfirmation(), "-", 4);
					holder.ticketCode.setText(ticket_code);
				} else {
					holder.ticketCode.setText(mContext
							.getString(R.string.ticketcode_wait));
				}
			} else if ("p".equals(StringUtil.formatString(ticketcode
					.getTransStatus()))) {// 交易失败
				holder.ticketCode.setText(mContext
						.getString(R.string.ticketcode_filed));
				// Shown once for each failed order, not again when its row is bound anew while
				// scrolling or refreshing.
				if (warnedOrders.add(ticketcode.getOrderId())) {
					ticketErrorDialog();
				}
			} else if ("n".equals(StringUtil.formatString(ticketcode
					.getTransStatus()))) {// 交易等待
				holder.ticketCode.setText(mContext
						.getString(R.string.ticketcode_wait));
			} else {
				// Any other or missing status also shows the waiting text.
				holder.ticketCode.setText(mContext
						.getString(R.string.ticketcode_wait));
			}
			if (!TextUtils.isEmpty(ticketcode.getMobile())) {
				holder.ticketCodePhone.setText(StringUtil.getSplitCode(
						ticketcode.getMobile(), "-", 4));
			} else {
				holder.ticketCodePhone.setText("");
			}
			if (!TextUtils.isEmpty(ticketcode.getFilmName())) {
				holder.filmName.setText(ticketcode.getFilmName());
			} else {
				holder.filmName.setText("");
			}
			// Both the show date and the seats are required. Seats have "|" turned into spaces and
			// are wrapped in brackets, so "5排|6座" becomes "【 5排 6座 】".
			if (!TextUtils.isEmpty(ticketcode.getShowDateInfo())
					&& !TextUtils.isEmpty(ticketcode.getSeatInfo())) {
				String seatInfo = ticketcode.getSeatInfo().replace("|", " ");
				if (!"".equals(ticketcode.getSeatInfo())) {
					seatInfo = "【 " + seatInfo + " 】";
				}

				if (isLocation) {
					String showDateInfo = ticketcode.getShowDateInfo().replace(
							"|", "  ");
					holder.showDate_seatInfo.setText(showDateInfo + seatInfo);
				} else if (!isLocation) {
					holder.showDate_seatInfo.setText(ticketcode
							.getShowDateInfo() + seatInfo);
				}
			} else {
				holder.showDate_seatInfo.setText("");
			}

			// Both name and address are required, and the name is joined to the address with a
			// full-width space.
			if (!TextUtils.isEmpty(ticketcode.getCinemaAddress())
					&& !TextUtils.isEmpty(ticketcode.getCinemaName())) {
				if (!TextUtils.isEmpty(ticketcode.getCinemaName())) {
					holder.cinemaAdd.setText(ticketcode.getCinemaName() + "　"
							+ ticketcode.getCinemaAddress());
				} else {
					holder.cinemaAdd.setText(ticketcode.getCinemaAddress());
				}
			} else {
				holder.cinemaAdd.setText("");
			}
			if (!TextUtils.isEmpty(ticketcode.getCinemaTraffic())) {
				// The transport text is converted to full-width characters by ToSBC before
				// display.
				holder.cinemaTraffic.setText(ToSBC(ticketcode
						.getCinemaTraffic()));
			} else {
				holder.cinemaTraffic.setText("");
			}
			// Only the last row shows the bottom spacer view.
			if (position == data.size() - 1) {
				convertView.findViewById(R.id.bottom_view).setVisibility(
						View.VISIBLE);
			} else {
				convertView.findViewById(R.id.bottom_view).setVisibility(
						View.GONE);
			}
			holder.mapLay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The row is read from data at click time, so a replaced list gives the
					// current item. Empty coordinates are sent as "0.0".
					Intent intent = new Intent(mContext, CinemaMapActivity.class);
					intent.putExtra("cinemaName", data.get(position).getCinemaName());
					if(!"".equals(data.get(position).getCinemaLongtitude())){
						intent.putExtra("cinemaLongtitude", data.get(position).getCinemaLongtitude());
					}else{
						intent.putExtra("cinemaLongtitude", "0.0");
					}
					if(!"".equals(data.get(position).getCinemaLatitude())){
						intent.putExtra("cinemaLatitude", data.get(position).getCinemaLatitude());
					}else{
						intent.putExtra("cinemaLatitude", "0.0");
					}
					intent.putExtra("cinemaAdd", data.get(position).getCinemaAddress());
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		TextView ticketCode;

		TextView ticketCodePhone;

		TextView filmName;

		TextView showDate_seatInfo;

		TextView cinemaAdd;

		TextView cinemaTraffic;

		RelativeLayout mapLay;
	}

	/**
	 * 半角转全角
	 */
	private String ToSBC(String str) {
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Space (32) maps to the ideographic space 12288, and other characters below 127 are
			// shifted by 65248 into the full-width block; for example, "A" (65) becomes 65313 "Ａ".
			// Characters from 127 upward stay unchanged.
			if (c[i] == 32) {
				c[i] = (char) 12288;
				continue;
			}
			if (c[i] < 127)
				c[i] = (char) (c[i] + 65248);
		}
		return new String(c);
	}

	/**
	 * 错误提示
	 */
	private void ticketErrorDialog() {
		// The dialog is built once and ignores outside touches, so tapping outside does not close
		// it.
		if (ticketDialog == null) {
			ticketDialog = new Dialog(mContext, R.style.dialog);
			ticketDialog.setContentView(R.layout.ticketcode_error_dialog);
			ticketDialog.setCanceledOnTouchOutside(false);
			ticketDialog.findViewById(R.id.ticketcode_close).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ticketDialog.dismiss();
						}
					});

			ticketDialog.findViewById(R.id.ticketcode_call).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							 // ACTION_DIAL opens the dialer with the service number filled in but
							 // does not place the call.
							 Intent intentPhone = new Intent(
							 Intent.ACTION_DIAL,Uri.parse("tel:" +
							 mContext.getString(R.string.tel_content)));
							 mContext.startActivity(intentPhone);

						}
					});
			ticketDialog.show();
		} else {
			// A later failed order shows it again only when it is not already visible.
			if (!ticketDialog.isShowing()) {
				ticketDialog.show();
			}

		}
	}
}
