/*
 * Fills the pull-to-refresh frame, list and loading-indicator fields of a MySendDateFragment from
 * its layout on bind. On unbind it sets them back to null, and the fragment's response callbacks
 * test sendListView for that before touching the list.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welratec.film.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MySendDateFragment$$ViewBinder<T extends MySendDateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_listview, "field 'sendListView'");
    target.sendListView = finder.castView(view, R.id.send_listview, "field 'sendListView'");
    // Each required lookup fails with the quoted field description when the id is not in the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.pcfl_store_house, "field 'pflStoreHouse'");
    target.pflStoreHouse = finder.castView(view, R.id.pcfl_store_house, "field 'pflStoreHouse'");
    view = finder.findRequiredView(source, R.id.ll_progressbar, "field 'probLinearlayout'");
    target.probLinearlayout = finder.castView(view, R.id.ll_progressbar, "field 'probLinearlayout'");
  }

  @Override public void unbind(T target) {
    target.sendListView = null;
    target.pflStoreHouse = null;
    target.probLinearlayout = null;
  }
}
