/*
 * Loads the per-category system message summary for a user and hands it, with the HTTP status, to
 * the fragment.
 */
package com.welratec.film.presenter;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.entity.SystemMsgListType;
import com.welratec.film.fragment.newmessage.SystemMessageListFragment;

import nucleus.presenter.RxPresenter;
import retrofit.Response;

/**
 * 系统消息的分类列表（每类最新一条和条数）
 *
 * A reply whose result is not "0", and a request that failed, go to onLoadError with the message.
 */
public class SystemMessageListPresenter extends RxPresenter<SystemMessageListFragment> {

    public void loadSystemMessages(String userId) {
        add(RetrofitClient.getUserService().systemMessages(RequestEncoder.encode("userId", userId))
                .compose(RetrofitClient.<Response<SystemMsgListType>>applySchedulers())
                .compose(this.<Response<SystemMsgListType>>deliverFirst())
                .subscribe(split((view, response) -> {
                    SystemMsgListType messages = response.body();
                    // A missing body falls back to the HTTP reason phrase from response.message().
                    // A successful result with a null message list also counts as a failure and
                    // passes the server's own message.
                    if (messages == null || !ResultUtils.isSuccess(messages.getResult()) || messages.getMsgs() == null) {
                        view.onLoadError(messages == null ? response.message() : messages.getMessage());
                    } else {
                        // Only this path passes the status code on; here both messages and its
                        // list are non-null.
                        view.onMessagesLoaded(messages, response.code());
                    }
                }, (view, e) -> view.onLoadError(e.getMessage()))));
    }
}
