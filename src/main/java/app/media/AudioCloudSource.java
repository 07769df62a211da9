/*
 * Holds the request data for one audio item: partner key, either cloud params or a stream token
 * and secret, play history, an analytics session, API stage and revision. There are two ways to
 * construct it. The cloud-params constructor leaves token and secret null and derives the DRM flag
 * from the params type. The deprecated constructor leaves cloudParams null and takes the DRM flag
 * as given. Both put the audio id into the session's third field, and only the session and play
 * history can change after construction.
 */
package app.media;

import com.naver.prismplayer.api.audioplatform.AudioCloudParams;
import com.naver.prismplayer.api.audioplatform.AudioPlayHistoryParams;
import com.naver.prismplayer.api.audioplatform.DrmAudioPlayParams;
import kotlin.Deprecated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioCloudSource extends MediaSource {
    @NotNull
    private final String partnerKey;
    @Nullable
    private final String secret;
    @Nullable
    private final String streamToken;
    @Nullable
    private final AudioCloudParams cloudParams;
    /**
     * Mutable: both constructors set it, and setSession may replace it, including with null.
     */
    @Nullable
    private AudioAnalyticsParam session;
    /**
     * Mutable through setPlayHistory and may be null.
     */
    @Nullable
    private AudioPlayHistoryParams playHistory;
    @NotNull
    private final ApiConfig.ApiStage apiStage;
    @Nullable
    private final Integer revision;
    private final boolean drm;

    /**
     * Each set bit in mask discards its argument: bits 8, 16, 32, 64, 128 and 512 give null, and
     * 256 gives ApiStage.RELEASE. Example: mask 768 (256+512) yields stage RELEASE and revision
     * null. audioId, partnerKey and the params are never masked.
     */
    public /* synthetic */ AudioCloudSource(String audioId, String partnerKey, AudioCloudParams audioCloudParams, String primaryText, String secondaryText, String tertiaryText, AudioPlayHistoryParams audioPlayHistoryParams, AudioAnalyticsParam drmInfo, ApiConfig.ApiStage apiStage, Integer revision, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(audioId, partnerKey, audioCloudParams, (mask & 8) != 0 ? null : primaryText, (mask & 16) != 0 ? null : secondaryText, (mask & 32) != 0 ? null : tertiaryText, (mask & 64) != 0 ? null : audioPlayHistoryParams, (mask & 128) != 0 ? null : drmInfo, (mask & 256) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage, (mask & 512) != 0 ? null : revision);
    }

    public AudioCloudSource(@NotNull String audioId, @NotNull String partnerKey, @NotNull AudioCloudParams audioCloudParams, @Nullable String primaryText, @Nullable String secondaryText, @Nullable String tertiaryText, @Nullable AudioPlayHistoryParams audioPlayHistoryParams, @Nullable AudioAnalyticsParam drmInfo, @NotNull ApiConfig.ApiStage apiStage, @Nullable Integer revision) {
        // Passes null for the second to fourth base arguments and flags them with mask 14 (2+4+8),
        // the same one-bit-per-argument scheme the mask constructors in this class use.
        super(audioId, null, null, null, primaryText, secondaryText, tertiaryText, 14, null);
        Intrinsics.checkNotNullParameter(audioId, "audioId");
        Intrinsics.checkNotNullParameter(partnerKey, "partnerKey");
        Intrinsics.checkNotNullParameter(audioCloudParams, "audioCloudParams");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        this.streamToken = null;
        this.secret = null;
        this.partnerKey = partnerKey;
        this.playHistory = audioPlayHistoryParams;
        // Mask 507 (binary 111111011) has only bit 4 clear, so the copy keeps the given session's
        // fields except the third, which becomes audioId. With no session given, a new one is
        // built around audioId alone.
        if (drmInfo != null) {
            drmInfo = AudioAnalyticsParam.copy$default(drmInfo, null, null, audioId, null, null, null, null, null, false, 507, null);
            if (drmInfo == null) {
                drmInfo = new AudioAnalyticsParam(null, null, audioId, null, null, null, null, null, false, 507, null);
            }
        } else {
            drmInfo = new AudioAnalyticsParam(null, null, audioId, null, null, null, null, null, false, 507, null);
        }
        this.session = drmInfo;
        this.apiStage = apiStage;
        this.revision = revision;
        this.cloudParams = audioCloudParams;
        // True only for a DrmAudioPlayParams instance; any other AudioCloudParams type gives
        // false.
        this.drm = audioCloudParams instanceof DrmAudioPlayParams;
    }

    /**
     * Bits 4 through 256 null primaryText through drmInfo, 512 selects ApiStage.RELEASE, 1024
     * nulls revision and 2048 forces drm to false.
     */
    public /* synthetic */ AudioCloudSource(String audioId, String partnerKey, String primaryText, String secondaryText, String tertiaryText, String streamToken, String secret, AudioPlayHistoryParams audioPlayHistoryParams, AudioAnalyticsParam drmInfo, ApiConfig.ApiStage apiStage, Integer revision, boolean drm, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(audioId, partnerKey, (mask & 4) != 0 ? null : primaryText, (mask & 8) != 0 ? null : secondaryText, (mask & 16) != 0 ? null : tertiaryText, (mask & 32) != 0 ? null : streamToken, (mask & 64) != 0 ? null : secret, (mask & 128) != 0 ? null : audioPlayHistoryParams, (mask & 256) != 0 ? null : drmInfo, (mask & 512) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage, (mask & 1024) != 0 ? null : revision, (mask & 2048) != 0 ? false : drm);
    }

    @Deprecated(message = "AudioCloud 2.0 생성자 사용.")
    public AudioCloudSource(@NotNull String audioId, @NotNull String partnerKey, @Nullable String primaryText, @Nullable String secondaryText, @Nullable String tertiaryText, @Nullable String streamToken, @Nullable String secret, @Nullable AudioPlayHistoryParams audioPlayHistoryParams, @Nullable AudioAnalyticsParam drmInfo, @NotNull ApiConfig.ApiStage apiStage, @Nullable Integer revision, boolean drm) {
        super(audioId, null, null, null, primaryText, secondaryText, tertiaryText, 14, null);
        Intrinsics.checkNotNullParameter(audioId, "audioId");
        Intrinsics.checkNotNullParameter(partnerKey, "partnerKey");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        // Legacy path: there are no cloud params, so the stream token and secret carry the request
        // and drm is taken from the caller.
        this.cloudParams = null;
        this.partnerKey = partnerKey;
        this.streamToken = streamToken;
        this.secret = secret;
        this.playHistory = audioPlayHistoryParams;
        // Same session rule as the cloud-params constructor: at construction the audio id replaces
        // the session's third field.
        if (drmInfo != null) {
            drmInfo = AudioAnalyticsParam.copy$default(drmInfo, null, null, audioId, null, null, null, null, null, false, 507, null);
            if (drmInfo == null) {
                drmInfo = new AudioAnalyticsParam(null, null, audioId, null, null, null, null, null, false, 507, null);
            }
        } else {
            drmInfo = new AudioAnalyticsParam(null, null, audioId, null, null, null, null, null, false, 507, null);
        }
        this.session = drmInfo;
        this.apiStage = apiStage;
        this.revision = revision;
        this.drm = drm;
    }

    /**
     * Empty holders whose only role is to carry the deprecation marker for the streamToken, drm
     * and secret properties.
     */
    @Deprecated(message = "AudioCloud 2.0 생성자 사용.")
    public static /* synthetic */ void getStreamToken$annotations() {
    }

    @Deprecated(message = "AudioCloud 2.0 생성자 사용.")
    public static /* synthetic */ void isDrm$annotations() {
    }

    @Deprecated(message = "AudioCloud 2.0 생성자 사용.")
    public static /* synthetic */ void getSecret$annotations() {
    }

    /**
     * Null whenever the cloud-params constructor was used.
     */
    @Nullable
    public final String getStreamToken() {
        return this.streamToken;
    }

    /**
     * Stores the session exactly as given, without the audio-id rewrite the constructors apply.
     */
    public final void setSession(@Nullable AudioAnalyticsParam drmInfo) {
        this.session = drmInfo;
    }

    public final void setPlayHistory(@Nullable AudioPlayHistoryParams audioPlayHistoryParams) {
        this.playHistory = audioPlayHistoryParams;
    }

    @NotNull
    public final ApiConfig.ApiStage getApiStage() {
        return this.apiStage;
    }

    @Nullable
    public final AudioAnalyticsParam getSession() {
        return this.session;
    }

    /**
     * Null whenever the deprecated constructor was used.
     */
    @Nullable
    public final AudioCloudParams getCloudParams() {
        return this.cloudParams;
    }

    public final boolean isDrm() {
        return this.drm;
    }

    @Nullable
    public final String getSecret() {
        return this.secret;
    }

    @NotNull
    public final String getPartnerKey() {
        return this.partnerKey;
    }

    @Nullable
    public final AudioPlayHistoryParams getPlayHistory() {
        return this.playHistory;
    }

    @Nullable
    public final Integer getRevision() {
        return this.revision;
    }
}
