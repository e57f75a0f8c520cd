/*
 * Binds the invoice views into NewShowInvoiceActivity and sends clicks from tvPersonal, tvCompany,
 * tvExpress, tvTopay and lyAddress to its onclick(View) method. The base binder runs first, and
 * then each id is looked up as required, so a missing or wrongly typed view throws during bind.
 * The edit, switch, layout and text views are bound as fields only. unbind drops the field
 * references in the same order they were set.
 */
package com.welratec.film.activity.show;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class NewShowInvoiceActivity$$ViewBinder<T extends NewShowInvoiceActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws if its id is absent, and castView throws if the view can't be cast to
   * the field's declared type. Neither of them hands back null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_duty_paragraph, "field 'edDutyParagraph'");
    target.edDutyParagraph = finder.castView(view, R.id.ed_duty_paragraph, "field 'edDutyParagraph'");
    view = finder.findRequiredView(source, R.id.lay_duty_paragraph, "field 'layDutyParagraph'");
    target.layDutyParagraph = finder.castView(view, R.id.lay_duty_paragraph, "field 'layDutyParagraph'");
    // All five clickable views share onclick, so the View passed in is the only argument that
    // tells them apart.
    view = finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onclick'");
    target.tvPersonal = finder.castView(view, R.id.tv_personal, "field 'tvPersonal'");
    // The listener is debounced: after one click, further clicks are ignored until the main thread
    // runs the re-enable runnable that the listener posts.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onclick'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_express, "field 'tvExpress' and method 'onclick'");
    target.tvExpress = finder.castView(view, R.id.tv_express, "field 'tvExpress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topay, "field 'tvTopay' and method 'onclick'");
    target.tvTopay = finder.castView(view, R.id.tv_topay, "field 'tvTopay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'switchBtn'");
    target.switchBtn = finder.castView(view, R.id.switch_btn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.lay_layout, "field 'layLayout'");
    target.layLayout = finder.castView(view, R.id.lay_layout, "field 'layLayout'");
    // The ll_address id is stored in the field lyAddress and also forwards its clicks to onclick.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'lyAddress' and method 'onclick'");
    target.lyAddress = finder.castView(view, R.id.ll_address, "field 'lyAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onclick(v);
      }
    });
    // lySend and lyPrompt are held as fields only, and nothing in this binder makes them
    // clickable.
    view = finder.findRequiredView(source, R.id.ly_send, "field 'lySend'");
    target.lySend = finder.castView(view, R.id.ly_send, "field 'lySend'");
    view = finder.findRequiredView(source, R.id.ly_prompt, "field 'lyPrompt'");
    target.lyPrompt = finder.castView(view, R.id.ly_prompt, "field 'lyPrompt'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // Spellings such as tvAddrss and tv_addto_addrss must match the activity's field names and the
    // R.id entries exactly, or this class no longer compiles.
    view = finder.findRequiredView(source, R.id.tv_addrss, "field 'tvAddrss'");
    target.tvAddrss = finder.castView(view, R.id.tv_addrss, "field 'tvAddrss'");
    view = finder.findRequiredView(source, R.id.tv_addto_addrss, "field 'tvAddtoAddrss'");
    target.tvAddtoAddrss = finder.castView(view, R.id.tv_addto_addrss, "field 'tvAddtoAddrss'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // Vlin takes the found View directly without castView, so no type check is made beyond View.
    view = finder.findRequiredView(source, R.id.v_lin, "field 'Vlin'");
    target.Vlin = view;
  }

  /**
   * Only references are cleared here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleView = null;
    target.edName = null;
    target.edDutyParagraph = null;
    target.layDutyParagraph = null;
    target.tvPersonal = null;
    target.tvCompany = null;
    target.tvExpress = null;
    target.tvTopay = null;
    target.switchBtn = null;
    target.layLayout = null;
    target.lyAddress = null;
    target.lySend = null;
    target.lyPrompt = null;
    target.tvName = null;
    target.tvAddrss = null;
    target.tvAddtoAddrss = null;
    target.tvPhone = null;
    target.Vlin = null;
  }
}
