/*
 * Copies each request with its original method and body, lets CalreDexOkHttpFactory append its
 * headers to the copy, and sends the copy down the chain. Headers already on the request are kept.
 */
package shopping.live.network;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

/**
 * Rebuilds every outgoing request with the shared headers from CalreDexOkHttpFactory before
 * passing it on.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().method(request.method(), request.body());
        CalreDexOkHttpFactory factory = CalreDexOkHttpFactory.INSTANCE;
        // Goes through the static bridge because addHeaders is private to the factory.
        CalreDexOkHttpFactory.accessAddHeaders(factory, builder);
        return chain.proceed(builder.build());
    }
}
