/*
 * Full-screen popup that shows one or two phone numbers and dials the one tapped. The constructor
 * splits the tel string on spaces into the first and second text views. It wires each view to an
 * ACTION_CALL intent built from that view's current text, and sizes the window to the whole
 * display. showPopupWindow then toggles the window open below an anchor or shut.
 */
package com.welratec.film.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welratec.film.R;

public class MyPopWindowTel extends PopupWindow {
	private Activity context;
	private View contentView;
	private TextView tel_frist, tel_second;
	private LinearLayout lay_second;

	public MyPopWindowTel(final Activity context, String tel, Bitmap bm) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;

		contentView = inflater.inflate(R.layout.pop_tel_lay, null);
		lay_second = (LinearLayout) contentView.findViewById(R.id.second_layout);
		tel_frist = (TextView) contentView.findViewById(R.id.text_tel_first);
		tel_second = (TextView) contentView.findViewById(R.id.text_tel_second);

		// A null tel leaves both number views and the second row as the layout defines them; with
		// no space, only the first row shows.
		if (tel != null) {
			if (tel.contains(" ")) {
				lay_second.setVisibility(View.VISIBLE);
				// Only the first two pieces are used, so "123 456 789" fills the rows with "123"
				// and "456" and drops "789"; a double space gives an empty second piece.
				String[] strs = tel.split(" ");
				if (strs.length >= 1) {
					tel_frist.setText(strs[0]);
				}
				if (strs.length >= 2) {
					tel_second.setText(strs[1]);
				}
			} else {
				lay_second.setVisibility(View.GONE);
				tel_frist.setText(tel);
			}
		}

		tel_frist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number is read from the view at tap time, so the call dials whatever text
				// the row holds at that moment.
				Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ tel_frist.getText().toString()));
				context.startActivity(intentPhone);

			}
		});
		tel_second.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ tel_second.getText().toString()));
				context.startActivity(intentPhone);

			}
		});

		contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Width and height come from the whole display, so the popup covers the screen rather than
		// wrapping its content.
		final int h = context.getWindowManager().getDefaultDisplay().getHeight();
		final int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(h);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);

		this.update();

		// A fully transparent background drawable lets the layout's own drawing show through the
		// window.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.AnimationPreview);

	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		// A second call while the popup is showing closes it, so repeated taps on the same anchor
		// alternate between open and shut.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent);
		} else {
			this.dismiss();
		}
	}
}
