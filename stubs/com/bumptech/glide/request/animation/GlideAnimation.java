// Stand-in for Glide 3's GlideAnimation: the (here absent) animation handed along with a loaded resource.
package com.bumptech.glide.request.animation;

public interface GlideAnimation<R> {
}
