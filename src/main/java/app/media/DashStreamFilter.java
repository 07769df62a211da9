/*
 * Predicate that loadDashManifest hands to findStreamAndGroupIndex to pick the stream whose
 * manifest is fetched. A StreamSource passes only when its track is valid and its protocol is
 * DASH, the same test DashManifestFilter applies.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class DashStreamFilter extends Lambda<Boolean> implements Function1<StreamSource, Boolean> {
    public static final DashStreamFilter INSTANCE = new DashStreamFilter();

	DashStreamFilter() {
        super(1);
    }

	@Override
    public Boolean invoke(@NotNull StreamSource it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.getTrack().isValid() && it.getProtocol() == StreamType.DASH);
    }

	/**
	 * Same test as invoke, returned unboxed.
	 */
	public final boolean matches(@NotNull StreamSource it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getTrack().isValid() && it.getProtocol() == StreamType.DASH;
    }
}
