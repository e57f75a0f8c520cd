/*
 * Builds one swipeable page per ticket in the list. Each page shows the ticket's code, phone,
 * film, showtime, hall and seat, cinema and poster, and has tap targets that open the order
 * detail, a barrage screen or a cinema map. instantiateItem inflates a page, fills it from the
 * TicketCode at that position and adds it to the ViewPager; destroyItem removes it again. A ticket
 * whose transStatus is "p" also raises one shared error dialog with close and dial buttons, which
 * is created on first use and reshown later.
 */
package com.welratec.film.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.CinemaMapActivity;
import com.welratec.film.OrderDetailActivity;
import com.welratec.film.R;
import com.welratec.film.SpiderBarrageActivity;
import com.welratec.film.entity.TicketCode;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

public class TicketPagerAdapter extends PagerAdapter
{
	/**
	 * Backing data, which may be null; then getCount reports zero pages and instantiateItem leaves
	 * an inflated page unfilled.
	 */
	private List<TicketCode> confirmationList;
	private Context context;
	/**
	 * Holds only the most recently inflated page; each instantiateItem call overwrites it before
	 * returning it.
	 */
	private View view;
	/**
	 * Created lazily by ticketErrorDialog and reused for every later failed ticket, so each
	 * adapter has at most one error dialog.
	 */
	private Dialog ticketDialog;

	public List<TicketCode> getConfirmationList()
	{
		return confirmationList;
	}

	/**
	 * Replacing the list calls notifyDataSetChanged so the ViewPager reads getCount again and
	 * rebuilds its pages.
	 */
	public void setConfirmationList(List<TicketCode> confirmationList)
	{
		this.confirmationList = confirmationList;
		this.notifyDataSetChanged();
	}

	public TicketPagerAdapter(Context context, List<TicketCode> confirmationList)
	{
		this.confirmationList = confirmationList;
		this.context = context;
	}

	/**
	 * Leaves the list null until setConfirmationList is called, so the pager starts with zero
	 * pages.
	 */
	public TicketPagerAdapter(Context context) {
		this.context = context;
	}


	@Override
	public int getCount()
	{

		return null == confirmationList? 0 : confirmationList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Pages are keyed by their own root view, which is what instantiateItem returns and
		// destroyItem removes.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Inflated with attachToRoot false so that the page is added to the container explicitly
		// at the end, after its fields are filled.
		view = LayoutInflater.from(context).inflate(R.layout.tickets_item, container, false);
		if (confirmationList != null)
		{
			final TicketCode ticketCode = confirmationList.get(position);
			if (ticketCode != null)
			{
				final LinearLayout ll_snack = (LinearLayout) view.findViewById(R.id.ll_snack);
				TextView mTvSnack = (TextView) view.findViewById(R.id.tv_snack);
				TextView mTvBNoSnack = (TextView) view.findViewById(R.id.tv_nosnack);
				ImageView mImgArrow = (ImageView) view.findViewById(R.id.img_arrow);
				TextView ticketCode_textView = (TextView) view.findViewById(R.id.ticketcode);
				TextView ticketPhone_textView = (TextView) view.findViewById(R.id.ticketphone);
				TextView filmName_textView = (TextView) view.findViewById(R.id.filmname);
				TextView filmTime_textView = (TextView) view.findViewById(R.id.filmtime);
				TextView cinemaC_textView = (TextView) view.findViewById(R.id.cinemac);
				TextView cinemaAdd_textView = (TextView) view.findViewById(R.id.cinemaname);
				TextView cinemaName_textView = (TextView) view.findViewById(R.id.cinemaadd);
				TextView goBarrage_textView = (TextView) view.findViewById(R.id.go_barrage);
				TextView map_textView = (TextView) view.findViewById(R.id.map_textview);
				ImageView filmPic_imageView = (ImageView) view.findViewById(R.id.filmpic);
				// The listener captures the final ticketCode, so each page opens the order detail
				// for its own ticket's order id.
				ll_snack.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent();
						intent.setClass(context, OrderDetailActivity.class);
						intent.putExtra("orderId", ticketCode.getOrderId());
						context.startActivity(intent);

					}
				});

