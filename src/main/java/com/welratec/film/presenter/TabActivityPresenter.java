package com.welratec.film.presenter;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.fragment.TabActivityFragment;

import nucleus.presenter.RxPresenter;
import retrofit.Response;

/**
 * 活动分类页：取点中活动的详情 <p>The fragment gets the detail with the HTTP status and checks the
 * result itself; a request that got no reply gives status 0 and no detail.
 */
public class TabActivityPresenter extends RxPresenter<TabActivityFragment> {

    public void requestActivityDetail(String sessionKey, String activityId, String deviceUUID) {
        add(RetrofitClient.getFilmService().activityDetail(RequestEncoder.encode("sessionKey", sessionKey,
                "activityId", activityId, "deviceId", deviceUUID))
                .compose(RetrofitClient.<Response<ActivityDetail>>applySchedulers())
                .compose(this.<Response<ActivityDetail>>deliverFirst())
                .subscribe(split((view, response) -> view.onDetailLoaded(response.body(), response.code()),
                        (view, e) -> view.onDetailLoaded(null, 0))));
    }
}
