package request;

import org.jetbrains.annotations.NotNull;

/**
 * A log-eye request body (serialized with Gson): the merchant and the tracking code.
 */
public final class LogEyeRequest {
    @NotNull
    private final String merchantNo;
    @NotNull
    private final String trCode;

    public LogEyeRequest(@NotNull String merchantNo, @NotNull String trCode) {
        this.merchantNo = merchantNo;
        this.trCode = trCode;
    }
}
