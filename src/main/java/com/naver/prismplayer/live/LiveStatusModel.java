package com.naver.prismplayer.live;

import android.net.Uri;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the player UI shows about a live broadcast: its status, cover image and start time
 * (PrismPlayerView builds it on each live status change; UiContext holds it).
 */
public final class LiveStatusModel {
    @NotNull private final String mediaId;
    @NotNull private final LiveStatus liveStatus;
    @Nullable private final Uri coverImageUrl;
    private final long startTimeMs;
    @Nullable private final String startTimeText;

    public LiveStatusModel(@NotNull String mediaId, @NotNull LiveStatus liveStatus, @Nullable Uri coverImageUrl,
            long startTimeMs, @Nullable String startTimeText) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        Intrinsics.checkNotNullParameter(liveStatus, "liveStatus");
        this.mediaId = mediaId;
        this.liveStatus = liveStatus;
        this.coverImageUrl = coverImageUrl;
        this.startTimeMs = startTimeMs;
        this.startTimeText = startTimeText;
    }

    /**
     * Bit 16 of mask leaves the start time text out (null).
     */
    public LiveStatusModel(String mediaId, LiveStatus liveStatus, Uri coverImageUrl, long startTimeMs,
            String startTimeText, int mask, DefaultConstructorMarker marker) {
        this(mediaId, liveStatus, coverImageUrl, startTimeMs, (mask & 16) != 0 ? null : startTimeText);
    }

    @NotNull
    public String getMediaId() {
        return mediaId;
    }

    @NotNull
    public LiveStatus getLiveStatus() {
        return liveStatus;
    }

    @Nullable
    public Uri getCoverImageUrl() {
        return coverImageUrl;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    @Nullable
    public String getStartTimeText() {
        return startTimeText;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveStatusModel)) {
            return false;
        }
        LiveStatusModel that = (LiveStatusModel) other;
        return startTimeMs == that.startTimeMs && mediaId.equals(that.mediaId) && liveStatus == that.liveStatus
                && Objects.equals(coverImageUrl, that.coverImageUrl) && Objects.equals(startTimeText, that.startTimeText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mediaId, liveStatus, coverImageUrl, startTimeMs, startTimeText);
    }

    @NotNull
    @Override
    public String toString() {
        return "LiveStatusModel(mediaId=" + mediaId + ", liveStatus=" + liveStatus + ", coverImageUrl=" + coverImageUrl
                + ", startTimeMs=" + startTimeMs + ", startTimeText=" + startTimeText + ")";
    }
}