				// A sales list of "0" hides the snack row and arrow and shows the no-snack text;
				// any other value is placed inside the snack label, e.g. "12" appears between the
				// brackets.
				if (ticketCode.getSalesList().equals("0"))
				{
					ll_snack.setVisibility(View.GONE);
					mImgArrow.setVisibility(View.GONE);
					mTvBNoSnack.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_snack.setVisibility(View.VISIBLE);
					mImgArrow.setVisibility(View.VISIBLE);
					mTvBNoSnack.setVisibility(View.GONE);
					mTvSnack.setText("卖品码（" + ticketCode.getSalesList() + ")");
				}
				// The status chooses the code text: "y" shows the code when one is present, "p"
				// shows the failure text and raises the error dialog, and "n" or any other value
				// shows the waiting text.
				String transStatus = StringUtil.formatString(ticketCode.getTransStatus());
				if ("y".equals(transStatus))
				{

					if (!TextUtils.isEmpty(ticketCode.getConfirmation()))
					{
						if (ticketCode.getConfirmation().contains("|"))
						{
							// Limit -1 keeps trailing empty pieces, and the string is known to
							// contain "|", so str[1] always exists. Each half goes through
							// getSplitCode with "-" and 4; the halves are rejoined with "|" when
							// both are non-empty, otherwise the non-empty one is shown, or the
							// waiting text if neither is.
							String[] str = ticketCode.getConfirmation().split("\\|", -1);
							String ticket_code0 = StringUtil.getSplitCode(str[0], "-", 4);
							String ticket_code1 = StringUtil.getSplitCode(str[1], "-", 4);
							if (!TextUtils.isEmpty(ticket_code0))
							{
								if (!TextUtils.isEmpty(ticket_code1))
									ticketCode_textView.setText(ticket_code0 + "|" + ticket_code1);
								else
									ticketCode_textView.setText(ticket_code0);
							}
							else
							{
								if (!TextUtils.isEmpty(ticket_code1))
									ticketCode_textView.setText(ticket_code1);
								else
									ticketCode_textView.setText(context.getString(R.string.ticketcode_wait));

							}
						}
						else
						{
							// With no "|", the whole confirmation goes through the same
							// getSplitCode call and is shown as it comes back.
							String ticket_code = StringUtil.getSplitCode(ticketCode.getConfirmation(), "-", 4);
							ticketCode_textView.setText(ticket_code);
						}
					}
					else
					{
						ticketCode_textView.setText(context.getString(R.string.ticketcode_wait));
					}
				}
				else if ("p".equals(transStatus))
				{
					ticketCode_textView.setText(context.getString(R.string.ticketcode_filed));
					// Runs while the page is being built, so the dialog can appear as soon as the
					// pager creates a failed ticket's page, including a neighbouring page created
					// before it is swiped to.
					ticketErrorDialog();
				}
				else if ("n".equals(transStatus))
				{
					ticketCode_textView.setText(context.getString(R.string.ticketcode_wait));
				}
				else
				{
					ticketCode_textView.setText(context.getString(R.string.ticketcode_wait));
				}
				ticketPhone_textView.setText(context.getString(R.string.ticket_phone,
						StringUtil.formatString(ticketCode.getMobile())));
				filmName_textView.setText(StringUtil.formatString(ticketCode.getFilmName()));
				filmTime_textView.setText(StringUtil.formatString(ticketCode.getShowDate()) + "  "
						+ StringUtil.formatString(ticketCode.getShowWeek()) + "  "
						+ StringUtil.formatString(ticketCode.getShowTime()));
				String seatInfo = StringUtil.formatString(ticketCode.getSeatInfo());
				// Each "|" between seats gets spaces around it, and the result is wrapped in
				// bracket marks in both branches, e.g. "A1|A2" becomes "【 A1 | A2 】" and "A1"
				// becomes "【 A1 】".
				if (seatInfo.contains("|"))
				{
					seatInfo = seatInfo.replace("|", " | ");
					seatInfo = "【 " + seatInfo + " 】";
				}
				else
				{
					seatInfo = "【 " + seatInfo + " 】";
				}
				cinemaC_textView.setText(StringUtil.formatString(ticketCode.getHallName()) + seatInfo);
				cinemaName_textView.setText(StringUtil.formatString(ticketCode.getCinemaName()));
				cinemaAdd_textView.setText(StringUtil.formatString(ticketCode.getCinemaAddress()));
				ImageLoader.getInstance().displayImage(StringUtil.formatString(ticketCode.getFilmPicture()),
						filmPic_imageView, DisplayImageOptionsUtil.getImageOptions());
				goBarrage_textView.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						context.startActivity(new Intent(context, SpiderBarrageActivity.class));
					}
				});
				// A coordinate is replaced by "0.0" only when its getter returns the empty string;
				// the cinema name and address are passed on unchanged.
				map_textView.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(context, CinemaMapActivity.class);
						intent.putExtra("cinemaName", ticketCode.getCinemaName());
						if (!"".equals(ticketCode.getCinemaLongtitude()))
							intent.putExtra("cinemaLongitude", ticketCode.getCinemaLongtitude());
						else
							intent.putExtra("cinemaLongitude", "0.0");
						if (!"".equals(ticketCode.getCinemaLatitude()))
							intent.putExtra("cinemaLatitude", ticketCode.getCinemaLatitude());
						else
							intent.putExtra("cinemaLatitude", "0.0");
						intent.putExtra("cinemaAdd", ticketCode.getCinemaAddress());
						context.startActivity(intent);
					}
				});
			}

		}
		((ViewPager) container).addView(view);
		// Returns the page itself as the key used by isViewFromObject and destroyItem. The page is
		// added to the pager even when the list or the ticket is null.
		return view;
	}

	/**
	 * The first call builds the dialog, wires close to dismiss it and call to open the dialer, and
	 * shows it. Later calls only show it again when it is not already showing, so several failed
	 * tickets do not stack dialogs.
	 */
	private void ticketErrorDialog()
	{
		if (ticketDialog == null)
		{
			ticketDialog = new Dialog(context, R.style.dialog);
			ticketDialog.setContentView(R.layout.ticketcode_error_dialog);
			// Taps outside the dialog are ignored, so it stays open until the close button or back
			// is used.
			ticketDialog.setCanceledOnTouchOutside(false);
			ticketDialog.findViewById(R.id.ticketcode_close).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ticketDialog.dismiss();

				}
			});
			ticketDialog.findViewById(R.id.ticketcode_call).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// ACTION_DIAL only fills the dialer with the tel_content number; the user
					// still has to start the call.
					Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
							+ context.getString(R.string.tel_content)));
					context.startActivity(intentPhone);

				}
			});
			ticketDialog.show();
		}
		else
		{
			if (!ticketDialog.isShowing())
			{
				ticketDialog.show();
			}
		}
	}
}
