package app.media;

import app.player.PlayerException;
import app.util.JapanRegionKt;
import app.util.PlaybackTimer;
import app.util.RxExtensionsKt;
import com.naver.prismplayer.api.playinfo.PlayApiErrorKt;
import com.naver.prismplayer.api.playinfo.PlayInfo;
import com.naver.prismplayer.api.playinfo.PlayInfoKt;
import ov.k0_2;
import wv.o_2;

public final class MediaLoadingKt {
    /**
     * {@link PlayInfo}를 이용하여 {@link Media}를 만든다.
     *
     * @param region 지역 코드.
     */
    @w20.l_2
    public static final k0_2<Media> loadMedia(@w20.l_2 PlayInfo playInfo, long initialPosition, @w20.l_2 MediaInfo.Stage apiStage, @w20.m_2 String region) {
        py.l0_2.p(playInfo, "$this$loadMedia");
        py.l0_2.p(apiStage, "apiStage");

        // The conversion runs inside the Single, so an API error or a thrown PlayerException
        // arrives as an error signal instead of being thrown to the caller.
        k0_2 single = k0_2.p0(playInfo).r0(new o_2<PlayInfo, Media>() {
            @Override
            @w20.l_2
            public final Media apply(@w20.l_2 PlayInfo it) throws PlayerException {
                py.l0_2.p(it, "playInfo");
                // The consumer attached below ends the timer. Both labels must match exactly.
                PlaybackTimer.start$default(PlaybackTimer.companion.getInstance(), "`PlayInfo` to `Media`", 0L, 2, (Object) null);
                String errorCode = it.getErrorCode();
                // An empty error code counts as no error.
                boolean notEmpty = errorCode != null && errorCode.length() > 0;
                if (!notEmpty) {
                    errorCode = null;
                }

                if (errorCode != null) {
                    throw PlayApiErrorKt.playApiErrorOf(errorCode, it.getErrorMessage());
                } else {
                    Media media = PlayInfoKt.mediaOf(it, apiStage, region);
                    // An initialPosition of 0 keeps the position from mediaOf, so 0 cannot be
                    // forced through this parameter.
                    media = initialPosition != 0L ? media.toBuilder().setInitialPosition(initialPosition).build() : media;
                    return media;
                }
            }
        });
        py.l0_2.o(single, "Single.just(this)\n      …   } else media\n        }");

        k0_2 logged = RxExtensionsKt.ioToUiSingle(single).U(MediaLoadLogger.INSTANCE);
        py.l0_2.o(logged, "Single.just(this)\n      …`PlayInfo` to `Media`\") }");

        return logged;
    }


    /**
     * Bit 1 makes initialPosition 0, bit 2 makes the stage RELEASE and bit 4 uses the current
     * region code.
     */
    public static k0_2 loadMedia(PlayInfo playInfo, long initialPosition, MediaInfo.Stage apiStage, String region, int mask, Object marker) {
        if ((mask & 1) != 0) {
            initialPosition = 0L;
        }

        if ((mask & 2) != 0) {
            apiStage = MediaInfo.Stage.RELEASE;
        }

        if ((mask & 4) != 0) {
            region = JapanRegionKt.currentRegionCode();
        }

        return loadMedia(playInfo, initialPosition, apiStage, region);
    }
}
