package com.welratec.film.util;

/**
 * 定位的工具类
 *
 */
public class LocationTools {
	
}
