/*
 * Reads time from Android's boot-relative clock, the wall clock in epoch milliseconds, and the
 * JVM's nanosecond counter.
 */
package app.time;

import android.os.SystemClock;

/**
 * {@link TimeSource} backed by the system clocks.
 */
public class SystemTimeSource implements TimeSource {
    /**
     * Holds no state, so this one shared instance can serve every caller.
     */
    public static final SystemTimeSource instance = new SystemTimeSource();
    @Override public long elapsedRealtime() { return SystemClock.elapsedRealtime(); }
    @Override public long wallClockMillis() { return System.currentTimeMillis(); }
    @Override public long monotonicNanos() { return System.nanoTime(); }
}
