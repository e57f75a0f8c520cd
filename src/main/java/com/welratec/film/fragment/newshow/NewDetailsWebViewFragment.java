/*
 * Fragment that inflates fragment_details_show and, during view setup, keeps the root view and
 * copies the url argument that newInstance stored under ARG_URL into a field. The haha text view
 * is declared for ButterKnife binding.
 */
package com.welratec.film.fragment.newshow;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welratec.film.R;
import com.welratec.base.ui.fragment.BaseFragment;

public class NewDetailsWebViewFragment extends BaseFragment {

    public static NewDetailsWebViewFragment newInstance(String url) {
        NewDetailsWebViewFragment fragment = new NewDetailsWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public static final String TAG = NewDetailsWebViewFragment.class.getSimpleName();
    public static final String ARG_URL = "url";

    private View rootView;
    private String url;
    @Bind(R.id.tv_haha)
    TextView haha;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_details_show;
    }

    /**
     * getArguments is null unless the fragment was created through newInstance, so building it any
     * other way makes the getString call throw.
     */
    @Override
    protected void initView(View rootView) {
        this.rootView = rootView;

        Bundle args = getArguments();
        url = args.getString(ARG_URL);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
