/*
 * Binds ShowOrderPayListActivity's layout through ButterKnife. After the BaseActivity binder runs,
 * bind finds fourteen required views in source, casts each to its field's type and stores it on
 * target. Four of them, psilQuan, psilCard, tvConfirmPay and rlZyItem, also get a debounced click
 * listener that calls target.onclick with the clicked view. unbind runs the parent unbind, then
 * nulls those fourteen fields.
 */
package com.welratec.film.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.base.widget.TitleBarView;
import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;
import com.welratec.film.view.PayListSelectItemLayout;
import com.welratec.film.view.RoundImageView;

public class ShowOrderPayListActivity$$ViewBinder<T extends ShowOrderPayListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id or a view of the wrong type makes bind throw IllegalStateException with the
    // quoted description; fields bound before the failure stay set.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'");
    target.ivGoodsPic = finder.castView(view, R.id.iv_goods_pic, "field 'ivGoodsPic'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.psil_quan, "field 'psilQuan' and method 'onclick'");
    // psilQuan and psilCard are PayListSelectItemLayout views, and castView checks the found view
    // against that class before storing it.
    target.psilQuan = finder.castView(view, R.id.psil_quan, "field 'psilQuan'");
    // All listeners share the library's single debounce flag, which is re-enabled by a post to the
    // main thread. Tapping psil_quan and then tv_confirm_pay before that post runs delivers only
    // the first tap to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.psil_card, "field 'psilCard' and method 'onclick'");
    target.psilCard = finder.castView(view, R.id.psil_card, "field 'psilCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zy_icon, "field 'ivZyIcon'");
    target.ivZyIcon = finder.castView(view, R.id.iv_zy_icon, "field 'ivZyIcon'");
    view = finder.findRequiredView(source, R.id.tv_zy_money, "field 'tvZyMoney'");
    target.tvZyMoney = finder.castView(view, R.id.tv_zy_money, "field 'tvZyMoney'");
    view = finder.findRequiredView(source, R.id.tv_disabled, "field 'tvDisabled'");
    target.tvDisabled = finder.castView(view, R.id.tv_disabled, "field 'tvDisabled'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    // onclick gets the clicked view itself, so the id of tv_confirm_pay reaches it just as the ids
    // of the item rows do.
    view = finder.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onclick'");
    target.tvConfirmPay = finder.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zy_item, "field 'rlZyItem' and method 'onclick'");
    target.rlZyItem = finder.castView(view, R.id.rl_zy_item, "field 'rlZyItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These fields are nulled after super.unbind, in the same order as bind assigns them. The
    // click listeners set in bind remain on the views.
    target.titleView = null;
    target.ivArrow = null;
    target.ivGoodsPic = null;
    target.tvPayMoney = null;
    target.tvGoodsName = null;
    target.psilQuan = null;
    target.psilCard = null;
    target.ivZyIcon = null;
    target.tvZyMoney = null;
    target.tvDisabled = null;
    target.tvRecharge = null;
    target.ivCheck = null;
    target.tvConfirmPay = null;
    target.rlZyItem = null;
  }
}
