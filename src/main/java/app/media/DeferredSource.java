/*
 * Media source whose playable source is produced later by a factory that receives this source,
 * with an optional looper on which DeferredLoader runs that factory.
 */
package app.media;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class DeferredSource extends MediaSource {
    /**
     * When null, DeferredLoader runs the factory on the io scheduler instead.
     */
    @Nullable
    private final Looper looper;
    @NonNull
    private final Function1<DeferredSource, MediaSource> sourceFactory;

    /**
     * Default-argument bridge: bit 1 of i replaces id with a random UUID, bit 2 sets tag to null
     * and bit 4 sets looper to null. For example, i = 5 keeps the given tag but uses a fresh id
     * and no looper.
     */
    public DeferredSource(String id, String tag, Looper looper, Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? UUID.randomUUID().toString() : id, (i & 2) != 0 ? null : tag, (i & 4) != 0 ? null : looper, function1);
    }

    public DeferredSource(@NonNull String id, @Nullable String tag, @Nullable Looper looper2, @NonNull Function1<? super DeferredSource, ? extends MediaSource> sourceFactory2) {
        super(id, null, null, null, tag, null, null, 110, null);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(sourceFactory2, "getSource");
        this.looper = looper2;
        this.sourceFactory = (Function1<DeferredSource, MediaSource>) sourceFactory2;
    }

    @NonNull
    public final Function1<DeferredSource, MediaSource> getSourceFactory() {
        return this.sourceFactory;
    }

    @Nullable
    public final Looper getLooper() {
        return this.looper;
    }
}
