// Stand-in for Glide 3's Glide (image loading): with(...) gives a RequestManager whose requests load
// through universal-image-loader's ImageLoader (set up with a default configuration if the app has not
// set it up).
package com.bumptech.glide;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.getActivity());
    }

    public static RequestManager with(android.app.Fragment fragment) {
        return new RequestManager(fragment.getActivity());
    }

    /** The loader the requests use. */
    static ImageLoader loader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited() && context != null) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }
}
