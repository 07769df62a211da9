package chat;

import org.jetbrains.annotations.Nullable;

/**
 * A reply the broadcaster posted to a viewer's chat, as the socket's reply-chat message carries it
 * (read by Gson); the heads-up layer shows its message.
 */
public final class ReplyChat {
    @Nullable private final String message;

    public ReplyChat(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

}
