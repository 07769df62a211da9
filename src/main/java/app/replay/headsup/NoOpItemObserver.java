/*
 * Accepts each session status and does nothing with it. The single shared INSTANCE is reused for
 * every registration; a null value fails the non-null check, and a value of another type fails the
 * cast.
 */
package app.replay.headsup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import calredex.viewer.model.CalreDexSessionStatus;

final class NoOpItemObserver extends Lambda implements Function1 {
    public static final NoOpItemObserver INSTANCE = new NoOpItemObserver();

    NoOpItemObserver() {
        super(1);
    }

    public final void ignoreItem(@NotNull CalreDexSessionStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        ignoreItem((CalreDexSessionStatus) obj);
        return Unit.INSTANCE;
    }
}
