/*
 * ButterKnife binder for SalaryActivity. bind first lets the parent binder bind its own views,
 * then looks up the list view into salary_listView and routes clicks on the back icon to the
 * activity's click method. unbind clears the list field after the parent unbinds.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SalaryActivity$$ViewBinder<T extends SalaryActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the target in that error.
        view = finder.findRequiredView(source, R.id.listview, "field 'salary_listView'");
        target.salary_listView = finder.castView(view, R.id.listview, "field 'salary_listView'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.salary_listView = null;
    }
}
