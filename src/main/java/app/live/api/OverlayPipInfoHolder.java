/*
 * Keeps at most one OverlayPipBackInfo in a static field that setInfo replaces and clear empties,
 * with queries that read its content id and player type.
 */
package app.live.api;

import platform.PlatformInfo;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.Intrinsics;

import shop.live.player.PlayerType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OverlayPipInfoHolder {
    /**
     * The held snapshot references a Context and an Application, so both stay reachable until
     * clear runs or setInfo replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    @Nullable
    public static OverlayPipBackInfo info;
    @NotNull
    public static final OverlayPipInfoHolder INSTANCE = new OverlayPipInfoHolder();

    private OverlayPipInfoHolder() {
    }

    public static void clear() {
        info = null;
    }

    /**
     * Returns false unless the platform check passes, a snapshot is held, and timestamp is
     * non-null and equals its content id. For example, content id 42 and timestamp 42L give true,
     * while a null timestamp gives false.
     */
    public final boolean isSameTimestamp(@Nullable Long timestamp) {
        if (!PlatformInfo.Companion.getSupportOnlyLollipop()) {
            return false;
        }
        OverlayPipBackInfo current = info;
        if (current == null) {
            return false;
        }
        return timestamp != null && timestamp.longValue() == current.getContentId();
    }

    @Nullable
    public static OverlayPipBackInfo getInfo() {
        return info;
    }

    /**
     * Returns true only when a snapshot is held and its player type reports isLivePlayer.
     */
    public final boolean isPlayerTypeMatched() {
        OverlayPipBackInfo current = info;
        if (current != null) {
            PlayerType playerType = current.getPlayerTypeValue();
            if (playerType != null) {
                return playerType.isLivePlayer();
            }
        }
        return false;
    }

    public static void setInfo(@NotNull OverlayPipBackInfo info) {
        // Rejects null, so clearing must go through clear instead.
        Intrinsics.checkNotNullParameter(info, "info");
        OverlayPipInfoHolder.info = info;
    }
}
