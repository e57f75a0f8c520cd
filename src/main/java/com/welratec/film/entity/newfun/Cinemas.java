package com.welratec.film.entity.newfun;

import com.welratec.film.entity.FirstPageCinema;

/**
 * 首页推荐影院，与 FirstPageCinema 同一结构(cinemaId, cinemaName, cinemaAddress, cinemaScore)
 */
public class Cinemas extends FirstPageCinema {
}
