/*
 * Connects AccountInfoActivity's views through ButterKnife. bind first lets the BaseActivity
 * binder run, then looks up each required view in the source. It stores the button and the text
 * label in the target's fields and sends clicks from four views to target.click. unbind clears
 * those two fields after the superclass does its own clearing.
 */
package com.welratec.film;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted description
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.get_btn, "field 'daily_button' and method 'click'");
        target.daily_button = finder.castView(view, R.id.get_btn, "field 'daily_button'");
        // The debouncing listener drops a click that comes right after one it has just handled, so
        // a double tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.your_acount, "field 'your_acount'");
        target.your_acount = finder.castView(view, R.id.your_acount, "field 'your_acount'");
        // The back area has no field; it is bound only so its clicks reach click.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.more_ntegral, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_question, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the fields are nulled here; the click listeners stay attached to their views.
        target.daily_button = null;
        target.your_acount = null;
    }
}
