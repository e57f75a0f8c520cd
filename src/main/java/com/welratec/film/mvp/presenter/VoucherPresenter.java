/*
 * Fetches coupons for WithdrawalRollFragment. requestCoupons turns a CouponVolumeInfo into ordered
 * parameters with toParams, encodes them with the activity and sends them to the user service.
 * Through deliverFirst, the first reply reaches the attached view. The static helpers toParams,
 * isSuccess and errorMessage are package-visible and shared with VoucherPresenter2, so changing
 * them changes both coupon screens.
 */
package com.welratec.film.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.entity.coupon.BaseCouponEntity;
import com.welratec.film.entity.coupon.CouponVolumeInfo;
import com.welratec.film.entity.coupon.RespbaseEntity;
import com.welratec.film.fragment.newshow.WithdrawalRollFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import nucleus.presenter.RxPresenter;

/**
 * 提券（通兑券）列表 <p>The coupon service answers with respbase (status true on success) and
 * respparam; only a successful answer with a respparam reaches onCouponsLoaded, anything else goes
 * to onLoadError with the service's message.
 */
public class VoucherPresenter extends RxPresenter<WithdrawalRollFragment> {

    public void requestCoupons(Activity activity, CouponVolumeInfo volumeInfo) {
        add(RetrofitClient.getUserService().coupons(RequestEncoder.encode(activity, toParams(volumeInfo)))
                .compose(RetrofitClient.<BaseCouponEntity>applySchedulers())
                .compose(this.<BaseCouponEntity>deliverFirst())
                .subscribe(split((view, coupons) -> {
                    if (isSuccess(coupons)) {
                        view.onCouponsLoaded(coupons.getRespparam());
                    } else {
                        view.onLoadError(errorMessage(coupons));
                    }
                }, WithdrawalRollFragment::onLoadError)));
    }

    /**
     * 卡券查询的参数 <p>Unset values are sent as "", so only the filters a screen sets apply.
     */
    static Map<String, String> toParams(CouponVolumeInfo info) {
        // LinkedHashMap keeps insertion order, so the parameters reach RequestEncoder in the order
        // they are put here.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("qtype", info.getQtype());
        params.put("ptypes", info.getPtypes());
        // ptype is joined with commas, so values 1 and 2 become "1,2". A null ptype becomes "".
        params.put("ptype", info.getPtype() == null ? "" : TextUtils.join(",", info.getPtype()));
        params.put("qstatus", info.getQstatus());
        params.put("qrydetails", info.getQrydetails());
        params.put("page", info.getPage());
        params.put("size", info.getSize());
        // The boolean from isCount is sent as the text "true" or "false".
        params.put("count", String.valueOf(info.isCount()));
        return params;
    }

    static boolean isSuccess(BaseCouponEntity entity) {
        // All four checks must pass. A reply with status true but no respparam still counts as a
        // failure, so onCouponsLoaded never receives a null respparam.
        return entity != null && entity.getRespbase() != null && entity.getRespbase().isStatus()
                && entity.getRespparam() != null;
    }

    /**
     * Prefers errormsg and falls back to returndesc. A null entity or respbase yields null, which
     * onLoadError must accept.
     */
    static String errorMessage(BaseCouponEntity entity) {
        RespbaseEntity base = entity == null ? null : entity.getRespbase();
        if (base == null) {
            return null;
        }
        return base.getErrormsg() != null ? base.getErrormsg() : base.getReturndesc();
    }
}
