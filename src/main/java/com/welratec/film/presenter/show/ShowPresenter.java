/*
 * Loads the show home page's category list and the areas with delivery, as two independent
 * Retrofit calls whose first result nucleus hands to the attached fragment. Neither request adds
 * parameters of its own, so only what RequestEncoder adds is sent. Both calls share the same two
 * failure callbacks: onLoadFailed takes a server message and onNetworkError takes a thrown error.
 */
package com.welratec.film.presenter.show;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.entity.newshow.ShowCategoryList;
import com.welratec.film.entity.newshow.ShowDeliverarea;
import com.welratec.film.fragment.newshow.NewShowFragment;

import java.util.HashMap;

import nucleus.presenter.RxPresenter;

/**
 * 演出主页：演出分类和有货配送区域 <p>A reply whose errCode is not "0" goes to the failure callback
 * with its errMsg.
 */
public class ShowPresenter extends RxPresenter<NewShowFragment> {

    public void loadCategories() {
        add(RetrofitClient.getShowService().categories(RequestEncoder.encode(new HashMap<String, String>()))
                .compose(RetrofitClient.<ShowCategoryList>applySchedulers())
                .compose(this.<ShowCategoryList>deliverFirst())
                .subscribe(split((view, categories) -> {
                    // Server failures and a null reply go to onLoadFailed, kept apart from
                    // onNetworkError, which only gets thrown errors; a null reply passes a null
                    // message.
                    if (ResultUtils.isSuccess(categories)) {
                        view.onCategoriesLoaded(categories);
                    } else {
                        view.onLoadFailed(categories == null ? null : categories.getErrMsg());
                    }
                }, NewShowFragment::onNetworkError)));
    }

    public void loadDeliverArea() {
        add(RetrofitClient.getShowService().deliverArea(RequestEncoder.encode(new HashMap<String, String>()))
                .compose(RetrofitClient.<ShowDeliverarea>applySchedulers())
                .compose(this.<ShowDeliverarea>deliverFirst())
                .subscribe(split((view, areas) -> {
                    if (ResultUtils.isSuccess(areas)) {
                        view.onDeliverAreaLoaded(areas);
                    } else {
                        view.onLoadFailed(areas == null ? null : areas.getErrMsg());
                    }
                }, NewShowFragment::onNetworkError)));
    }
}
