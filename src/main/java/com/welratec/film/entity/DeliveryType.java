package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 配送方式
 */
public class DeliveryType implements Serializable {
}
