/*
 * Wires the show-details views into NewShowDetailsActivity fields and routes five clickable views
 * to the activity's single click(View) method. bind must run before the activity reads any of
 * these fields. It first delegates to BaseActivity$$ViewBinder so the base-level views are bound
 * too. Every lookup is required, so a layout that lacks any listed id makes bind throw rather than
 * leave a field null. unbind reverses only the field assignments.
 */
package com.welratec.film.activity.show;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class NewShowDetailsActivity$$ViewBinder<T extends NewShowDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Views are bound in the order written, so a lookup that throws leaves earlier fields assigned
   * and later ones unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The titleView id is stored in the field titleBarView. The quoted string only labels the
    // field in the exception message if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleView, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.img_show_picture, "field 'imgShowPicture'");
    target.imgShowPicture = finder.castView(view, R.id.img_show_picture, "field 'imgShowPicture'");
    view = finder.findRequiredView(source, R.id.tv_showName, "field 'tvShowName'");
    target.tvShowName = finder.castView(view, R.id.tv_showName, "field 'tvShowName'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tv_show_price, "field 'tvShowPrice'");
    target.tvShowPrice = finder.castView(view, R.id.tv_show_price, "field 'tvShowPrice'");
    // This view is both kept in a field and made clickable, and the description names both so that
    // a failure message points at the field and the method.
    view = finder.findRequiredView(source, R.id.img_collection, "field 'imgCollection' and method 'click'");
    target.imgCollection = finder.castView(view, R.id.img_collection, "field 'imgCollection'");
    // After one click the debouncing listener ignores further clicks until the runnable it posts
    // to the main thread re-enables them, so a fast double tap calls click once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_venue, "field 'tvShowVenue'");
    target.tvShowVenue = finder.castView(view, R.id.tv_show_venue, "field 'tvShowVenue'");
    view = finder.findRequiredView(source, R.id.tv_show_address, "field 'tvShowAddress'");
    target.tvShowAddress = finder.castView(view, R.id.tv_show_address, "field 'tvShowAddress'");
    view = finder.findRequiredView(source, R.id.tv_show_time, "field 'tvShowTime'");
    target.tvShowTime = finder.castView(view, R.id.tv_show_time, "field 'tvShowTime'");
    // All five listeners call target.click(v), so the View argument is what separates the
    // purchase, collection, seating-map, address and time taps.
    view = finder.findRequiredView(source, R.id.purchase_immediately, "field 'PurchaseImmediately' and method 'click'");
    target.PurchaseImmediately = finder.castView(view, R.id.purchase_immediately, "field 'PurchaseImmediately'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_seatingmap, "field 'laySeatingmap' and method 'click'");
    target.laySeatingmap = finder.castView(view, R.id.lay_seatingmap, "field 'laySeatingmap'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.show_time_line, "field 'showTimeLine'");
    target.showTimeLine = finder.castView(view, R.id.show_time_line, "field 'showTimeLine'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    view = finder.findRequiredView(source, R.id.tab_showdetails_type, "field 'tabShowDetails'");
    target.tabShowDetails = finder.castView(view, R.id.tab_showdetails_type, "field 'tabShowDetails'");
    view = finder.findRequiredView(source, R.id.lay_frame, "field 'layFrame'");
    target.layFrame = finder.castView(view, R.id.lay_frame, "field 'layFrame'");
    // lay_address and lay_time get only a listener. No field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.lay_address, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_time, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears each field set in bind after the base unbind. The anonymous listeners are not removed
   * and still reach the activity through the captured target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleBarView = null;
    target.imgShowPicture = null;
    target.tvShowName = null;
    target.tvDescribe = null;
    target.tvShowPrice = null;
    target.imgCollection = null;
    target.tvShowVenue = null;
    target.tvShowAddress = null;
    target.tvShowTime = null;
    target.PurchaseImmediately = null;
    target.laySeatingmap = null;
    target.showTimeLine = null;
    target.rlProgressbar = null;
    target.tabShowDetails = null;
    target.layFrame = null;
  }
}
