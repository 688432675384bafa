package app.network;

import app.io.ByteSink;

/**
 * Writes to a sink while counting the bytes written and the bytes still remaining.
 */
public final class CountingSink {
    public final ByteSink sink;
    public int written;
    public int remaining;

    public CountingSink(int remaining, ByteSink sink) {
        this.sink = sink;
        this.remaining = remaining;
    }

    /**
     * The sink is written before the counters change, so if write throws, both counts stay as they
     * were.
     */
    public final void write(byte[] bytes, int offset, int length) {
        this.sink.write(bytes, offset, length);
        this.remaining -= length;
        this.written = length + this.written;
    }
}
