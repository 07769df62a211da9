package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An error of the connection to a remote (cast) player. BridgePlayer falls back to its local player
 * when the remote one reports {@link Status#DISCONNECTED}.
 */
public class ConnectionError extends Exception {
    public enum Status {
        DISCONNECTED
    }

    @NotNull
    private final Status status;

    public ConnectionError(@NotNull Status status, @Nullable String message) {
        super(message);
        this.status = status;
    }

    @NotNull
    public final Status getStatus() {
        return status;
    }
}
