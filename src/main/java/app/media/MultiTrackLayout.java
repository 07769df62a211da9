/*
 * Immutable pairing of one composing Frame with a list of Frames, used as the optional layout of a
 * MultiTrack. Equality and hashing cover both parts, and the list compares by List.equals, so
 * element order matters. The no-argument form falls back to the shared default Frame and an empty
 * list. Variants come from copy and copyWithDefaults$default.
 */
package app.media;

import androidx.annotation.NonNull;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MultiTrackLayout {
    @NonNull
    private final Frame composingFrame;
    /**
     * Stored as given, not copied, so later changes the caller makes to this list show through
     * both list getters and alter equals and hashCode.
     */
    @NonNull
    private final List<Frame> composingLayout;

    public MultiTrackLayout() {
        // Mask 3 sets both bits, giving the shared Frame.DEFAULT and the list from
        // CollectionsKt.emptyList().
        this(null, null, 3, null);
    }

    public MultiTrackLayout(@NonNull Frame composingFrame, @NonNull List<Frame> composingLayout) {
        Intrinsics.checkNotNullParameter(composingFrame, "composingFrame");
        Intrinsics.checkNotNullParameter(composingLayout, "composingLayout");
        this.composingFrame = composingFrame;
        this.composingLayout = composingLayout;
    }

    /**
     * Bit 1 swaps in Frame's shared default and bit 2 an empty list; a clear bit keeps the
     * argument, which the main constructor then null-checks.
     */
    public MultiTrackLayout(Frame frame, List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? Frame.Companion.getDefaultFrame() : frame, (mask & 2) != 0 ? CollectionsKt.emptyList() : list);
    }

    /**
     * A set bit keeps this layout's current value: mask 2 with newFrame f yields f paired with the
     * same list instance.
     */
    public static MultiTrackLayout copyWithDefaults$default(MultiTrackLayout layout, Frame newFrame, List newLayout, int mask, Object unused) {
        Frame composingFrame = newFrame;
        List composingLayout = newLayout;

        return layout.copy(
                (mask & 1) != 0 ? layout.composingFrame : composingFrame,
                (mask & 2) != 0 ? layout.composingLayout : composingLayout);
    }

    @NonNull
    public final Frame getComposingFrame() {
        return this.composingFrame;
    }

    @NonNull
    public final List<Frame> getComposingLayout() {
        return this.composingLayout;
    }

    @NonNull
    public final MultiTrackLayout copy(@NonNull Frame composingFrame, @NonNull List<Frame> composingLayout) {
        Intrinsics.checkNotNullParameter(composingFrame, "composingFrame");
        Intrinsics.checkNotNullParameter(composingLayout, "composingLayout");
        return new MultiTrackLayout(composingFrame, composingLayout);
    }

    @NonNull
    public final Frame getFrame() {
        return this.composingFrame;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MultiTrackLayout) {
            MultiTrackLayout other = (MultiTrackLayout) obj;
            return Intrinsics.areEqual(this.composingFrame, other.composingFrame) && Intrinsics.areEqual(this.composingLayout, other.composingLayout);
        }
        return false;
    }

    @NonNull
    public final List<Frame> getLayoutFrames() {
        return this.composingLayout;
    }

    @Override
    public int hashCode() {
        Frame frame = this.composingFrame;
        List<Frame> layout = this.composingLayout;
        // Frame hash times 31 plus list hash. The default layout gives 0*31 + 1 = 1, because the
        // default frame hashes to 0 and an empty List hashes to 1.
        return ((frame != null ? frame.hashCode() : 0) * 31) + (layout != null ? layout.hashCode() : 0);
    }

    @Override
    @NonNull
    public String toString() {
        return "MultiTrackLayout(composingFrame=" + this.composingFrame + ", composingLayout=" + this.composingLayout + ")";
    }
}
