/*
 * Plain activity that only shows the card_view_layout screen, with no logic of its own.
 */
package com.welratec.film;

import android.app.Activity;
import android.os.Bundle;

public class CardView extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_view_layout);
    }
}
