/*
 * Connects an AddAddressActivity to the views of its layout and later releases them. bind lets the
 * base binder fill the inherited fields first, then looks up each ID through the ButterKnife
 * Finder and stores the cast view in the matching field; unbind clears the same fields after the
 * base binder clears its own.
 */
package com.welratec.film;

import android.view.View;

public class AddAddressActivity$$ViewBinder<T extends com.welratec.film.AddAddressActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, if source lacks the ID, and castView
    // throws if the view is not the field's type, so a layout change shows up here at bind time.
    view = finder.findRequiredView(source, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    target.llDatefimlBack = finder.castView(view, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_zip, "field 'etZip'");
    target.etZip = finder.castView(view, R.id.et_zip, "field 'etZip'");
    view = finder.findRequiredView(source, R.id.signature_tv, "field 'signatureTv'");
    target.signatureTv = finder.castView(view, R.id.signature_tv, "field 'signatureTv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After these lines the activity holds no references to the views, so any later use of these
    // fields gets null.
    target.llDatefimlBack = null;
    target.tvSave = null;
    target.tvSelect = null;
    target.rlSelect = null;
    target.etName = null;
    target.etPhone = null;
    target.etZip = null;
    target.signatureTv = null;
  }
}
