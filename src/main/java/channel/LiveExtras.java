package channel;

import org.jetbrains.annotations.Nullable;

/**
 * The channel side of a live broadcast as the alarm state reads it: whether the viewer subscribes
 * to the channel (null when unknown).
 */
public final class LiveExtras {
    @Nullable
    private final Boolean subscribed;

    public LiveExtras(@Nullable Boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Nullable
    public final Boolean isSubscribed() {
        return subscribed;
    }
}
