/*
 * Serves four independent requests for the home fragment, each delivered once by nucleus to the
 * attached view. Three are Retrofit calls; the ticket codes come from the app's request utility.
 * loadHome, loadHomeWap and loadTicketCodes each pair a success callback with a failure callback
 * that takes both server failures and thrown errors, while loadActivityDetail reports everything
 * through one callback.
 */
package com.welratec.film.presenter.home;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.application.MainApplication;
import com.welratec.film.data.request.HomeRequestParams;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.HomeEntraData;
import com.welratec.film.entity.HomeEntraDataWap;
import com.welratec.film.entity.TicketCodeList;
import com.welratec.film.fragment.newfun.NewHomeFragment;

import nucleus.presenter.RxPresenter;
import retrofit.Response;

/**
 * 首页的数据：首页详情、第二屏（wap）、取票码和广告链接的活动详情
 *
 * Each result reaches the fragment once it is resumed. A reply whose result is not "0" goes to
 * the failure callback with the server's message.
 */
public class HomePresenter extends RxPresenter<NewHomeFragment> {

    public void loadHome(HomeRequestParams params) {
        // The query map comes from params.toParams(). The reply is the HomeEntraData entity
        // itself, not a Response, so no HTTP status reaches the fragment, and a null reply gives
        // onHomeLoadFailed a null message.
        add(RetrofitClient.getFilmService().entranceData(RequestEncoder.encode(params.toParams()))
                .compose(RetrofitClient.<HomeEntraData>applySchedulers())
                .compose(this.<HomeEntraData>deliverFirst())
                .subscribe(split((view, home) -> {
                    if (home != null && ResultUtils.isSuccess(home.getResult())) {
                        view.onHomeLoaded(home);
                    } else {
                        view.onHomeLoadFailed(home == null ? null : home.getMessage());
                    }
                }, NewHomeFragment::onHomeLoadFailed)));
    }

    public void loadHomeWap(String cityId, String cityName) {
        // City id and name are sent in that order; success and failure handling mirror loadHome.
        add(RetrofitClient.getFilmService().entranceDataWap(RequestEncoder.encode("cityId", cityId, "cityName", cityName))
                .compose(RetrofitClient.<HomeEntraDataWap>applySchedulers())
                .compose(this.<HomeEntraDataWap>deliverFirst())
                .subscribe(split((view, wap) -> {
                    if (wap != null && ResultUtils.isSuccess(wap.getResult())) {
                        view.onWapLoaded(wap);
                    } else {
                        view.onWapLoadFailed(wap == null ? null : wap.getMessage());
                    }
                }, NewHomeFragment::onWapLoadFailed)));
    }

    /**
     * 取票码列表，走请求工具的getTicketCode
     */
    public void loadTicketCodes() {
        // Unlike the Retrofit calls, this chain has no applySchedulers step.
        add(RetrofitClient.fromRequest(TicketCodeList.class,
                handler -> MainApplication.getRequestUtil().getTicketCode(MainApplication.getContext(), handler))
                .compose(this.<TicketCodeList>deliverFirst())
                .subscribe(split((view, codes) -> {
                    // A null reply counts as loaded and reaches onTicketCodesLoaded as null, so
                    // that callback must accept null. Testing null first also keeps
                    // codes.getMessage() from running on null in the else branch.
                    if (codes == null || ResultUtils.isSuccess(codes.getResult())) {
                        view.onTicketCodesLoaded(codes);
                    } else {
                        view.onTicketLoadFailed(codes.getMessage());
                    }
                }, NewHomeFragment::onTicketLoadFailed)));
    }

    /**
     * 广告链接（非http的活动id）对应的活动详情 <p>The fragment gets the HTTP status with the detail; a
     * request that got no reply gives status 0 and no detail.
     */
    public void loadActivityDetail(String cityCode, String linkUrl, String deviceId) {
        // The link text is sent as the activityId parameter. A reply without a body still arrives
        // with its real status, so the fragment must check both values.
        add(RetrofitClient.getFilmService().activityDetail(RequestEncoder.encode("activityId", linkUrl,
                "cityCode", cityCode, "deviceId", deviceId))
                .compose(RetrofitClient.<Response<ActivityDetail>>applySchedulers())
                .compose(this.<Response<ActivityDetail>>deliverFirst())
                .subscribe(split((view, response) -> view.onActivityDetailLoaded(response.body(), response.code()),
                        (view, e) -> view.onActivityDetailLoaded(null, 0))));
    }
}
