package com.welratec.film.fragment;

import com.welratec.base.widget.LoadingDialog;

/**
 * <h2>进度对话框</h2>
 * 显示"加载中"的转圈进度，是否可取消由setCancelable决定（即LoadingDialog）
 */
public class ProgressDlgFragment extends LoadingDialog {
}
