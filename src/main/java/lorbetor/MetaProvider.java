package lorbetor;

import ov.k0_2;
import ov.m0_2;
import ov.o0_2;

import w20.l_2;
import w20.m_2;

/**
 * DVA 재생을 위한 Device Meta 정보를 조회하는 interface
 */
public interface MetaProvider {

    /**
     * Shared bodies that implementations can call to get the default findMeta behaviour.
     */
    final class MetaProviderDefaults {

        /**
         * {@link MetaProvider#findMeta}의 default 구현으로, {@link MetaProvider#findMetaOrNull}의 값을 {@link k0_2}로 감싸 반환한다.
         * @param provider 조회에 사용할 {@link MetaProvider}
         * @param modelName {@link MetaProvider#findMeta} modelName 변수값
         * @return {@link MetaProvider#findMetaOrNull} 값이 null이면 {@link BlacklistedModelException}을 onError로 전달, 아니면 해당 값
         */
        @l_2
        public static k0_2<String> findMetaSingle(@l_2 MetaProvider provider, @l_2 String modelName) {
            // findMetaOrNull runs inside the emitter callback, not when findMetaSingle is called,
            // and it is skipped when the emitter is already disposed.
            k0_2 single = k0_2.A(new o0_2<String>() {
                @Override
                public final void a(@l_2 m0_2<String> emitter) {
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
     * @return {@link k0_2}
     */
    @l_2
    k0_2<String> findMeta(@l_2 String deviceModel);

    /**
     * modelName에 매핑되는 DVA code 조회
     *
     * @param deviceModel 검색을 위한 device model 이름
     * @return 검색된 결과가 없는 경우 null
     */
    @m_2
    String findMetaOrNull(@l_2 String deviceModel);
}
