/*
 * Test/start stand-in for the film app's backend (not part of the app): ends a request early
 * with the error reply it carries.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONObject;

public final class ApiError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public final JSONObject reply;

	public ApiError(JSONObject reply) {
		super(reply.getString("message"));
		this.reply = reply;
	}
}
