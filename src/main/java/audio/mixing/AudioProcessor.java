/*
 * Extends the ExoPlayer AudioProcessor with the same callback and effect-set hooks as
 * AudioEffectsController, plus an enable switch and per-channel stereo volume. The nested defaults
 * class holds empty bodies for stereo volume and enabling that implementations can delegate to.
 * The nested factory interface builds a processor for a given set of track types.
 */
package audio.mixing;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.PlayerEvent;
import app.player.PlayerState;

public interface AudioProcessor extends com.google.android.exoplayer2.audio.AudioProcessor {

    @Nullable
    Function1<PlayerState, Unit> getOutputCallback();

    void setOutputCallback(@Nullable Function1<? super PlayerState, Unit> function1);

    @Nullable
    Function1<PlayerEvent, Unit> getProcessorCallback();
    void setProcessorCallback(@Nullable Function1<? super PlayerEvent, Unit> function1);

    void setEffects(@Nullable Set<? extends TrackType> set);

    void setEnabled(boolean enabled);
    void setStereoVolume(float left, float right);

    public static final class AudioProcessorDefaults {
        public static void setStereoVolumeDefault(
                @NotNull AudioProcessor $this, float left, float right) {
            // do nothing
        }

        public static  void setEnabledDefault(@NotNull AudioProcessor $this, boolean enabled) {
        }
    }

    interface AudioProcessorFactory {
        @NotNull AudioProcessor create(@Nullable Set<? extends TrackType> effects);
    }
}
