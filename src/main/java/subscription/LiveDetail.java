package subscription;

import org.jetbrains.annotations.Nullable;

/**
 * The subscription info of a live broadcast as the alarm state reads it: whether the viewer has
 * subscribed to its notifications (null when unknown).
 */
public final class LiveDetail {
    @Nullable
    private final Boolean subscribed;

    public LiveDetail(@Nullable Boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Nullable
    public final Boolean isSubscribed() {
        return subscribed;
    }
}
