// Stand-in for Glide 3's BitmapTransformation: a change made to a loaded bitmap at the size it is shown
// at. Subclasses write transform(pool, bitmap, outWidth, outHeight).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation {

    private static final BitmapPool EMPTY_POOL = new BitmapPool() {
        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return null;
        }
    };

    public BitmapTransformation(Context context) {
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    public String getId() {
        return getClass().getName();
    }

    /** Runs the transformation (what the requests call). */
    public final Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        return transform(EMPTY_POOL, toTransform, outWidth, outHeight);
    }
}
