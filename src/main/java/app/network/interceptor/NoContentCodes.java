package app.network.interceptor;

import org.jetbrains.annotations.NotNull;

public final class NoContentCodes {

    // Successful codes that are rewritten to 200
    @NotNull
    private static final Integer[] noContentCodes = {204, 205};

    /**
     * Both codes lie in 200..299, so they also pass NoContentInterceptor's isSuccessful() check.
     */
    public static Integer[] getNoContentCodes() {
        return noContentCodes;
    }
}
