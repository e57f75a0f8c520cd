package com.welratec.film.apiRefactor;

import android.text.TextUtils;

import com.welratec.film.util.ConfigUtil;

/**
 * 新版接口用到的地址 <p>Everything lives under the one backend base address of {@link ConfigUtil}:
 * the H5 pages and the pictures the lists show. A picture path the server gives may be relative
 * ("pic/1.jpg") or already a full address; a full address is kept as it is, so building twice
 * gives the same address.
 */
public class ApiUrls {

    /**
     * H5页面的基础地址，以 "/" 结尾
     */
    public static final String BASE_H5_URL = ConfigUtil.getBaseUrl();

    /**
     * 图片的完整地址
     */
    public static String getImageUrl(String path) {
        return toFullUrl(path);
    }

    public static String buildImageUrl(String path) {
        return toFullUrl(path);
    }

    public static String buildPicUrl(String path) {
        return toFullUrl(path);
    }

    public static String getPictureUrl(String path) {
        return toFullUrl(path);
    }

    public static String getFullUrl(String path) {
        return toFullUrl(path);
    }

    /**
     * A null or empty path gives "", so an image loader shows its placeholder.
     */
    private static String toFullUrl(String path) {
        return TextUtils.isEmpty(path) ? "" : ConfigUtil.getUrl(path);
    }
}
