package pip

import android.content.Context
import android.content.Intent
import app.pip2.CalreDexViewerPipSession
import com.naver.prismplayer.service.PlaybackService
import com.navercorp.android.selective.livecommerceviewer.prismplayer.background.CalreDexViewerPlayBackService
import platform.PlatformInfo

/**
 * The in-app overlay PIP: a session of CalreDexViewerPlayBackService (CalreDexViewerPipSession,
 * id SESSION_TYPE) that plays on in a floating window once the viewer leaves. The session resets
 * PlatformInfo's state when it is released.
 */
object PipManager {
    @JvmStatic
    fun isOverlayPip(): Boolean = PlatformInfo.state.isOverlayPip()

    /** Starts the overlay PIP session; the viewer's player is handed over through OverlayPipInfoHolder. */
    @JvmStatic
    fun startOverlayPip(context: Context) {
        PlatformInfo.state.overlayPip = true
        PlatformInfo.state.startOverlay = true
        context.startService(
            Intent(context, CalreDexViewerPlayBackService::class.java)
                .putExtra(PlaybackService.EXTRA_SESSION_ID, CalreDexViewerPipSession.SESSION_TYPE)
        )
    }
}
