/*
 * Shows a one-time hint dialog for a new feature, keyed by a tag that selects both a layout and
 * the app version the hint belongs to. show displays the hint only when nothing is stored under
 * the tag in preferences and the running version equals the registered one. showGuide then records
 * the current version under the tag, so later calls skip the hint. Tapping the inflated layout, or
 * outside it, closes the dialog.
 */
package com.welratec.film.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.utils.PreferenceUtil;
import com.welratec.film.util.StringUtils;

/**
 * <h2>新功能提示</h2>
 */
public class NewFuncGuideDialog extends DialogFragment {

    /**
     * Both maps are keyed by tag. A tag missing from versionMap is never shown, because the
     * version comparison with null is false.
     */
    private ArrayMap<String, Integer> layoutMap = new ArrayMap<>();
    private ArrayMap<String, String>  versionMap= new ArrayMap<>();
    private Context context;
    private String tag;

    public NewFuncGuideDialog() {
        super();
        initMaps();
    }

    /**
     * 初始化要显示的提示
     */
    private void initMaps() {
        layoutMap.put("onlineCService", R.layout.frag_dlg_nf_cs); //在线客服
        versionMap.put("onlineCService", "4.7.8");
    }

    //////提示生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL,
            theme = R.style.dlg_theme;
        setStyle(style, theme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);

        // The tag is only set inside show, so a dialog the system recreates through the
        // no-argument constructor arrives here without one and closes at once.
        if (StringUtils.isEmpty(tag)){  //没有标签则直接关闭该提示
            dismiss();
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        View layout = inflater.inflate(layoutMap.get(tag), null);
        layout.setOnClickListener(v -> dismissOnClick(v));
        return layout;
    }

    /**
     * 点击视图时的动作
     */
    final void dismissOnClick(View v) {
        dismiss();
    }

    //////自身方法
    /**
     * <h2>显示新功能提示</h2>
     * <pre>
     * 仅当该tag尚未记录版本, 且当前App版本等于映射中登记的版本时显示
     * </pre>
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        context = MainApplication.getInstances();
        this.tag = tag;

        String regVersion = PreferenceUtil.getString(context, tag);
        String curVersion = NetworkUtils.getVersionName(context);
        // Example: tag "onlineCService" on version "4.7.8" with nothing stored is shown and stores
        // "4.7.8". The next call finds that value and returns, and on version "4.7.9" the hint
        // never appears.
        if (StringUtils.isEmpty(regVersion)
            && curVersion.equals(versionMap.get(tag))){
            showGuide(fm, tag, curVersion);
        }
    }

    /**
     * 显示新功能提示, 并记录当前版本
     */
    private void showGuide(FragmentManager fm, String tag, String curVersion) {
        if (!isAdded())
            try {
                super.show(fm, tag);
            }catch (Exception e){
                e.printStackTrace();
            }
        PreferenceUtil.putString(context, this.tag, curVersion);
    }

    @Override
    public void dismiss() {
        try{
        super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
