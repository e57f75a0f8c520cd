// Stand-in for Glide 3's DrawableTypeRequest (with the DrawableRequestBuilder calls the code makes): the
// options of a load (transformations, disk cache, placeholder), then into(ImageView) shows the image
// through universal-image-loader, transformed to the view's size; asBitmap() turns it into a bitmap load.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class DrawableTypeRequest<ModelType> {

    final Context context;
    final ModelType model;
    BitmapTransformation[] transformations = new BitmapTransformation[0];
    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESULT;
    int placeholderId;

    DrawableTypeRequest(Context context, ModelType model) {
        this.context = context;
        this.model = model;
    }

    public DrawableTypeRequest<ModelType> transform(BitmapTransformation... transformations) {
        this.transformations = transformations == null ? new BitmapTransformation[0] : transformations;
        return this;
    }

    public DrawableTypeRequest<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public DrawableTypeRequest<ModelType> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    /** There is no fade-in to leave out: images are shown at once. */
    public DrawableTypeRequest<ModelType> dontAnimate() {
        return this;
    }

    public BitmapTypeRequest<ModelType> asBitmap() {
        return new BitmapTypeRequest<ModelType>(this);
    }

    public void into(final ImageView view) {
        DisplayImageOptions.Builder options = options();
        if (placeholderId != 0) {
            options.showImageOnLoading(placeholderId).showImageForEmptyUri(placeholderId).showImageOnFail(placeholderId);
        }
        if (transformations.length > 0) {
            options.postProcessor(new BitmapProcessor() {
                @Override
                public Bitmap process(Bitmap bitmap) {
                    return applyTransformations(bitmap, sizeOf(view, true, bitmap.getWidth()), sizeOf(view, false, bitmap.getHeight()));
                }
            });
        }
        Glide.loader(context).displayImage(model == null ? null : model.toString(), view, options.build());
    }

    DisplayImageOptions.Builder options() {
        boolean disk = diskCacheStrategy != DiskCacheStrategy.NONE;
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(disk)
                .bitmapConfig(Bitmap.Config.ARGB_8888);
    }

    Bitmap applyTransformations(Bitmap bitmap, int width, int height) {
        Bitmap result = bitmap;
        for (BitmapTransformation transformation : transformations) {
            if (transformation != null && result != null) {
                result = transformation.transform(result, width, height);
            }
        }
        return result;
    }

    /** The view's laid-out (or asked-for) width or height; the bitmap's own when neither is known. */
    private static int sizeOf(ImageView view, boolean width, int fallback) {
        int size = width ? view.getWidth() : view.getHeight();
        if (size <= 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                size = width ? params.width : params.height;
            }
        }
        return size > 0 ? size : fallback;
    }
}
