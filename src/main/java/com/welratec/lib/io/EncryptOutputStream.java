/*
 * Writes a file in which each byte is XORed with a repeating eight-byte key, indexed by the byte's
 * offset from the file's start. EncryptInputStream reads the file back with the same transform.
 * Both write paths go through transform and share one position counter, so single-byte and array
 * writes can be mixed.
 */
package com.welratec.lib.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * 写入文件时对每个字节做可逆的异或变换，用EncryptInputStream读回原文
 */
public class EncryptOutputStream extends FilterOutputStream {

    /**
     * 异或使用的密钥，与EncryptInputStream相同
     */
    static final byte[] KEY = {0x54, 0x04, 0x0B, 0x17, 0x66, 0x6f, 0x2C, 0x29};

    private long position;

    public EncryptOutputStream(File file) throws FileNotFoundException {
        super(new FileOutputStream(file));
    }

    @Override
    public void write(int b) throws IOException {
        out.write(transform(b, position++));
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The encoded bytes go into a new buffer, so the caller's array is not changed.
        byte[] buffer = new byte[len];
        for (int i = 0; i < len; i++) {
            buffer[i] = (byte) transform(b[off + i], position++);
        }
        out.write(buffer, 0, len);
    }

    /**
     * 第position个字节与密钥中对应的字节异或
     */
    static int transform(int b, long position) {
        // Example: position 9 gives 9 % 8 = 1, the key's second byte. The & 0xff keeps the result
        // in 0..255, which also drops the sign bits of a negative byte passed from an array.
        return (b ^ KEY[(int) (position % KEY.length)]) & 0xff;
    }
}
