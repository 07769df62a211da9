package mp;

/**
 * The session (socket) authorisation of a viewer for a broadcast (GET v1/broadcast/{id}/auth,
 * CalreDexViewerLiveApi.requestSessionIo), read from JSON by Gson. It has the
 * members its readers read.
 */
public final class SessionAuth {
    /** The key the socket connects with (CalreDexSocketManager: IO.socket(authKey)). */
    @org.jetbrains.annotations.Nullable
    private String authKey;

    @org.jetbrains.annotations.Nullable
    public final String getAuthKey() {
        return authKey;
    }

    @Override
    public String toString() {
        return "SessionAuth(authKey=" + (authKey == null ? "null" : "****") + ")";
    }
}
