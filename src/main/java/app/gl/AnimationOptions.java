/*
 * Holds settings for an animation: a time interpolator, a duration in milliseconds and a scale
 * factor, which default to a DecelerateInterpolator, 400 ms and 1.0. Each setter returns the same
 * instance, so calls chain, e.g. new AnimationOptions().setDurationMs(200).setScale(2f).
 */
package app.gl;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AnimationOptions {
    @NotNull private TimeInterpolator interpolator;
    private long durationMs;
    private float scale;

    @NotNull
    public final TimeInterpolator getInterpolator() {
        return this.interpolator;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final float getScale() {
        return this.scale;
    }

    @NotNull
    public final AnimationOptions setInterpolator(@NotNull TimeInterpolator i) {
        // A null interpolator is rejected with an exception before anything is stored.
        Intrinsics.checkNotNullParameter(i, "i");
        this.interpolator = i;
        return this;
    }

    @NotNull
    public final AnimationOptions setDurationMs(long t) {
        this.durationMs = t;
        return this;
    }

    @NotNull
    public final AnimationOptions setScale(float s) {
        this.scale = s;
        return this;
    }

    public AnimationOptions() {
        this.interpolator = (TimeInterpolator)(new DecelerateInterpolator());

        this.durationMs = 400L;
        this.scale = 1.0F;
    }
}
