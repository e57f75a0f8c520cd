/*
 * ButterKnife binder that finds the web view by id with an optional lookup, so a missing id raises
 * no error, and stores it in the activity's webview field; unbind sets the field back to null.
 */
package com.welratec.film.hybrid.web;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findOptionalView(source, R.id.webview, null);
        target.webview = finder.castView(view, R.id.webview, "field \'webview\'");
    }

    @Override public void unbind(T target) {

        target.webview = null;
    }
}
