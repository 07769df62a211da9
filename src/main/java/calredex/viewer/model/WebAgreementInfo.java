/*
 * Holds an agreement flag, a WebAgree payload and a WebError, each of which may be null.
 * getErrorMessage and isAlarmAgreed read through to the nested objects, and when those objects are
 * missing they return null and false instead of throwing. equals and hashCode cover all three
 * fields and rely on the nested types' own equals and hashCode.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebAgreementInfo {

    @Nullable
    private final Boolean agreement;
    @Nullable
    private final WebAgree data;
    @Nullable
    private final WebError error;

    public WebAgreementInfo(@Nullable Boolean agreement, @Nullable WebAgree data, @Nullable WebError error) {
        this.agreement = agreement;
        this.data = data;
        this.error = error;
    }

    // Copies the info; every field whose bit is set in mask is taken from the given info.
    public static WebAgreementInfo copy$default(WebAgreementInfo webAgreementInfo, Boolean agreement, WebAgree data, WebError error, int mask, Object obj) {
        // Bits 1, 2 and 4 keep agreement, data and error in that order, so mask 7 keeps all three.
        if ((mask & 1) != 0) {
            agreement = webAgreementInfo.agreement;
        }
        if ((mask & 2) != 0) {
            data = webAgreementInfo.data;
        }
        if ((mask & 4) != 0) {
            error = webAgreementInfo.error;
        }
        return webAgreementInfo.copy(agreement, data, error);
    }

    @Nullable
    public final Boolean component1() {
        return this.agreement;
    }

    @Nullable
    public final WebAgree component2() {
        return this.data;
    }

    @Nullable
    public final WebError component3() {
        return this.error;
    }

    @NotNull
    public final WebAgreementInfo copy(@Nullable Boolean agreement, @Nullable WebAgree data, @Nullable WebError error) {
        return new WebAgreementInfo(agreement, data, error);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebAgreementInfo)) {
            return false;
        }
        WebAgreementInfo webAgreementInfo = (WebAgreementInfo) obj;
        if (!Intrinsics.areEqual(this.agreement, webAgreementInfo.agreement)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, webAgreementInfo.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, webAgreementInfo.error)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final WebAgree getData() {
        return this.data;
    }

    @Nullable
    public final WebError getError() {
        return this.error;
    }

    @Nullable
    public final String getErrorMessage() {
        // Returns null when error is null, and otherwise returns whatever WebError's
        // getErrorMessage gives, which may also be null.
        WebError webError = this.error;
        return webError != null ? webError.getErrorMessage() : null;
    }

    @Override
    public int hashCode() {
        Boolean agreement = this.agreement;
        int result = (agreement == null ? 0 : agreement.hashCode()) * 31;
        WebAgree webAgree = this.data;
        result = (result + (webAgree == null ? 0 : webAgree.hashCode())) * 31;
        WebError webError = this.error;
        return result + (webError != null ? webError.hashCode() : 0);
    }

    /**
     * Returns the raw Boolean, so callers must handle null as well as true and false.
     */
    @Nullable
    public final Boolean isAgreement() {
        return this.agreement;
    }

    public final boolean isAlarmAgreed() {
        WebAgree webAgree = this.data;
        // Worked cases: data null gives false, alarm null or false gives false, and only alarm
        // equal to Boolean.TRUE gives true.
        return webAgree != null ? Intrinsics.areEqual(webAgree.getAlarm(), Boolean.TRUE) : false;
    }

    @Override
    @NotNull
    public String toString() {
        // Labels the agreement field isAgreement, matching its accessor rather than the field
        // name.
        return "WebAgreementInfo(isAgreement=" + this.agreement + ", data=" + this.data + ", error=" + this.error + ")";
    }
}
