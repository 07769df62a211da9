package app.media;

import com.naver.prismplayer.api.playinfo.PlayInfo;
import com.naver.prismplayer.api.playinfo.dash.MPD;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.JapanRegionKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayInfoSource extends MediaSource {
    @NotNull
    private final Object playInfo;
    @NotNull
    private final ApiConfig.ApiStage apiStage;
    @Nullable
    private final String label;

    /**
     * Mask 126 sets every bit but the first, so title through extras all take their defaults: null
     * texts, the RELEASE stage, the current region code as label and a new empty extras map.
     */
    @JvmOverloads
    public PlayInfoSource(@NotNull Object playInfo) {
        this(playInfo, null, null, null, null, null, null, 126, null);
    }

    /**
     * Each longer overload clears one more bit: 124 takes the title from the caller, 120 the
     * description, 112 the cover URL, 96 the stage and 64 the label, leaving only extras to
     * default.
     */
    @JvmOverloads
    public PlayInfoSource(@NotNull Object playInfo, @Nullable String title) {
        this(playInfo, title, null, null, null, null, null, 124, null);
    }

    @JvmOverloads
    public PlayInfoSource(@NotNull Object playInfo, @Nullable String title, @Nullable String description) {
        this(playInfo, title, description, null, null, null, null, 120, null);
    }

    @JvmOverloads
    public PlayInfoSource(@NotNull Object playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl) {
        this(playInfo, title, description, coverUrl, null, null, null, 112, null);
    }

    @JvmOverloads
    public PlayInfoSource(@NotNull Object playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull ApiConfig.ApiStage apiStage) {
        this(playInfo, title, description, coverUrl, apiStage, null, null, 96, null);
    }

    /**
     * A label passed here is used even when it is null; only the shorter overloads put in the
     * current region code.
     */
    @JvmOverloads
    public PlayInfoSource(@NotNull Object playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull ApiConfig.ApiStage apiStage, @Nullable String label) {
        this(playInfo, title, description, coverUrl, apiStage, label, null, 64, null);
    }

    // Kotlin default-arguments constructor: bits in mask select the default values
    public PlayInfoSource(Object playInfo, String title, String description, String coverUrl, ApiConfig.ApiStage apiStage, String label, Map extras, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (playInfo) is never tested, so the payload is always the argument as given.
        // Example: mask 96 keeps title through apiStage from the arguments and defaults label to
        // the region code and extras to a new map.
        this(playInfo, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : coverUrl,
                (mask & 0x10) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage, (mask & 0x20) != 0 ? JapanRegionKt.currentRegionCode() : label,
                (mask & 0x40) != 0 ? new LinkedHashMap() : extras);
    }

    @JvmOverloads
    public PlayInfoSource(@NotNull Object playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull ApiConfig.ApiStage apiStage, @Nullable String label, @NotNull Map<String, Object> extras) {
        super(
                "playinfo://" +
                        (playInfo instanceof PlayInfo
                                ? (((PlayInfo) playInfo).getMeta() == null ? null : ((PlayInfo) playInfo).getMeta().getMasterVideoId())
                                : (playInfo instanceof MPD ? ((MPD) playInfo).getVideoId() : "und")),

                null, playInfo, extras, title, description, coverUrl, 2, null);

        // Java requires super first, so these checks run after the MediaSource call; a null
        // playInfo is first turned into the "und" form and only then rejected here.
        Intrinsics.checkNotNullParameter(playInfo, "playInfo");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        Intrinsics.checkNotNullParameter(extras, "extras");

        this.playInfo = playInfo;
        this.apiStage = apiStage;
        this.label = label;
    }

    // Kotlin default-arguments copy: bits in mask keep the current values
    public static PlayInfoSource copyWithDefaults(PlayInfoSource source, Object playInfo, String title, String description, String coverUrl, ApiConfig.ApiStage apiStage, String label, Map extras, int mask, Object marker) {
        // A set bit keeps the source's value and a clear bit takes the argument. Example: mask 126
        // keeps everything but playInfo. Kept extras pass through MapsKt.toMutableMap rather than being
        // reused directly.
        return source.copy((mask & 1) != 0 ? source.playInfo : playInfo, (mask & 2) != 0 ? source.getTitle() : title,
                (mask & 4) != 0 ? source.getDescription() : description, (mask & 8) != 0 ? source.getCoverUrl() : coverUrl,
                (mask & 0x10) != 0 ? source.apiStage : apiStage, (mask & 0x20) != 0 ? source.label : label,
                (mask & 0x40) != 0 ? MapsKt.toMutableMap(source.getExtras()) : extras);
    }

    @JvmOverloads
    @NotNull
    public final PlayInfoSource copy(@NotNull Object playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull ApiConfig.ApiStage apiStage, @Nullable String label, @NotNull Map<String, Object> extras) {
        Intrinsics.checkNotNullParameter(playInfo, "playInfo");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        Intrinsics.checkNotNullParameter(extras, "extras");
        return new PlayInfoSource(playInfo, title, description, coverUrl, apiStage, label, extras);
    }

    /**
     * Mask 127 keeps all seven values, so the result matches this source except that its extras is
     * a separate mutable map with the same entries, and changes to one no longer show in the
     * other.
     */
    @JvmOverloads
    @NotNull
    public final PlayInfoSource duplicate() {
        return copyWithDefaults(this, (Object) null, null, null,
                null, null, null, null, 127, null);
    }

    @JvmOverloads
    @NotNull
    public final PlayInfoSource withPlayInfo(@NotNull Object playInfo) {
        return copyWithDefaults(this, playInfo, null, null,
                null, null, null, null, 126, null);
    }

    /**
     * Each later with... method clears one more mask bit, taking title (124), description (120),
     * cover URL (112), stage (96) and label (64) from its arguments; a null argument replaces the
     * stored value rather than keeping it.
     */
    @JvmOverloads
    @NotNull
    public final PlayInfoSource withPlayInfoAndName(@NotNull Object playInfo, @Nullable String title) {
        return copyWithDefaults(this, playInfo, title, null,
                null, null, null, null, 124, null);
    }

    @JvmOverloads
    @NotNull
    public final PlayInfoSource withPlayInfoAndNames(@NotNull Object playInfo, @Nullable String title, @Nullable String description) {
        return copyWithDefaults(this, playInfo, title, description,
                null, null, null, null, 120, null);
    }

    @JvmOverloads
    @NotNull
    public final PlayInfoSource withPlayInfoAndUrls(@NotNull Object playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl) {
        return copyWithDefaults(this, playInfo, title, description,
                coverUrl, null, null, null, 112, null);
    }

    @JvmOverloads
    @NotNull
    public final PlayInfoSource withPlayInfoAndStage(@NotNull Object playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull ApiConfig.ApiStage apiStage) {
        return copyWithDefaults(this, playInfo, title, description,
                coverUrl, apiStage, null, null, 96, null);
    }

    /**
     * Only extras is kept from this source; a null label clears the label instead of falling back
     * to the region code.
     */
    @JvmOverloads
    @NotNull
    public final PlayInfoSource withPlayInfoAndLabel(@NotNull Object playInfo, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull ApiConfig.ApiStage apiStage, @Nullable String label) {
        return copyWithDefaults(this, playInfo, title, description,
                coverUrl, apiStage, label, null, 64, null);
    }

    /**
     * Typed Object because PlayInfoLoader picks the loading path from its runtime type, so an
     * unsupported type only fails when it is loaded.
     */
    @NotNull
    public final Object getPlayInfo() {
        return playInfo;
    }

    @NotNull
    public final ApiConfig.ApiStage getApiStage() {
        return apiStage;
    }

    @Nullable
    public final String getLabel() {
        return label;
    }
}
