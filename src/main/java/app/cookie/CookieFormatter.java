/*
 * Function passed to mapNotNull in AppCookieManager.getCookieHeader that turns each stored
 * HttpCookie into name=value text. For example, name sid and value 42 become "sid=42". One shared
 * instance serves every call.
 */
package app.cookie;

import java.net.HttpCookie;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class CookieFormatter extends Lambda<String> implements Function1<HttpCookie, String> {
    public static final CookieFormatter INSTANCE = new CookieFormatter();

    CookieFormatter() {
        super(1);
    }

    @Override
    @Nullable
    public final String invoke(HttpCookie httpCookie) {
        Intrinsics.checkNotNullExpressionValue(httpCookie, "it");
        return httpCookie.getName() + "=" + httpCookie.getValue();
    }
}
