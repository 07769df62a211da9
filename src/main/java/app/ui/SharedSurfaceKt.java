package app.ui;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.naver.prismplayer.ui.SharedSurface;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reference-count helpers that act only when the surface is a SharedSurface.
 */
public final class SharedSurfaceKt {
    /**
     * 지정된 {@code Surface}가 {@link SharedSurface}인 경우 레퍼런스 카운트를 증가시킵니다.
     *
     * @param surface {@code Surface}
     * @param tag     {@code Surface}를 설정한 객체를 구분할 수 있는 태그값
     * @return {@code Surface}가 {@link SharedSurface}인 경우 레퍼런스 카운트를 증가시킨 결과를 반환하고, 그렇지 않은 경우 {@code surface}를 반환합니다.
     */
    @Nullable
    public static final Surface incrementRefCount(@NotNull Surface surface, @Nullable String tag) {
        Intrinsics.checkNotNullParameter(surface, "$this$incrementRefCount");
        // Any other surface is returned unchanged, with no count kept.
        return surface instanceof SharedSurface ? ((SharedSurface) surface).incrementRefCount(tag) : surface;
    }

    /**
     * @see #incrementRefCount
     */
    public static /* synthetic */ Surface incrementRefCountWithDefaults(Surface surface, String tag, int mask, Object obj) {
        // Bit 1 leaves tag null.
        if ((mask & 1) != 0) {
            tag = (String) null;
        }
        return incrementRefCount(surface, tag);
    }

    /**
     * 지정된 {@code Surface}가 {@link SharedSurface}인 경우 레퍼런스 카운트를 감소시킵니다.
     *
     * @param surface {@code Surface}
     * @param tag     {@code Surface}를 설정 해제하려는 객체를 구분할 수 있는 태그값
     */
    public static final void decrementRefCount(@NotNull Surface surface, @Nullable String tag) {
        Intrinsics.checkNotNullParameter(surface, "$this$decrementRefCount");
        // A plain Surface is silently ignored.
        SharedSurface sharedSurface = (SharedSurface) (!(surface instanceof SharedSurface) ? null : surface);
        if (sharedSurface != null) {
            sharedSurface.decrementRefCount(tag);
        }
    }

    /**
     * @see #decrementRefCount
     */
    public static /* synthetic */ void decrementRefCount$default(Surface surface, String tag, int mask, Object obj) {
        // Bit 1 leaves tag null.
        if ((mask & 1) != 0) {
            tag = (String) null;
        }
        decrementRefCount(surface, tag);
    }

    /**
     * {@code SurfaceTexture}를 {@code SharedSurface}로 변환합니다.
     *
     * @param surfaceTexture 변환할 {@code SurfaceTexture}
     * @return {@code SharedSurface}
     * @see SharedSurface.Companion#fromSurfaceTexture
     */
    @Nullable
    public static final SharedSurface toSharedSurface(@NotNull SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "$this$sharedSurface");
        // Delegates to SharedSurface.Companion, and the result may be null.
        return SharedSurface.Companion.findBySurfaceTexture(surfaceTexture);
    }
}
