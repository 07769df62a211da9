package shopping.live.network;

import k00.d0_2;

import px.Unit;

/**
 * Passed to ifNotEmpty and adds the login cookie to the captured request builder as a "Cookie"
 * header.
 */
final class NaverLoginCookieSetter extends py.Lambda implements oy.Function1 {
    final d0_2.a_2 builder;
    NaverLoginCookieSetter(d0_2.a_2 builder) {
        super(1);
        this.builder = builder;
    }
    public final void addCookie(@w20.NotNull String it) {
        py.Intrinsics.p(it, "it");
        this.builder.a("Cookie", it);
    }
    @Override
    public Object invoke(Object p1) {
        // Returns Unit.INSTANCE to satisfy the Function1 contract.
        addCookie((String) p1);
        return Unit.INSTANCE;
    }
}
