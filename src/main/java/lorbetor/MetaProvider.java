package lorbetor;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DVA 재생을 위한 Device Meta 정보를 조회하는 interface
 */
public interface MetaProvider {

    /**
     * Shared bodies that implementations can call to get the default findMeta behaviour.
     */
    final class MetaProviderDefaults {

        /**
         * {@link MetaProvider#findMeta}의 default 구현으로, {@link MetaProvider#findMetaOrNull}의 값을 {@link Single}로 감싸 반환한다.
         * @param provider 조회에 사용할 {@link MetaProvider}
         * @param modelName {@link MetaProvider#findMeta} modelName 변수값
         * @return {@link MetaProvider#findMetaOrNull} 값이 null이면 {@link BlacklistedModelException}을 onError로 전달, 아니면 해당 값
         */
        @NotNull
        public static Single<String> findMetaSingle(@NotNull MetaProvider provider, @NotNull String modelName) {
            // findMetaOrNull runs inside the emitter callback, not when findMetaSingle is called,
            // and it is skipped when the emitter is already disposed.
            Single single = Single.create(new SingleOnSubscribe<String>() {
                @Override
                public final void subscribe(@NotNull SingleEmitter<String> emitter) {
                    if (!emitter.isDisposed()) {
                        String meta = provider.findMetaOrNull(modelName);
                        // A missing meta becomes an error rather than an empty value, which lets
                        // error handlers such as DeviceMetaProvider's fallback act on "not found".
                        if (meta == null) {
                            emitter.onError(new BlacklistedModelException("Not found device meta with deviceModel=" + modelName));
                        } else {
                            emitter.onSuccess(meta);
                        }
                    }
                }
            });
            return single;
        }
    }

    /**
     * modelName에 매핑되는 DVA code 조회
     *
     * @param deviceModel 검색을 위한 device model 이름
     * @return {@link Single}
     */
    @NotNull
    Single<String> findMeta(@NotNull String deviceModel);

    /**
     * modelName에 매핑되는 DVA code 조회
     *
     * @param deviceModel 검색을 위한 device model 이름
     * @return 검색된 결과가 없는 경우 null
     */
    @Nullable
    String findMetaOrNull(@NotNull String deviceModel);
}
