/*
 * Turns a media-documents provider image uri into the matching MediaStore uri by pulling out its
 * numeric id.
 */
package com.welratec.film.util;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 图片地址转换
 */
public class GetPictureUrlUtil {

	private static final String MEDIA_DOCUMENTS = "com.android.providers.media.documents";

	/**
	 * 把文档选择器返回的图片地址（content://com.android.providers.media.documents/document/image:ID）
	 * 转为媒体库地址（content://media/external/images/media/ID）
	 * 
	 * @return 媒体库地址，不是这类地址时为null
	 */
	public static Uri getMedia(Uri uri) {
		if (uri == null || !MEDIA_DOCUMENTS.equals(uri.getAuthority())) {
			return null;
		}
		try {
			String docId = DocumentsContract.getDocumentId(uri);
			// Document ids look like "image:42": split gives ["image","42"], and the result is the
			// external images uri with /42 appended. Other types, such as "video:7", return null.
			String[] split = docId.split(":");
			if (split.length < 2 || !"image".equals(split[0])) {
				return null;
			}
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(split[1]));
		} catch (Exception e) {
			// A non-numeric id makes parseLong throw, and that is turned into null here.
			return null;
		}
	}
}
