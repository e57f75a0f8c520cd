/*
 * Builds on BaseActivity for screens with a title bar: onCreate inflates the subclass's
 * getLayoutId() and passes it to setContentView, which binds views, and registers the activity
 * with AppActivityManager until onDestroy. A click on rl_title_left closes the screen. Static
 * helpers start another activity with optional extras, and a one-shot pre-draw listener moves a
 * view by its own measured height.
 */
package com.welratec.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.welratec.base.helper.AppActivityManager;
import com.welratec.lib.common.ViewUtils;

import nucleus.presenter.Presenter;

import org.app.base.R;

/**
 * 封装提供titleBar的基类
 */
@NBSInstrumented
public abstract class BaseHoldBackActivity<P extends Presenter> extends BaseActivity<P>
        implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        setContentView(getLayoutInflater().inflate(getLayoutId(),null));

        // Paired with unregister in onDestroy so the manager only holds live activities.
        AppActivityManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityManager.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is bracketed by the trace engine's enter and exit calls, whichever view was
        // clicked.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.rl_title_left == id) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public static void launchActivity(Context context, Bundle extras, Class<?> clazz) {
        final Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void launchActivityForResult(Activity activity, Bundle extras, int code,
                                               Class<?> clazz) {
        final Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, code);
    }

    /**
     * 获取内容View
     */
    protected View getContentView() {
        // Returns the frame that holds the layout passed to setContentView.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 在绘制前按View的高度调整其位置
     */
    protected void adjustTopMarginOnPreDraw(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewUtils.adjustTopMargin(BaseHoldBackActivity.this, view, view.getHeight());
                // Removed after the first call so the margin is adjusted only once per call to
                // this method.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false skips this frame, so the next frame is drawn with the new margin
                // instead of jumping.
                return false;
            }
        });
    }

    protected abstract int getLayoutId();

}
