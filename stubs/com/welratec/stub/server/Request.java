/*
 * Test/start stand-in for the film app's backend (not part of the app): one request as the
 * endpoints see it, with the GET query and the POST form (urlencoded or multipart) merged.
 */
package com.welratec.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {

	/** Last path segment, e.g. "userLogin.do". */
	public final String name;
	/** HTTP method. */
	public final String method;
	/** Parameters of the query and the form; a later value for the same name wins. */
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	/** Files of a multipart form, by field name. */
	public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	/** Address of the stand-in as the client reached it, ending in "/". */
	public final String baseUrl;

	Request(String name, String method, String baseUrl) {
		this.name = name;
		this.method = method;
		this.baseUrl = baseUrl;
	}

	/** The parameter, trimmed, or "" when it is missing. */
	public String get(String key) {
		String value = params.get(key);
		return value == null ? "" : value.trim();
	}

	/** The first parameter of the names given that is not empty, or "". */
	public String first(String... keys) {
		for (String key : keys) {
			String value = get(key);
			if (value.length() > 0) {
				return value;
			}
		}
		return "";
	}

	public boolean has(String key) {
		return get(key).length() > 0;
	}

	/** The parameter as an int, or the default when it is missing or not a number. */
	public int getInt(String key, int def) {
		try {
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * The parameter; a missing or empty one ends the request with the error reply
	 * "{label}不能为空".
	 */
	public String require(String key, String label) {
		String value = get(key);
		if (value.length() == 0) {
			throw new ApiError(Reply.error(label + "不能为空"));
		}
		return value;
	}

	/** Page number (currentPage, page), from 1. */
	public int page() {
		int page = getInt("currentPage", getInt("page", 1));
		return page < 1 ? 1 : page;
	}

	/** Page size, 10 when not given. */
	public int pageSize() {
		int size = getInt("pageSize", 10);
		return size < 1 ? 10 : size;
	}
}
