// Stand-in for Glide 3's BitmapPool: bitmaps a transformation may reuse. The stand-in keeps none: get()
// gives null, and the transformation makes a new bitmap.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {

    Bitmap get(int width, int height, Bitmap.Config config);
}
