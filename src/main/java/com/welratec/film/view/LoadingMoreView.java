/*
 * Shows a spinning loading indicator: each constructor inflates the footer layout into this
 * LinearLayout and starts the rotation animation on its image at once, so the animation runs from
 * construction with no further call needed.
 */
package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welratec.film.R;

public class LoadingMoreView extends LinearLayout {
	private ImageView loading_imageView;
	public LoadingMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The two shorter constructors chain here, so inflation and animation happen once per
		// instance.
		intView(context);

	}

	public LoadingMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingMoreView(Context context) {
		this(context, null);
	}
	private void intView(Context context){
		View.inflate(context, R.layout.filmcommentload, this);
		loading_imageView = (ImageView) findViewById(R.id.loading);
		Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_progress);
		loading_imageView.startAnimation(mAnimation);
	}


}
