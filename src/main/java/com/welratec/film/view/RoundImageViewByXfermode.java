/*
 * Plain ImageView subclass with only the single-argument context constructor.
 */
package com.welratec.film.view;

import android.content.Context;
import android.widget.ImageView;

public class RoundImageViewByXfermode extends ImageView {



	public RoundImageViewByXfermode(Context context) {
		super(context);
	}


}
