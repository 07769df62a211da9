/*
 * Predicate object, passed to removeAll, that is true for a TrackType that is an
 * AudioNormalizeParams. Its invoke casts the argument to TrackType first.
 */
package audio.mixing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class EffectTypeFilter extends Lambda implements Function1 {
    public static final EffectTypeFilter INSTANCE = new EffectTypeFilter();

    public final boolean isEffectType(@NotNull TrackType it) {
        return it instanceof AudioNormalizeParams;
    }

    public EffectTypeFilter() {
        super(1);
    }

    @Override public Object invoke(Object obj) {
        return isEffectType((TrackType)obj);
    }
}
