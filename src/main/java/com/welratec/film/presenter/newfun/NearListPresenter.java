/*
 * Loads nearby showings for the filters in a NearListRequest and hands the list and HTTP status to
 * the fragment.
 */
package com.welratec.film.presenter.newfun;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.data.request.NearListRequest;
import com.welratec.film.entity.NearByList;
import com.welratec.film.fragment.newfun.NewNearFragment;

import nucleus.presenter.RxPresenter;
import retrofit.Response;

/**
 * 附近的场次 <p>The fragment gets the list with the HTTP status; a reply whose result is not "0"
 * goes to onLoadError as the server's message.
 */
public class NearListPresenter extends RxPresenter<NewNearFragment> {

    public void loadNearList(NearListRequest request) {
        add(RetrofitClient.getFilmService().nearList(RequestEncoder.encode(request.toParams()))
                .compose(RetrofitClient.<Response<NearByList>>applySchedulers())
                .compose(this.<Response<NearByList>>deliverFirst())
                .subscribe(split((view, response) -> {
                    NearByList list = response.body();
                    // Only a reply that has a body is checked. A failed result, or a success
                    // without showInfo, goes to onLoadError. A reply with no body falls through to
                    // the else branch, so onNearListLoaded can get (null, status), for example an
                    // error status whose body is null.
                    if (list != null && (!ResultUtils.isSuccess(list.getResult()) || list.getShowInfo() == null)) {
                        view.onLoadError(list.getMessage());
                    } else {
                        view.onNearListLoaded(list, response.code());
                    }
                }, NewNearFragment::onLoadError)));
    }
}
