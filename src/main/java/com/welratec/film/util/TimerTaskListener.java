/*
 * Callback pair letting a component start and stop its timed task.
 */
package com.welratec.film.util;

public interface TimerTaskListener {
	public void startTimerTask(); //启动定时任务
	public void stopTimerTask();  //停止定时任务
}
