/*
 * Shows the a_template layout in a BaseActivity whose TemplatePresenter is named by the Nucleus
 * RequiresPresenter annotation, and offers a static start helper that launches
 * SelectShowInfoActivity from any Context.
 */
package com.welratec.film.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welratec.base.ui.activity.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.activity.show.SelectShowInfoActivity;
import com.welratec.film.entity.MapPageInfo;
import com.welratec.film.presenter.TemplatePresenter;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(value = TemplatePresenter.class)
public class ATemplateActivity extends BaseActivity<TemplatePresenter> {
	/**
	 * Returned by getTag; it is taken from the class itself, so it follows a rename of the class.
	 */
	private static final String tag = ATemplateActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_template);
	}

	@Override
	protected String getTag() {
		return tag;
	}
	public static void start(Context ctx,MapPageInfo mapPageInfo){
		Intent intent=new Intent(ctx, SelectShowInfoActivity.class);
		ctx.startActivity(intent);
	}
}
