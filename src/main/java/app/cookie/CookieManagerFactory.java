/*
 * Supplies the CookieManager that AppCookieManager creates lazily on first access. The null
 * argument selects the default in-memory store, and ACCEPT_ALL keeps every cookie offered.
 */
package app.cookie;

import java.net.CookieManager;
import java.net.CookiePolicy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CookieManagerFactory extends Lambda<CookieManager> implements Function0<CookieManager> {
    public static final CookieManagerFactory INSTANCE = new CookieManagerFactory();

    CookieManagerFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final CookieManager invoke() {
        return new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    }
}
