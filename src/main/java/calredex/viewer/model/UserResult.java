/*
 * Immutable user record holding an account type, two identifiers and two nickname fields, all
 * nullable. Alongside field-wise copy, equals and hashCode, isExternalUser classifies the account.
 * It compares accountType with the name of AccountType.EXTERNAL and requires both identifiers to
 * contain text.
 */
package calredex.viewer.model;

import app.extensions.StringExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserResult {
    @Nullable
    private final String accountType;
    @Nullable
    private final String id;
    @Nullable
    private final String userId;
    @Nullable
    private final String validNickName;
    @Nullable
    private final String nickName;

    public UserResult(@Nullable String accountType, @Nullable String id, @Nullable String userId, @Nullable String validNickName, @Nullable String nickName) {
        this.accountType = accountType;
        this.id = id;
        this.userId = userId;
        this.validNickName = validNickName;
        this.nickName = nickName;
    }

    @Nullable
    public final String getAccountType() {
        return this.accountType;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getValidNickName() {
        return this.validNickName;
    }

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    /**
     * Bits 1, 2, 4, 8 and 16 keep accountType, id, userId, validNickName and nickName, in that
     * order. For example, mask 30 keeps the last four fields, so only accountType is replaced.
     */
    public static /* synthetic */ UserResult copy$default(UserResult userResult, String str, String str2, String str3, String str4, String str5, int i, Object obj) {
        if ((i & 1) != 0) {
            str = userResult.accountType;
        }
        if ((i & 2) != 0) {
            str2 = userResult.id;
        }
        if ((i & 4) != 0) {
            str3 = userResult.userId;
        }
        if ((i & 8) != 0) {
            str4 = userResult.validNickName;
        }
        if ((i & 16) != 0) {
            str5 = userResult.nickName;
        }
        return userResult.copy(str, str2, str3, str4, str5);
    }

    @NotNull
    public final UserResult copy(@Nullable String accountType, @Nullable String id, @Nullable String userId, @Nullable String validNickName, @Nullable String nickName) {
        return new UserResult(accountType, id, userId, validNickName, nickName);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserResult)) {
            return false;
        }
        UserResult userResult = (UserResult) other;
        // Every field takes part, so two records that differ only in nickName are not equal.
        return Intrinsics.areEqual(this.accountType, userResult.accountType)
                && Intrinsics.areEqual(this.id, userResult.id)
                && Intrinsics.areEqual(this.userId, userResult.userId)
                && Intrinsics.areEqual(this.validNickName, userResult.validNickName)
                && Intrinsics.areEqual(this.nickName, userResult.nickName);
    }

    @Nullable
    public final String component1() {
        return this.accountType;
    }

    @Nullable
    public final String component2() {
        return this.id;
    }

    @Nullable
    public final String component3() {
        return this.userId;
    }

    @Nullable
    public final String component4() {
        return this.validNickName;
    }

    @Nullable
    public final String component5() {
        return this.nickName;
    }

    @Override
    public int hashCode() {
        String str = this.accountType;
        // Each field adds its hash, or 0 for null, before the total is multiplied by 31, matching
        // the fields equals compares.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.id;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.userId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.validNickName;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.nickName;
        return hashCode4 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        String str = this.accountType;
        String str2 = this.id;
        String str3 = this.userId;
        String str4 = this.validNickName;
        String str5 = this.nickName;
        // Every field is written into the text, including both identifiers.
        return "CalreDexViewerUserResult(accountType=" + str + ", id=" + str2 + ", userId=" + str3 + ", validNickName=" + str4 + ", nickName=" + str5 + ")";
    }

    public final boolean isExternalUser() {
        // accountType must match the enum constant's name exactly, case included, and id and
        // userId must both pass StringExtensionKt.isNotBlankText. Because && stops at the first
        // false, a null or different accountType returns false without checking the identifiers.
        // Keeping the order also means the text checks only ever see external account types.
        return Intrinsics.areEqual(this.accountType, AccountType.EXTERNAL.name())
                && StringExtensionKt.isNotBlankText(this.id)
                && StringExtensionKt.isNotBlankText(this.userId);
    }
}
