/*
 * Immutable web data result with up to three optional parts: an agreement, a message and a
 * navigate target. The getHasAgreement, getHasMessage and getHasNavigate flags only test whether
 * each part is non-null. getGoToButton hands back the same navigate object as getNavigate. copy,
 * equals and hashCode cover all three fields.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebDataResult {
    @Nullable
    private final WebAgreementInfo agreement;
    @Nullable
    private final WebMessageInfo message;
    @Nullable
    private final CalreDexViewerWebNavigateInfo navigate;

    public WebDataResult(@Nullable WebAgreementInfo agreement, @Nullable WebMessageInfo message, @Nullable CalreDexViewerWebNavigateInfo navigate) {
        this.agreement = agreement;
        this.message = message;
        this.navigate = navigate;
    }

    @Nullable
    public final WebAgreementInfo getAgreement() {
        return this.agreement;
    }

    @Nullable
    public final WebMessageInfo getMessage() {
        return this.message;
    }

    @Nullable
    public final CalreDexViewerWebNavigateInfo getNavigate() {
        return this.navigate;
    }

    /** The page's go-to button (its navigate link) under the replay viewer's name. */
    @Nullable
    public final CalreDexViewerWebNavigateInfo getGoToButton() {
        // Returns the very same reference as getNavigate, so the two getters always agree, and
        // getHasNavigate answers for both.
        return this.navigate;
    }

    /**
     * Bit 1 keeps the current agreement, bit 2 the message and bit 4 the navigate value. For
     * example, mask 3 with a new navigate argument replaces only navigate.
     */
    public static /* synthetic */ WebDataResult copy$default(WebDataResult webDataResult, WebAgreementInfo webAgreementInfo, WebMessageInfo webMessageInfo, CalreDexViewerWebNavigateInfo calreDexViewerWebNavigateInfo, int i, Object obj) {
        if ((i & 1) != 0) {
            webAgreementInfo = webDataResult.agreement;
        }
        if ((i & 2) != 0) {
            webMessageInfo = webDataResult.message;
        }
        if ((i & 4) != 0) {
            calreDexViewerWebNavigateInfo = webDataResult.navigate;
        }
        return webDataResult.copy(webAgreementInfo, webMessageInfo, calreDexViewerWebNavigateInfo);
    }

    @NotNull
    public final WebDataResult copy(@Nullable WebAgreementInfo agreement, @Nullable WebMessageInfo message, @Nullable CalreDexViewerWebNavigateInfo navigate) {
        return new WebDataResult(agreement, message, navigate);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebDataResult)) {
            return false;
        }
        WebDataResult webDataResult = (WebDataResult) other;
        // Intrinsics.areEqual treats two nulls as equal, so two results with no parts at all are
        // equal.
        return Intrinsics.areEqual(this.agreement, webDataResult.agreement)
                && Intrinsics.areEqual(this.message, webDataResult.message)
                && Intrinsics.areEqual(this.navigate, webDataResult.navigate);
    }

    @Nullable
    public final WebAgreementInfo component1() {
        return this.agreement;
    }

    @Nullable
    public final WebMessageInfo component2() {
        return this.message;
    }

    @Nullable
    public final CalreDexViewerWebNavigateInfo component3() {
        return this.navigate;
    }

    public final boolean getHasAgreement() {
        // True whenever an agreement object is present, however empty its own contents may be.
        return this.agreement != null;
    }

    public final boolean getHasNavigate() {
        return this.navigate != null;
    }

    public final boolean getHasMessage() {
        return this.message != null;
    }

    @Override
    public int hashCode() {
        WebAgreementInfo webAgreementInfo = this.agreement;
        // Each missing part counts as 0, so a result with all three parts null hashes to
        // (0*31+0)*31+0 = 0.
        int hashCode = (webAgreementInfo == null ? 0 : webAgreementInfo.hashCode()) * 31;
        WebMessageInfo webMessageInfo = this.message;
        int hashCode2 = (hashCode + (webMessageInfo == null ? 0 : webMessageInfo.hashCode())) * 31;
        CalreDexViewerWebNavigateInfo calreDexViewerWebNavigateInfo = this.navigate;
        return hashCode2 + (calreDexViewerWebNavigateInfo != null ? calreDexViewerWebNavigateInfo.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        WebAgreementInfo webAgreementInfo = this.agreement;
        WebMessageInfo webMessageInfo = this.message;
        CalreDexViewerWebNavigateInfo calreDexViewerWebNavigateInfo = this.navigate;
        // The text uses the CalreDexViewer prefix rather than the plain class name.
        return "CalreDexViewerWebDataResult(agreement=" + webAgreementInfo + ", message=" + webMessageInfo + ", navigate=" + calreDexViewerWebNavigateInfo + ")";
    }
}
