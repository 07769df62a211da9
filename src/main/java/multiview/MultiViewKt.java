/*
 * Two entry points for multiview tracking. One attaches a MultiViewPlayerListener to a
 * HookChecker's current player so the observer learns of track changes. The other hands a
 * FrameMetadataListener, or null, to a player through the MULTIVIEW_FRAME_METADATA action.
 */
package multiview;

import app.media.HookChecker;

import app.player.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MultiViewKt {
    public static final void observeMultiViewTracks(@NotNull HookChecker $this$multiviewTrackChanges, @NotNull Function1<? super String, Unit> observer) {
        Player player = $this$multiviewTrackChanges.getPlayer();
        // Without a player, nothing is attached and the observer is never called.
        if (player != null) {
            $this$multiviewTrackChanges.addEventListener(new MultiViewPlayerListener(player, observer));
        }
    }

    public static final void setFrameMetadataListener(@NotNull Player $this$setMultiViewFrameMetadataListener, @Nullable FrameMetadataListener listener) {
        Player.DefaultImpls.sendAction($this$setMultiViewFrameMetadataListener, "MULTIVIEW_FRAME_METADATA", listener, false, 4, null);
    }

}
