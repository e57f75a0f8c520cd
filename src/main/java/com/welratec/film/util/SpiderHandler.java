/*
 * A Handler that passes each message to a listener together with a weak reference to the activity,
 * so queued messages do not keep the activity alive.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SpiderHandler extends Handler {
	
	private WeakReference<Activity> reference;
	
	private SubscriberiHandlerListener handlerListener;
	
	public void setHandlerListener(SubscriberiHandlerListener handlerListener) {
		this.handlerListener = handlerListener;
	}

	public SpiderHandler(Activity activity) {
		reference = new WeakReference<Activity>(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Set the listener before the first message arrives. Listeners must allow reference.get()
		// to return null.
		handlerListener.handlerListener(msg, reference);
	}
	
	public interface SubscriberiHandlerListener{
		public void handlerListener(Message msg, WeakReference<Activity> reference);
	}

}
