/*
 * Supplies a current time and an elapsed-time reading, so callers can use either SystemClock2 or
 * PausableClock behind one type.
 */
package app.util;

public interface Clock {
    long getCurrentTime();

    long getElapsedTime();
}
