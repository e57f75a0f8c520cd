package com.welratec.film.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welratec.film.R;

public class MyPopWindow extends PopupWindow {
	private Activity context;
	private View contentView;

	/**
	 * 影院公告弹窗：标题和公告内容显示在模糊后的截屏上，点击任意处关闭。
	 * bm为null时先以半透明黑色为背景，截屏模糊完成后由setRefresh换上。
	 */
	public MyPopWindow(final Activity context, String title, String content, Bitmap bm) {
		super(context);
		this.context = context;
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (30 * density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding * 2, padding, padding);

		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setTextColor(Color.WHITE);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(titleView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView contentView = new TextView(context);
		contentView.setText(content);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		contentView.setTextColor(Color.WHITE);
		contentView.setLineSpacing(6 * density, 1.0f);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentParams.topMargin = (int) (20 * density);
		layout.addView(contentView, contentParams);

		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(layout);
		this.contentView = scrollView;
		View.OnClickListener dismissListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		layout.setOnClickListener(dismissListener);
		scrollView.setOnClickListener(dismissListener);

		this.setContentView(scrollView);
		this.setWidth(context.getWindowManager().getDefaultDisplay().getWidth());
		this.setHeight(context.getWindowManager().getDefaultDisplay().getHeight());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setAnimationStyle(R.style.AnimationPreview);
		setRefresh(bm);
	}

	/**
	 * 换上模糊后的截屏作为背景；bm为null时用半透明黑色。
	 */
	public void setRefresh(Bitmap bm) {
		if (bm != null) {
			contentView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bm));
		} else {
			contentView.setBackgroundColor(0xcc000000);
		}
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			if (parent.getWindowToken() == null) {
				// A view inflated but never attached has no window to drop down from; the
				// full-screen popup is then shown over the activity.
				this.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			} else {
				// 以下拉方式显示popupwindow
				this.showAsDropDown(parent);
			}
		} else {
			this.dismiss();
		}
	}
}
