package ads;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * What an ad response tells about the ad being played; made by an AdInfoProvider and carried by
 * AdEvent, MediaAdRequest and the player.
 */
public interface AdInfo2 {
    @Nullable
    String getSource();

    @Nullable
    Map<String, Object> getExtras();

    long getLoadTime();

    long getDuration();

    long getPlayDuration();

    @Nullable
    String getContentType();

    boolean isInstantAd();
}
