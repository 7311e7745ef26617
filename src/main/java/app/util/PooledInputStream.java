/*
 * Delegates each InputStream call to the stream field. When read or skip throws an IOException, it
 * stores the exception in the exception field before rethrowing, so the holder can check
 * afterwards whether the wrapped stream failed. release clears both fields and adds the instance
 * to the shared static POOL.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Input stream wrapper that remembers the last IOException thrown by the wrapped stream
 * and can be returned to a shared pool once released.
 */
public final class PooledInputStream extends InputStream {
    public static final Queue<PooledInputStream> POOL;

    /**
     * Must be assigned before any other call. After release it is null, so a released instance
     * throws NullPointerException on use until a new stream is set.
     */
    public InputStream stream;
    public IOException exception;

    static {
        char[] chars = Util.CHAR_TABLE;
        POOL = new ArrayDeque<>(0);
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    public void release() {
        exception = null;
        stream = null;

        // POOL is an ArrayDeque, which is not thread-safe, so the offer is made while holding
        // POOL's own lock.
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        // close, available, mark and reset do not store their IOException in exception; only the
        // read and skip methods do.
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(final long byteCount) throws IOException {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return stream.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
