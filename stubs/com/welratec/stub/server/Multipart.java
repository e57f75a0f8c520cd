/*
 * Test/start stand-in for the film app's backend (not part of the app): reads a multipart form
 * (image uploads) into text fields and files.
 */
package com.welratec.stub.server;

import java.nio.charset.StandardCharsets;

final class Multipart {

	private Multipart() {
	}

	static void parse(byte[] body, String boundary, Request request) {
		// ISO-8859-1 maps every byte to one char, so positions in the text are byte positions.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		int pos = text.indexOf(delimiter);
		while (pos >= 0) {
			int start = pos + delimiter.length();
			if (text.startsWith("--", start)) {
				break;
			}
			int headerEnd = text.indexOf("\r\n\r\n", start);
			int next = text.indexOf(delimiter, start);
			if (headerEnd < 0 || next < 0) {
				break;
			}
			String headers = text.substring(start, headerEnd);
			int contentEnd = next - 2; // the CRLF before the delimiter
			String content = contentEnd > headerEnd + 4 ? text.substring(headerEnd + 4, contentEnd) : "";
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (name != null) {
				byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
				if (fileName != null) {
					request.files.put(name, bytes);
				} else {
					request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attribute(String headers, String key) {
		String marker = " " + key + "=\"";
		int i = headers.indexOf(marker);
		if (i < 0) {
			marker = ";" + key + "=\"";
			i = headers.indexOf(marker);
		}
		if (i < 0) {
			return null;
		}
		int from = i + marker.length();
		int to = headers.indexOf('"', from);
		return to < 0 ? null : headers.substring(from, to);
	}
}
