/*
 * One-argument function object that adds the string it receives as a Cookie header on the request
 * builder captured at construction.
 */
package shopping.live.network;

import okhttp3.Request;

import kotlin.Unit;

final class LcsCookieSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final Request.Builder builder;
    LcsCookieSetter(Request.Builder builder) {
        super(1);
        this.builder = builder;
    }
    public final void addCookie(@org.jetbrains.annotations.NotNull String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        this.builder.addHeader("Cookie", it);
    }
    @Override
    public Object invoke(Object p1) {
        addCookie((String) p1);
        return Unit.INSTANCE;
    }
}
