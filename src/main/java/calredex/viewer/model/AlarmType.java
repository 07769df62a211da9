/*
 * Kinds of alarm alert: on, off and notification-subscribe steps, their completion states, and a
 * variant for turning the alarm on from a coupon modal. fromOnOff maps a plain switch state to a
 * starting step.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public enum AlarmType {
    ALARM_ON,
    ALARM_ON_COMPLETE,
    ALARM_ON_FROM_COUPON_MODAL,
    ALARM_OFF,
    ALARM_OFF_COMPLETE,
    NOTIFICATIONS_SUBSCRIBE_ON,
    NOTIFICATIONS_SUBSCRIBE_ON_COMPLETE;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /** {@link Companion#fromOnOff}, as Kotlin callers call it on the enum. */
    @NotNull
    public static AlarmType fromOnOff(boolean isON) {
        return Companion.fromOnOff(isON);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        @NotNull
        public final AlarmType fromOnOff(boolean isON) {
            // Only ALARM_ON or ALARM_OFF are returned; no completion, coupon-modal or subscribe
            // constant comes from here.
            return isON ? AlarmType.ALARM_ON : AlarmType.ALARM_OFF;
        }
    }
}
