package app.player;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Runs effects one after another (TransitionUtilsKt.sequential); the duration is the sum of theirs.
 * At a given progress the effects before the current one are at 1, the current one at its own
 * share, the later ones not yet applied.
 */
public final class SequentialEffect implements Transition.Effect {
    @NotNull
    private final List<Transition.Effect> effects;
    private final long duration;

    public SequentialEffect(@NotNull Transition.Effect... effects) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        this.effects = Arrays.asList(effects);
        long total = 0L;
        for (Transition.Effect effect : effects) {
            if (effect.getDuration() < 0) {
                throw new IllegalArgumentException("`duration` must be >= 0");
            }
            total += effect.getDuration();
        }
        this.duration = total;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public void apply(@NotNull PlaybackEngine player, float progress) {
        Intrinsics.checkNotNullParameter(player, "player");
        float elapsed = progress * this.duration;
        long start = 0L;
        for (Transition.Effect effect : this.effects) {
            long length = effect.getDuration();
            if (elapsed < start) {
                return;
            }
            effect.apply(player, length == 0L || elapsed >= start + length ? 1.0f : (elapsed - start) / length);
            start += length;
        }
    }

    @Override
    @NotNull
    public String toString() {
        return "Sequential " + this.effects;
    }
}
