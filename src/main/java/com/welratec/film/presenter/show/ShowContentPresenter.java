/*
 * Loads one page of shows in a category through the show service and hands it to the fragment.
 * First it replaces a missing product list with an empty one, so on success the fragment always
 * gets a list.
 */
package com.welratec.film.presenter.show;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.entity.newshow.ShowHalls;
import com.welratec.film.fragment.newshow.NewShowContentFragment;

import java.util.ArrayList;

import nucleus.presenter.RxPresenter;

/**
 * 某个演出分类下的演出，分页加载（每页10条，页码从1开始）
 */
public class ShowContentPresenter extends RxPresenter<NewShowContentFragment> {

    /**
     * @param id         分类编号（热门推荐为空）
     * @param page       页码
     * @param displaytag 分类的显示标记，热门推荐为 "tj"
     * @param city       城市名
     */
    public void loadShowHalls(String id, String page, String displaytag, String city) {
        // Each argument is sent as given, in the order id, page, displaytag, city. No page
        // arithmetic happens here, so the caller keeps track of which page comes next.
        add(RetrofitClient.getShowService().showHalls(RequestEncoder.encode("id", id, "page", page,
                "displaytag", displaytag, "city", city))
                .compose(RetrofitClient.<ShowHalls>applySchedulers())
                .compose(this.<ShowHalls>deliverFirst())
                .subscribe(split((view, halls) -> {
                    if (ResultUtils.isSuccess(halls)) {
                        // A page past the end may come without a list: that is an empty page.
                        if (halls.getProductList() == null) {
                            halls.setProductList(new ArrayList<>());
                        }
                        view.onHallsLoaded(halls);
                    } else {
                        // A null reply here passes a null message; thrown errors reach
                        // onLoadFailed through the method reference.
                        view.onLoadFailed(halls == null ? null : halls.getErrMsg());
                    }
                }, NewShowContentFragment::onLoadFailed)));
    }
}
