/*
 * Singleton predicate passed to PlaybackService.hasSession; it accepts a playback session only
 * when that session is both enabled and running.
 */
package app.util;

import com.naver.prismplayer.service.PlaybackService;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActivePlayerFilter extends Lambda implements Function1 {
    public static final ActivePlayerFilter INSTANCE = new ActivePlayerFilter();

    public final boolean isActive(@NotNull PlaybackService.PlaybackSession it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isEnabled() && it.isRunning();
    }

    ActivePlayerFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast is unchecked, so an argument that is not a PlaybackSession throws
        // ClassCastException.
        return isActive((PlaybackService.PlaybackSession) o);
    }
}
