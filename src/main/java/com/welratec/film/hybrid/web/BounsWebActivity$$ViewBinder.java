/*
 * ButterKnife binder for BounsWebActivity. After the parent binder runs, it looks up four required
 * views by id (web view, progress view, reload view and header layout) and assigns them to the
 * activity's fields. Because the lookup is required, a layout without any one of these ids fails
 * at bind time, and the error carries the quoted field name. Unbind calls the parent first and
 * then nulls the same four fields.
 */
package com.welratec.film.hybrid.web;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class BounsWebActivity$$ViewBinder<T extends BounsWebActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.view, "field 'progressView'");
        target.progressView = view;
        view = finder.findRequiredView(source, R.id.ll_reload, "field 'reloadView'");
        target.reloadView = view;
        view = finder.findRequiredView(source, R.id.ll_head_title, "field 'layoutHead'");
        target.layoutHead = finder.castView(view, R.id.ll_head_title, "field 'layoutHead'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.webview = null;
        target.progressView = null;
        target.reloadView = null;
        target.layoutHead = null;
    }
}
