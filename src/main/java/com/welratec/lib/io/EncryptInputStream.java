/*
 * Reads a file written by EncryptOutputStream and returns the original bytes by applying the same
 * position-keyed XOR as it reads. position counts every byte taken from the file, whether read or
 * skipped. This keeps each byte paired with the key byte used when it was written. Because the
 * constructor always opens the file from its start, the count begins at 0.
 */
package com.welratec.lib.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * 读取EncryptOutputStream写入的文件，还原为原文
 */
public class EncryptInputStream extends FilterInputStream {

    private long position;

    public EncryptInputStream(File file) throws FileNotFoundException {
        super(new FileInputStream(file));
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b == -1) {
            return -1;
        }
        // XOR undoes itself, so the same transform recovers the written byte; position advances
        // only for real bytes, not at end of stream.
        return EncryptOutputStream.transform(b, position++);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // At end of stream count is -1, so the loop does not run and -1 is returned unchanged.
        int count = in.read(b, off, len);
        for (int i = 0; i < count; i++) {
            b[off + i] = (byte) EncryptOutputStream.transform(b[off + i], position++);
        }
        return count;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(n);
        // Skipped bytes still advance the key position; otherwise every later byte would be paired
        // with the wrong key byte.
        position += skipped;
        return skipped;
    }

    @Override
    public boolean markSupported() {
        // Mark and reset are refused because rewinding the file would not rewind position.
        return false;
    }
}
