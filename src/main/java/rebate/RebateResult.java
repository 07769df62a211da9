package rebate;

import org.jetbrains.annotations.Nullable;

/**
 * A rebate (benefit) notice of the broadcast, as the socket's rebate message carries it (read by
 * Gson): the message and the viewer's nickname it was logged with, and the text the heads-up layer
 * shows.
 */
public final class RebateResult {
    @Nullable private final String message;
    @Nullable private final String nickname;
    @Nullable private final String text;

    public RebateResult(@Nullable String message, @Nullable String nickname, @Nullable String text) {
        this.message = message;
        this.nickname = nickname;
        this.text = text;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getText() {
        return text;
    }
}
