/*
 * Builds an AudioEffectsController from processor factories. It returns a BroadcastGroup when at
 * least one factory is given, and null when the array is null or empty. The $default variant drops
 * the set when mask bit 0x2 is set.
 */
package audio.mixing;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public final class AudioEffectsFactory {
    public static AudioEffectsController createEffects$default(
            AudioProcessor.AudioProcessorFactory[] factories, Set set, int mask, Object obj) {
        if ((mask & 0x2) != 0) {
            set = null;
        }
        return createEffects(factories, set);
    }

    @Nullable
    public static final AudioEffectsController createEffects(@Nullable AudioProcessor.AudioProcessorFactory[] factories, @Nullable Set<? extends TrackType> effects) {
        if (factories != null && factories.length != 0 ? true : false) {
            return new BroadcastGroup(factories, effects);
        }
        return null;
    }
}
