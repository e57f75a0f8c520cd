package com.welratec.lib.blurry.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executor Blur Task.
 */
@SuppressWarnings("WeakerAccess")
public class BlurTask {

    /**
     * Thread pool submits asynchronous tasks.
     */
    private static ExecutorService THREAD_POOL = Executors.newCachedThreadPool();

    /**
     * Blur parameters.
     */
    private BlurFactor factor;

    /**
     * View resource.
     */
    private Resources resources;

    /**
     * Cache screenshot view.
     */
    private Bitmap capture;

    /**
     * Callback blurry object.
     */
    private Callback callback;

    /**
     * Weak reference to the context, so the task does not keep it alive.
     */
    private WeakReference<Context> contextWeakRef;

    /**
     * Captures the drawing cache of the target view for blurring.
     *
     * @param target view.
     * @param factor blur params.
     */
    public BlurTask(final View target, final BlurFactor factor, Callback callback) {
        // The drawing cache must be enabled before getDrawingCache() can return a bitmap.
        target.setDrawingCacheEnabled(true);
        this.resources = target.getResources();
        this.factor = factor;
        this.callback = callback;
        // Dropping the old cache makes getDrawingCache() rebuild it from the current content with
        // the low-quality setting below.
        target.destroyDrawingCache();
        target.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        this.capture = target.getDrawingCache();
        this.contextWeakRef = new WeakReference<Context>(target.getContext());
    }

    public BlurTask(Context context, Bitmap capture, final BlurFactor factor, Callback
            callback) {
        this.resources = context.getResources();
        this.factor = factor;
        this.callback = callback;
        this.capture = capture;
        this.contextWeakRef = new WeakReference<Context>(context);
    }

    /**
     * Thread pool executor current task.
     */
    public void execute() {
        // Each task is posted to a shared cached pool, so several blurs can run at once.
        THREAD_POOL.execute(new Runnable() {
            public void run() {
                // The context may already be collected here; it is passed to Blur.of as is, even
                // when null.
                Context context = contextWeakRef.get();

                // The blur always runs on the pool thread, even when there is no callback to
                // receive it.
                final BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, Blur.of(context, capture, factor));
                if (callback == null) {
                    return;
                }

                // execute in the main thread, call back
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        callback.done(bitmapDrawable);
                    }
                });
            }
        });
    }

    /**
     * Callback interface,used in the deal with the blurry bitmap drawable.
     */

    public interface Callback {

        /**
         * Always called on the main thread, with the blurred bitmap wrapped in a drawable.
         */
        void done(BitmapDrawable drawable);
    }
}
