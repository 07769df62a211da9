/*
 * Holds a mutable width and height pair with data-class style members: component accessors, copy
 * with defaults, and value-based equals, hashCode and toString.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @property width The size of width.
 * @property height The size of height.
 */
public final class Size {
    private int width;
    private int height;

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int component1() {
        return this.width;
    }

    public final int component2() {
        return this.height;
    }

    @NotNull
    public final Size copy(int width, int height) {
        return new Size(width, height);
    }

    /**
     * Bit 1 keeps the source width and bit 2 its height; for example mask 2 with width 640 gives a
     * copy with width 640 and the source's height.
     */
    public static Size copy$default(Size source, int width, int height, int mask, Object marker) {
        if ((mask & 1) != 0) {
            width = source.width;
        }

        if ((mask & 2) != 0) {
            height = source.height;
        }

        return source.copy(width, height);
    }

    public String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }

    public int hashCode() {
        // For width 2 and height 3 the hash is 2 * 31 + 3 = 65; it follows the current fields, so
        // the setters change it.
        return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof Size) {
                Size other = (Size)o;
                if (this.width == other.width && this.height == other.height) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
