/*
 * Static helpers that read a cached AgreementLocalInfo and answer questions about its agreement
 * entries. The mode comes from CalreDexViewerSdkConfigsManager: in ad-network mode the entry typed
 * "ADNETWORK_OPERATE_POLICY" is used, otherwise the one typed "LIVESOLUTION_OPERATE_POLICY".
 * getPolicyUrl and isAccepted both find their entry this way. isExpired looks only at the write
 * time, and isAllDisagreed scans every entry. Each helper turns null or empty input into a fixed
 * result instead of failing.
 */
package calredex.viewer.model;

import app.ui.util.DateUtil;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AgreementPolicyKt {

    @NotNull
    public static final String getPolicyUrl(@Nullable AgreementLocalInfo agreementInfo) {
        if (agreementInfo == null) {
            return "";
        }
        List<AgreementResult> agreementList = agreementInfo.getAgreementList();
        if (agreementList == null || agreementList.isEmpty()) {
            return "";
        }
        AgreementResult policyInfo = null;
        // Only the first entry of the matching type is used, because the loop breaks on it; later
        // entries of the same type are ignored.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalServiceTypeAdNetwork()) {
            for (Object item : agreementInfo.getAgreementList()) {
                if (Intrinsics.areEqual(((AgreementResult) item).getType(), "ADNETWORK_OPERATE_POLICY")) {
                    policyInfo = (AgreementResult) item;
                    break;
                }
            }
        } else {
            for (Object item : agreementInfo.getAgreementList()) {
                if (Intrinsics.areEqual(((AgreementResult) item).getType(), "LIVESOLUTION_OPERATE_POLICY")) {
                    policyInfo = (AgreementResult) item;
                    break;
                }
            }
        }
        if (policyInfo == null) {
            return "";
        }
        String policyLinkUrl = policyInfo.getPolicyLinkUrl();
        return policyLinkUrl == null ? "" : policyLinkUrl;
    }

    /**
     * Null info or an empty list yields true. Otherwise only the first entry whose type matches
     * the current mode decides, and its accepted flag must be exactly Boolean.TRUE. A null flag, a
     * FALSE flag or no matching entry all yield false.
     */
    public static final boolean isAccepted(@Nullable AgreementLocalInfo localInfo) {
        if (localInfo == null) {
            return true;
        }
        List<AgreementResult> agreementList = localInfo.getAgreementList();
        if (agreementList == null || agreementList.isEmpty()) {
            return true;
        }
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalServiceTypeAdNetwork()) {
            AgreementResult adNetworkOperatePolicyInfo = null;
            for (Object item : localInfo.getAgreementList()) {
                if (Intrinsics.areEqual(((AgreementResult) item).getType(), "ADNETWORK_OPERATE_POLICY")) {
                    adNetworkOperatePolicyInfo = (AgreementResult) item;
                    break;
                }
            }
            return Intrinsics.areEqual(adNetworkOperatePolicyInfo != null ? adNetworkOperatePolicyInfo.getAccepted() : null, Boolean.TRUE);
        }
        AgreementResult liveSolutionOperatePolicyInfo = null;
        for (Object item : localInfo.getAgreementList()) {
            if (Intrinsics.areEqual(((AgreementResult) item).getType(), "LIVESOLUTION_OPERATE_POLICY")) {
                liveSolutionOperatePolicyInfo = (AgreementResult) item;
                break;
            }
        }
        return Intrinsics.areEqual(liveSolutionOperatePolicyInfo != null ? liveSolutionOperatePolicyInfo.getAccepted() : null, Boolean.TRUE);
    }

    public static final boolean isExpired(@Nullable AgreementLocalInfo localInfo) {
        if (localInfo == null) {
            return true;
        }
        // Null info counts as expired; otherwise the result is true only when DateUtil reports a
        // negative day difference from the write time to now.
        return DateUtil.INSTANCE.getDayDiff(localInfo.getWriteTimeMillis(), System.currentTimeMillis()) < 0L;
    }

    /**
     * True for null info, for an empty list, or when at least one entry has accepted set to
     * Boolean.FALSE; a null flag is not a refusal. For example, flags [TRUE, null] give false and
     * [TRUE, FALSE] give true.
     */
    public static final boolean isAllDisagreed(@Nullable AgreementLocalInfo localInfo) {
        if (localInfo == null) {
            return true;
        }
        List<AgreementResult> agreementList = localInfo.getAgreementList();
        if (agreementList == null || agreementList.isEmpty()) {
            return true;
        }
        Iterable agreementList2 = localInfo.getAgreementList();
        if ((agreementList2 instanceof Collection) && ((Collection) agreementList2).isEmpty()) {
            return false;
        }
        Iterator it = agreementList2.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((AgreementResult) it.next()).getAccepted(), Boolean.FALSE)) {
                return true;
            }
        }
        return false;
    }
}
