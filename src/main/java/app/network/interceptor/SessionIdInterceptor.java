package app.network.interceptor;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.DebugLogger;

import calredex.viewer.model.CalreDexViewerSlSessionIdInfo;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import app.viewer.prefs.CalreDexViewerPrefs;

/**
 * Adds slSessionId to the URL when stored session info has a non-null getValueAlt(). Otherwise the
 * request is sent unchanged.
 */
public final class SessionIdInterceptor implements Interceptor {

    /**
     * 로그 태그의 기본 형태를 제공하는 유틸리티 객체
     */
    @NotNull
    public static final SessionTagHolder companion = new SessionTagHolder();

    /**
     * 로그 태그로 쓰이는 클래스 이름을 지연 계산합니다.
     */
    @NotNull
    private static final Lazy<String> tagLazy = LazyKt.lazy(ClassNameProvider.INSTANCE);

    /**
     * 세션 ID가 있으면 요청 URL에 쿼리 파라미터로 추가한 후 요청을 진행합니다.
     *
     * @param chain 요청 처리를 위한 {@link Chain} 객체입니다.
     * @return 처리된 요청에 대한 {@link Response} 객체입니다.
     */
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl originalUrl = originalRequest.url();

        // Setup for slSessionId
        CalreDexViewerSlSessionIdInfo slSessionIdInfo = CalreDexViewerPrefs.INSTANCE.getSlSessionId();
        if (slSessionIdInfo != null) {
            String sessionId;
            if ((sessionId = slSessionIdInfo.getValue()) != null) {
                // addQueryParameter appends and encodes the value. If the URL already has
                // slSessionId, both values are sent.
                HttpUrl newUrl = originalUrl.newBuilder()
                        .addQueryParameter("slSessionId", sessionId)
                        .build();
                // Only the URL is replaced; method, headers and body are kept.
                Request newRequest = originalRequest.newBuilder()
                        .url(newUrl)
                        .build();

                String tag = SessionTagHolder.getTag(companion);
                // Logged before proceed(), so the rewrite is recorded even if the call fails.
                DebugLogger.log(tag, "originUrl:" + originalUrl + "\n" + "newUrl:" + newUrl);

                return chain.proceed(newRequest);
            }
        }
        return chain.proceed(originalRequest);
    }

    /**
     * 로그 태그를 계산하기 위해 제공된 {@link Lazy} 객체를 반환합니다.
     */
    public static Lazy<String> getTagLazy() {
        return tagLazy;
    }

    /**
     * 로그 태그의 기본 형태를 제공하는 유틸리티 클래스입니다.
     * 클래스 이름을 기반으로 로그 태그를 계산합니다.
     */
    public static final class SessionTagHolder {

        /**
         * With a private constructor, companion is the only instance.
         */
        private SessionTagHolder() {
        }

        /**
         * 주어진 {@code SessionTagHolder} 객체의 로그 태그를 계산하고 반환합니다.
         *
         * @param tagHolder 로그 태그를 계산할 {@code SessionTagHolder} 객체를 전달합니다.
         * @return 계산된 로그 태그 문자열을 반환합니다.
         */
        public static String getTag(SessionTagHolder tagHolder) {
            return tagHolder.computeTag();
        }

        /**
         * 주어진 {@code SessionTagHolder} 객체의 로그 태그를 계산합니다.
         *
         * @return 계산된 로그 태그 문자열을 반환합니다.
         */
        private String computeTag() {
            return getTagLazy().getValue();
        }
    }

    /**
     * 클래스 이름을 제공하는 {@link Function0} 구현체입니다.
     * <p>
     * {@code ClassNameProvider} 클래스는 {@link SessionIdInterceptor} 클래스의 이름을 반환합니다.
     */
    static final class ClassNameProvider extends Lambda<String> implements Function0<String> {

        static final ClassNameProvider INSTANCE = new ClassNameProvider();

        ClassNameProvider() {
            // Arity 0 matches Function0's invoke(), which takes no arguments.
            super(0);
        }

        /**
         * @return 호출 시 {@link SessionIdInterceptor} 클래스의 이름을 반환합니다.
         */
        @Override
        public final String invoke() {
            return SessionIdInterceptor.class.getSimpleName();
        }
    }
}
