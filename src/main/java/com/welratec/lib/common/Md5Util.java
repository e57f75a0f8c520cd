/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte digest as hex text, with ""
 * for null input or any failure.
 */
package com.welratec.lib.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类，结果为32位小写十六进制字符串
 */
public class Md5Util {

    public static String getMd5(String str) {
        if (str == null) {
            return "";
        }
        try {
            // UTF-8 bytes are used regardless of the device charset, so the same text always gives
            // the same digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking after the shift removes sign extension: byte -1 (0xff) becomes "ff".
                sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // These failures give the same "" as a null input.
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
