/*
 * Looks up five views by id in source and assigns them straight to the fragment's fields named in
 * each message. Those fields therefore cannot be private. unbind sets every one back to null so
 * the fragment keeps no views after teardown.
 */
package com.welratec.film.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class FriendMessageFragment$$ViewBinder<T extends com.welratec.film.fragment.FriendMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, so the
        // layout must contain all five views.
        view = finder.findRequiredView(source, R.id.lv_friend, "field 'lvFriend'");
        target.lvFriend = finder.castView(view, R.id.lv_friend, "field 'lvFriend'");
        view = finder.findRequiredView(source, R.id.pcfl_store_house, "field 'pcflStoreHouse'");
        target.pcflStoreHouse = finder.castView(view, R.id.pcfl_store_house, "field 'pcflStoreHouse'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
        target.ivProgressbar = finder.castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
        view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
        target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    }

    @Override public void unbind(T target) {
        target.lvFriend = null;
        target.pcflStoreHouse = null;
        target.tvEmpty = null;
        target.ivProgressbar = null;
        target.rlProgressbar = null;
    }
}
