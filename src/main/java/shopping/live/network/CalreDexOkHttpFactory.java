/*
 * Builds OkHttp clients that send every request through HeaderInterceptor, which calls back into
 * addHeaders here to attach the User-Agent, the login cookie, a network tag and the NNB cookie.
 * Header values are read from their singletons and preferences when each request is made, not when
 * the client is built. createClientDefault fills in default timeouts by bit mask, and
 * accessAddHeaders exposes the private header step to the interceptor.
 */
package shopping.live.network;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;

import java.util.concurrent.TimeUnit;

import app.extensions.StringExtensionKt;
import logging.AppLogger;
import okhttp3.logging.HttpLoggingInterceptor;
import app.network.interceptor.NetworkInterceptors;
import app.useragent.UserAgentProvider;
import app.viewer.prefs.PreferenceStore;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton that builds the HTTP client used by CalreDexLcsRetrofit.
 */
public final class CalreDexOkHttpFactory {

    private static final long CONNECT_TIMEOUT = 10L;

    private static final long READ_TIMEOUT = 10L;

    private static final long WRITE_TIMEOUT = 10L;

    @NotNull
    public static final CalreDexOkHttpFactory INSTANCE = new CalreDexOkHttpFactory();

    private static final String TAG = CalreDexOkHttpFactory.class.getSimpleName();

    /**
     * Headers are added in this order: User-Agent, the login cookie, the tag, then the NNB cookie.
     * addHeader appends rather than replaces, so the two cookies end up as separate Cookie
     * headers.
     */
    private final void addHeaders(Request.Builder builder) {
        UserAgentProvider userAgentProvider = UserAgentProvider.INSTANCE;
        builder.addHeader("User-Agent", userAgentProvider.getUserAgent());
        StringExtensionKt.ifNotEmpty(CalreDexViewerSdkConfigsManager.INSTANCE.getNaverLoginCookie(), new NaverLoginCookieSetter(builder));
        NetworkInterceptors.addTag(builder, "CalreDexLcsOkHttpClientFactory");
        addNnbCookie(builder);
    }

    private final void addNnbCookie(Request.Builder builder) {
        AppLogger appLogger = AppLogger.INSTANCE;
        String tag = TAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        // The log line tells only whether the cookie is set, not its value.
        appLogger.debug(tag, "addHeader() > NNB, DefaultPreference.getString(CalreDexViewerPreferenceKey.LIVE_SOLUTION_NNB)=" + (preferenceStore.getString("liveSolutionNnb").isEmpty() ? "" : "****"));
        // Reads the preference a second time. ifNotEmpty hands the value to LcsCookieSetter, which
        // adds it as a Cookie header.
        StringExtensionKt.ifNotEmpty(preferenceStore.getString("liveSolutionNnb"), new LcsCookieSetter(builder));
    }

    /**
     * Bit 1 defaults connectTimeout, bit 2 readTimeout and bit 4 writeTimeout, each to 10 seconds.
     * For example, mask 6 keeps the given connect timeout and sets the other two to 10. marker is
     * never read.
     */
    public static OkHttpClient createClientDefault(CalreDexOkHttpFactory factory, long connectTimeout, long readTimeout, long writeTimeout, int mask, Object marker) {
        if ((mask & 1) != 0) {
            connectTimeout = 10;
        }
        if ((mask & 2) != 0) {
            readTimeout = 10;
        }
        if ((mask & 4) != 0) {
            writeTimeout = 10;
        }
        return factory.createClient(connectTimeout, readTimeout, writeTimeout);
    }

    /**
     * Static bridge that lets HeaderInterceptor, a separate class, run the private addHeaders.
     */
    public static final void accessAddHeaders(CalreDexOkHttpFactory factory, Request.Builder builder) {
        factory.addHeaders(builder);
    }

    @NotNull
    public final OkHttpClient createClient(long connectTimeout, long readTimeout, long writeTimeout) {
        // All three timeouts are interpreted as seconds.
        OkHttpClient.Builder timeoutBuilder = new OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.SECONDS).readTimeout(readTimeout, TimeUnit.SECONDS).writeTimeout(writeTimeout, TimeUnit.SECONDS);
        Interceptor.Companion companion = Interceptor.Companion;
        // HeaderInterceptor is added first, so it runs before the logging interceptor, and the
        // logging interceptor sees the request after the headers have been added.
        OkHttpClient.Builder builder = timeoutBuilder.addInterceptor(new HeaderInterceptor());
        // The BASIC-level logging interceptor is attached only for the external viewer.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    private CalreDexOkHttpFactory() {
    }
}
