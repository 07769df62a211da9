/*
 * Defines the contract for switching between two players (start with an optional end callback, and
 * stop), the Effect a transition applies with progress from 0 to 1, and the shared defaults.
 */
package app.player;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface Transition {
    long DEFAULT_DURATION = 500L;
    @NonNull
    TransitionConstants DEFAULT_EFFECT = TransitionConstants.INSTANCE;

    void start(@NonNull PlaybackEngine prevPlayer, @NonNull PlaybackEngine nextPlayer,
               @Nullable Function2<? super PlaybackEngine, ? super PlaybackEngine, Unit> endCallback);

    void stop();

    public static final class TransitionDefaults {
        public static void start(Transition transition, PlaybackEngine prevPlayer, PlaybackEngine nextPlayer, Function2 endCallback, int mask, Object marker) {
            // A non-null marker always throws. Otherwise mask bit 4 drops the callback to null
            // before delegating.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: start");
            }
            transition.start(prevPlayer, nextPlayer, (mask & 4) != 0 ? null : endCallback);
        }
    }

    public static final class TransitionConstants {
        public static final long DEFAULT_DURATION = 500L;
        @NonNull
        private static final NoEffect interpolator = new NoEffect(0L);
        static final TransitionConstants INSTANCE = new TransitionConstants();

        private TransitionConstants() {
        }

        @NonNull
        public final NoEffect getInterpolator() {
            return interpolator;
        }
    }

    public interface Effect {
        long getDuration();

        void apply(@NonNull PlaybackEngine player, @FloatRange(from = 0.0, to = 1.0) float progress);

        public static final class EffectDefaults {
            /**
             * The effect argument is ignored; every effect gets the fixed value 500.
             */
            public static long getDefaultDuration(@NonNull Effect effect) {
                return DEFAULT_DURATION;
            }
        }
    }
}
