/*
 * Test/start stand-in for the film app's backend (not part of the app): one path of the backend.
 */
package com.welratec.stub.server;

public interface Endpoint {

	/**
	 * Computes the reply from the request and the store: a fastjson JSONObject, or a Reply.Raw.
	 * Throw ApiError to end with an error reply.
	 */
	Object handle(Request request, Store store);
}
