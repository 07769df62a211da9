/*
 * Narrows LoungeViewModel by redeclaring its lounge visibility and lounge events getters, and
 * gives static LoungeStateDefaults that return null for both.
 */
package app.lounge;

import androidx.lifecycle.LiveData;

import calredex.jalvovan.JalvoVanStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoungeStateSource extends LoungeViewModel {

    // Default implementations of the overridden members.
    final class LoungeStateDefaults {

        /**
         * Ignores self; a caller delegating here gets no events LiveData and must handle null.
         */
        public static @Nullable LiveData<calredex.jalvovan.JalvoVanStatus> getLoungeEvents(
                @NotNull LoungeStateSource self
        ) {
            return null;
        }

        public static @Nullable LiveData<Boolean> isLoungeVisible(
                @NotNull LoungeStateSource self) {
            return null;
        }

    }

    @Override
    @Nullable LiveData<Boolean> isLoungeVisible();

    @Override
    @Nullable LiveData<JalvoVanStatus> getLoungeEvents();

}
