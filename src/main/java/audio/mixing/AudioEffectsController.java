/*
 * Defines the control surface for a group of audio effects: callbacks for player state output and
 * processor events, the array of effect processors, an optional Looper, an enable switch, and a
 * setter for a set of TrackType values.
 */
package audio.mixing;

import android.os.Looper;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.PlayerEvent;
import app.player.PlayerState;

public interface AudioEffectsController {
    @Nullable
    Function1<PlayerState, Unit> getOutputCallback();

    void setOutputCallback(@Nullable Function1<? super PlayerState, Unit> function1);

    @Nullable
    Function1<PlayerEvent, Unit> getProcessorCallback();
    void setProcessorCallback(@Nullable Function1<? super PlayerEvent, Unit> function1);

    @NotNull
    AudioProcessor[] getEffects();

    @Nullable
    Looper getLooper();

    void setLooper(@Nullable Looper looper);

    void setEnabled(boolean enabled);

    void setEffects(@Nullable Set<? extends TrackType> effects);
}
