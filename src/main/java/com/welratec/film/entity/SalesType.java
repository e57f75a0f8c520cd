package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 卖品类型
 */
public class SalesType implements Serializable {
}
