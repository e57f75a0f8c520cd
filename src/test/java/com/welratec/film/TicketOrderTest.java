package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.welratec.film.view.SeatLayout;
import com.welratec.film.view.SeatView;

import org.junit.Test;

/** Issue 9: seats, orders, payment, ticket codes and vouchers. */
public class TicketOrderTest extends AppTestBase {

	/** MainActivity -> cinema tab -> first cinema -> first show of the day: the hall's seat map. */
	private static HallSeatActivity openHall() {
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.nav_cinema_textview).performClick();
		ListView cinemas = (ListView) main.findViewById(R.id.cinema_listview);
		assertTrue("cinema list", idleUntil(() -> cinemas.getAdapter() != null && cinemas.getAdapter().getCount() > cinemas.getHeaderViewsCount() + cinemas.getFooterViewsCount()));
		cinemas.performItemClick(null, cinemas.getHeaderViewsCount(), 0);
		CinemaDetailActivity detail = follow(main, CinemaDetailActivity.class);
		ListView shows = (ListView) detail.findViewById(R.id.ahlv_cinema_detail);
		assertTrue("show list", idleUntil(() -> shows.getAdapter() != null && shows.getAdapter().getCount() > 0));
		shows.performItemClick(null, 0, 0);
		HallSeatActivity hall = follow(detail, HallSeatActivity.class);
		assertTrue("seat map", idleUntil(() -> drawnSeats(hall)));
		return hall;
	}

	static SeatView seatView(HallSeatActivity hall) {
		return (SeatView) ((SeatLayout) hall.findViewById(R.id.seatLayout)).getChildAt(0);
	}

	/** Draws the seat view (as the screen would) and tells whether it holds seats. */
	static boolean drawnSeats(HallSeatActivity hall) {
		SeatView v = seatView(hall);
		if (v.getWidth() == 0) {
			return false;
		}
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
		return v.currentHeight > 0 && screenText(hall).contains("银幕");
	}

	/** Taps the seat at the 1-based row and cell of the drawn map. */
	static void tapSeat(HallSeatActivity hall, int row, int cell) {
		SeatView v = seatView(hall);
		float x = (cell - 1) * v.currentHeight + v.currentHeight / 2f;
		float y = (row - 1) * v.currentHeight + v.currentHeight / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idleUntil(() -> true, 50);
	}

	@Test
	public void pickSeatsAndLockThem() {
		HallSeatActivity hall = openHall();
		tapSeat(hall, 1, 1);
		tapSeat(hall, 1, 2);
		System.out.println(screenText(hall));
	}
}
