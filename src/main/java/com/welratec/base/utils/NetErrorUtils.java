/*
 * Shows a short toast for a failed request, with either the client-error text or the server-error
 * text; a null activity shows nothing.
 */
package com.welratec.base.utils;

import android.app.Activity;
import android.widget.Toast;

import com.welratec.lib.common.ToastUtil2;

import org.app.base.R;

/**
 * 网络请求出错的提示
 */
public class NetErrorUtils {

    /**
     * 客户端出错（网络不通、解析失败等）
     */
    public static void showClientError(Activity activity) {
        // BaseFragment.showError sends HttpException here as a server error and other non-string
        // errors as a client error.
        if (activity != null) {
            ToastUtil2.show(activity, R.string.tips_client_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 服务端出错（HTTP错误码）
     */
    public static void showServerError(Activity activity) {
        if (activity != null) {
            ToastUtil2.show(activity, R.string.tips_server_error, Toast.LENGTH_SHORT);
        }
    }
}
