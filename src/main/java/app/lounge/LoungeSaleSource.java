/*
 * Narrows LoungeViewModel by redeclaring its alarm info, lounge visibility and alarm flag getters,
 * and supplies static LoungeSaleDefaults that return null for each of the three, for implementers
 * to delegate to.
 */
package app.lounge;

import androidx.lifecycle.LiveData;

import calredex.viewer.model.CalreDexSessionStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoungeSaleSource extends LoungeViewModel {

    // Default implementations of the overridden members.
    final class LoungeSaleDefaults {

        /**
         * Each default ignores self and returns null, which the nullable return types of
         * LoungeViewModel allow.
         */
        public static @Nullable LiveData<calredex.viewer.model.CalreDexSessionStatus> getAlarmInfo(
                @NotNull LoungeSaleSource self) {
            return null;
        }

        public static @Nullable LiveData<Boolean> isLoungeVisible(
                @NotNull LoungeSaleSource self) {
            return null;
        }

        public static @Nullable LiveData<Boolean> getAlarmOn(
                @NotNull LoungeSaleSource self
        ) {
            return null;
        }

    }

    @Override
    @Nullable LiveData<CalreDexSessionStatus> getAlarmInfo();

    @Override
    @Nullable LiveData<Boolean> isLoungeVisible();

    @Override
    @Nullable LiveData<Boolean> getAlarmOn();

}
