package calredex.viewer.model;

import py.l0_2;
import w20.l_2;
import w20.m_2;

/**
 * Agreement state with alarm data and an error, any of which may be null.
 */
public final class WebAgreementInfo {

    @m_2
    private final Boolean agreement;
    @m_2
    private final WebAgree data;
    @m_2
    private final WebError error;

    public WebAgreementInfo(@m_2 Boolean agreement, @m_2 WebAgree data, @m_2 WebError error) {
        this.agreement = agreement;
        this.data = data;
        this.error = error;
    }

    // Copies the info; every field whose bit is set in mask is taken from the given info.
    public static WebAgreementInfo copy$default(WebAgreementInfo webAgreementInfo, Boolean agreement, WebAgree data, WebError error, int mask, Object obj) {
        // Bit 1 keeps agreement, 2 keeps data and 4 keeps error; 7 keeps all three.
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

    @m_2
    public final Boolean component1() {
        return this.agreement;
    }

    @m_2
    public final WebAgree component2() {
        return this.data;
    }

    @m_2
    public final WebError component3() {
        return this.error;
    }

    @l_2
    public final WebAgreementInfo copy(@m_2 Boolean agreement, @m_2 WebAgree data, @m_2 WebError error) {
        return new WebAgreementInfo(agreement, data, error);
    }

    @Override
    public boolean equals(@m_2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebAgreementInfo)) {
            return false;
        }
        WebAgreementInfo webAgreementInfo = (WebAgreementInfo) obj;
        if (!l0_2.g(this.agreement, webAgreementInfo.agreement)) {
            return false;
        }
        if (!l0_2.g(this.data, webAgreementInfo.data)) {
            return false;
        }
        if (!l0_2.g(this.error, webAgreementInfo.error)) {
            return false;
        }
        return true;
    }

    @m_2
    public final WebAgree getData() {
        return this.data;
    }

    @m_2
    public final WebError getError() {
        return this.error;
    }

    @m_2
    public final String getErrorMessage() {
        WebError webError = this.error;
        // Null when there is no error.
        return webError != null ? webError.getErrorMessageValue() : null;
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

    @m_2
    public final Boolean isAgreement() {
        return this.agreement;
    }

    /**
     * False whenever data is null; otherwise it depends only on data's alarm flag.
     */
    public final boolean isAlarmAgreed() {
        WebAgree webAgree = this.data;
        return webAgree != null ? l0_2.g(webAgree.getAlarm(), Boolean.TRUE) : false;
    }

    @Override
    @l_2
    public String toString() {
        return "WebAgreementInfo(isAgreement=" + this.agreement + ", data=" + this.data + ", error=" + this.error + ")";
    }
}
