/*
 * Immutable value carrying a web view failure as a status code, an error code and a message, each
 * of which may be null; equality and hash cover all three.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 라이브 쇼핑에서 웹뷰 에러 상태 정보
 */
public final class WebError {

    /**
     * 상태 코드
     */
    @Nullable
    private final Integer statusCode;

    /**
     * 에러 코드
     */
    @Nullable
    private final Integer errorCode;

    /**
     * 에러 메시지
     */
    @Nullable
    private final String errorMessage;

    /**
     * No range or presence checks are made; any of the three may be null and is stored as given.
     */
    public WebError(@Nullable Integer statusCode, @Nullable Integer errorCode, @Nullable String errorMessage) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Nullable
    public final Integer getStatusCode() {
        return statusCode;
    }

    @Nullable
    public final Integer getErrorCode() {
        return errorCode;
    }

    @Nullable
    public final String getErrorMessage() {
        return errorMessage;
    }

    /**
     * component1 to component3 return the fields in constructor order for Kotlin destructuring.
     */
    @Nullable
    public final Integer component1() {
        return statusCode;
    }

    @Nullable
    public final Integer component2() {
        return errorCode;
    }

    @Nullable
    public final String component3() {
        return errorMessage;
    }

    /**
     * Every field must be passed; to change one, pass the current values of the other two.
     */
    @NotNull
    public final WebError copy(@Nullable Integer statusCode, @Nullable Integer errorCode, @Nullable String errorMessage) {
        return new WebError(statusCode, errorCode, errorMessage);
    }

    /**
     * @return {@link WebError}에 대한 문자열값
     */
    @NotNull
    @Override
    public String toString() {
        return "WebError(statusCode=" + statusCode + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")";
    }

    /**
     * @return {@link WebError}에 대한 해시값
     */
    @Override
    public int hashCode() {
        // Folds statusCode, errorCode and errorMessage with multiplier 31, null as 0, so values
        // equal under equals share a hash.
        return ((((statusCode == null ? 0 : statusCode.hashCode()) * 31) + (errorCode == null ? 0 : errorCode.hashCode())) * 31) + (errorMessage == null ? 0 : errorMessage.hashCode());
    }

    /**
     * @param o 비교 대상 객체
     * @return 두 객체가 같으면 {@code true}, 아니면 {@code false}를 반환.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        // Identity is equal at once; otherwise the three fields are compared with null-safe
        // equality, so boxed codes compare by value, not reference.
        if (this != o) {
            if (!(o instanceof WebError)) {
                return false;
            }

            WebError webError = (WebError) o;
            if (!Intrinsics.areEqual(this.statusCode, webError.statusCode)
                    || !Intrinsics.areEqual(this.errorCode, webError.errorCode)
                    || !Intrinsics.areEqual(this.errorMessage, webError.errorMessage)) {
                return false;
            }
        }

        return true;
    }
}
