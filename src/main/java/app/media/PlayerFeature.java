/*
 * Lists player features, each with an ImplementationStatus and a list of dependency features, and
 * decides at runtime which are enabled. isEnabled asks ExtensionLoader about a few features and
 * forces CODEC_REUSE off. A feature with dependencies is enabled when at least one dependency is
 * enabled. Any other feature is enabled only when its status is STABLE or EXPERIMENTAL.
 * PlayerFeatureSet.getEnabled computes the enabled set lazily and caches it in the static
 * enabledFeatures field, which getFeatureSet returns.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * `Player`에서 지원하는 기능 목록.
 */
public enum PlayerFeature {

    /**
     * Mask 3 takes both defaults, STABLE and no dependencies. Mask 2 keeps the given status with
     * no dependencies, and mask 1 keeps the given list with STABLE.
     */
    GAUDIO_AUDIO_PROCESSOR(null, null, 3, null),
    /**
     * A dependency must be declared above its parent: enum constants are created in order, so a
     * later constant would still be null here.
     */
    AUDIO_PROCESSOR(null, kotlin.collections.CollectionsKt.listOf(GAUDIO_AUDIO_PROCESSOR), 1, null),
    MD360(null, null, 3, null),
    PLAYBACK_CACHE(null, null, 3, null),
    OFFLINE_PLAYBACK(ImplementationStatus.EXPERIMENTAL, null, 2, null),

    CODEC_REUSE(ImplementationStatus.UNSUPPORTED, null, 2, null),
    CHUNKLESS_PREPARATION(null, null, 3, null),

    HLS_TEMPLATE(null, null, 3, null),
    HLS_FAST_CONVERT(null, null, 3, null),
    HLS_MANIFEST_REORDER(null, null, 3, null),
    INDEPENDENT_SEGMENTS(ImplementationStatus.TEST, null, 2, null),
    CRONET_SUPPORT(ImplementationStatus.TEST, null, 2, null),

    TRICK_AUDIO_INTO_VIDEO(ImplementationStatus.TEST, null, 2, null),
    SEAMLESS_AV_TRANSITION(null, kotlin.collections.CollectionsKt.listOf(TRICK_AUDIO_INTO_VIDEO), 1, null),

    /**
     * Enabled when any of these six is enabled: PLAYBACK_CACHE is STABLE with no dependencies, so
     * this is enabled even though CODEC_REUSE is forced off.
     */
    ULTRA_FAST_PLAYING(null, kotlin.collections.CollectionsKt.listOf(new PlayerFeature[]{
            PLAYBACK_CACHE,
            CODEC_REUSE,
            HLS_TEMPLATE,
            HLS_FAST_CONVERT,
            HLS_MANIFEST_REORDER,
            CHUNKLESS_PREPARATION
    }), 1, null),

    LOW_LATENCY_DASH(null, null, 3, null),
    /**
     * isEnabled does not read its EXPERIMENTAL status, because the non-empty dependency list
     * decides; LOW_LATENCY_DASH is STABLE, so this is enabled.
     */
    ULTRA_LOW_LATENCY(ImplementationStatus.EXPERIMENTAL, kotlin.collections.CollectionsKt.listOf(LOW_LATENCY_DASH)),

    VIDEO_AD(null, null, 3, null),
    GLAD(null, null, 3, null),
    AD(null, kotlin.collections.CollectionsKt.listOf(new PlayerFeature[]{VIDEO_AD, GLAD}), 1, null),
    GOOGLE_CAST(null, null, 3, null),
    SMART_VIEW(ImplementationStatus.EXPERIMENTAL, null, 2, null),
    UPNP(ImplementationStatus.EXPERIMENTAL, null, 2, null),
    MEDIA_CAST(null, kotlin.collections.CollectionsKt.listOf(new PlayerFeature[]{GOOGLE_CAST, SMART_VIEW, UPNP}), 1, null),

    SHLS(null, null, 3, null),

    /**
     * BOLA 알고리즘 지원.
     */
    BOLA(ImplementationStatus.NOT_IMPLEMENTED_YET, null, 2, null),

    /**
     * BOLA is NOT_IMPLEMENTED_YET, so isAvailable is false for it, and this parent, which has no
     * other dependency, is disabled.
     */
    ABR_ALGORITHM(null, kotlin.collections.CollectionsKt.listOf(BOLA), 1, null),

    TRACE_PLAYBACK_START_TIME(ImplementationStatus.TEST, null, 2, null),

    /**
     * 하드웨어 비디오 디코더.
     */
    VIDEO_HW_DECODER(null, null, 3, null),

    /**
     * 소프트웨어 비디오 디코더.
     */
    VIDEO_SW_DECODER(null, null, 3, null),

    /**
     * 하드웨어 오디오 디코더.
     */
    AUDIO_HW_DECODER(null, null, 3, null),

    /**
     * 소프트웨어 오디오 디코더.
     */
    AUDIO_SW_DECODER(null, null, 3, null),

    DECODER(null, kotlin.collections.CollectionsKt.listOf(new PlayerFeature[]{
            VIDEO_HW_DECODER, VIDEO_SW_DECODER,
            AUDIO_HW_DECODER, AUDIO_SW_DECODER}), 1, null),

    EXO(null, null, 3, null),
    OEM(ImplementationStatus.TEST, null, 2, null),
    /**
     * EXO is STABLE, so PLAYER is enabled even though OEM, a TEST feature, is not.
     */
    PLAYER(null, kotlin.collections.CollectionsKt.listOf(new PlayerFeature[]{EXO, OEM}), 1, null),

