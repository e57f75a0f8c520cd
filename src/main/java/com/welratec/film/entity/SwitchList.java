package com.welratec.film.entity;

/**
 * 系统开关
 */
public class SwitchList extends BaseEntity {
}
