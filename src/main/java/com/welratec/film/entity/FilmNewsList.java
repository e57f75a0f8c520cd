package com.welratec.film.entity;

/**
 * 影片资讯列表
 */
public class FilmNewsList extends BaseEntity {
}
