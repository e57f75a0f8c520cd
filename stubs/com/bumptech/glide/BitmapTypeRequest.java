// Stand-in for Glide 3's BitmapTypeRequest (with the BitmapRequestBuilder calls the code makes): a load
// whose result is a Bitmap; into(width, height) gives a FutureTarget whose get() loads it (blocking,
// through universal-image-loader) at that size, or at the image's own size with Target.SIZE_ORIGINAL.
package com.bumptech.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class BitmapTypeRequest<ModelType> {

    private final DrawableTypeRequest<ModelType> request;

    BitmapTypeRequest(DrawableTypeRequest<ModelType> request) {
        this.request = request;
    }

    /** There is no fade-in to leave out. */
    public BitmapTypeRequest<ModelType> dontAnimate() {
        return this;
    }

    public FutureTarget<Bitmap> into(final int width, final int height) {
        return new FutureTarget<Bitmap>() {
            private Bitmap result;
            private boolean cancelled;

            @Override
            public synchronized Bitmap get() throws InterruptedException, ExecutionException {
                if (cancelled) {
                    throw new InterruptedException("cancelled");
                }
                if (result == null) {
                    String url = request.model == null ? null : request.model.toString();
                    boolean original = width == Target.SIZE_ORIGINAL || height == Target.SIZE_ORIGINAL;
                    Bitmap bitmap = original
                            ? Glide.loader(request.context).loadImageSync(url, request.options().build())
                            : Glide.loader(request.context).loadImageSync(url, new ImageSize(width, height), request.options().build());
                    if (bitmap == null) {
                        throw new ExecutionException(new IOException("could not load " + url));
                    }
                    result = original ? request.applyTransformations(bitmap, bitmap.getWidth(), bitmap.getHeight())
                            : request.applyTransformations(bitmap, width, height);
                }
                return result;
            }

            @Override
            public Bitmap get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException {
                return get();
            }

            @Override
            public synchronized boolean cancel(boolean mayInterruptIfRunning) {
                cancelled = result == null;
                return cancelled;
            }

            @Override
            public synchronized boolean isCancelled() {
                return cancelled;
            }

            @Override
            public synchronized boolean isDone() {
                return cancelled || result != null;
            }
        };
    }
}
