/*
 * Checks the app's request layer against the local BackendServer: a city-list request goes out
 * through MainApplication's request util with a FastJsonTextHttpRespons callback, and each test
 * idles until that callback fires. One case reads the parsed CityInfoList and the server's request
 * log. The other points the base-URL system property at a path whose reply is not JSON and expects
 * onFailure with status 200 and no onSuccess. The property is process-wide state, so it is
 * restored in a finally block.
 */
package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.CityInfoList;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.stub.server.BackendServer;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** A request goes out through SpiderRequestUtil and comes back as an entity, or as a failure. */
public class HttpLayerTest extends AppTestBase {

	@Test
	public void requestComesBackAsEntity() {
		// The anonymous callback can only write through an effectively final holder, so the result
		// lands in an AtomicReference.
		final AtomicReference<CityInfoList> got = new AtomicReference<>();
		MainApplication.getRequestUtil().getCityData(app(), new FastJsonTextHttpRespons<CityInfoList>(CityInfoList.class) {
			@Override
			public void onSuccess(int statusCode, CityInfoList list) {
				got.set(list);
			}
		});
		assertTrue(idleUntil(() -> got.get() != null));
		assertEquals("0", got.get().getResult());
		assertFalse(got.get().getCityInfo().isEmpty());
		// The request log proves the call actually reached the server's cityList path rather than
		// being answered elsewhere.
		assertTrue(BackendServer.getRequestLog().toString().contains("cityList"));
	}

	@Test
	public void replyThatIsNoEntityReachesOnFailure() {
		// Kept so the finally block can put the original base URL back.
		String base = System.getProperty(ConfigUtil.BASE_URL_KEY);
		// the stand-in answers pic/... with an image: a reply that is no JSON
		System.setProperty(ConfigUtil.BASE_URL_KEY, base + "pic/");
		try {
			// Zero means the failure callback has not run yet; any real HTTP status is nonzero, so
			// the wait below ends once onFailure is called.
			final AtomicInteger status = new AtomicInteger();
			final AtomicReference<CityInfoList> got = new AtomicReference<>();
			MainApplication.getRequestUtil().getCityData(app(), new FastJsonTextHttpRespons<CityInfoList>(CityInfoList.class) {
				@Override
				public void onSuccess(int statusCode, CityInfoList list) {
					got.set(list);
				}

				@Override
				public void onFailure(int statusCode, Throwable e) {
					status.set(statusCode);
				}
			});
			assertTrue(idleUntil(() -> status.get() != 0));
			// A status of 200 shows the transport worked and only turning the reply into a
			// CityInfoList failed.
			assertEquals(200, status.get());
			assertNull(got.get());
		} finally {
			// Without this restore every later test would send its requests under the pic/ path.
			System.setProperty(ConfigUtil.BASE_URL_KEY, base);
		}
	}
}
