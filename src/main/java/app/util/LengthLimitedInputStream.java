/*
 * Every read method passes its result to updateCount. updateCount adds non-negative counts to
 * bytesRead and checks for a shortfall when the wrapped stream reports end of stream.
 */
package app.util;

import app.challenges.ChallengeViewHelpers;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that counts the bytes read and fails if the wrapped stream ends before the
 * expected number of bytes was read.
 */
public final class LengthLimitedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LengthLimitedInputStream(final InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        long remainingBytesExpected = expectedLength - bytesRead;
        return (int) Math.max(remainingBytesExpected, in.available());
    }

    /**
     * A negative count means end of stream. With expectedLength 100 and bytesRead 60, it throws
     * "expected: 100, but read: 60"; at 100 or more, the -1 is handed back to the caller
     * unchanged.
     */
    public final int updateCount(int numBytesRead) throws IOException {
        if (numBytesRead >= 0) {
            this.bytesRead += numBytesRead;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException(ChallengeViewHelpers.newStringBuilder("Failed to read all expected data, expected: ")
                    .append(expectedLength).append(", but read: ").append(bytesRead).toString());
        }
        return numBytesRead;
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // A single-byte read counts as 1, and an end-of-stream result is passed as -1 so that it
        // reaches the shortfall check.
        updateCount(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routing through the three-argument read means these bytes are counted exactly once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        return updateCount(super.read(buffer, offset, length));
    }
}
