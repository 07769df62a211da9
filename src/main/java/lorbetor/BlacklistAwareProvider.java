package lorbetor;

import android.os.Build;

import app.media.FeaturesKt;
import app.media.HdrFormat;
import app.media.PlayerFeature;

import kotlin.text.StringsKt;

import io.reactivex.Single;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * 재생할 단말 모델에 대해 dolby vision 코드 조회를 위한 black list 지원 Provider
 *
 * @see BlacklistAwareDefaults 각 method의 default 구현
 *
 */
public interface BlacklistAwareProvider extends MetaProvider {
    /**
     * DVA meta 전달에 사용하는 extra key 상수값
     */
    @NotNull
    public static final String EXTRA_DVA_META_KEY = "extra_dva_meta_key";

    /**
     * DVA 지원 여부 holder
     */
    @NotNull
    DolbyVisionHolder HOLDER = DolbyVisionHolder.INSTANCE;

    /**
     * Default bodies that implementations call explicitly, as DeviceMetaProvider does for
     * isBlacklisted.
     */
    final class BlacklistAwareDefaults {
        /**
         * {@link #isBlacklisted}의 default method
         * @param modelName {@link #isBlacklisted} modelName 변수값
         * @return SDK_INT &lt; 28인 "SM" 모델이거나 DVA를 사용할 수 없는 단말이면 true
         */
        public static boolean isBlacklistedByDefault(@NotNull BlacklistAwareProvider $this, @NotNull String modelName) {
            // && binds tighter than ||, so this is true whenever HOLDER reports no DVA support,
            // whatever the model or SDK level. The model and SDK pair matters only when DVA is
            // supported.
            return StringsKt.startsWith(modelName, "SM", false) && Build.VERSION.SDK_INT < 28 || !HOLDER.isDolbyVisionSupported();
        }

        /**
         * {@link #findMeta}의 default method
         * @param modelName {@link #findMeta} modelName 변수값
         * @return {@link MetaProvider.MetaProviderDefaults#findMetaSingle}과 동일
         */
        @NotNull
        public static Single<String> findMetaDefault(@NotNull BlacklistAwareProvider $this, @NotNull String modelName) {
            // Blacklist is not checked here; only a null findMetaOrNull result produces the error.
            return MetaProvider.MetaProviderDefaults.findMetaSingle($this, modelName);
        }
    }

     /**
     * modelName에 대한 blacklist 검색
     *
     * @param modelName 검색을 위한 device model 이름
     * @return blacklist에 모델에 대해 검색된 결과값
     */
    boolean isBlacklisted(@NotNull String modelName);

    /**
     * 단말의 DVA 사용 가능 여부를 한 번만 계산해 보관하는 holder.
     */
    final  class DolbyVisionHolder {

        /**
         * Same string as the interface's EXTRA_DVA_META_KEY; the two constants are declared
         * separately.
         */
        @NotNull
        public static final String EXTRA_DVA_META_KEY = "extra_dva_meta_key";

        final static DolbyVisionHolder INSTANCE = new DolbyVisionHolder();

        @NotNull
        private static final Lazy dolbyVisionSupported = LazyKt.lazy(DolbyVisionLazyInit.INSTANCE);

        /**
         * Private so INSTANCE is the only holder.
         */
        private DolbyVisionHolder() {}

        /**
         * 단말의 DVA 사용 가능 여부 체크
         *
         * @return 처음 호출될 때 계산된 값
         */
        public final boolean isDolbyVisionSupported() {
            // The cast holds because invoke always returns a Boolean.
            return ((Boolean) dolbyVisionSupported.getValue()).booleanValue();
        }

        static final class DolbyVisionLazyInit extends Lambda implements Function0 {

            public final static DolbyVisionLazyInit INSTANCE = new DolbyVisionLazyInit();

            /**
             * 단말의 DVA 사용 가능 여부 체크
             *
             * @return 단말이 Dolby Vision을 직접 지원하지 않고 DOLBY_DVA feature가 지원되면 true
             */
            public final boolean computeDolbyVisionSupported() {
                // The device-side checks of isDvaSupported, but against the global enabled feature
                // set instead of a caller-supplied one, and with no content checks.
                return !HdrFormat.Companion.isSupported(HdrFormat.DOLBY_VISION) && FeaturesKt.isFeatureSupported(PlayerFeature.DOLBY_DVA, PlayerFeature.featureSet.getEnabled());
            }

            DolbyVisionLazyInit() {
                super(0);
            }

            @Override
            public Object invoke() {
                return Boolean.valueOf(computeDolbyVisionSupported());
            }
        }
    }
}
