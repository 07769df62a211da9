package lorbetor;

import android.content.Context;
import android.os.Build;

import app.media.Dimension;
import app.media.FeaturesKt;
import app.media.HdrFormat;
import app.media.ExtensionLoader;
import app.media.PlayerFeature;
import app.media.ProjectionType;

import app.player.Player;

import app.util.RxExtensionsKt;

import java.util.Set;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DVA 화질 지원 여부 확인과 현재 단말의 DVA Meta 조회를 위한 유틸 클래스.
 */

public final class DvaSupportKt {

    /**
     * 컨텐츠가 DVA 화질로 재생 가능한지 체크
     *
     * 컨텐츠가 Dolby Vision이고 단말이 Dolby Vision을 직접 지원하지 않으며 DOLBY_DVA feature가 지원될 때만 true를 return한다.
     *
     * @return 조건에 따른 재생 가능 여부
     */
    public static final boolean isDvaSupported(@Nullable Set<? extends PlayerFeature> enabledFeatures, @NotNull Dimension dimension) {
        // All five conditions must hold. A device that supports Dolby Vision natively never
        // qualifies, and neither does multiview or DVA-excluded content.
        return dimension.getHdrFormat() == HdrFormat.DOLBY_VISION
                && !dimension.isDvaExcluded()
                && dimension.getProjectionType() != ProjectionType.PROJECTION_MULTIVIEW
                && !HdrFormat.Companion.isSupported(HdrFormat.DOLBY_VISION)
                && FeaturesKt.isFeatureSupported(PlayerFeature.DOLBY_DVA, enabledFeatures);
    }

    /**
     * 로컬 PQ meta provider로 현재 단말(Build.MODEL)의 DVA Meta 조회
     * @param context {@link Context}
     * @return 조회 결과, provider가 없으면 빈 문자열
     */
    @NotNull
    public static final Single<String> findCurrentDeviceMeta(@NotNull Context context) {
        // With no local provider the result is "" rather than an error, so callers cannot tell "no
        // provider" from an empty meta.
        MetaProvider it = ExtensionLoader.createLocalPqMetaProvider(context);
        // Errors from findMeta are not mapped here and reach the subscriber.
        Single just = it != null ? RxExtensionsKt.ioToUiSingle(it.findMeta(Build.MODEL)) : null;
        return just != null ? just : Single.just("");
    }

    // Kotlin 기본 인자 처리: context가 생략되면 앱 context 사용
    public static Single findCurrentDeviceMeta$default(Context context, int mask, Object unused) {
        // Mask bit 1 marks an omitted context, which is replaced by the Player instance's context.
        return findCurrentDeviceMeta((mask & 1) != 0 ? Player.companion.getInstance().getContext() : context);
    }
}
