/*
 * Rewrites successful responses whose status is in NoContentCodes (204, 205) to 200 and leaves
 * every other response untouched.
 */
package app.network.interceptor;

import java.io.IOException;

import kotlin.collections.ArraysKt;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class NoContentInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        final Response originalResponse = chain.proceed(chain.request());
        if (!originalResponse.isSuccessful()) {
            return originalResponse;
        }

        if (!ArraysKt.contains(NoContentCodes.getNoContentCodes(), originalResponse.code())) {
            return originalResponse;
        }

        // Only the status code changes, and newBuilder carries over the headers and body.
        return originalResponse.newBuilder().code(200).build();
    }
}
