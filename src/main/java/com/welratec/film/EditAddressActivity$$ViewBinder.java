/*
 * Connects an EditAddressActivity to its views and clears them in unbind. It binds the same eight
 * IDs as AddAddressActivity$$ViewBinder, in a different order, plus rl_delete; the order of
 * lookups only decides which missing view is reported first, since each line assigns a separate
 * field. The base binder runs first in both methods, so inherited fields are set before these.
 */
package com.welratec.film;

import android.view.View;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    target.llDatefimlBack = finder.castView(view, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_zip, "field 'etZip'");
    target.etZip = finder.castView(view, R.id.et_zip, "field 'etZip'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.signature_tv, "field 'signatureTv'");
    target.signatureTv = finder.castView(view, R.id.signature_tv, "field 'signatureTv'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    // Because this lookup is required, a layout for this screen without rl_delete makes bind
    // throw, after all the earlier fields in this method have already been set.
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'");
    target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
  }

  /**
   * Clears all nine fields set in bind, one for one, after the base binder has cleared the
   * inherited ones.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.llDatefimlBack = null;
    target.tvSave = null;
    target.etName = null;
    target.etPhone = null;
    target.etZip = null;
    target.tvSelect = null;
    target.signatureTv = null;
    target.rlSelect = null;
    target.rlDelete = null;
  }
}
