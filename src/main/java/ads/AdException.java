/*
 * Checked exception carrying an AdErrorType category and an AdErrorCode, whose numeric code
 * getCode exposes. The message is stored both in the superclass and in a field that getMessage
 * returns, and AdErrorListener lets callers receive the exception.
 */
package ads;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdException extends Exception {

    @NotNull
    private final AdErrorType errorType;

    @NotNull
    private final AdErrorCode errorCode;

    @Nullable
    private final String message;

    public AdException(@NotNull AdErrorType adErrorType, @NotNull AdErrorCode adErrorCode, @Nullable String message) {
        super(message);
        Intrinsics.checkNotNullParameter(adErrorType, "adErrorType");
        Intrinsics.checkNotNullParameter(adErrorCode, "adErrorCode");
        this.errorType = adErrorType;
        this.errorCode = adErrorCode;
        this.message = message;
    }

    /**
     * Mask bit 4 replaces the message with an empty string, so a defaulted exception reports ""
     * rather than null.
     */
    public AdException(AdErrorType adErrorType, AdErrorCode adErrorCode, String message, int mask, DefaultConstructorMarker marker) {
        this(adErrorType, adErrorCode, (mask & 4) != 0 ? "" : message);
    }

    @NotNull
    public final AdErrorCode getErrorCode() {
        return this.errorCode;
    }

    @NotNull
    public final AdErrorType getErrorType() {
        return this.errorType;
    }

    /**
     * Delegates to errorCode, which the constructor guarantees is non-null.
     */
    public final int getCode() {
        return this.errorCode.getCode();
    }

    @Override
    @Nullable
    public String getMessage() {
        return this.message;
    }

    public interface AdErrorListener {
        void onAdError(@NotNull AdException error);
    }
}
