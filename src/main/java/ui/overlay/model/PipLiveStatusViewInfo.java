/*
 * An immutable value holding an optional status text plus a visibility flag and a
 * refresh-visibility flag, compared by value over all three fields. copy and copy$default build
 * changed instances. isKnownStatusText checks the text against three platform status strings.
 */
package ui.overlay.model;

import platform.PlatformInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PipLiveStatusViewInfo {

    /**
     * Null is allowed here, and toString prints it as "null".
     */
    @Nullable
    private final String text;
    private final boolean isVisible;
    private final boolean isRefreshVisible;

    public PipLiveStatusViewInfo(@Nullable String text, boolean isVisible, boolean isRefreshVisible) {
        this.text = text;
        this.isVisible = isVisible;
        this.isRefreshVisible = isRefreshVisible;
    }

    @Nullable
    public final String getTextValue() {
        return text;
    }

    public final boolean isVisibleValue() {
        return isVisible;
    }

    public final boolean isRefreshVisibleValue() {
        return isRefreshVisible;
    }

    public final boolean isKnownStatusText() {
        String text = this.text;
        PlatformInfo.StatusTexts statusTexts = PlatformInfo.STATUS_TEXTS;
        // Matches when the text equals any of the three strings from PlatformInfo.STATUS_TEXTS.
        // areEqual tolerates null, so a null text matches only a null status string.
        return (Intrinsics.areEqual((Object)text,statusTexts.getFirstText())) || ((Intrinsics.areEqual((Object)this.text,statusTexts.getSecondText()))) || (Intrinsics.areEqual((Object)this.text,statusTexts.getThirdText()));
    }

    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PipLiveStatusViewInfo)) {
            return false;
        } else {
            PipLiveStatusViewInfo other = (PipLiveStatusViewInfo)o;
            if (!Intrinsics.areEqual((Object)this.text, (Object)other.text)) {
                return false;
            } else if (this.isVisible != other.isVisible) {
                return false;
            } else {
                // The text is compared first with null-tolerant equality, then the two flags, and
                // all three must match.
                return this.isRefreshVisible == other.isRefreshVisible;
            }
        }
    }

    public int hashCode() {
        String text = this.text;
        // For a null text, isVisible true and isRefreshVisible false, the hash is (0*31 + 1)*31 +
        // 0 = 31.
        int result = (text == null ? 0 : text.hashCode()) * 31;
        int visibleHash = this.isVisible ? 1 : 0;
        result = (result + visibleHash) * 31;
        int refreshVisibleHash = this.isRefreshVisible ? 1 : 0;
        return result + refreshVisibleHash;
    }

    @NotNull
    public String toString() {
        return "CalreDexViewerOverlayPipLiveStatusViewInfo(text=" + this.text + ", isVisible=" + this.isVisible + ", isRefreshVisible=" + this.isRefreshVisible + ")";
    }

    // Default-argument bridge: mask bit 4 selects the default value for isRefreshVisible.
    public PipLiveStatusViewInfo(String text, boolean isVisible, boolean isRefreshVisible, int mask, DefaultConstructorMarker marker) {
        // When isRefreshVisible is omitted (mask 4), it defaults to false.
        this(text, isVisible, (mask & 4) != 0 ? false : isRefreshVisible);
    }

    // Mask bits pick the current value of a field instead of the given argument.
    public static PipLiveStatusViewInfo copy$default( PipLiveStatusViewInfo info, String text, boolean isVisible, boolean isRefreshVisible, int mask, Object marker) {
        // With mask 5 (bits 1 and 4), the text and refresh flag are kept from info and only
        // isVisible takes the given argument; the marker is ignored.
        String newText = (mask & 1) != 0 ? info.text : text;
        isVisible = (mask & 2) != 0 ? info.isVisible : isVisible;
        isRefreshVisible = (mask & 4) != 0 ? info.isRefreshVisible : isRefreshVisible;
        return info.copy(newText, isVisible, isRefreshVisible);
    }

    @NotNull
    public final PipLiveStatusViewInfo copy(@Nullable String text, boolean isVisible, boolean isRefreshVisible) {
        // Always builds a new instance, and the original stays unchanged because every field is
        // final.
        return new PipLiveStatusViewInfo(text, isVisible, isRefreshVisible);
    }

    @Nullable
    public final String getText() {
        return text;
    }

    public final boolean isVisible() {
        return isVisible;
    }

    public final boolean isRefreshVisible() {
            return isRefreshVisible;
    }
}
