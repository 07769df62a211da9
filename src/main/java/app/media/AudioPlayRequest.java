/*
 * Carries an audio-platform playback request as a MediaSource. The id, title, description and
 * thumbnail go to the parent, while the partner key, token, API stage, position and an optional
 * DrmSystem are fixed at construction. The drmInfo, sessionKey and historyParams values have
 * setters, so they can be filled in or replaced after the request is built. The second constructor
 * lets callers omit arguments by bit mask.
 */
package app.media;

import com.naver.prismplayer.api.audioplatform.AudioPlayHistoryParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 오디오 플랫폼에서 구현한 기능들에 대해 [MediaSource]에 지정할 수 있는 확장옵션
 */
public final class AudioPlayRequest extends MediaSource {

    @NotNull
    private final ApiConfig.ApiStage apiStage;

    @NotNull
    private final String partnerKey;

    @NotNull
    private final String token;

    @Nullable
    private final Integer position;

    @Nullable
    private final DrmSystem extras2;

    @Nullable
    public final AudioAnalyticsParam getDrmInfo() {
        return this.drmInfo;
    }

    @Nullable
    public final String getSessionKey() {
        return this.sessionKey;
    }

    @NotNull
    public final String getPartnerKey() {
        return this.partnerKey;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }

    @Nullable
    public final Integer getPosition() {
        return this.position;
    }

    /**
     * Returns the value given as the constructor's last argument, extras2.
     */
    @Nullable
    public final DrmSystem getExtras3() {
        return this.extras2;
    }

    @Nullable
    private AudioAnalyticsParam drmInfo;

    @Nullable
    private String sessionKey;

    @Nullable
    private AudioPlayHistoryParams historyParams;

    @Nullable
    public final AudioPlayHistoryParams getHistoryParams() {
        return historyParams;
    }

    @NotNull
    public final ApiConfig.ApiStage getApiStage() {
        return this.apiStage;
    }

    public final void setDrmInfo(@Nullable AudioAnalyticsParam drmInfo) {
        this.drmInfo = drmInfo;
    }

    public final void setSessionKey(@Nullable String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public final void setHistoryParams(@Nullable AudioPlayHistoryParams historyParams) {
        this.historyParams = historyParams;
    }

    public AudioPlayRequest(@NotNull String id, @NotNull String partnerKey, @NotNull String token, @Nullable String sessionKey, @Nullable String title, @Nullable String description, @Nullable String thumbnailUrl, @Nullable AudioPlayHistoryParams historyParams, @Nullable AudioAnalyticsParam drmInfo, @NotNull ApiConfig.ApiStage apiStage, @Nullable Integer position, @Nullable DrmSystem extras2) {
        // Hands id, title, description and thumbnailUrl to MediaSource through its mask-taking
        // constructor. The mask 14 sets bits 2, 4 and 8, which line up with the three null
        // arguments in the second to fourth slots.
        super(id, null, null, null, title, description, thumbnailUrl, 14, (DefaultConstructorMarker)null);
        // These checks throw on a null id, partnerKey, token or apiStage before any field of this
        // class is stored; the nullable arguments are kept as given.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(partnerKey, "partnerKey");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        this.partnerKey = partnerKey;
        this.token = token;
        this.sessionKey = sessionKey;
        this.historyParams = historyParams;
        this.drmInfo = drmInfo;
        this.apiStage = apiStage;
        this.position = position;
        this.extras2 = extras2;
    }

    public AudioPlayRequest(String id, String partnerKey, String token, String sessionKey, String title, String description, String thumbnailUrl, AudioPlayHistoryParams historyParams, AudioAnalyticsParam drmInfo, ApiConfig.ApiStage apiStage, Integer position, DrmSystem extras2, int defaultConstructor, DefaultConstructorMarker marker) {
        // Each bit from 8 upward replaces one argument, in order from sessionKey to extras2, with
        // its default: null, except apiStage, which becomes RELEASE. Bits 1, 2 and 4 have no
        // default, so id, partnerKey and token are always passed through. For example, mask 520 (8
        // + 512) drops sessionKey and forces RELEASE, keeping every other argument.
        this(id, partnerKey, token, (defaultConstructor & 8) != 0 ? null : sessionKey, (defaultConstructor & 16) != 0 ? null : title, (defaultConstructor & 32) != 0 ? null : description, (defaultConstructor & 64) != 0 ? null : thumbnailUrl, (defaultConstructor & 128) != 0 ? null : historyParams, (defaultConstructor & 256) != 0 ? null : drmInfo, (defaultConstructor & 512) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage, (defaultConstructor & 1024) != 0 ? null : position, (defaultConstructor & 2048) != 0 ? null : extras2);
    }
}
