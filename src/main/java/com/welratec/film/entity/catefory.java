package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 分类
 */
public class catefory implements Serializable {
}
