/*
 * Fades a player's volume from a start level to an end level as a Transition.Effect. Each call to
 * apply sets the volume once, using a progress value shaped by the interpolator. UNSET_VALUE marks
 * a missing level: with no end level apply does nothing. With no start level, the player's volume
 * is read when a transition begins and held in capturedStart until progress reaches 1.
 */
package app.player;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VolumeEffect implements Transition.Effect {

    @NonNull
    public static final Companion Companion = new Companion(null);
    /**
     * Levels are compared to this with ==, so any level equal to -1 counts as unset.
     */
    public static final float UNSET_VALUE = -1.0f;

    private float startVolume;
    private float endVolume;
    private float capturedStart = UNSET_VALUE;
    private final long duration;
    private final Interpolator interpolator;

    /**
     * Mask 15 takes all four defaults: both levels unset, duration 500 and a LinearInterpolator.
     * An instance built this way never changes the volume.
     */
    public VolumeEffect() {
        this(0, 0, 0, null,
                15, null);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void apply(@NonNull PlaybackEngine player, float progress) {
        if (endVolume == UNSET_VALUE) {
            return;
        }
        // Without an explicit start, fade from the player's current volume
        float start = startVolume;
        if (start == UNSET_VALUE) {
            // The captured value is kept for the frames of one transition only, so each new
            // transition reads the player's volume again when it begins.
            if (capturedStart == UNSET_VALUE || progress <= 0f) {
                capturedStart = player.getVolume();
            }
            start = capturedStart;
        }
        player.setVolume(TransitionUtilsKt.lerp(interpolator.getInterpolation(progress), start, endVolume));
        if (progress >= 1f) {
            capturedStart = UNSET_VALUE;
        }
    }

    public VolumeEffect(
            float startVolume,
            float endVolume,
            long duration,
            @NonNull Interpolator interpolator) {

        this.duration = duration;
        this.interpolator = interpolator;
        this.startVolume = startVolume;
        this.endVolume = endVolume;
    }

    // Bits of mask mark the arguments that take their default value
    public VolumeEffect(
            float startVolume,
            float endVolume,
            long duration,
            Interpolator interpolator,
            int mask,
            DefaultConstructorMarker marker) {
        // For example, mask 1 keeps the given end level, duration and interpolator but fades from
        // whatever volume the player has when the transition starts.
        this((mask & 1) != 0 ? UNSET_VALUE : startVolume,
                (mask & 2) == 0 ? endVolume : UNSET_VALUE,
                (mask & 4) != 0 ? 500L : duration,
                (mask & 8) != 0 ? new LinearInterpolator() : interpolator);
    }

    @NonNull
    @Override
    public String toString() {
        return "VolumeEffect {" + getDuration() + ", " + this.startVolume + "~" + this.endVolume +'}';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
