package ads;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One event of an ad break, reported by the ads manager to its callbacks (see AdEventImpl).
 */
public interface AdEvent {
    @NotNull
    AdEventType getType();

    @Nullable
    AdInfo2 getAdInfo();

    @Nullable
    Object getAdMeta();

    @NotNull
    Map<String, String> getAdData();

    enum AdEventType {
        LOADED,
        AD_META_LOADED,
        STARTED,
        PROGRESS,
        CLICKED,
        ICON_CLICKED,
        STREAM_AD_CLICKED,
        TOUCH_EVENT,
        SKIPPED,
        COMPLETED,
        ALL_ADS_COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        CONTENT_RESUME,
        SHOW_AD_BREAK_NOTICE,
        HIDE_AD_BREAK_NOTICE,
        HOST_PAUSED,
        HOST_RESUMED,
        HOST_SUSPENDED,
        HOST_RESTORED,
        LOG
    }

    /** Callback registered on an ads manager through AdDisplay.addCallback. */
    interface Listener {
        void onAdEvent(@NotNull AdEvent adEvent);
    }

    /** The same callback under the name the player's ad listener implements. */
    interface AdEventListener extends Listener {
    }
}
