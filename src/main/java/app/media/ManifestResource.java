/*
 * Immutable value object for the result of handling an HLS manifest: an optional map of named
 * InputStreams, an optional list of HlsManifestParam and an origin flag, all set once in the
 * constructor. getStreams, getHlsParams and isOriginManifest return the same fields as
 * getStreamMap, getHlsManifestParams and isOrigin. equals, hashCode and toString cover all three
 * fields. copy builds a changed instance and leaves this one as it is.
 */
package app.media;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import media.variant.HlsManifestParam;

/**
 * HLS 매니패스트 처리 결과를 저장한다.
 */
public final class ManifestResource {

    @org.jetbrains.annotations.Nullable
    private final Map<String, InputStream> streamMap;

    @org.jetbrains.annotations.Nullable
    public final Map<String, InputStream> getStreamMap() {
        return this.streamMap;
    }

    @org.jetbrains.annotations.Nullable
    private final List<HlsManifestParam> hlsManifestParams;

    @org.jetbrains.annotations.Nullable
    public final List<HlsManifestParam> getHlsManifestParams() {
        return this.hlsManifestParams;
    }

    private final boolean isOrigin;

    public final boolean isOrigin() {
        return this.isOrigin;
    }

    public ManifestResource() {
        // Mask 7 sets bits 1, 2 and 4, so every field takes its default: null, null and false.
        this(null, null, false, 7, null);
    }

    @org.jetbrains.annotations.NotNull
    public final ManifestResource copy(@org.jetbrains.annotations.Nullable Map<String, ? extends InputStream> streamMap,
            @org.jetbrains.annotations.Nullable List<HlsManifestParam> hlsManifestParams,
            boolean isOrigin) {
        return new ManifestResource(streamMap, hlsManifestParams, isOrigin);
    }

    /**
     * Each set mask bit keeps this resource's value instead of the argument; mask 5, for example,
     * keeps streamMap and isOrigin and takes only the new hlsManifestParams.
     */
    public static ManifestResource copy$default(ManifestResource resource, Map streamMap, List hlsManifestParams, boolean isOrigin, int mask, Object marker) {
        if ((mask & 1) != 0) {
            streamMap = resource.streamMap;
        }

        if ((mask & 2) != 0) {
            hlsManifestParams = resource.hlsManifestParams;
        }

        if ((mask & 4) != 0) {
            isOrigin = resource.isOrigin;
        }

        return resource.copy(streamMap, hlsManifestParams, isOrigin);
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object o) {
        if (this != o) {
            if (o instanceof ManifestResource) {
                ManifestResource other = (ManifestResource) o;
                // areEqual is null-safe, so two resources with null maps and null lists are equal
                // when their flags match. The maps compare entry by entry, using each
                // InputStream's own equals.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.streamMap, other.streamMap) && kotlin.jvm.internal.Intrinsics.areEqual(this.hlsManifestParams, other.hlsManifestParams) && this.isOrigin == other.isOrigin) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @org.jetbrains.annotations.Nullable
    public final List<HlsManifestParam> getHlsParams() {
        return this.hlsManifestParams;
    }

    @org.jetbrains.annotations.Nullable
    public final Map<String, InputStream> getStreams() {
        return this.streamMap;
    }

    public final boolean isOriginManifest() {
        return this.isOrigin;
    }

    @Override
    public int hashCode() {
        int result = 0;
        Map streamMap = this.streamMap;
        int hash = ((streamMap != null) ? streamMap.hashCode() : 0);
        List hlsParams = this.hlsManifestParams;
        // The hash is (hash(map) * 31 + hash(list)) * 31 + (isOrigin ? 1 : 0), with null counting
        // as 0; two nulls and true give 1.
        hash = (hash * 31 + ((hlsParams != null) ? hlsParams.hashCode() : 0)) * 31;
        boolean origin = this.isOrigin;
        int originHash = 0;
        if (origin) {
            originHash = 1;
        }
        result = (hash + originHash);
        return result;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String toString() {
        return "ManifestResource(streamMap=" + this.streamMap + ", hlsManifestParams=" + this.hlsManifestParams + ", isOrigin=" + this.isOrigin + ")";
    }

    public ManifestResource(@org.jetbrains.annotations.Nullable Map<String, ? extends InputStream> streamMap,
            @org.jetbrains.annotations.Nullable List<HlsManifestParam> hlsManifestParams,
            boolean isOrigin) {

        // The map and list are kept as given, not copied, so later changes by the caller show
        // through this object.
        this.streamMap = (Map<String, InputStream>) streamMap;
        this.hlsManifestParams = hlsManifestParams;
        this.isOrigin = isOrigin;
    }

    public ManifestResource(Map streamMap, List hlsManifestParams, boolean isOrigin, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 of mask replace the matching argument with null, null or false.
        this((mask & 1) != 0 ? null : streamMap,
                (mask & 2) != 0 ? null : hlsManifestParams,
                (mask & 4) != 0 ? false : isOrigin);
    }
}
