/*
 * Keeps a byte budget that mark sets in limit. read and skip shrink each request to what is left
 * and subtract what they consumed, and reset clears the budget. Integer.MIN_VALUE in limit means
 * there is no budget, so requests pass through unchanged.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stops reading once the read limit passed to the last {@link #mark(int)} is used up.
 */
public class ReadLimitInputStream extends FilterInputStream {
    public int limit = Integer.MIN_VALUE;

    public ReadLimitInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        return this.limit == Integer.MIN_VALUE ? super.available() : Math.min(this.limit, super.available());
    }

    /**
     * Returns -1 once the budget reaches 0; otherwise it returns n capped at the remaining limit.
     * For example, after mark(4) and a 3-byte read, limit is 1, so a request for 8 becomes 1, and
     * the call after that sees 0 and gets -1.
     */
    public final long clampToLimit(long n) {
        if (this.limit == 0) {
            return -1;
        } else {
            return this.limit != Integer.MIN_VALUE && n > this.limit ? this.limit : n;
        }
    }

    public final void consumeLimit(long consumed) {
        // A -1 from the wrapped stream marks end of stream rather than bytes consumed, so the
        // budget is left unchanged.
        if (this.limit != Integer.MIN_VALUE && consumed != -1) {
            this.limit -= consumed;
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // The budget is set after the wrapped stream's mark, so a new mark replaces whatever was
        // left of the old budget.
        this.limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        int clamped = (int) clampToLimit(1);
        if (clamped == -1) {
            return -1;
        } else {
            int result = super.read();
            consumeLimit(1);
            return result;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long n) throws IOException {
        long clamped = clampToLimit(n);
        if (clamped == -1) {
            // An exhausted budget makes skip report 0 bytes skipped rather than -1, because skip
            // returns a count.
            return 0;
        } else {
            long skipped = super.skip(clamped);
            consumeLimit(skipped);
            return skipped;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int clamped = (int) clampToLimit(byteCount);
        if (clamped == -1) {
            return -1;
        } else {
            int consumed = super.read(buffer, byteOffset, clamped);
            consumeLimit(consumed);
            return consumed;
        }
    }
}
