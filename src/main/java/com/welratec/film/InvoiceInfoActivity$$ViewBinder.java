/*
 * Looks up eleven required views in the invoice-info layout and stores each in a field of
 * InvoiceInfoActivity. unbind later clears the same fields. The base binder handles whatever the
 * base activity owns first, in both directions. No listeners are set here.
 */
package com.welratec.film;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InvoiceInfoActivity$$ViewBinder<T extends InvoiceInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * For each line, findRequiredView fails with an error naming the quoted field if the id is not
   * in source. castView then casts to the type the activity declares for that field, failing with
   * the same label on a class mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first, so a view missing from the base layout is reported before any of
    // these lookups run.
    super.bind(finder, target, source);

    target.invoice_title = finder.castView(finder.<View>findRequiredView(source, R.id.invoice_title, "field 'invoice_title'"), R.id.invoice_title, "field 'invoice_title'");
    target.surface = finder.castView(finder.<View>findRequiredView(source, R.id.surface, "field 'surface'"), R.id.surface, "field 'surface'");
    target.reg = finder.castView(finder.<View>findRequiredView(source, R.id.reg, "field 'reg'"), R.id.reg, "field 'reg'");
    target.city = finder.castView(finder.<View>findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
    target.across_city = finder.castView(finder.<View>findRequiredView(source, R.id.across_city, "field 'across_city'"), R.id.across_city, "field 'across_city'");
    target.invoice_explain = finder.castView(finder.<View>findRequiredView(source, R.id.invoice_explain, "field 'invoice_explain'"), R.id.invoice_explain, "field 'invoice_explain'");
    target.delivery_way = finder.castView(finder.<View>findRequiredView(source, R.id.delivery_way, "field 'delivery_way'"), R.id.delivery_way, "field 'delivery_way'");
    target.invoice_info = finder.castView(finder.<View>findRequiredView(source, R.id.invoice_info, "field 'invoice_info'"), R.id.invoice_info, "field 'invoice_info'");
    // From here on the field names are camel-cased (tv_finish becomes tvFinish), while the eight
    // fields above reuse the id unchanged. The quoted label must keep matching the field name
    // because it only appears in error text.
    target.tvFinish = finder.castView(finder.<View>findRequiredView(source, R.id.tv_finish, "field 'tvFinish'"), R.id.tv_finish, "field 'tvFinish'");
    target.llDatefimlBack = finder.castView(finder.<View>findRequiredView(source, R.id.ll_datefiml_back, "field 'llDatefimlBack'"), R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    target.tvNeedInvoice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_need_invoice, "field 'tvNeedInvoice'"), R.id.tv_need_invoice, "field 'tvNeedInvoice'");
  }

  /**
   * Mirrors bind: the base fields are cleared first, then each of the eleven fields here is set to
   * null. After this call the activity reads null from all of them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.invoice_title = null;
    target.surface = null;
    target.reg = null;
    target.city = null;
    target.across_city = null;
    target.invoice_explain = null;
    target.delivery_way = null;
    target.invoice_info = null;
    target.tvFinish = null;
    target.llDatefimlBack = null;
    target.tvNeedInvoice = null;
  }
}
