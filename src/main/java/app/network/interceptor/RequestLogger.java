package app.network.interceptor;

import org.jetbrains.annotations.NotNull;

import logging.AppLogger;

/**
 * Writes each API request that ApiLoggingInterceptor sees to the viewer's log, before the request
 * is sent.
 */
public final class RequestLogger {
    @NotNull
    public static final RequestLogger INSTANCE = new RequestLogger();

    private static final String TAG = "RequestLogger";

    private RequestLogger() {
    }

    public void logRequest(@NotNull String request) {
        AppLogger.log(TAG, "request: " + request);
    }
}
