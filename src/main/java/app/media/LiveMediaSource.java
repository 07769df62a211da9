/*
 * Describes a live stream through a Live.PlayInfo, together with an API stage and an optional play
 * session id. The source id is the meta's live id, or the content id from LiveCloudKt when the
 * live id is null, and the PlayInfo becomes the superclass data. Instances never change after
 * construction; the with* helpers and copyPlain call copy$default with a mask so that only the
 * leading arguments are replaced and the rest come from this instance.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.JapanRegionKt;
import com.naver.prismplayer.api.live.Live;
import com.naver.prismplayer.api.live.LiveCloudKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LiveMediaSource extends MediaSource {
    @NonNull
    private final ApiConfig.ApiStage apiStage;
    @NonNull
    private final Live.PlayInfo playInfo;
    @Nullable
    private final String playSessionId;

    public LiveMediaSource(@NonNull Live.PlayInfo playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NonNull ApiConfig.ApiStage apiStage, @Nullable String playSessionId) {
        // Mask 10 marks the url and extras arguments of the superclass constructor, which are
        // passed as null here.
        super(playInfo.getMeta().getLiveId() == null ? LiveCloudKt.getContentId(playInfo.getMeta()) : playInfo.getMeta().getLiveId(), null, playInfo, null, title, description, coverUrl, 10, null);
        this.playInfo = playInfo;
        this.apiStage = apiStage;
        this.playSessionId = playSessionId;
    }

    // Default-argument constructor: each bit set in mask replaces that argument with its default.
    public LiveMediaSource(Live.PlayInfo playInfo, String title, String description, String coverUrl, ApiConfig.ApiStage apiStage, String playSessionId, int mask, DefaultConstructorMarker marker) {
        // playInfo has no default. When its bit is set, the stage falls back to RELEASE and
        // playSessionId falls back to JapanRegionKt.currentRegionCode().
        this(playInfo, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : coverUrl, (mask & 16) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage, (mask & 32) != 0 ? JapanRegionKt.currentRegionCode() : playSessionId);
    }

    @Nullable
    public final String getPlaySessionId() {
        return this.playSessionId;
    }

    @JvmOverloads
    @NonNull
    public final LiveMediaSource copyPlain() {
        // Mask 63 sets all six bits, so every field is taken from this instance and the result is
        // a field-for-field copy.
        return copy$default(this, null, null, null, null, null, null, 63, null);
    }

    @JvmOverloads
    @NonNull
    public final LiveMediaSource withPlayInfo(@NonNull Live.PlayInfo playInfo) {
        // Mask 62 keeps everything except bit 0, so only playInfo is replaced. Because a new
        // object is built, the id is recomputed from the new meta.
        return copy$default(this, playInfo, null, null, null, null, null, 62, null);
    }

    @JvmOverloads
    @NonNull
    public final LiveMediaSource withPlayInfoAndId(@NonNull Live.PlayInfo playInfo, @Nullable String title) {
        // Mask 60 leaves bits 0 and 1 clear, so playInfo and title are replaced and description,
        // coverUrl, stage and session id are kept.
        return copy$default(this, playInfo, title, null, null, null, null, 60, null);
    }

    @JvmOverloads
    @NonNull
    public final LiveMediaSource withPlayInfoAndIds(@NonNull Live.PlayInfo playInfo, @Nullable String title, @Nullable String description) {
        // Mask 56 replaces playInfo, title and description.
        return copy$default(this, playInfo, title, description, null, null, null, 56, null);
    }

    @JvmOverloads
    @NonNull
    public final LiveMediaSource withPlayInfoAndThreeIds(@NonNull Live.PlayInfo playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl) {
        // Mask 48 also replaces coverUrl and keeps only the stage and the session id.
        return copy$default(this, playInfo, title, description, coverUrl, null, null, 48, null);
    }

    @JvmOverloads
    @NonNull
    public final LiveMediaSource withPlayInfoIdsAndStage(@NonNull Live.PlayInfo playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NonNull ApiConfig.ApiStage apiStage) {
        // Mask 32 replaces everything except playSessionId.
        return copy$default(this, playInfo, title, description, coverUrl, apiStage, null, 32, null);
    }

    @NonNull
    public final Live.PlayInfo getPlayInfo() {
        return this.playInfo;
    }

    @NonNull
    public final ApiConfig.ApiStage getApiStage() {
        return this.apiStage;
    }

    @JvmOverloads
    @NonNull
    public final LiveMediaSource copy(@NonNull Live.PlayInfo playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NonNull ApiConfig.ApiStage apiStage, @Nullable String playSessionId) {
        // Always constructs a new instance, so the superclass id is derived again from the given
        // playInfo.
        return new LiveMediaSource(playInfo, title, description, coverUrl, apiStage, playSessionId);
    }

    public static LiveMediaSource copy$default(LiveMediaSource liveMediaSource, Live.PlayInfo playInfo, String title, String description, String coverUrl, ApiConfig.ApiStage apiStage, String playSessionId, int mask, Object unused) {
        // Title, description and cover URL are read through the superclass getters because this
        // class stores them only in MediaSource.
        return liveMediaSource.copy((mask & 1) != 0 ? liveMediaSource.playInfo : playInfo, (mask & 2) != 0 ? liveMediaSource.getTitle() : title, (mask & 4) != 0 ? liveMediaSource.getDescription() : description, (mask & 8) != 0 ? liveMediaSource.getCoverUrl() : coverUrl, (mask & 16) != 0 ? liveMediaSource.apiStage : apiStage, (mask & 32) != 0 ? liveMediaSource.playSessionId : playSessionId);
    }
}
