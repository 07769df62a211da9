/*
 * Holds one shared integer constant, a buffer size of 4096.
 */
package app.logging;

public final class LoggingConstants {
    public static final int BUFFER_SIZE = 4096;
}
