package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 环信账号
 */
public class IMEntity implements Serializable {
}
