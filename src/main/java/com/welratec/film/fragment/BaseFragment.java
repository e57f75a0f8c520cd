/*
 * Base for the app's fragments. onCreateView inflates the layout a subclass names, binds its
 * ButterKnife fields to that view and only then calls the subclass's onCreateView(View) hook;
 * onDestroyView unbinds them again. It also offers helpers that look up fixed IDs inside a view
 * passed in (title bar, loading image), a location dialog that can open the system location
 * settings, and toasts. Subclasses supply the layout ID, the view hook and a page name, and may
 * override onClick and onKeyDown, whose defaults do nothing.
 */
package com.welratec.film.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.util.ToastUtil;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private View contentView;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected abstract int getLayoutId();

    protected abstract void onCreateView(View contentView);

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        onCreateView(contentView);
        return contentView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param title       The content for title.You can pass in null here.If
     *                    it is null,you can initialize the title content in
     *                    onCreateView.
     * @param color       The color for purl line.
     * @param contentView View the title is in.
     * @param isShowArrow true:show the arrow.false:hide the arrow
     */
    protected void setTitle(String title, int color, View contentView, boolean isShowArrow) {
        // The given view must contain tv_title, iv_arrow and head_line. color is a color resource
        // ID resolved through getResources, not a color value. The arrow is only ever hidden here,
        // so passing true leaves it as the layout had it.
        TextView titleTextView = (TextView) contentView
                .findViewById(R.id.tv_title);
        if (title != null) {
            titleTextView.setText(title);
        }
        if (!isShowArrow) {
            contentView.findViewById(R.id.iv_arrow)
                    .setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.head_line).setBackgroundColor(
                getResources().getColor(color));
    }


    /**
     * 显示加载框动画
     *
     * @param view
     * @param mContext
     */
    public void showProgressbar(View view, Context mContext) {
        // Needs an iv_progressbar inside the given view. The started animation stays attached to
        // the image so that closeProgressbar can cancel it.
        final ImageView imageViewProgressbar = (ImageView) view
                .findViewById(R.id.iv_progressbar);
        imageViewProgressbar.setVisibility(View.VISIBLE);
        Animation translate = AnimationUtils.loadAnimation(mContext, R.anim.loading_progress);
        imageViewProgressbar.startAnimation(translate);
    }

    /**
     * 关闭加载框动画
     *
     * @param view
     */
    public void closeProgressbar(View view) {
        final ImageView imageViewProgressbar = (ImageView) view
                .findViewById(R.id.iv_progressbar);
        // getAnimation is null when no animation was started, so the call throws; the catch still
        // hides the image, which lets closing run without a prior show.
        try {
            imageViewProgressbar.getAnimation().cancel();
            imageViewProgressbar.setVisibility(View.GONE);
        } catch (Exception e) {
            imageViewProgressbar.setVisibility(View.GONE);
        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 获取关联的Activity實例
     *
     * @return
     */
    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity, and returns null
        // while the fragment is detached.
        BaseActivity activity = (BaseActivity) getActivity();
        return activity;
    }

    @Override
    public void onClick(View v) {

    }

    public void setLocationDialog() {
        // The positive slot carries the cancel label and only lets the dialog dismiss. The
        // negative slot carries the settings label and opens the system location source settings
        // in a new task.
        final AlertDialog resumeplaydialog = new AlertDialog.Builder(
                getActivity(), R.style.PauseDialog)
                .setTitle(R.string.date_prompt)
                .setMessage(R.string.location_failed)
                .setPositiveButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                return;
                            }
                        })
                .setNegativeButton(R.string.action_settings,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent intent = new Intent();
                                intent.setAction(
                                        "android.settings.LOCATION_SOURCE_SETTINGS");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).create();
        resumeplaydialog.show();
    }

    protected void toast(int resId) {
        // Both overloads pass the same 2000 duration argument; this one takes a string resource
        // ID.
        ToastUtil.showToast(getContext(), resId, 2000);
    }

    protected void toast(String msg) {
        ToastUtil.showToast(getContext(), msg, 2000);
    }


    public abstract String getPage();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields once the view is gone, so subclass code must not touch them after
        // this point.
        ButterKnife.unbind(this);
    }
}
