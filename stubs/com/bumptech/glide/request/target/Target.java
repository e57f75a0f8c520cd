// Stand-in for Glide 3's Target: what a loaded resource is handed to, and the size that asks for the
// image's own size.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.animation.GlideAnimation;

public interface Target<R> {

    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onResourceReady(R resource, GlideAnimation<? super R> glideAnimation);
}
