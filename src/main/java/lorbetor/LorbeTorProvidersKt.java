package lorbetor;

import android.content.Context;
import android.os.Build;

import app.media.ExtensionLoader;

import app.player.Player;

import app.util.AppUtilsKt;
import app.util.RxExtensionsKt;

import com.naver.prismplayer.api.Gpop;
import com.naver.prismplayer.api.OptionsV1;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.functions.Function;

/**
 * DVA 화질 지원을 위한 MetaProvider 생성 및 Meta 조회 유틸 클래스.
 *
 * @see DeviceMetaProvider 생성되는 MetaProvider 구현
 *
 */

public final class LorbeTorProvidersKt {

    /**
     * policy의 base url과 대기 시간(초)으로 {@link MetaProvider}를 생성한다.
     * 대기 시간은 millis로 변환해 전달한다.
     *
     * @param context {@link Context}
     * @param policy meta 조회 설정, null이면 기본값 사용
     * @return {@link MetaProvider}
     */
    @NotNull
    public static final MetaProvider createLorbeTorProvider(@NotNull Context context, @Nullable OptionsV1.LorbeTorPolicy policy) {
        Long timeoutMillis = null;
        String metaBaseUrl = policy != null ? policy.getMetaBaseUrl() : null;
        if (policy != null) {
            Number awaitTimeSeconds = policy.getAwaitTimeSeconds();
            if (awaitTimeSeconds != null) {
                // Seconds become millis, e.g. 30 gives 30000. TimeUnit saturates at Long.MAX_VALUE
                // instead of overflowing.
                timeoutMillis = TimeUnit.SECONDS.toMillis(awaitTimeSeconds.longValue());
            }
        }
        // A null policy, or one without values, falls through to the defaults in
        // createLorbeTorProviderFor.
        return createLorbeTorProviderFor(context, metaBaseUrl, timeoutMillis);
    }

    /**
     * 로컬 PQ meta provider를 primary로, {@link BroadcastItem}을 fallback으로 사용하는 {@link DeviceMetaProvider}를 생성한다.
     *
     * @param context {@link Context}
     * @param metaBaseUrl fallback 용도로 활용되는 {@link BroadcastItem}의 base url 주소, 없거나 비어 있으면 기본 주소
     * @param timeoutMillis fallback 용도로 활용되는 {@link BroadcastItem}에 전달되는 시간, 없으면 1일
     * @return {@link MetaProvider}
     *
     */
    @NotNull
    public static final MetaProvider createLorbeTorProviderFor(@NotNull Context context, @Nullable String metaBaseUrl, @Nullable Long timeoutMillis) {
        // May be null; DeviceMetaProvider then uses only the fallback.
        MetaProvider localProvider = ExtensionLoader.createLocalPqMetaProvider(context);
        // BroadcastItem 클래스 초기화
        Object companion = BroadcastItem.Companion;
        String baseUrl;
        // A null or blank url, e.g. "  ", uses the built-in default base url.
        if (metaBaseUrl == null || kotlin.text.StringsKt.isBlank(baseUrl = metaBaseUrl)) {
            baseUrl = "https://cdn.example/static/player";
        }
        // The default timeout is one day, i.e. 86400000 ms.
        long timeout = timeoutMillis != null ? timeoutMillis.longValue() : TimeUnit.DAYS.toMillis(1L);
        BroadcastItem fallbackProvider = new BroadcastItem(baseUrl, timeout);
        return new DeviceMetaProvider(localProvider, fallbackProvider);
    }

    /**
     * modelName에 대한 DVA meta를 조회한다.
     *
     * 조회에 실패하면 빈 문자열을 반환한다.
     */
    @VisibleForTesting
    @NotNull
    public static final Single<String> fetchDeviceMeta(@NotNull Context context, @NotNull String modelName, @Nullable String metaBaseUrl, @Nullable Long timeoutMillis) {
        // Every error, including BlacklistedModelException, becomes "", so callers cannot tell a
        // failure from an empty meta.
        Single result = RxExtensionsKt.subscribeOnIo(createLorbeTorProviderFor(context, metaBaseUrl, timeoutMillis).findMeta(modelName)).onErrorReturn(ReturnEmptyOnError.INSTANCE);
        return result;
    }

