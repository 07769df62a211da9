package lorbetor;

import app.util.RxExtensionsKt;

import ov.k0_2;
import ov.q0_2;

import w20.l_2;
import w20.m_2;

import wv.o_2;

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
            @m_2 MetaProvider primaryProvider,
            @l_2 MetaProvider fallbackProvider
    ) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @l_2
    @Override
    public k0_2<String> findMeta(@l_2 String modelName) {
        // The blacklist check comes first, so a blacklisted model never reaches either provider
        // and always gets BlacklistedModelException.
        if (isBlacklisted(modelName)) {
            k0_2<String> error = k0_2.W(new BlacklistedModelException(modelName + " is blacklisted"));
            return error;
        }
        if (primaryProvider != null) {
            // The handler receives the primary's error and returns the fallback lookup. With the
            // default findMetaSingle, a primary that finds nothing also errors, so it reaches the
            // fallback too.
            return RxExtensionsKt.ioToUiSingle(primaryProvider.findMeta(modelName)).I0(new o_2<Throwable, q0_2<? extends String>>() {
                @Override
                public final q0_2<? extends String> apply(@l_2 Throwable it) {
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
    public boolean isBlacklisted(@l_2 String modelName) {
        return BlacklistAwareProvider.BlacklistAwareDefaults.isBlacklistedByDefault(this, modelName);
    }

    @m_2
    @Override
    public String findMetaOrNull(@l_2 String modelName) {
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
