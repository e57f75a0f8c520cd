// Stand-in for Glide 3's DiskCacheStrategy: whether loaded images are kept on disk (anything but NONE).
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL, NONE, SOURCE, RESULT
}
