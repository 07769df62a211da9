/*
 * Singleton function that returns a stream set's stream list; findStream hands it to
 * flatMapIterable so the streams of every set in a list are walked as one lazy sequence.
 */
package app.util;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.media.MediaStreamSet;
import app.media.StreamSource;

import org.jetbrains.annotations.NotNull;

final class StreamSetStreams extends Lambda<List<? extends StreamSource>> implements Function1<MediaStreamSet, List<? extends StreamSource>> {
    public static final StreamSetStreams INSTANCE = new StreamSetStreams();

    @Override
    @NotNull
    public final List<StreamSource> invoke(@NotNull MediaStreamSet it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getStreams();
    }

    StreamSetStreams() {
        super(1);
    }
}
