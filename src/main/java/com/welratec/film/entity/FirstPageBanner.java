package com.welratec.film.entity;

/**
 * 首页广告，与 HomeBanner 同一结构(adPicture, adLinkUrl)
 */
public class FirstPageBanner extends HomeBanner {
}
