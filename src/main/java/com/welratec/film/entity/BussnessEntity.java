package com.welratec.film.entity;

/**
 * 商圈，与 BusinessInfo 同一结构(busiCode, busiName)
 */
public class BussnessEntity extends BusinessInfo {
}
