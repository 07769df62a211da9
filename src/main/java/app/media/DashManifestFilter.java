/*
 * Predicate that loadManifest uses to decide whether a Media has a DASH manifest to fetch. A
 * StreamSource passes only when its track is valid and its protocol is DASH. INSTANCE is the
 * shared instance.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class DashManifestFilter extends Lambda<Boolean> implements Function1<StreamSource, Boolean> {
    public static final DashManifestFilter INSTANCE = new DashManifestFilter();

	DashManifestFilter() {
        super(1);
    }

	@Override
    public Boolean invoke(@NotNull StreamSource it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.getTrack().isValid() && it.getProtocol() == StreamType.DASH);
    }

	/**
	 * Same test as invoke, returned as a primitive boolean.
	 */
	public final boolean matches(@NotNull StreamSource it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getTrack().isValid() && it.getProtocol() == StreamType.DASH;
    }
}
