/*
 * Declares three readings: elapsed realtime, wall-clock milliseconds and monotonic nanoseconds.
 */
package app.time;

public interface TimeSource {
    long elapsedRealtime();
    long wallClockMillis();
    long monotonicNanos();
}
