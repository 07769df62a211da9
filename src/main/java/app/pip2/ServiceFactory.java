/*
 * Builds playback sessions on request from the player's PlaybackService. Only service id 1399 gets
 * a CalreDexViewerPipSession, built from the service and its optional arguments bundle. Any other
 * id yields null.
 */
package app.pip2;

import android.os.Bundle;

import com.naver.prismplayer.service.PlaybackService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServiceFactory implements PlaybackService.PlaybackSession.Factory {

    @Override
    @Nullable
    public PlaybackService.PlaybackSession create(@NotNull final PlaybackService playbackService, final int serviceId, @Nullable final Bundle arguments) {
        // This runs before the id check, so a null service throws even for ids other than 1399.
        Intrinsics.checkNotNullParameter(playbackService, "playbackService");
        // 1399 이외의 id에는 세션을 만들지 않음
        if (serviceId == 1399) {
            return new CalreDexViewerPipSession(playbackService, arguments);
        }
        return null;
    }

}
