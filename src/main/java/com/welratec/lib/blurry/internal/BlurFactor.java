package com.welratec.lib.blurry.internal;

import android.graphics.Color;

/**
 * Blur params, the size of the radius.
 * <p/>
 * <p>The value of the radius determines the blurry image blurry degree</p>
 */
public class BlurFactor {

    /**
     * Default blur radius.
     */
    public static final int DEFAULT_RADIUS = 25;

    /**
     * Default Down sample,default 1.
     */
    public static final int DEFAULT_SAMPLING = 1;

    /**
     * The radius blurry image.
     */
    public int radius = DEFAULT_RADIUS;

    /**
     * how much percentage need to down sample.
     */
    public int sampling = DEFAULT_SAMPLING;

    /**
     * The width of the from view.
     */
    public int width;

    /**
     * The height of the from view.
     */
    public int height;

    /**
     * The color filter,default is {@code Color.TRANSPARENT}
     */
    public int color = Color.TRANSPARENT;

}
