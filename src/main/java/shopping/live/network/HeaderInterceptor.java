package shopping.live.network;

import java.io.IOException;

import k00.d0_2;
import k00.f0_2;
import k00.w_2;

import w20.NotNull;

/**
 * Rebuilds every outgoing request with the shared headers from CalreDexOkHttpFactory before
 * passing it on.
 */
public final class HeaderInterceptor implements w_2 {
    @Override
    @NotNull
    public f0_2 a(@NotNull w_2.a_2 chain) throws IOException {
        py.Intrinsics.q(chain, "chain");
        d0_2 request = chain.request();
        d0_2.a_2 builder = request.n().p(request.m(), request.f());
        CalreDexOkHttpFactory factory = CalreDexOkHttpFactory.INSTANCE;
        // addHeaders runs for each request, so the login cookie and NNB value are read at send
        // time rather than when the client is built.
        CalreDexOkHttpFactory.accessAddHeaders(factory, builder);
        return chain.h(builder.b());
    }
}
