/*
 * Loads the area filters and the filtered cinema list for the cinema page, each as one Retrofit
 * call whose first result nucleus hands to the attached fragment. Both methods split replies the
 * same way: a successful reply goes to its own show method, anything else goes to showError.
 */
package com.welratec.film.presenter.cinema;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.data.request.CinemaRequest;
import com.welratec.film.entity.AreaListEntity;
import com.welratec.film.entity.newfun.CinemaListNew;
import com.welratec.film.fragment.newfun.NewCinemaFragment;

import java.util.HashMap;

import nucleus.presenter.RxPresenter;

/**
 * 影院页：当前城市的区域（商圈、地铁线路、品牌）和按筛选条件的影院列表
 *
 * The city, user and location go with every request (RequestEncoder). A reply whose result is not
 * "0" reaches showError as the server's message, which the fragment only toasts.
 */
public class CinemaPresenter extends RxPresenter<NewCinemaFragment> {

    public void loadAreaList() {
        // An empty map is sent, so the request carries only what RequestEncoder adds.
        add(RetrofitClient.getFilmService().areaList(RequestEncoder.encode(new HashMap<String, String>()))
                .compose(RetrofitClient.<AreaListEntity>applySchedulers())
                .compose(this.<AreaListEntity>deliverFirst())
                .subscribe(split((view, areas) -> {
                    if (areas != null && ResultUtils.isSuccess(areas.getResult())) {
                        view.showAreaList(areas);
                    } else {
                        // A null reply gives showError a null message; thrown errors reach a
                        // showError overload that takes the throwable.
                        view.showError(areas == null ? null : areas.getMessage());
                    }
                }, NewCinemaFragment::showError)));
    }

    public void loadCinemaList(CinemaRequest request) {
        add(RetrofitClient.getFilmService().cinemaList(RequestEncoder.encodeWithLocation(request.toParams()))
                .compose(RetrofitClient.<CinemaListNew>applySchedulers())
                .compose(this.<CinemaListNew>deliverFirst())
                .subscribe(split((view, cinemas) -> {
                    // Unlike the area list, a successful result with no cinemaInfo list is also a
                    // failure, so showCinemaList always gets a non-null list.
                    if (cinemas != null && ResultUtils.isSuccess(cinemas.getResult()) && cinemas.getCinemaInfo() != null) {
                        view.showCinemaList(cinemas);
                    } else {
                        view.showError(cinemas == null ? null : cinemas.getMessage());
                    }
                }, NewCinemaFragment::showError)));
    }
}
