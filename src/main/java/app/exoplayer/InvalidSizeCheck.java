/*
 * A Kotlin one-argument predicate that is true when an HLS variant's format has a width or height
 * of zero or less, as with unknown dimensions. VariantFilter passes INSTANCE to filterNot so such
 * variants are skipped when it matches by height.
 */
package app.exoplayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;

final class InvalidSizeCheck
extends Lambda
implements Function1 {
    public static final InvalidSizeCheck INSTANCE = new InvalidSizeCheck();

    public final boolean hasInvalidSize(@NotNull HlsMultivariantPlaylist.Variant it) {
        return it.format.width <= 0 || it.format.height <= 0;
    }

    InvalidSizeCheck() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return this.hasInvalidSize((HlsMultivariantPlaylist.Variant) it);
    }
}
