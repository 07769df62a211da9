/*
 * Wrapper around one nullable Boolean alarm, which gives it three states: true, false and null.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebAgree {

    @Nullable
    private final Boolean alarm;

    public WebAgree(@Nullable Boolean alarm) {
        this.alarm = alarm;
    }

    // Copies the value; the field is taken from the given value when bit 1 of mask is set.
    public static WebAgree copy$default(WebAgree webAgree, Boolean alarm, int mask, Object obj) {
        // Mask 1 keeps alarm, and mask 0 uses the passed value.
        if ((mask & 1) != 0) {
            alarm = webAgree.alarm;
        }
        return webAgree.copy(alarm);
    }

    @Nullable
    public final Boolean component1() {
        return this.alarm;
    }

    @NotNull
    public final WebAgree copy(@Nullable Boolean alarm) {
        return new WebAgree(alarm);
    }

    @Nullable
    public final Boolean getAlarm() {
        return this.alarm;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebAgree)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alarm, ((WebAgree) obj).alarm)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean alarm = this.alarm;
        // null hashes to 0, while true and false use Boolean.hashCode, which gives 1231 and 1237.
        return alarm == null ? 0 : alarm.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "WebAgree(alarm=" + this.alarm + ")";
    }
}
