package gp;

import org.jetbrains.annotations.Nullable;

/**
 * The event banner of a broadcast (GET v3/event-banner?broadcastId=, CalreDexViewerLiveApi.requestEventBanner),
 * read from JSON by Gson. The live page reads its banner (Data: its text and how long it shows).
 */
public final class EventBanner {
    /** The banner the live page shows (absent: no banner now). */
    @Nullable
    private Data data;

    @Nullable
    public Data getData() {
        return data;
    }

    /** One event banner: its text and how long it shows. */
    public static final class Data {
        @Nullable
        private String message;
        /** How long the banner shows, in milliseconds. */
        @Nullable
        private Long timeout;

        @Nullable
        public String getMessage() {
            return message;
        }

        @Nullable
        public Long getTimeout() {
            return timeout;
        }
    }
}