    VR_PERSPECTIVE(ImplementationStatus.EXPERIMENTAL, null, 2, null),
    DVA_VIDEO_FILTER(ImplementationStatus.TEST, null, 2, null),
    DVA_VIDEO_FILTER_SWITCHABLE(ImplementationStatus.TEST, null, 2, null),
    ACTIVE_PREPARATION(ImplementationStatus.TEST, null, 2, null),
    DOLBY_DAA(null, null, 3, null),
    DOLBY_DVA(null, null, 3, null),
    IMMERSIVE(null, kotlin.collections.CollectionsKt.listOf(new PlayerFeature[]{DOLBY_DAA, DOLBY_DVA}), 1, null),
    BANDWIDTH_THROTTLING(ImplementationStatus.TEST, null, 2, null),
    HTTP_DUMP(ImplementationStatus.TEST, null, 2, null),
    AUDIO_DUMP(ImplementationStatus.TEST, null, 2, null);

    public static final class PlayerFeatureSet {
        private PlayerFeatureSet() {
        }

        @org.jetbrains.annotations.NotNull
        public final synchronized Set<PlayerFeature> getEnabled() {
            // An empty set doubles as the not-computed marker, so if no feature is enabled the
            // scan repeats on every call.
            if (getEnabledFeatures().isEmpty()) {
                Collection enabled = new ArrayList();

                PlayerFeature[] features = PlayerFeature.values();
                int length = features.length;

                for (int i = 0; i < length; i++) {
                    PlayerFeature element = features[i];
                    if (element.isEnabled()) {
                        enabled.add(element);
                    }
                }
                // Synchronized on the holder, so concurrent first calls do not both build and
                // store the set.
                setEnabledFeatures(kotlin.collections.CollectionsKt.toSet(enabled));
            }
            return getEnabledFeatures();
        }

        public PlayerFeatureSet(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        @kotlin.jvm.JvmStatic
        public static void warmUp() {
        }
    }

    @org.jetbrains.annotations.NotNull
    public static final PlayerFeatureSet featureSet = new PlayerFeatureSet(null);
    /**
     * Starts empty, which getEnabled reads as not yet computed.
     */
    private static Set<? extends PlayerFeature> enabledFeatures = kotlin.collections.SetsKt.emptySet();

    public static final Set getEnabledFeatures() {
        return enabledFeatures;
    }

    public static final void setEnabledFeatures(Set set) {
        enabledFeatures = set;
    }

    @org.jetbrains.annotations.NotNull
    public static final synchronized Set<PlayerFeature> getFeatureSet() {
        return featureSet.getEnabled();
    }

    @org.jetbrains.annotations.NotNull
    private final ImplementationStatus stability;

    @org.jetbrains.annotations.NotNull
    public final ImplementationStatus getStability() {
        return stability;
    }

    @org.jetbrains.annotations.NotNull
    private final List<PlayerFeature> dependencies;

    @org.jetbrains.annotations.NotNull
    public final List<PlayerFeature> getDependencies() {
        return dependencies;
    }

    public final boolean isEnabled() {
        switch (this) {
            case MD360:
                return ExtensionLoader.isMd360Available();
            case GAUDIO_AUDIO_PROCESSOR:
                return ExtensionLoader.isGaudioAvailable();
            case DOLBY_DAA:
                return ExtensionLoader.isDaaAvailable();
            case DOLBY_DVA:
                return ExtensionLoader.isDoviAvailable();
            case CRONET_SUPPORT:
                // Needs both the extension and an available status. CRONET_SUPPORT is TEST, so
                // isAvailable is false and this returns false either way.
                return (ExtensionLoader.isCronetAvailable() && isAvailable());
            case CODEC_REUSE:
                return false;
            default: {
                if (!dependencies.isEmpty()) {
                    Iterable<PlayerFeature> dependencyList = dependencies;
                    // Every dependency is evaluated with no early exit, so each one's extension
                    // checks run; the result only asks whether the count exceeds zero.
                    int enabledCount = 0;
                    Iterator<PlayerFeature> iterator = dependencyList.iterator();
                    while (iterator.hasNext()) {
                        PlayerFeature f = iterator.next();
                        // 개수가 넘치면 예외를 던진다.
                        if (f.isEnabled() && (++enabledCount < 0)) {
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                        }
                    }
                    return (enabledCount > 0);
                }
                // A feature with no dependencies falls back to its status alone.
                return isAvailable();
            }
        }
    }

    PlayerFeature(@org.jetbrains.annotations.NotNull ImplementationStatus stability, @org.jetbrains.annotations.NotNull List<? extends PlayerFeature> dependencies) {
        this.stability = stability;
        this.dependencies = (List<PlayerFeature>) dependencies;
    }

    PlayerFeature(ImplementationStatus stability, List dependencies, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 of mask swaps in STABLE, and bit 2 swaps in an empty dependency list.
        this((mask & 1) != 0 ? ImplementationStatus.STABLE : stability, (mask & 2) != 0 ? kotlin.collections.CollectionsKt.emptyList() : dependencies);
    }

    private final boolean isAvailable() {
        ImplementationStatus st = this.stability;
        // Any other status, such as TEST, UNSUPPORTED or NOT_IMPLEMENTED_YET, counts as
        // unavailable.
        return st == ImplementationStatus.STABLE || st == ImplementationStatus.EXPERIMENTAL;
    }
}
