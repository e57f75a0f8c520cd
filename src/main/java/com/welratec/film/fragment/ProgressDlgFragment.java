package com.welratec.film.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * <h2>进度对话框</h2>
 * 显示"加载中"的转圈进度，是否可取消由setCancelable决定
 */
public class ProgressDlgFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
