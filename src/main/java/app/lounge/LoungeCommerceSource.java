package app.lounge;

import androidx.lifecycle.LiveData;

import calredex.jalvovan.JalvoVanStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoungeCommerceSource extends LoungeViewModel {

    // Default implementations of the overridden members.
    final class LoungeCommerceDefaults {

        /**
         * Always null. An implementing class may delegate here when it has no events.
         */
        public static @Nullable LiveData<JalvoVanStatus> getLoungeEvents(
                @NotNull LoungeCommerceSource self
        ) {
            return null;
        }

        /**
         * Always null, so getAlarmOn observers get no stream by default.
         */
        public static @Nullable LiveData<Boolean> getAlarmOn(@NotNull LoungeCommerceSource self) {
            return null;
        }

    }

    @Override
    @Nullable LiveData<JalvoVanStatus> getLoungeEvents();

    @Override
    @Nullable LiveData<Boolean> getAlarmOn();

    /** The defaults above under the names the broadcast lounge view model calls (its coupon flag, its event state): none. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static @Nullable LiveData<Boolean> getJalvoVanEnabled(@NotNull LoungeCommerceSource self) {
            return LoungeCommerceDefaults.getAlarmOn(self);
        }

        public static @Nullable LiveData<JalvoVanStatus> getJalvoVanStatus(@NotNull LoungeCommerceSource self) {
            return LoungeCommerceDefaults.getLoungeEvents(self);
        }
    }
}
