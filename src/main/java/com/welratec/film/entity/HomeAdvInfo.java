package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 首页广告
 */
public class HomeAdvInfo implements Serializable {
}
