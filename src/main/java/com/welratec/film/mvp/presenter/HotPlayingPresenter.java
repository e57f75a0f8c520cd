/*
 * Loads the hot-playing films for a city and hands them to NewHotPlayingFragment. requestFilms
 * builds an encoded request and runs it on the schedulers from RetrofitClient. Nucleus
 * deliverFirst then passes only the first reply to the view, once a view is attached.
 */
package com.welratec.film.mvp.presenter;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.entity.FilmList;
import com.welratec.film.fragment.newfun.NewHotPlayingFragment;

import nucleus.presenter.RxPresenter;

/**
 * 正在热映的影片 <p>A reply whose result is not "0" goes to onLoadFailed as the server's message.
 */
public class HotPlayingPresenter extends RxPresenter<NewHotPlayingFragment> {

    /**
     * @param cityCode 城市编码
     * @param filmId   只取一部影片时为影片id，否则为空
     */
    public void requestFilms(String cityCode, String filmId) {
        // The pairs sent are cityCode, filmId and a type fixed to "h". add ties the subscription
        // to the presenter, so it is dropped when the presenter is destroyed.
        add(RetrofitClient.getFilmService().hotFilms(RequestEncoder.encode("cityCode", cityCode, "filmId", filmId, "type", "h"))
                .compose(RetrofitClient.<FilmList>applySchedulers())
                .compose(this.<FilmList>deliverFirst())
                .subscribe(split((view, films) -> {
                    if (films != null && ResultUtils.isSuccess(films.getResult())) {
                        view.onFilmsLoaded(films);
                    } else {
                        // A null reply is reported with a null message, so onLoadFailed must
                        // accept null.
                        view.onLoadFailed(films == null ? null : films.getMessage());
                    }
                }, NewHotPlayingFragment::onLoadFailed)));
    }
}
