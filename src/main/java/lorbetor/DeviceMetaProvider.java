package lorbetor;

import app.util.RxExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.functions.Function;

/**
 * 기기 이름을 통해 DVA 지원을 위한 Meta 코드를 조회하는 구현 클래스
 *
 * @property primaryProvider 먼저 조회하는 MetaProvider 구현체다.
 *                           null이면 fallbackProvider만 사용한다.
 * @property fallbackProvider primaryProvider 조회를 실패하거나 결과가 없는 경우 사용되는 fallback 용도의
 *                            MetaProvider 구현체다.
 */
public final class DeviceMetaProvider implements BlacklistAwareProvider {
    private final MetaProvider primaryProvider;
    private final MetaProvider fallbackProvider;

    /**
     * 본 클래스 생성자
     * @param primaryProvider {@link MetaProvider} primaryProvider 변수 값
     * @param fallbackProvider {@link MetaProvider} fallbackProvider 변수 값
     */
    public DeviceMetaProvider(
            @Nullable MetaProvider primaryProvider,
            @NotNull MetaProvider fallbackProvider
    ) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @NotNull
    @Override
    public Single<String> findMeta(@NotNull String modelName) {
        // The blacklist check comes first, so a blacklisted model never reaches either provider
        // and always gets BlacklistedModelException.
        if (isBlacklisted(modelName)) {
            Single<String> error = Single.error(new BlacklistedModelException(modelName + " is blacklisted"));
            return error;
        }
        if (primaryProvider != null) {
            // The handler receives the primary's error and returns the fallback lookup. With the
            // default findMetaSingle, a primary that finds nothing also errors, so it reaches the
            // fallback too.
            return RxExtensionsKt.ioToUiSingle(primaryProvider.findMeta(modelName)).onErrorResumeNext(new Function<Throwable, SingleSource<? extends String>>() {
                @Override
                public final SingleSource<? extends String> apply(@NotNull Throwable it) {
                    // fallbackProvider is dereferenced without a null check, so a null fallback
                    // throws NullPointerException on the first lookup that gets this far.
                    return RxExtensionsKt.ioToUiSingle(fallbackProvider.findMeta(modelName));
                }
            });
        } else {
            return RxExtensionsKt.ioToUiSingle(fallbackProvider.findMeta(modelName));
        }
    }

    @Override
    public boolean isBlacklisted(@NotNull String modelName) {
        return BlacklistAwareProvider.BlacklistAwareDefaults.isBlacklistedByDefault(this, modelName);
    }

    @Nullable
    @Override
    public String findMetaOrNull(@NotNull String modelName) {
        if (isBlacklisted(modelName)) {
            return null;
        }
        if (primaryProvider != null) {
            // Nothing here catches a primary exception, so it propagates. Only a null result moves
            // on to the fallback, unlike findMeta.
            String metaOrNull = primaryProvider.findMetaOrNull(modelName);
            return metaOrNull != null ? metaOrNull : fallbackProvider.findMetaOrNull(modelName);
        }
        return fallbackProvider.findMetaOrNull(modelName);
    }
}
