/*
 * Describes a request to open a web view: a non-null url, whether to use a new window, and a
 * display delay. The no-argument constructor uses the mask constructor with all three bits set,
 * giving an empty url, false and 0. The url is null-checked in the constructor and in copy, so
 * every instance holds a non-null url, and equals and hashCode use all three fields.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexViewerWebViewRequestInfo {
    /**
     * A long whose unit is not fixed by this class; 0 when defaulted.
     */
    private final long displayDelayTime;
    private final boolean newWindow;
    private final String url;

    public CalreDexViewerWebViewRequestInfo() {
        // 7 sets bits 1, 2 and 4, so all three arguments are replaced by defaults; the null url
        // passed here is never used.
        this(null, false, 0L, 7, null);
    }

    public CalreDexViewerWebViewRequestInfo(@NotNull String url, boolean newWindow, long displayDelayTime) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.newWindow = newWindow;
        this.displayDelayTime = displayDelayTime;
    }

    // Bits in mask select which values are taken from the existing instance.
    public static CalreDexViewerWebViewRequestInfo copy$default(CalreDexViewerWebViewRequestInfo calreDexViewerWebViewRequestInfo, String url, boolean newWindow, long displayDelayTime, int mask, Object marker) {
        // Bit 1 keeps url, bit 2 newWindow and bit 4 displayDelayTime; for example, mask 4 takes
        // the passed url and newWindow but keeps the stored delay.
        if ((mask & 1) != 0) {
            url = calreDexViewerWebViewRequestInfo.url;
        }
        if ((mask & 2) != 0) {
            newWindow = calreDexViewerWebViewRequestInfo.newWindow;
        }
        if ((mask & 4) != 0) {
            displayDelayTime = calreDexViewerWebViewRequestInfo.displayDelayTime;
        }
        return calreDexViewerWebViewRequestInfo.copy(url, newWindow, displayDelayTime);
    }

    @NotNull
    public final String component1() {
        return this.url;
    }

    public final boolean component2() {
        return this.newWindow;
    }

    public final long component3() {
        return this.displayDelayTime;
    }

    @NotNull
    public final CalreDexViewerWebViewRequestInfo copy(@NotNull String url, boolean newWindow, long displayDelayTime) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new CalreDexViewerWebViewRequestInfo(url, newWindow, displayDelayTime);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerWebViewRequestInfo)) {
            return false;
        }
        CalreDexViewerWebViewRequestInfo calreDexViewerWebViewRequestInfo = (CalreDexViewerWebViewRequestInfo) obj;
        if (!Intrinsics.areEqual(this.url, calreDexViewerWebViewRequestInfo.url)) {
            return false;
        }
        if (this.newWindow != calreDexViewerWebViewRequestInfo.newWindow) {
            return false;
        }
        return this.displayDelayTime == calreDexViewerWebViewRequestInfo.displayDelayTime;
    }

    public final long getDisplayDelayTime() {
        return this.displayDelayTime;
    }

    public final boolean getNewWindow() {
        return this.newWindow;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        // The flag adds 1 for true and 0 for false; with url hash h, flag true and delay 0 the
        // result is (h*31 + 1)*31 + 0.
        int urlResult = this.url.hashCode() * 31;
        boolean newWindow = this.newWindow;
        if (newWindow) {
            newWindow = true;
        }
        return ((urlResult + (newWindow ? 1 : 0)) * 31) + Long.hashCode(this.displayDelayTime);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerWebViewRequestInfo(url=" + this.url + ", newWindow=" + this.newWindow + ", displayDelayTime=" + this.displayDelayTime + ")";
    }

    public CalreDexViewerWebViewRequestInfo(String url, boolean newWindow, long displayDelayTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults url to the empty string, bit 2 newWindow to false and bit 4 the delay to
        // 0; with mask 0 the arguments reach the checking constructor unchanged, so a null url
        // then throws.
        this((mask & 1) != 0 ? "" : url, (mask & 2) != 0 ? false : newWindow, (mask & 4) != 0 ? 0L : displayDelayTime);
    }
}
