/*
 * Keeps one process-wide java.net.CookieManager in step with the cookie map read from the player
 * configuration, and turns its stored cookies into a Cookie request header value. Each
 * getCookieHeader call first runs invalidateCookies. That method rereads the configured map and,
 * only when the map differs from the last one seen, empties the store and refills it from
 * CookieUtils.buildCookies. Both methods hold the same lock, so a header is never built from a
 * half-refilled store. CookieManagerFactory creates the CookieManager lazily on first use.
 */
package app.cookie;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import logging.Logger2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppCookieManager {
    private final static String TAG = "CookieManager";
    @NotNull
    public static final AppCookieManager INSTANCE = new AppCookieManager();

    /**
     * Last map taken from the configuration. It stays null until a read returns a non-null map,
     * and it is kept unchanged when a read throws, so the store is rebuilt only on a real change.
     */
    private static Map<String, String> cachedCookies = null;

    private static final Lazy<CookieManager> cookieManagerHolder = LazyKt.lazy(CookieManagerFactory.INSTANCE);

    /**
     * Guards cachedCookies and every read or rebuild of the cookie store.
     */
    private static final Object lock = new Object();

    private AppCookieManager() {
    }

    private CookieManager getCookieManager() {
        return cookieManagerHolder.getValue();
    }

    @Nullable
    public final String getCookieHeader(@NotNull URI uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        invalidateCookies();
        String cookieHeaderNullable;
        synchronized (lock) {
            List<HttpCookie> cookies = INSTANCE.getCookieManager().getCookieStore().get(uri);
            cookieHeaderNullable = null;
            if (cookies != null) {
                List<HttpCookie> nonEmptyCookies;
                // An empty list is turned into null, so no header is built and the method returns
                // null rather than an empty string.
                if (!((Collection) cookies).isEmpty()) {
                    nonEmptyCookies = cookies;
                } else {
                    nonEmptyCookies = null;
                }
                if (nonEmptyCookies != null) {
                    Sequence asSequence = CollectionsKt.asSequence((Iterable) nonEmptyCookies);
                    if (asSequence != null) {
                        Sequence mapNotNull = SequencesKt.mapNotNull(asSequence, CookieFormatter.INSTANCE);
                        if (mapNotNull != null) {
                            // Joins the name=value pairs with "; ". For example, cookies a=1 and
                            // b=2 give "a=1; b=2". The -1 limit means no truncation.
                            cookieHeaderNullable = SequencesKt.joinToString(mapNotNull, "; ", "", "", -1, "...", null);
                        }
                    }
                }
            }
        }
        return cookieHeaderNullable;
    }

    public final void invalidateCookies() {
        synchronized (lock) {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                result = Player.companion.getConfig().getCookies();
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = ResultKt.createFailure(th);
            }
            Throwable th2 = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (th2 != null) {
                Thread thread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                Logger2.warn(TAG, "invalidateCookies : Getting cookies from configuration failed!! thread = " + thread.getName() + ", e = " + th2, null, 4, null);
            }

            // on failure keep the previously cached cookies
            Map<String, String> cookies = result instanceof Result.Failure ? cachedCookies : (Map) result;
            // areEqual compares map contents, so a new but equal map from the configuration does
            // not clear the store.
            if (!Intrinsics.areEqual(cookies, cachedCookies)) {
                cachedCookies = cookies;
                // The store is emptied before refilling, so cookies dropped from the configuration
                // disappear. A null map leaves the store empty.
                INSTANCE.getCookieManager().getCookieStore().removeAll();
                if (cookies != null) {
                    List<HttpCookie> buildCookies = CookieUtils.buildCookies(cookies);
                    if (buildCookies != null) {
                        for (HttpCookie httpCookie : buildCookies) {
                            // A null URI adds the cookie without tying it to a particular request
                            // URI.
                            INSTANCE.getCookieManager().getCookieStore().add(null, httpCookie);
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
            }
        }
    }
}
