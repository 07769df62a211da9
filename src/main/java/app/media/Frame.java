/*
 * Immutable value holding an id string, an x/y origin, a width and height, and a z-order, with
 * value equality and hashing over all six fields. A shared all-default instance with an empty id
 * and every number 0 is reachable through getDefault or Companion.getDefaultFrame, and
 * MultiTrackLayout falls back to it. Changed frames come from copy or from
 * copyWithDefaults$default, whose mask chooses which fields keep the source frame's values. Each
 * field is readable through two getters that return the same value.
 */
package app.media;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Frame {
    @NonNull
    public static final Companion Companion = new Companion(null);
    @NonNull
    private static final Frame DEFAULT = new Frame(null, 0, 0, 0, 0, 0, 63, null);

    @NonNull
    private final String id;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int zOrder;

    /**
     * Builds a frame that equals DEFAULT but is a separate instance.
     */
    public Frame() {
        this(null, 0, 0, 0, 0, 0, 63, null);
    }

    public Frame(@NonNull String id, int x, int y, int width, int height, int zOrder) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.zOrder = zOrder;
    }

    /**
     * Each set bit replaces one argument with its default: 1 turns id into "", and 2, 4, 8, 16 and
     * 32 turn x, y, width, height and zOrder into 0.
     */
    public /* synthetic */ Frame(String id, int x, int y, int width, int height, int zOrder, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? 0 : x, (mask & 4) != 0 ? 0 : y, (mask & 8) != 0 ? 0 : width, (mask & 16) != 0 ? 0 : height, (mask & 32) != 0 ? 0 : zOrder);
    }

    @NonNull
    public static final Frame getDefault() {
        return DEFAULT;
    }

    /**
     * A set bit keeps this frame's own field in place of the new value; mask 6 on frame
     * ("a",1,2,3,4,5) with arguments ("b",9,9,9,9,9) gives ("b",1,2,9,9,9).
     */
    public static /* synthetic */ Frame copyWithDefaults$default(Frame frame, String newId, int newX, int newY, int newWidth, int newHeight, int newZOrder, int mask, Object unused) {
        String id = newId;
        int x = newX;
        int y = newY;
        int width = newWidth;
        int height = newHeight;
        int zOrder = newZOrder;

        return frame.copy((mask & 1) != 0 ? frame.id : id,
                (mask & 2) != 0 ? frame.x : x,
                (mask & 4) != 0 ? frame.y : y,
                (mask & 8) != 0 ? frame.width : width,
                (mask & 16) != 0 ? frame.height : height,
                (mask & 32) != 0 ? frame.zOrder : zOrder);
    }

    @NonNull
    public final String getId() {
        return this.id;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof Frame)) {
            Frame frame = (Frame) obj;
            // Ids compare by string content and the five ints by value, so two frames that differ
            // only in zOrder are not equal.
            return Intrinsics.areEqual(this.id, frame.id) && this.x == frame.x && this.y == frame.y && this.width == frame.width && this.height == frame.height && this.zOrder == frame.zOrder;
        }
        return false;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getZOrder() {
        return this.zOrder;
    }

    @NonNull
    public final Frame copy(@NonNull String id, int x, int y, int width, int height, int zOrder) {
        Intrinsics.checkNotNullParameter(id, "id");
        return new Frame(id, x, y, width, height, zOrder);
    }

    @Override
    public int hashCode() {
        String str = this.id;
        // Folds the id hash and the five ints in field order with multiplier 31, matching equals
        // so that equal frames hash alike; overflow just wraps around. The default frame hashes to
        // 0.
        return ((((((((((str != null ? str.hashCode() : 0) * 31) + this.x) * 31) + this.y) * 31) + this.width) * 31) + this.height) * 31) + this.zOrder;
    }

    public final int getBoundsHeight() {
        return this.height;
    }

    @NonNull
    public final String getFrameId() {
        return this.id;
    }

    public final int getBoundsWidth() {
        return this.width;
    }

    public final int getOriginX() {
        return this.x;
    }

    public final int getOriginY() {
        return this.y;
    }

    public final int getFrameZOrder() {
        return this.zOrder;
    }

    @Override
    @NonNull
    public String toString() {
        return "Frame(id=" + this.id + ", x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ", zOrder=" + this.zOrder + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NonNull
        public final Frame getDefaultFrame() {
            return Frame.getDefault();
        }
    }
}
