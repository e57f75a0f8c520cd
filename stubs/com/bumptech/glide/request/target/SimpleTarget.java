// Stand-in for Glide 3's SimpleTarget: a Target the code subclasses to receive a loaded bitmap.
package com.bumptech.glide.request.target;

public abstract class SimpleTarget<Z> implements Target<Z> {
}
