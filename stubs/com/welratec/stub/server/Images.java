/*
 * Test/start stand-in for the film app's backend (not part of the app): the pictures under
 * pic/... are drawn on request as plain PNG posters, a colour per name, so screens show an image
 * without any file shipped. Uploaded pictures are kept and served back as sent.
 */
package com.welratec.stub.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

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
		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < HEIGHT; y++) {
			// 下方三分之一颜色稍浅，像海报的标题区
			int lift = y > HEIGHT * 2 / 3 ? 60 : 0;
			int rgb = Math.min(255, r + lift) << 16 | Math.min(255, g + lift) << 8 | Math.min(255, b + lift);
			for (int x = 0; x < WIDTH; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
