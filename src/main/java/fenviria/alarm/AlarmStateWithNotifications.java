/*
 * Narrows AlarmStateSource for sources that may lack alarm-on, alarm-subscribed and channel
 * streams. The nested defaults class returns null for all three. AlarmStateStore then treats those
 * flags as off and the channel as not subscribed.
 */
package fenviria.alarm;

import androidx.lifecycle.LiveData;

import channel.LiveExtras;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AlarmStateWithNotifications extends AlarmStateSource {
    @Override
    @Nullable
    LiveData<Boolean> getAlarmOn();

    @Override
    @Nullable
    LiveData<Boolean> getAlarmSubscribed();

    @Override
    @Nullable
    LiveData<LiveExtras> getChannelInfo();

    /**
     * Each fallback ignores the instance it receives.
     */
    public static final class AlarmStateWithNotificationsDefaults {
        @Nullable
        public static LiveData<LiveExtras> getChannelInfo(@NotNull AlarmStateWithNotifications $this) {
            return null;
        }

        @Nullable
        public static LiveData<Boolean> getAlarmSubscribed(@NotNull AlarmStateWithNotifications $this) {
            return null;
        }

        @Nullable
        public static LiveData<Boolean> getAlarmOn(@NotNull AlarmStateWithNotifications $this) {
            return null;
        }
    }
}
