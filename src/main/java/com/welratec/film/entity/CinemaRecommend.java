package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 影院推荐影片
 */
public class CinemaRecommend implements Serializable {
}
