/*
 * Shows an indeterminate spinner dialog with a message that can be changed before or while it is
 * displayed. The text is kept in a field, so onCreateDialog always uses the latest one.
 */
package com.welratec.base.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * 加载中对话框
 */
public class LoadingDialog extends DialogFragment {

    private String message = "加载中...";

    /**
     * 设置提示文字，显示中时立即更新
     */
    public void setMessage(String message) {
        this.message = message;
        Dialog dialog = getDialog();
        // Before the dialog is created, getDialog returns null, so the text is only stored here
        // and applied in onCreateDialog.
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(message);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