    /**
     * {@link Gpop}을 로드한 뒤(실패해도 계속 진행) 그 LorbeTorPolicy로 dvaPqProviderFactory가 만든 provider에서
     * modelName에 대한 DVA meta를 조회한다.
     *
     * 조회에 실패하면 빈 문자열을 반환한다.
     *
     *  @see #createLorbeTorProvider 기본 dvaPqProviderFactory에서 사용
     */
    @NotNull
    public static final Single<String> fetchDeviceMetaWith(@NotNull Context context, @NotNull String modelName, @NotNull kotlin.jvm.functions.Function1<? super OptionsV1.LorbeTorPolicy, ? extends MetaProvider> dvaPqProviderFactory) {
        // A failed Gpop load is turned into false so the lookup still runs. The handler ignores
        // this flag and reads the policy from Gpop either way.
        Single result = RxExtensionsKt.subscribeOnIo(Gpop.INSTANCE.load()).onErrorReturn(ReturnFalseOnError.INSTANCE).flatMap(new Function<Boolean, SingleSource<? extends String>>() {
            @Override
            public final SingleSource<? extends String> apply(@NotNull Boolean it) {
                return RxExtensionsKt.subscribeOnIo(((MetaProvider) dvaPqProviderFactory.invoke(Gpop.INSTANCE.getLorbeTorPolicy())).findMeta(modelName));
            }
        }).onErrorReturn(ReturnEmptyStringOnError.INSTANCE);
        return result;
    }

    // Kotlin 기본 인자 처리: context는 앱 context, modelName은 Build.MODEL, 나머지는 null
    public static Single fetchDeviceMeta$default(Context context, String modelName, String metaBaseUrl, Long timeoutMillis, int mask, Object unused) {
        // Mask bits: 1 context, 2 modelName, 4 metaBaseUrl, 8 timeoutMillis. A set bit means the
        // argument was omitted.
        if ((mask & 1) != 0) {
            context = Player.companion.getInstance().getContext();
        }
        if ((mask & 2) != 0) {
            modelName = Build.MODEL;
        }
        return fetchDeviceMeta(context, modelName, (mask & 4) != 0 ? null : metaBaseUrl, (mask & 8) != 0 ? null : timeoutMillis);
    }

    // Kotlin 기본 인자 처리: factory가 생략되면 createLorbeTorProvider 사용
    public static Single fetchDeviceMetaWith$default(Context context, String modelName, kotlin.jvm.functions.Function1 dvaPqProviderFactory, int mask, Object unused) {
        if ((mask & 1) != 0) {
            context = Player.companion.getInstance().getContext();
        }
        if ((mask & 2) != 0) {
            modelName = Build.MODEL;
        }
        if ((mask & 4) != 0) {
            // Captured after the context default above, so the default factory builds providers
            // with the resolved context.
            final Context factoryContext = context;
            dvaPqProviderFactory = new kotlin.jvm.functions.Function1<OptionsV1.LorbeTorPolicy, MetaProvider>() {
                @Override
                @NotNull
                public final MetaProvider invoke(@Nullable OptionsV1.LorbeTorPolicy policy) {
                    return createLorbeTorProvider(factoryContext, policy);
                }
            };
        }
        return fetchDeviceMetaWith(context, modelName, dvaPqProviderFactory);
    }

    public static MetaProvider createLorbeTorProvider$default(Context context, OptionsV1.LorbeTorPolicy policy, int mask, Object unused) {
        // Bit 2 marks an omitted policy, which becomes null.
        return createLorbeTorProvider(context, (mask & 2) != 0 ? null : policy);
    }

    public static MetaProvider createLorbeTorProviderFor$default(Context context, String metaBaseUrl, Long timeoutMillis, int mask, Object unused) {
        // Bits 2 and 4 mark an omitted metaBaseUrl and timeoutMillis; each becomes null, so the
        // defaults in createLorbeTorProviderFor apply.
        return createLorbeTorProviderFor(context, (mask & 2) != 0 ? null : metaBaseUrl, (mask & 4) != 0 ? null : timeoutMillis);
    }

    /**
     * Maps any Gpop load error to false.
     */
    final static class ReturnFalseOnError<T, R> implements Function<Throwable, Boolean> {
        public final static ReturnFalseOnError INSTANCE = new ReturnFalseOnError();

        @Override
        public final Boolean apply(@NotNull Throwable it) {
            return Boolean.valueOf(false);
        }
    }

    /**
     * Maps any error to "", the same as ReturnEmptyOnError.
     */
    final static class ReturnEmptyStringOnError<T, R> implements Function<Throwable, String> {
        public final static ReturnEmptyStringOnError INSTANCE = new ReturnEmptyStringOnError();

        @Override
        public final String apply(@NotNull Throwable it) {
            return "";
        }
    }

    final static class ReturnEmptyOnError<T, R> implements Function<Throwable, String> {
        public final static ReturnEmptyOnError INSTANCE = new ReturnEmptyOnError();

        @Override
        public final String apply(@NotNull Throwable it) {
            return "";
        }
    }
}
