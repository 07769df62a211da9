/*
 * Wraps a single effect and keeps the last value it forwarded in lastProgress, so its apply calls
 * reach the inner effect at most once per distinct clamped value.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.ranges.RangesKt;

/**
 * Passes progress, clamped to [0, 1], to the wrapped effect only when it changes.
 */
final class ClampedEffect implements Transition.Effect {

    @NotNull
    private final Transition.Effect effect;

    private float lastProgress;

    public ClampedEffect(@NotNull Transition.Effect effect) {
        Intrinsics.checkNotNullParameter(effect, "effect");
        this.effect = effect;
        // Starts at -1, outside the clamped range, so the first apply always forwards, even when
        // progress is 0.
        this.lastProgress = -1.0f;
    }

    @NotNull
    public final Transition.Effect getEffect() {
        return this.effect;
    }

    @Override
    public long getDuration() {
        return this.effect.getDuration();
    }

    @Override
    public void apply(@NotNull PlaybackEngine player, float progress) {
        Intrinsics.checkNotNullParameter(player, "player");
        // Example: 1.4 becomes 1.0 and -0.2 becomes 0.0, so two calls past the end both clamp to
        // 1.0 and only the first reaches the effect.
        float clamped = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(progress, 0.0f), 1.0f);
        if (this.lastProgress != clamped) {
            this.lastProgress = clamped;
            this.effect.apply(player, clamped);
        }
    }

    @Override
    @NotNull
    public String toString() {
        return this.effect.toString();
    }
}
