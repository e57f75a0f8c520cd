/*
 * Connects the phone-binding screen's annotated view fields and click handler to its inflated
 * layout, after the base class binder has done its own binding. bind looks up each id in the
 * source through the finder, casts the view to the field's type and stores it. The submit,
 * verification-code and back views also get debouncing listeners that forward to target.click.
 * unbind runs the base unbind and then nulls every field bind filled, so it only makes sense after
 * bind.
 */
package com.welratec.film;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base class views are bound first, so they are ready before this class's own lookups run.
    super.bind(finder, target, source);

    View view;
    // The description string names the field and method, and is used only in the error raised when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'click'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // A debouncing listener ignores a further click until the previous one has been dispatched, so
    // a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cerification_code, "field 'tvCerificationCode' and method 'click'");
    target.tvCerificationCode = finder.castView(view, R.id.tv_cerification_code, "field 'tvCerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_wrong, "field 'tvPhoneWrong'");
    target.tvPhoneWrong = finder.castView(view, R.id.tv_phone_wrong, "field 'tvPhoneWrong'");
    view = finder.findRequiredView(source, R.id.tv_binded_phone, "field 'tvBindedPhone'");
    target.tvBindedPhone = finder.castView(view, R.id.tv_binded_phone, "field 'tvBindedPhone'");
    view = finder.findRequiredView(source, R.id.et_bdphone, "field 'etBdPhone'");
    target.etBdPhone = finder.castView(view, R.id.et_bdphone, "field 'etBdPhone'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.iv_loading, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.binded_lay, "field 'binded_lay'");
    // binded_lay and explain_content are declared as plain View, so they are stored without a
    // cast.
    target.binded_lay = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.explain_content, "field 'explain_content'");
    target.explain_content = view;
    view = finder.findRequiredView(source, R.id.bind_bg, "field 'bind_bg'");
    target.bind_bg = finder.castView(view, R.id.bind_bg, "field 'bind_bg'");
    // The back view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The listeners set in bind stay on the views; only the activity's references are dropped.
    target.tvSubmit = null;
    target.tvCerificationCode = null;
    target.tvPhoneWrong = null;
    target.tvBindedPhone = null;
    target.etBdPhone = null;
    target.etVerificationCode = null;
    target.loadingView = null;
    target.binded_lay = null;
    target.content = null;
    target.explain_content = null;
    target.bind_bg = null;
  }
}
