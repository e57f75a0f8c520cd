/*
 * Receives both the system connectivity broadcast and a custom action with the same role, and
 * stores the current network type and availability in MainApplication. It then notifies every
 * handler in the static list. Other code registers handlers by adding to that list.
 */
package com.welratec.film.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welratec.film.application.MainApplication;
import com.welratec.film.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态改变
 */
 public class NetBroadcastReceiver extends BroadcastReceiver {
		
    	/**
    	 * Public and shared by all receiver instances. Handlers are called in insertion order.
    	 */
    	public static List<netEventHandler> mListeners = new ArrayList<netEventHandler>();
    	
    	//系统网络变化
    	private static String NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    	
    	//手动通知跳转（程序自定义）
    	private static String GZCPC_CHANGE_ACTION = "android.gzcpc.conn.CONNECTIVITY_CHANGE";
    	
    	@Override
        public void onReceive(Context context, Intent intent) {
    		
    		//系统网络通知  或  程序自定义的网络通知
            if (NET_CHANGE_ACTION.equals(intent.getAction()) || GZCPC_CHANGE_ACTION.equals(intent.getAction())) {
                MainApplication.netWorkState = DeviceInfo.getNetworkState(context);
            	// 接口回调传过去状态的类型
            	MainApplication.nextIsAvailabe = DeviceInfo.isNetAvailable(context);
            	//解决连接开启时多次调用，并且网络状态和当前状态一致
            	if(MainApplication.nextIsAvailabe && MainApplication.firstIsAvailable){
            		
            	}else{
            		// Only the case where the network was available and still is gets skipped. For
            		// example, with first=true and next=false, first becomes false and handlers
            		// fire. With first=false and next=false, they fire again. With first=false and
            		// next=true, they fire and first becomes true.
            		MainApplication.firstIsAvailable = MainApplication.nextIsAvailabe;
                	//通知所有注册该监听事件的Act、或服务调用onNetChange方法
                	if (mListeners.size() > 0) {// 判断是否有监听
                		for (netEventHandler handler : mListeners) {
                			handler.onNetChange();
                		}
                	}
            	}
            }
    	}
    	
    	//网络监听事件
    	 public interface netEventHandler {
    		public void onNetChange();
         }
    	 
 }
