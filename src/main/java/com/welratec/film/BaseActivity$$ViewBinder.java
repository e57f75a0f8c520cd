/*
 * Looks up each title-bar view of a BaseActivity by its resource id in the given source and stores
 * it, cast to the field's type, in the matching field; unbind sets the same ten fields back to
 * null. Every lookup is optional, so a layout that lacks an id leaves that field null instead of
 * failing.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * @描述：butterkinfe对BaseActivity视图的注入
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each view goes through findOptionalView and then castView, which also takes a field
	 * description for error messages; headLine is a plain View, so it is stored without a cast.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.iv_arrow, null);
		target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
		view = finder.findOptionalView(source, R.id.ll_back, null);
		target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
		view = finder.findOptionalView(source, R.id.tv_title, null);
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findOptionalView(source, R.id.iv_share_or_go, null);
		target.ivShareOrGo = finder.castView(view, R.id.iv_share_or_go, "field 'ivShareOrGo'");
		view = finder.findOptionalView(source, R.id.ll_go_home, null);
		target.llGoHome = finder.castView(view, R.id.ll_go_home, "field 'llGoHome'");
		target.headLine = finder.findOptionalView(source, R.id.head_line, null);
		view = finder.findOptionalView(source, R.id.ll_head_title, null);
		target.llHeadTitle = finder.castView(view, R.id.ll_head_title, "field 'llHeadTitle'");
		view = finder.findOptionalView(source, R.id.iv_back, null);
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view = finder.findOptionalView(source, R.id.tv_title_right, null);
		target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
		view = finder.findOptionalView(source, R.id.rl_back, null);
		target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
	}

	/**
	 * Drops the view references so the activity no longer holds them; BaseActivity.onDestroy
	 * reaches this through ButterKnife.unbind.
	 */
	@Override public void unbind(T target) {
		target.ivArrow = null;
		target.llBack = null;
		target.tvTitle = null;
		target.ivShareOrGo = null;
		target.llGoHome = null;
		target.headLine = null;
		target.llHeadTitle = null;
		target.ivBack = null;
		target.tvTitleRight = null;
		target.rlBack = null;
	}
}
