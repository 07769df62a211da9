/*
 * Holds a live id with optional alternate and secondary ids, partner key, DRM and preview flags,
 * API stage and DRM system, plus title, description, cover URL and extras kept by MediaSource.
 * Each shorter constructor, and each copy overload but the twelve-argument one, forwards to a
 * masked method whose int has one bit per argument: 1 for the first, through 2048 for the twelfth.
 * The masked constructor replaces marked arguments with fixed defaults, and copyWithDefaults
 * replaces them with the copied source's values. Both paths end in the twelve-argument
 * constructor, which stores the fields below and hands the rest to MediaSource.
 */
package app.media;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveSource extends MediaSource {

    /**
     * Only these fields belong to LiveSource. liveId, title, description, coverUrl and extras are
     * held by MediaSource and read back through getId and the other getters.
     */
    @Nullable
    private final String alternateId;
    @Nullable
    private final String secondaryId;
    @Nullable
    private final String partnerKey;
    private final boolean drmEnabled;
    private final boolean preview;
    /**
     * This is checked non-null in the main constructor, so every instance has a stage.
     */
    @NotNull
    private final ApiConfig.ApiStage apiStage;
    @Nullable
    private final DrmSystem drmSystem;

    @JvmOverloads
    public LiveSource(@NotNull String liveId) {
        // Mask 4094 is 4095 minus 1, so every argument but liveId is marked. As a result, new
        // LiveSource("x") gets drmEnabled and preview true even though false is passed.
        this(liveId, null, null, false, null, false, null, null, null, null, null, null, 4094, null);
    }

    // Copies this source, keeping the current value of every argument flagged in mask.
    public static LiveSource copyWithDefaults(LiveSource source, String liveId, String alternateId, String secondaryId, boolean drmEnabled, String partnerKey, boolean preview, ApiConfig.ApiStage apiStage, DrmSystem drmSystem, String title, String description, String coverUrl, Map extras, int mask, Object unused) {
        // Each marked bit keeps the source's current value for that argument. For example, mask
        // 3072 sets bits 1024 and 2048, so coverUrl and extras come from source, and the other ten
        // are taken as passed, even when null.
        if ((mask & 1) != 0) {
            // liveId has no field here, so the id stored in MediaSource by the constructor is read
            // back.
            liveId = source.getId();
        }

        if ((mask & 2) != 0) {
            alternateId = source.alternateId;
        }

        if ((mask & 4) != 0) {
            secondaryId = source.secondaryId;
        }

        if ((mask & 8) != 0) {
            drmEnabled = source.drmEnabled;
        }

        if ((mask & 16) != 0) {
            partnerKey = source.partnerKey;
        }

        if ((mask & 32) != 0) {
            preview = source.preview;
        }

        if ((mask & 64) != 0) {
            apiStage = source.apiStage;
        }

        if ((mask & 128) != 0) {
            drmSystem = source.drmSystem;
        }

        if ((mask & 256) != 0) {
            title = source.getTitle();
        }

        if ((mask & 512) != 0) {
            description = source.getDescription();
        }

        if ((mask & 1024) != 0) {
            coverUrl = source.getCoverUrl();
        }

        if ((mask & 2048) != 0) {
            // Extras are copied with toMutableMap, so the copy gets its own map, and changes to
            // one source's extras don't reach the other.
            extras = MapsKt.toMutableMap(source.getExtras());
        }

        // All twelve values are settled at this point, so the unmasked copy just builds a new
        // instance.
        return source.copy(liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, title, description, coverUrl, extras);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId) {
        // Mask 4092 is 4095 minus 3, leaving liveId and alternateId as passed.
        this(liveId, alternateId, null, false, null, false, null, null, null, null, null, null, 4092, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId) {
        // Each longer overload clears one more low bit: n given arguments give a mask of 4096
        // minus 2 to the n, here 4096 − 8 = 4088 for three.
        this(liveId, alternateId, secondaryId, false, null, false, null, null, null, null, null, null, 4088, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled) {
        // From this overload on, drmEnabled is the caller's value, because mask 4080 no longer
        // marks bit 8.
        this(liveId, alternateId, secondaryId, drmEnabled, null, false, null, null, null, null, null, null, 4080, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey) {
        // 4064 = 4096 − 32: the first five arguments are the caller's, and preview onward are
        // defaulted.
        this(liveId, alternateId, secondaryId, drmEnabled, partnerKey, false, null, null, null, null, null, null, 4064, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview) {
        this(liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, null, null, null, null, null, null, 4032, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage) {
        // 3968 = 4096 − 128 for seven arguments: the caller's apiStage is kept, and only the last
        // five are defaulted.
        this(liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, null, null, null, null, null, 3968, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem) {
        // 3840 = 4096 − 256: drmSystem is given, so a null here stays null, the same as its
        // default.
        this(liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, null, null, null, null, 3840, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem, @Nullable String title) {
        this(liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, title, null, null, null, 3584, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem, @Nullable String title, @Nullable String description) {
        // 3072 marks only coverUrl and extras, so they become null and a new empty map.
        this(liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, title, description, null, null, 3072, null);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem, @Nullable String title, @Nullable String description, @Nullable String coverUrl) {
        // 2048 marks only extras, so this eleven-argument form differs from the full one only by
        // getting a new empty map.
        this(liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, title, description, coverUrl, null, 2048, null);
    }

    // Applies the default values of the arguments flagged in mask.
    public LiveSource(String liveId, String alternateId, String secondaryId, boolean drmEnabled, String partnerKey, boolean preview, ApiConfig.ApiStage apiStage, DrmSystem drmSystem, String title, String description, String coverUrl, Map extras, int mask, DefaultConstructorMarker marker) {
        // Unlike copyWithDefaults, flagged arguments here get fixed defaults. The ids, partner
        // key, DRM system and texts become null, drmEnabled and preview become true, apiStage
        // becomes RELEASE, and extras becomes a new empty map. Bit 1 (liveId) has no default and
        // is ignored.
        // Each instance gets a fresh map, so sources built with the default never share
        // extras.
        this(liveId, (mask & 2) != 0 ? null : alternateId, (mask & 4) != 0 ? null : secondaryId, (mask & 8) != 0 || drmEnabled,
                (mask & 16) != 0 ? null : partnerKey, (mask & 32) != 0 || preview, (mask & 64) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage,
                (mask & 128) != 0 ? null : drmSystem, (mask & 256) != 0 ? null : title, (mask & 512) != 0 ? null : description,
                (mask & 1024) != 0 ? null : coverUrl, (mask & 2048) != 0 ? new LinkedHashMap() : extras);
    }

    @JvmOverloads
    public LiveSource(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull Map<String, Object> extras) {
        // liveId becomes MediaSource's id. Null is passed for its second and third arguments, with
        // mask 6 marking them, and extras, title, description and coverUrl go up unchanged.
        super(liveId, (String)null, (String)null, extras, title, description, coverUrl, 6, (DefaultConstructorMarker)null);
        Intrinsics.checkNotNullParameter(liveId, "liveId");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.alternateId = alternateId;
        this.secondaryId = secondaryId;
        this.drmEnabled = drmEnabled;
        this.partnerKey = partnerKey;
        this.preview = preview;
        this.apiStage = apiStage;
        this.drmSystem = drmSystem;
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem, @Nullable String title, @Nullable String description) {
        // copy with ten arguments keeps this source's coverUrl and extras (mask 3072). This
        // differs from the ten-argument constructor, which sets them to null and a new empty map.
        return copyWithDefaults(this, liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, title, description, null, null, 3072, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem, @Nullable String title, @Nullable String description, @Nullable String coverUrl) {
        // Mask 2048 keeps only extras, which copyWithDefaults copies into a new map.
        return copyWithDefaults(this, liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, title, description, coverUrl, null, 2048, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull Map<String, Object> extras) {
        // This is the only copy overload that skips copyWithDefaults; every argument, extras
        // included, is passed to the constructor as given.
        Intrinsics.checkNotNullParameter(liveId, "liveId");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        Intrinsics.checkNotNullParameter(extras, "extras");
        return new LiveSource(liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, title, description, coverUrl, extras);
    }

    @Nullable
    public final String getAlternateId() {
        return this.alternateId;
    }

    @Nullable
    public final String getSecondaryId() {
        return this.secondaryId;
    }

    @NotNull
    public final ApiConfig.ApiStage getApiStage() {
        return this.apiStage;
    }

    @Nullable
    public final DrmSystem getDrmSystem() {
        return this.drmSystem;
    }

    @Nullable
    public final String getPartnerKey() {
        return this.partnerKey;
    }

    /**
     * preview and drmEnabled are exposed through is-prefixed getters, and neither is changed after
     * construction.
     */
    public final boolean isPreview() {
        return this.preview;
    }

    public final boolean isDrmEnabled() {
        return this.drmEnabled;
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy() {
        // 4095 marks all twelve arguments, so every value is taken from this source's fields and
        // getters, with extras in a new map. The nulls and falses passed here are all replaced.
        return copyWithDefaults(this, null, null, null, false, null, false, null, null, null, null, null, null, 4095, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId) {
        // Changes only the id. For example, a source with drmEnabled false keeps false here, while
        // the one-argument constructor would give true.
        return copyWithDefaults(this, liveId, null, null, false, null, false, null, null, null, null, null, null, 4094, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId) {
        return copyWithDefaults(this, liveId, alternateId, null, false, null, false, null, null, null, null, null, null, 4092, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId) {
        return copyWithDefaults(this, liveId, alternateId, secondaryId, false, null, false, null, null, null, null, null, null, 4088, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled) {
        // 4080 keeps the source's values from partnerKey onward, while the caller sets the first
        // four, drmEnabled included.
        return copyWithDefaults(this, liveId, alternateId, secondaryId, drmEnabled, null, false, null, null, null, null, null, null, 4080, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey) {
        return copyWithDefaults(this, liveId, alternateId, secondaryId, drmEnabled, partnerKey, false, null, null, null, null, null, null, 4064, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview) {
        // Mask 4032 = 4096 − 64 for six given arguments.
        return copyWithDefaults(this, liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, null, null, null, null, null, null, 4032, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage) {
        // From here on, the caller's apiStage must be non-null, because the twelve-argument copy
        // checks it.
        return copyWithDefaults(this, liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, null, null, null, null, null, 3968, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem) {
        // Passing null for drmSystem clears it in the copy. It is not kept from this source,
        // because bit 128 is unset in 3840.
        return copyWithDefaults(this, liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, null, null, null, null, 3840, null);
    }

    @JvmOverloads
    @NotNull
    public final LiveSource copy(@NotNull String liveId, @Nullable String alternateId, @Nullable String secondaryId, boolean drmEnabled, @Nullable String partnerKey, boolean preview, @NotNull ApiConfig.ApiStage apiStage, @Nullable DrmSystem drmSystem, @Nullable String title) {
        // 3584 keeps description, coverUrl and extras from this source, while title is taken as
        // passed.
        return copyWithDefaults(this, liveId, alternateId, secondaryId, drmEnabled, partnerKey, preview, apiStage, drmSystem, title, null, null, null, 3584, null);
    }
}
