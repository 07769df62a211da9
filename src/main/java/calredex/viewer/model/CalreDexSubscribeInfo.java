/*
 * Pairs two nullable Boolean flags, eventSupplied and subscribed, in which null leaves a flag
 * unset. Instances are immutable values: equals, hashCode and toString cover both fields, and copy
 * and copy$default derive a changed instance. isNeitherSubscribedNorSupplied returns true only
 * when both flags are explicitly FALSE.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexSubscribeInfo {
    @Nullable
    private final Boolean eventSupplied;
    @Nullable
    private final Boolean subscribed;

    public CalreDexSubscribeInfo() {
        // Mask 3 marks both arguments as omitted, so both flags start as null.
        this(null, null, 3, null);
    }

    public CalreDexSubscribeInfo(@Nullable Boolean eventSupplied, @Nullable Boolean subscribed) {
        this.eventSupplied = eventSupplied;
        this.subscribed = subscribed;
    }

    // Default-argument bridge: each set bit of mask marks an omitted argument.
    public CalreDexSubscribeInfo(Boolean eventSupplied, Boolean subscribed, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : eventSupplied, (mask & 2) != 0 ? null : subscribed);
    }

    public static CalreDexSubscribeInfo copy$default(CalreDexSubscribeInfo info, Boolean eventSupplied,
            Boolean subscribed, int mask, Object unused) {
        // A set bit keeps this instance's flag. For example, mask 2 with eventSupplied TRUE gives
        // TRUE together with the old subscribed value.
        return info.copy((mask & 1) != 0 ? info.eventSupplied : eventSupplied,
                (mask & 2) != 0 ? info.subscribed : subscribed);
    }

    @Nullable
    public final Boolean component1() {
        return eventSupplied;
    }

    @Nullable
    public final Boolean component2() {
        return subscribed;
    }

    @NotNull
    public final CalreDexSubscribeInfo copy(@Nullable Boolean eventSupplied, @Nullable Boolean subscribed) {
        return new CalreDexSubscribeInfo(eventSupplied, subscribed);
    }

    @Nullable
    public final Boolean getEventSupplied() {
        return eventSupplied;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalreDexSubscribeInfo)) {
            return false;
        }
        CalreDexSubscribeInfo info = (CalreDexSubscribeInfo) other;
        if (!Intrinsics.areEqual(eventSupplied, info.eventSupplied)) {
            return false;
        }
        if (!Intrinsics.areEqual(subscribed, info.subscribed)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Boolean getSubscribed() {
        return subscribed;
    }

    public final boolean isNeitherSubscribedNorSupplied() {
        Boolean subscribed = this.subscribed;
        Boolean no = Boolean.FALSE;
        // Null does not count as FALSE here: null with FALSE gives false, and only FALSE with
        // FALSE gives true.
        return Intrinsics.areEqual(subscribed, no) && Intrinsics.areEqual(eventSupplied, no);
    }

    @Override
    public int hashCode() {
        Boolean eventSupplied = this.eventSupplied;
        // Null hashes as 0, and Boolean.hashCode gives 1231 for true and 1237 for false, so all
        // nine combinations of null, true and false hash differently.
        int result = (eventSupplied == null ? 0 : eventSupplied.hashCode()) * 31;
        Boolean subscribed = this.subscribed;
        return result + (subscribed != null ? subscribed.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        Boolean eventSupplied = this.eventSupplied;
        Boolean subscribed = this.subscribed;
        return "CalreDexSubscribeInfo(eventSupplied=" + eventSupplied + ", subscribed=" + subscribed + ")";
    }
}
