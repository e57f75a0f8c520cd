/*
 * Test/start stand-in for the film app's backend (not part of the app): the pictures under
 * pic/... are drawn on request as plain PNG posters, a colour per name, so screens show an image
 * without any file shipped. Uploaded pictures are kept and served back as sent.
 */
package com.welratec.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {

	private static final int WIDTH = 120;
	private static final int HEIGHT = 160;

	/** Uploaded pictures by path (pic/upload/...). */
	static final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();

	private Images() {
	}

	static byte[] png(String path) throws IOException {
		byte[] uploaded = uploads.get(path);
		if (uploaded != null) {
			return uploaded;
		}
		int hash = path.hashCode();
		int r = 60 + ((hash >> 16) & 0x7f);
		int g = 60 + ((hash >> 8) & 0x7f);
		int b = 60 + (hash & 0x7f);
		byte[] raw = new byte[HEIGHT * (1 + WIDTH * 3)];
		int i = 0;
		for (int y = 0; y < HEIGHT; y++) {
			raw[i++] = 0; // filter: none
			for (int x = 0; x < WIDTH; x++) {
				// 下方三分之一颜色稍浅，像海报的标题区
				boolean band = y > HEIGHT * 2 / 3;
				raw[i++] = (byte) (band ? Math.min(255, r + 60) : r);
				raw[i++] = (byte) (band ? Math.min(255, g + 60) : g);
				raw[i++] = (byte) (band ? Math.min(255, b + 60) : b);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(ihdr);
		d.writeInt(WIDTH);
		d.writeInt(HEIGHT);
		d.writeByte(8); // bit depth
		d.writeByte(2); // colour type: RGB
		d.writeByte(0);
		d.writeByte(0);
		d.writeByte(0);
		chunk(out, "IHDR", ihdr.toByteArray());
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			int n = deflater.deflate(buf);
			idat.write(buf, 0, n);
		}
		deflater.end();
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(data.length);
		byte[] typeBytes = type.getBytes("US-ASCII");
		d.write(typeBytes);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
