/*
 * Turns the backend's result codes into a success flag; only the exact string "0" counts as
 * success.
 */
package com.welratec.film.apiRefactor;

import com.welratec.film.entity.newshow.BaseShowEntity;

/**
 * 接口返回码的判断
 */
public class ResultUtils {

    /**
     * 返回码"0"表示成功
     */
    public static boolean isSuccess(String result) {
        return "0".equals(result);
    }

    /**
     * 演出接口以errCode表示结果，"0"表示成功
     */
    public static boolean isSuccess(BaseShowEntity entity) {
        // A null entity counts as failure instead of throwing.
        return entity != null && isSuccess(entity.getErrCode());
    }
}
