/*
 * Predicate that loadManifest uses to decide whether a Media has an HLS playlist to fetch. A
 * StreamSource passes only when its track is valid and its protocol is HLS. INSTANCE is the shared
 * instance.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class HlsPlaylistFilter extends Lambda<Boolean> implements Function1<StreamSource, Boolean> {
    public static final HlsPlaylistFilter INSTANCE = new HlsPlaylistFilter();

	HlsPlaylistFilter() {
        super(1);
    }

	@Override
    public Boolean invoke(@NotNull StreamSource it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.getTrack().isValid() && it.getProtocol() == StreamType.HLS);
    }

	/**
	 * Same test as invoke, returned as a primitive boolean.
	 */
	public final boolean matches(@NotNull StreamSource it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getTrack().isValid() && it.getProtocol() == StreamType.HLS;
    }
}
