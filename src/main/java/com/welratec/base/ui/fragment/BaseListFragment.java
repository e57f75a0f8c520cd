package com.welratec.base.ui.fragment;

import nucleus.presenter.Presenter;

/**
 * 列表界面的基础Fragment <p>BaseListActivity的Fragment版本。No fragment extends it;
 * BaseListActivity logs under its name.
 */
public abstract class BaseListFragment<P extends Presenter> extends BaseFragment<P> {
}
