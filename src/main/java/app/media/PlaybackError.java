package app.media;

/**
 * What went wrong with a play request, as the play API's error codes (app.player.PlayerErrorCode)
 * classify it. Only the categories are used; each is a distinct int, GENERAL for an error that
 * names no cause.
 */
public final class PlaybackError {
    private PlaybackError() {
    }

    public static final class Category {
        public static final int GENERAL = 0;
        public static final int INVALID_REQUEST = 1;
        public static final int NOT_AUTHORIZED = 2;
        public static final int EXPIRED = 3;
        public static final int NO_SERVICE = 4;
        public static final int DELETED = 5;
        public static final int AGE_RESTRICTED = 6;
        public static final int SUSPENDED = 7;
        public static final int ENCODING = 8;
        public static final int ILLEGAL_CONTENT = 9;

        private Category() {
        }
    }
}
