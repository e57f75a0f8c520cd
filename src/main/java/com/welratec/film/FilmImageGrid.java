/*
 * Shows a film's images in a grid so the user can jump to one. onCreate reads the "images",
 * "filmname" and "index" extras, puts the title and one-based position in the header, and gives
 * the image strings to an ImageAdapter. Tapping a cell returns that cell's position through
 * returnIndex. The back button and back key instead return the starting index unchanged; every
 * path sends the index with result code 1.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.welratec.film.adapter.ImageAdapter;

public class FilmImageGrid extends BaseActivity {

	private String[] images = null;

	private GridView gridView;

	private ImageAdapter adapter;
	private int imageCount;
	private int pageIndex;
	private String filmName;
	private TextView pageView;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filmimagegrid_activity);

		// The "images" extra must be set, since its length is read at once to bound the page
		// counter.
		images = this.getIntent().getStringArrayExtra("images");
		imageCount = images.length;
		filmName = this.getIntent().getStringExtra("filmname");
		// The image being viewed, zero-based, as the "index" extra; 0 when none is given.
		pageIndex = this.getIntent().getIntExtra("index", 0);

		findViewById(R.id.back).setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title_textview);
		titleView.setText(filmName);
		pageView = (TextView) findViewById(R.id.page_textview);
		// One-based: index 2 of five images reads "(3/5)".
		pageView.setText("(" + (pageIndex + 1) + "/" + imageCount
					+ ")");
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageAdapter(this, images);
		gridView.setAdapter(adapter);
		// A grid position equals the image's index in the array, so it is returned as is.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long id) {
				returnIndex(position);
			}
		});
	}

	// Hands the chosen image index back to the caller and closes the grid
	private void returnIndex(int position) {
		Intent intent = new Intent();
		intent.putExtra("index", position);
		// Result code 1 with the "index" extra; the caller reads both.
		this.setResult(1, intent);
		this.finish();
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the back view is handled here; other clicks just reach BaseActivity's onClick
		// below.
		switch (v.getId()) {
			case R.id.back:
				returnIndex(pageIndex);
				break;
			default:
				break;
		}
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the index the grid opened with, so the caller keeps showing its current
		// image; the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnIndex(pageIndex);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getPageName() {
		return "FilmImageGrid";
	}
}
