/*
 * Connects the fragment's layout to its view fields and its click handler. bind looks up each view
 * by id in the source, casts it to the field's declared type and stores it on the target. For
 * twelve ids it also attaches a listener that forwards the click to the target's single
 * click(View) method. unbind later clears the twenty-one view fields, so bind must run once the
 * layout exists and before any field is read.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;
import com.welratec.film.view.CircularImageView;
import com.welratec.film.view.ImageCenterTextView;
import com.welratec.film.view.MyListView;
import com.welratec.film.view.RedDotTextView;

// Generated code from Butter Knife. Do not modify!
public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing, findRequiredView throws with the quoted field
   * description, so a layout that lacks one of these views fails here instead of leaving a null
   * field for later code.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, so each listener has to be attached right after
    // its own lookup and before the next assignment replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.mlv_user, "field 'mlvUser'");
    // castView converts the found view to the field's declared type, so the layout must inflate
    // mlv_user as a MyListView; a view of another class fails at this point rather than at first
    // use.
    target.mlvUser = finder.castView(view, R.id.mlv_user, "field 'mlvUser'");
    view = finder.findRequiredView(source, R.id.tv_user_order, "field 'rtvOrder'");
    target.rtvOrder = finder.castView(view, R.id.tv_user_order, "field 'rtvOrder'");
    view = finder.findRequiredView(source, R.id.rtv_zhuy, "field 'rtvTicket'");
    target.rtvTicket = finder.castView(view, R.id.rtv_zhuy, "field 'rtvTicket'");
    view = finder.findRequiredView(source, R.id.scl_menu, "field 'svMenu'");
    target.svMenu = finder.castView(view, R.id.scl_menu, "field 'svMenu'");
    view = finder.findRequiredView(source, R.id.fl_user, "field 'flUser'");
    target.flUser = finder.castView(view, R.id.fl_user, "field 'flUser'");
    view = finder.findRequiredView(source, R.id.tv_user_nick, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_nick, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_age, "field 'tvUserAge'");
    target.tvUserAge = finder.castView(view, R.id.tv_user_age, "field 'tvUserAge'");
    view = finder.findRequiredView(source, R.id.tv_msg_count, "field 'tvMsgCount'");
    target.tvMsgCount = finder.castView(view, R.id.tv_msg_count, "field 'tvMsgCount'");
    view = finder.findRequiredView(source, R.id.iv_film, "field 'ivFilm'");
    target.ivFilm = finder.castView(view, R.id.iv_film, "field 'ivFilm'");
    // For views that are both a field and a click target, the description names both uses, so an
    // error message for a missing view shows everything that depends on it.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Every listener forwards to the same click method, which tells the views apart by id. The
    // debouncing base class swallows rapid repeat clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic' and method 'click'");
    target.civUserPic = finder.castView(view, R.id.civ_user_pic, "field 'civUserPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_state, "field 'llLoginState'");
    target.llLoginState = finder.castView(view, R.id.ll_login_state, "field 'llLoginState'");
    view = finder.findRequiredView(source, R.id.user_info_lay, "field 'ictvUserInfo' and method 'click'");
    target.ictvUserInfo = finder.castView(view, R.id.user_info_lay, "field 'ictvUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_message, "field 'tvUserMessage' and method 'click'");
    target.tvUserMessage = finder.castView(view, R.id.tv_user_message, "field 'tvUserMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_order, "field 'llUserOrder' and method 'click'");
    target.llUserOrder = finder.castView(view, R.id.ll_user_order, "field 'llUserOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ofen, "field 'tvOfen' and method 'click'");
    target.tvOfen = finder.castView(view, R.id.tv_ofen, "field 'tvOfen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bdphone, "field 'tvBandphone' and method 'click'");
    target.tvBandphone = finder.castView(view, R.id.tv_bdphone, "field 'tvBandphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nologin_state, "field 'tvLoginState' and method 'click'");
    target.tvLoginState = finder.castView(view, R.id.tv_nologin_state, "field 'tvLoginState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myposted_date, "field 'llMypostedDate' and method 'click'");
    target.llMypostedDate = finder.castView(view, R.id.ll_myposted_date, "field 'llMypostedDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mysigned_up_date, "field 'llMysigned' and method 'click'");
    target.llMysigned = finder.castView(view, R.id.ll_mysigned_up_date, "field 'llMysigned'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myposted_film_time, "field 'llMypostedFilmTime'");
    target.llMypostedFilmTime = finder.castView(view, R.id.ll_myposted_film_time, "field 'llMypostedFilmTime'");
    // user_ticket_lay and user_ticketcode_lay have no field and are looked up only to attach the
    // click listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.user_ticket_lay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_ticketcode_lay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are nulled, so the fragment stops holding its views. The listeners
   * stay on the views and still reach the target until those views are released.
   */
  @Override public void unbind(T target) {
    target.mlvUser = null;
    target.rtvOrder = null;
    target.rtvTicket = null;
    target.svMenu = null;
    target.flUser = null;
    target.tvUserName = null;
    target.tvUserAge = null;
    target.tvMsgCount = null;
    target.ivFilm = null;
    target.btnLogin = null;
    target.civUserPic = null;
    target.llLoginState = null;
    target.ictvUserInfo = null;
    target.tvUserMessage = null;
    target.llUserOrder = null;
    target.tvOfen = null;
    target.tvBandphone = null;
    target.tvLoginState = null;
    target.llMypostedDate = null;
    target.llMysigned = null;
    target.llMypostedFilmTime = null;
  }
}
