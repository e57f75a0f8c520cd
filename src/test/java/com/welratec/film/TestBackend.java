package com.welratec.film;

import com.welratec.film.util.ConfigUtil;
import com.welratec.stub.server.BackendServer;

/** Starts the backend stand-in on a free port of 127.0.0.1 once per JVM and points the app's setting at it. */
public final class TestBackend {

	private TestBackend() {
	}

	public static synchronized void start() {
		try {
			if (!BackendServer.isRunning()) {
				BackendServer.start(0);
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty(ConfigUtil.BASE_URL_KEY, BackendServer.getBaseUrl());
	}
}
