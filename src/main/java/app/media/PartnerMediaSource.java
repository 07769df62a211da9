/*
 * Wraps another MediaSource with a partner key, an API stage and two optional values that can be
 * swapped later. The constructor hands the base source's id, url, data, extras, title, description
 * and cover URL to MediaSource, so the wrapper shows the same identity and metadata as the source
 * it wraps. It also keeps the base source itself, returned by getBaseSource.
 */
package app.media;

import com.naver.prismplayer.api.audioplatform.AudioPlayHistoryParams;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PartnerMediaSource extends MediaSource {

    @NotNull
    private final ApiConfig.ApiStage apiStage;
    @NotNull
    private final MediaSource baseSource;
    @NotNull
    private final String partnerKey;
    /**
     * playHistoryParams and drmTokenProvider are the only non-final fields. The setters below
     * replace them after construction, so readers may see a later value.
     */
    @Nullable
    private AudioPlayHistoryParams playHistoryParams;
    @Nullable
    private AudioAnalyticsParam drmTokenProvider;

    public PartnerMediaSource(@NotNull MediaSource baseSource, @NotNull String partnerKey, @Nullable AudioPlayHistoryParams playHistoryParams, @Nullable AudioAnalyticsParam drmTokenProvider, @NotNull ApiConfig.ApiStage apiStage) {
        super(baseSource.getId(), baseSource.getUrl(), baseSource.getData(), baseSource.getExtras(), baseSource.getTitle(), baseSource.getDescription(), baseSource.getCoverUrl());
        Intrinsics.checkNotNullParameter(baseSource, "baseSource");
        Intrinsics.checkNotNullParameter(partnerKey, "partnerKey");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        // The base source is kept whole, so callers can still reach its own type-specific data.
        this.baseSource = baseSource;
        this.partnerKey = partnerKey;
        this.playHistoryParams = playHistoryParams;
        this.drmTokenProvider = drmTokenProvider;
        this.apiStage = apiStage;
    }

    // Applies the default values of the arguments flagged in mask.
    public PartnerMediaSource(MediaSource baseSource, String partnerKey, AudioPlayHistoryParams playHistoryParams, AudioAnalyticsParam drmTokenProvider, ApiConfig.ApiStage apiStage, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8 and 16 cover the third to fifth arguments. Bits 1 and 2 (baseSource,
        // partnerKey) have no default and are taken as given. For example, mask 24 clears
        // drmTokenProvider and sets RELEASE, while playHistoryParams stays as passed.
        this(baseSource, partnerKey, (mask & 4) != 0 ? null : playHistoryParams, (mask & 8) != 0 ? null : drmTokenProvider,
                (mask & 16) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage);
    }

    @NotNull
    public final ApiConfig.ApiStage getApiStage() {
        return this.apiStage;
    }

    @Nullable
    public final AudioAnalyticsParam getDrmTokenProvider() {
        return this.drmTokenProvider;
    }

    @NotNull
    public final MediaSource getBaseSource() {
        return this.baseSource;
    }

    @NotNull
    public final String getPartnerKey() {
        return this.partnerKey;
    }

    @Nullable
    public final AudioPlayHistoryParams getPlayHistoryParams() {
        return this.playHistoryParams;
    }

    public final void setDrmTokenProvider(@Nullable AudioAnalyticsParam drmTokenProvider) {
        this.drmTokenProvider = drmTokenProvider;
    }

    public final void setPlayHistoryParams(@Nullable AudioPlayHistoryParams playHistoryParams) {
        this.playHistoryParams = playHistoryParams;
    }

}
