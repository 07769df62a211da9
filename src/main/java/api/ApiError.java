package api;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A failed API call as the viewer's view models see it: the HTTP status (null when no response
 * came back), the error code and message of the server's error body, and the throwable that ended
 * the call.
 */
public final class ApiError {
    /** Error body codes the viewer tells apart. */
    public static final int ADULT_CONTENT = 1001;
    public static final int LIVE_ADULT_CONTENT = 1002;
    public static final int REPLAY_PREPARING = 1003;
    public static final int COUPON_ISSUE_SUBSCRIBE = 2001;
    public static final int COUPON_ALARM_OFF = 2002;
    public static final int COUPON_CHANNEL_NOT_SUBSCRIBED = 2003;
    public static final int COUPON_ALARM_ON = 2004;

    @Nullable private final Integer httpStatus;
    @Nullable private final Integer errorCode;
    @NotNull private final String errorMessage;
    @Nullable private final Throwable throwable;

    public ApiError(@Nullable Integer httpStatus, @Nullable Integer errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
        this.httpStatus = httpStatus;
        this.errorCode = errorCode;
        // no message in the error body reads as an empty one (the dialogs show it as their body)
        this.errorMessage = errorMessage == null ? "" : errorMessage;
        this.throwable = throwable;
    }

    @Nullable
    public final Integer getErrorCode() {
        return errorCode;
    }

    @NotNull
    public final String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public final Throwable getThrowable() {
        return throwable;
    }

    /** The error body's code under the name Kotlin callers read (`.code`). */
    @Nullable
    public final Integer getCode() {
        return errorCode;
    }

    /** The error body's message under the name Kotlin callers read (`.message`). */
    @NotNull
    public final String getMessage() {
        return getErrorMessage();
    }

    /** The failure itself under the name Kotlin callers read (`.cause`). */
    @Nullable
    public final Throwable getCause() {
        return throwable;
    }

    /** Worth asking again: no answer came (a network failure, not a cancelled call) or the server failed (5xx). */
    /** The server sent a message of its own to show. */
    public final boolean hasErrorMessage() {
        return errorMessage != null && !errorMessage.trim().isEmpty();
    }

    /** The server refused the account this action (HTTP 403), e.g. a viewer barred from the chat. */
    public final boolean isRestricted() {
        return httpStatus != null && httpStatus == 403;
    }

    /** The server asks for a signed-in account (HTTP 401). */
    public final boolean isLoginRequired() {
        return httpStatus != null && httpStatus == 401;
    }

    public final boolean isRetryable() {
        return (httpStatus == null && throwable instanceof IOException && !isIgnorable()) || isServiceError();
    }

    /** No answer came in time (the client's socket or call timeout). */
    public final boolean isTimeout() {
        return throwable instanceof java.io.InterruptedIOException && !isIgnorable();
    }

    /** No answer came at all (a network failure, not a cancelled call). */
    public final boolean isNetworkError() {
        return httpStatus == null && throwable instanceof IOException && !isIgnorable();
    }

    /** A call the viewer cancelled itself (OkHttp reports it as IOException "Canceled"): nothing to show. */
    public final boolean isIgnorable() {
        return throwable instanceof CancellationException
                || (throwable instanceof IOException && "Canceled".equals(throwable.getMessage()));
    }

    /** The server failed (5xx). */
    public final boolean isServiceError() {
        return httpStatus != null && httpStatus >= 500;
    }

    /** The content is gone (404). */
    public final boolean isDeletedError() {
        return httpStatus != null && httpStatus == 404;
    }

    public final boolean isAdultError() {
        return errorCode != null && errorCode == ADULT_CONTENT;
    }

    /** A live broadcast answers either adult code. */
    public final boolean isLiveAdultError() {
        return isAdultError() || (errorCode != null && errorCode == LIVE_ADULT_CONTENT);
    }

    /**
     * The coupon answers' error kinds (the live coupon view model): the coupons are issued only to viewers who subscribe
     * to the channel's coupons, or whose channel alarm is off / on, or who follow the channel. No file names the
     * server's codes, so these are this project's (COUPON_* above).
     */
    public final boolean isIssueSubscribeError() {
        return errorCode != null && errorCode == COUPON_ISSUE_SUBSCRIBE;
    }

    public final boolean isAlarmOffError() {
        return errorCode != null && errorCode == COUPON_ALARM_OFF;
    }

    public final boolean isChannelNotSubscribedError() {
        return errorCode != null && errorCode == COUPON_CHANNEL_NOT_SUBSCRIBED;
    }

    public final boolean isAlarmOnError() {
        return errorCode != null && errorCode == COUPON_ALARM_ON;
    }

    public final boolean isReplayPreparingError() {
        return errorCode != null && errorCode == REPLAY_PREPARING;
    }
}
