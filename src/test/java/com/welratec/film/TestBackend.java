package com.welratec.film;

import com.welratec.film.util.ConfigUtil;
import com.welratec.stub.server.BackendServer;

/** Starts the backend stand-in on a free port of 127.0.0.1 and points the app's setting at it. */
public final class TestBackend {

	private TestBackend() {
	}

	/** A fresh stand-in (its data file, no state left by other test classes) for each test class. */
	public static synchronized void start() {
		try {
			if (BackendServer.isRunning()) {
				BackendServer.stop();
			}
			BackendServer.start(0);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty(ConfigUtil.BASE_URL_KEY, BackendServer.getBaseUrl());
	}
}
