/*
 * Pairs a nullable list of agreement results with a long write time in two final fields. copy and
 * copy$default build new instances from an existing one, and equals and hashCode use both fields,
 * so two instances are equal only when their lists and their times match. getAgreements and
 * getAgreementList return the same field, and so do getWriteTime and getWriteTimeMillis.
 */
package calredex.viewer.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 약관동의 정보
 */
public final class AgreementLocalInfo {

    @Nullable
    private final List<AgreementResult> agreements;
    private final long writeTime;

    public AgreementLocalInfo(@Nullable List<AgreementResult> list, long writeTime) {
        this.agreements = list;
        this.writeTime = writeTime;
    }

    /**
     * Bit 1 of the mask keeps this instance's list and bit 2 keeps its write time. For example,
     * mask 2 with a new list gives the new list and the old time.
     */
    public static AgreementLocalInfo copy$default(AgreementLocalInfo agreementLocalInfo, List list, long writeTime, int i, Object obj) {
        if ((i & 1) != 0) {
            list = agreementLocalInfo.agreements;
        }
        if ((i & 2) != 0) {
            writeTime = agreementLocalInfo.writeTime;
        }
        return agreementLocalInfo.copy(list, writeTime);
    }

    @Nullable
    public final List<AgreementResult> getAgreements() {
        return this.agreements;
    }

    public final long getWriteTime() {
        return this.writeTime;
    }

    @NotNull
    public final AgreementLocalInfo copy(@Nullable List<AgreementResult> list, long writeTime) {
        return new AgreementLocalInfo(list, writeTime);
    }

    @Nullable
    public final List<AgreementResult> getAgreementList() {
        return this.agreements;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AgreementLocalInfo)) return false;

        AgreementLocalInfo rhs = (AgreementLocalInfo) other;
        // The comparison is null-safe, so two null lists count as equal.
        if (!Intrinsics.areEqual(agreements, rhs.agreements))
            return false;
        if (writeTime != rhs.writeTime)
            return false;
        return true;
    }

    public final long getWriteTimeMillis() {
        return this.writeTime;
    }

    @Override
    public int hashCode() {
        // A null list adds 0, so a null-list instance hashes to Long.hashCode(writeTime) alone.
        return ((agreements == null) ? 0 : agreements.hashCode()) * 31 + Long.hashCode(writeTime);
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CalreDexViewerAgreementLocalInfo(list=");
        sb.append(agreements);
        sb.append(", writeTime=");
        sb.append(writeTime);
        sb.append(')');
        return sb.toString();
    }
}
