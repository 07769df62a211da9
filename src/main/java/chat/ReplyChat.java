package chat;

import org.jetbrains.annotations.Nullable;

/**
 * A reply the broadcaster posted to a viewer's chat, as the socket's reply-chat message carries it
 * (read by Gson); the heads-up layer shows its message, the overlay's reply line (SolreRaController) the message
 * with the id of the viewer it answers at its start.
 */
public final class ReplyChat {
    @Nullable private final String message;

    @Nullable private String userId;

    public ReplyChat(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

}
