/*
 * Loads vouchers for VoucherFragment through the same coupon call as VoucherPresenter, reusing its
 * toParams, isSuccess and errorMessage, so the parameter order and success rule match that screen
 * exactly. The first reply reaches the attached view through deliverFirst. Success goes to
 * onVouchersLoaded and anything else to onLoadError.
 */
package com.welratec.film.mvp.presenter;

import android.app.Activity;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.entity.coupon.BaseCouponEntity;
import com.welratec.film.entity.coupon.CouponVolumeInfo;
import com.welratec.film.fragment.newshow.VoucherFragment;

import nucleus.presenter.RxPresenter;

/**
 * 代金券列表（VoucherFragment），与提券列表同一个卡券查询接口
 */
public class VoucherPresenter2 extends RxPresenter<VoucherFragment> {

    public void requestVouchers(Activity activity, CouponVolumeInfo volumeInfo) {
        // Which coupons come back depends only on the filters set in volumeInfo, since the request
        // is otherwise identical to VoucherPresenter's.
        add(RetrofitClient.getUserService().coupons(RequestEncoder.encode(activity, VoucherPresenter.toParams(volumeInfo)))
                .compose(RetrofitClient.<BaseCouponEntity>applySchedulers())
                .compose(this.<BaseCouponEntity>deliverFirst())
                .subscribe(split((view, coupons) -> {
                    if (VoucherPresenter.isSuccess(coupons)) {
                        view.onVouchersLoaded(coupons.getRespparam());
                    } else {
                        view.onLoadError(VoucherPresenter.errorMessage(coupons));
                    }
                }, VoucherFragment::onLoadError)));
    }
}
