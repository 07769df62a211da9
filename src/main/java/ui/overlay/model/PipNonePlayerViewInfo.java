/*
 * An immutable value pairing a non-null text with a visibility flag, compared by value over both
 * fields. Copy helpers build changed instances.
 */
package ui.overlay.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PipNonePlayerViewInfo {

    @NotNull
    private final String text;
    private final boolean isVisible;

    public PipNonePlayerViewInfo(@NotNull String text, boolean isVisible) {
        // A null text throws here before any field is set, so every instance holds a non-null
        // text.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.isVisible = isVisible;
    }

    // Mask bits pick the current value of a field instead of the given argument.
    public static PipNonePlayerViewInfo copy$default(PipNonePlayerViewInfo info, String text, boolean isVisible, int mask, Object marker) {
        // Mask 2 keeps info's isVisible and takes the given text; mask 3 reproduces info unchanged
        // as a new object.
        String newText = (mask & 1) != 0 ? info.text : text;
        isVisible = (mask & 2) != 0 ? info.isVisible : isVisible;
        return info.copy(newText, isVisible);
    }

    @NotNull
    public final String getText() {
        return text;
    }

    public final boolean isVisible() {
        return isVisible;
    }

    @NotNull
    public final PipNonePlayerViewInfo copy(@NotNull String text, boolean isVisible) {
        // The text is checked again here because copy is public and can be called directly with
        // null.
        Intrinsics.checkNotNullParameter(text, "text");
        return new PipNonePlayerViewInfo(text, isVisible);
    }

    @NotNull
    public final String getTextValue() {
        return text;
    }

    public final boolean isVisibleValue() {
        return isVisible;
    }

    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PipNonePlayerViewInfo)) {
            return false;
        } else {
            PipNonePlayerViewInfo other = (PipNonePlayerViewInfo) o;
            if (!Intrinsics.areEqual((Object) this.text, (Object) other.text)) {
                return false;
            } else {
                // The text must match by equals before the flag is compared.
                return this.isVisible == other.isVisible;
            }
        }
    }

    public int hashCode() {
        // No null check is needed because the constructor rejects a null text; with isVisible true
        // the result is text.hashCode()*31 + 1.
        int result = this.text.hashCode() * 31;
        int visibleHash = this.isVisible ? 1 : 0;
        return result + visibleHash;
    }

    @NotNull
    public String toString() {
        return "CalreDexViewerOverlayPipNonePlayerViewInfo(text=" + this.text + ", isVisible=" + this.isVisible + ")";
    }
}
