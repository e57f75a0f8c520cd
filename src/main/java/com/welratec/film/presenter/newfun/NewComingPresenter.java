package com.welratec.film.presenter.newfun;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.entity.newfun.FilmShowList;
import com.welratec.film.fragment.newfun.NewComingFragment;

import nucleus.presenter.RxPresenter;
import retrofit.Response;

/**
 * 即将上映的影片，按月份和排序方式 <p>The fragment gets the reply with its HTTP status and checks the
 * result itself.
 */
public class NewComingPresenter extends RxPresenter<NewComingFragment> {

    /**
     * @param sortType  "t" 按上映时间，"h" 按热度
     * @param monthCode "0" 全部月份，否则为 "yyyy-MM"
     */
    public void requestComingFilms(String sortType, String monthCode) {
        add(RetrofitClient.getFilmService().comingFilms(RequestEncoder.encode("sortType", sortType, "monthCode", monthCode))
                .compose(RetrofitClient.<Response<FilmShowList>>applySchedulers())
                .compose(this.<Response<FilmShowList>>deliverFirst())
                .subscribe(split((view, response) -> view.onFilmsLoaded(response.body(), response.code()),
                        NewComingFragment::onLoadError)));
    }
}
