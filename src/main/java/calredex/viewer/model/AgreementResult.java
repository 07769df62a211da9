/*
 * Immutable value for one agreement entry: its type tag, its policy link and whether it was
 * accepted, each of which may be null. Equality, hashing and copying all go field by field, so two
 * entries with the same three values behave the same in lists and sets.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgreementResult {
    @Nullable
    private final Boolean accepted;
    @Nullable
    private final String policyLinkUrl;
    @Nullable
    private final String type;

    public AgreementResult(@Nullable Boolean accepted, @Nullable String policyLinkUrl, @Nullable String type) {
        this.accepted = accepted;
        this.policyLinkUrl = policyLinkUrl;
        this.type = type;
    }

    @Nullable
    public final Boolean getAccepted() {
        return accepted;
    }

    @Nullable
    public final String getPolicyLinkUrl() {
        return policyLinkUrl;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    /**
     * Bit 1 of the mask keeps the current accepted value, bit 2 the link and bit 4 the type. For
     * example, mask 6 with bool=TRUE gives a copy in which only accepted changes. The trailing
     * Object is not read.
     */
    public static /* synthetic */ AgreementResult copy$default(AgreementResult agreementResult, Boolean bool, String str, String str2, int i, Object obj) {
        if ((i & 1) != 0) {
            bool = agreementResult.accepted;
        }
        if ((i & 2) != 0) {
            str = agreementResult.policyLinkUrl;
        }
        if ((i & 4) != 0) {
            str2 = agreementResult.type;
        }
        return agreementResult.copy(bool, str, str2);
    }

    @NotNull
    public final AgreementResult copy(@Nullable Boolean accepted, @Nullable String policyLinkUrl, @Nullable String type) {
        return new AgreementResult(accepted, policyLinkUrl, type);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgreementResult)) {
            return false;
        }
        AgreementResult agreementResult = (AgreementResult) other;
        return Intrinsics.areEqual(this.accepted, agreementResult.accepted)
                && Intrinsics.areEqual(this.policyLinkUrl, agreementResult.policyLinkUrl)
                && Intrinsics.areEqual(this.type, agreementResult.type);
    }

    @Nullable
    public final Boolean component1() {
        return this.accepted;
    }

    @Nullable
    public final String component2() {
        return this.policyLinkUrl;
    }

    @Nullable
    public final String component3() {
        return this.type;
    }

    @Override
    public int hashCode() {
        Boolean bool = this.accepted;
        // Each field adds its hash, or 0 for null, and the running total is multiplied by 31 in
        // declaration order. This matches the fields that equals compares.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        String str = this.policyLinkUrl;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.type;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        Boolean bool = this.accepted;
        String str = this.policyLinkUrl;
        String str2 = this.type;
        // The text starts with the CalreDexViewer prefix rather than the plain class name.
        return "CalreDexViewerAgreementResult(accepted=" + bool + ", policyLinkUrl=" + str + ", type=" + str2 + ")";
    }
}
