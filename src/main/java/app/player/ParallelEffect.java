/*
 * Combines several effects into one whose duration is the longest of theirs, and drives them all
 * from a single progress value. Each input is wrapped in a ClampedEffect, so an inner effect sees
 * only changed values within [0, 1]. Shorter effects are scaled so that they reach 1 at their own
 * share of the total and then hold there.
 */
package app.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs several effects at once; each one finishes after its own share of the longest duration.
 */
public final class ParallelEffect implements Transition.Effect {
    @NotNull
    private final List<Transition.Effect> effects;

    private final long duration;

    @Override
    public void apply(@NotNull PlaybackEngine playbackEngine, float progress) {
        Intrinsics.checkNotNullParameter(playbackEngine, "player");
        for (Transition.Effect effect : this.effects) {
            // Example: with a total of 1000 ms, a 250 ms effect gets ratio 0.25, so progress 0.1
            // maps to 0.4 and any progress from 0.25 on maps to 1.0. A zero-length effect gets
            // ratio 0 and jumps straight to 1.0.
            float ratio = ((float) effect.getDuration()) / ((float) getDuration());
            effect.apply(playbackEngine, progress >= ratio ? 1.0f : progress / ratio);
        }
    }

    @NotNull
    public final List<Transition.Effect> getEffects() {
        return this.effects;
    }

    public ParallelEffect(@NotNull Transition.Effect... effects) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        // Because of this wrapping, once an effect reaches 1.0 its ClampedEffect drops the
        // repeated end values instead of reapplying them.
        ArrayList<Transition.Effect> clamped = new ArrayList<>(effects.length);
        for (Transition.Effect effect : effects) {
            clamped.add(new ClampedEffect(effect));
        }
        this.effects = clamped;
        ArrayList durations = new ArrayList(effects.length);
        for (Transition.Effect effect2 : effects) {
            durations.add(Long.valueOf(effect2.getDuration()));
        }
        Long longest = (Long) CollectionsKt.maxOrNull((Iterable<Long>) durations);
        // With no effects, maxOrNull yields null and the duration falls back to 0.
        this.duration = longest != null ? longest.longValue() : 0;
        // This check runs after the duration is computed but still inside the constructor, so a
        // negative input duration never produces an instance.
        boolean negative = false;
        for (Transition.Effect effect3 : effects) {
            if (effect3.getDuration() < 0) {
                negative = true;
                break;
            }
        }
        if (negative) {
            throw new IllegalArgumentException("`duration` must be >= 0");
        }
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Parallel ");
        builder.append(CollectionsKt.joinToString(this.effects, " | ", "[", "]", -1, "...", new Function1<Transition.Effect, CharSequence>() {
            @Override
            public final CharSequence invoke(Transition.Effect it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.toString();
            }
        }));
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder().apply(builderAction).toString()");
        return sb;
    }
}
