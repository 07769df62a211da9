/*
 * Declares a player factory that can hold an already bound player alongside an inner factory. The
 * static helpers in PlayerFactoryDefaults give create and withSource one shared body: return the
 * player from getPlayer when it is non-null, otherwise ask getFactory for a new one, so every call
 * returns the same instance while a player is bound.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BoundPlayerFactory extends PlaybackEngine.PlayerFactory {
    @NonNull
    PlaybackEngine.PlayerFactory getFactory();

    @Nullable
    PlaybackEngine getPlayer();

    @NonNull
    @Override
    PlaybackEngine create();

    @Override
    @NonNull
    PlaybackEngine withSource(@Nullable MediaState source);

    public static final class PlayerFactoryDefaults {
        @NonNull
        public static PlaybackEngine create(@NonNull BoundPlayerFactory $this) {
            return resolvePlayer($this);
        }

        @NonNull
        public static PlaybackEngine withSource(@NonNull BoundPlayerFactory $this, @Nullable MediaState source) {
            // The source argument plays no part here, so the result is the same as create for the
            // same factory state.
            return resolvePlayer($this);
        }

        // Uses the bound player when there is one, otherwise creates a new one.
        private static PlaybackEngine resolvePlayer(BoundPlayerFactory $this) {
            PlaybackEngine bindPlayer = $this.getPlayer();
            bindPlayer = (bindPlayer == null) ? $this.getFactory().create() : bindPlayer;
            return bindPlayer;
        }
    }
}
