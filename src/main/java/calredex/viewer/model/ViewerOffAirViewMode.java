/*
 * Immutable pairing of a CalreDexSessionStatus with a clicked flag. status must be non-null, and
 * both the constructor and copy check it. equals compares status by reference with != rather than
 * equals, and compares clicked by value.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewerOffAirViewMode {

    @NotNull
    private final CalreDexSessionStatus status;
    private final boolean clicked;

    public ViewerOffAirViewMode(@NotNull CalreDexSessionStatus status, boolean clicked) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.clicked = clicked;
    }

    // Copies the view mode; every field whose bit is set in mask is taken from the given view mode.
    public static ViewerOffAirViewMode copy$default(ViewerOffAirViewMode viewMode, CalreDexSessionStatus status, boolean clicked, int mask, Object obj) {
        // Mask 1 keeps status and mask 2 keeps clicked, so mask 3 reproduces the source exactly.
        if ((mask & 1) != 0) {
            status = viewMode.status;
        }
        if ((mask & 2) != 0) {
            clicked = viewMode.clicked;
        }
        return viewMode.copy(status, clicked);
    }

    @NotNull
    public final CalreDexSessionStatus component1() {
        return this.status;
    }

    public final boolean component2() {
        return this.clicked;
    }

    @NotNull
    public final ViewerOffAirViewMode copy(@NotNull CalreDexSessionStatus status, boolean clicked) {
        Intrinsics.checkNotNullParameter(status, "status");
        return new ViewerOffAirViewMode(status, clicked);
    }

    public final boolean getClicked() {
        return this.clicked;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewerOffAirViewMode)) {
            return false;
        }
        ViewerOffAirViewMode other = (ViewerOffAirViewMode) obj;
        if (this.status != other.status) {
            return false;
        }
        return this.clicked == other.clicked;
    }

    @NotNull
    public final CalreDexSessionStatus getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // clicked adds 1 when true and 0 when false to the status hash times 31, so the two flag
        // values of one status hash exactly 1 apart.
        return (this.status.hashCode() * 31) + (this.clicked ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerOffAirViewMode(status=" + this.status + ", clicked=" + this.clicked + ")";
    }
}
