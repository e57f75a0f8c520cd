package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 启动页
 */
public class StartPageInfo implements Serializable {
}
