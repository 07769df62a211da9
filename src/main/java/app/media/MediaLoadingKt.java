/*
 * Turns a PlayInfo into a Media inside a Single. The map step opens a PlaybackTimer section and
 * fails with a play API error when the PlayInfo carries a non-empty error code. Otherwise it
 * builds the Media for the given stage and region and applies a nonzero initial position. The
 * Single then passes through ioToUiSingle, and MediaLoadLogger closes the timer section on
 * success. loadMedia$default fills in omitted arguments.
 */
package app.media;

import app.player.PlayerException;
import app.util.JapanRegionKt;
import app.util.PlaybackTimer;
import app.util.RxExtensionsKt;
import com.naver.prismplayer.api.playinfo.PlayApiErrorKt;
import com.naver.prismplayer.api.playinfo.PlayInfo;
import com.naver.prismplayer.api.playinfo.PlayInfoKtKt;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class MediaLoadingKt {
    /**
     * {@link PlayInfo}를 이용하여 {@link Media}를 만든다.
     *
     * @param region 지역 코드.
     */
    @org.jetbrains.annotations.NotNull
    public static final Single<Media> loadMedia(@org.jetbrains.annotations.NotNull PlayInfo playInfo, long initialPosition, @org.jetbrains.annotations.NotNull ApiConfig.ApiStage apiStage, @org.jetbrains.annotations.Nullable String region) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playInfo, "$this$loadMedia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiStage, "apiStage");

        Single single = Single.just(playInfo).map(new Function<PlayInfo, Media>() {
            @Override
            @org.jetbrains.annotations.NotNull
            public final Media apply(@org.jetbrains.annotations.NotNull PlayInfo it) throws PlayerException {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "playInfo");
                PlaybackTimer.start$default(PlaybackTimer.Companion.getPLAYBACK_START_TIME(), "`PlayInfo` to `Media`", 0L, 2, (Object) null);
                String errorCode = it.getErrorCode();
                // An empty error code counts as no error: it is set to null here, so only a code
                // of length at least 1 throws.
                boolean notEmpty = errorCode != null && errorCode.length() > 0;
                if (!notEmpty) {
                    errorCode = null;
                }

                if (errorCode != null) {
                    // Throwing inside map makes the Single fail, so MediaLoadLogger's success hook
                    // does not run and the timer section is not ended.
                    throw PlayApiErrorKt.playApiErrorOf(errorCode, it.getErrorMessage());
                } else {
                    Media media = PlayInfoKtKt.mediaOf(it, apiStage, region);
                    // Zero means no override and skips the rebuild; 5000, say, rebuilds the Media
                    // with initial position 5000.
                    media = initialPosition != 0L ? media.toBuilder().setInitialPosition(initialPosition).build() : media;
                    return media;
                }
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "Single.just(this)\n      …   } else media\n        }");

        Single logged = RxExtensionsKt.ioToUiSingle(single).doOnSuccess(MediaLoadLogger.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logged, "Single.just(this)\n      …`PlayInfo` to `Media`\") }");

        return logged;
    }

    public static Single loadMedia$default(PlayInfo playInfo, long initialPosition, ApiConfig.ApiStage apiStage, String region, int mask, Object marker) {
        // Bit 1 gives position 0, bit 2 gives the RELEASE stage, and bit 4 gives the region from
        // currentRegionCode(), read at call time.
        if ((mask & 1) != 0) {
            initialPosition = 0L;
        }

        if ((mask & 2) != 0) {
            apiStage = ApiConfig.ApiStage.RELEASE;
        }

        if ((mask & 4) != 0) {
            region = JapanRegionKt.currentRegionCode();
        }

        return loadMedia(playInfo, initialPosition, apiStage, region);
    }
}
