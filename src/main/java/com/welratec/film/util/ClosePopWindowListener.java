package com.welratec.film.util;

/**
 * 关闭popWindow监听器接口
 *
 */
public interface ClosePopWindowListener {

	/**
	 * 关闭popWindow时进行调用
	 */
	void closedPopWindow();
	
}
