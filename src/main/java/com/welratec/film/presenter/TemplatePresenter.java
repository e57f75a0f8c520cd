package com.welratec.film.presenter;

import com.welratec.base.ui.activity.BaseActivity;

import nucleus.presenter.RxPresenter;

/**
 * 模板页面（ATemplateActivity、AddCardCoupActivity）的Presenter
 *
 * Those screens only show their layout and request nothing, so this presenter only gives them
 * nucleus' lifecycle (kept across recreation, dropped when the screen finishes).
 */
public class TemplatePresenter extends RxPresenter<BaseActivity> {
}
