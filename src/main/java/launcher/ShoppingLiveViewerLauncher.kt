package launcher

import android.content.Context
import android.content.Intent
import app.pip2.CalreDexViewerPipSession
import com.naver.prismplayer.service.PlaybackService
import com.navercorp.android.selective.livecommerceviewer.prismplayer.background.CalreDexViewerPlayBackService
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerRootActivity
import logging.AppLogger

/** The host's ways out of the overlay PIP (CalreDexViewerSdkManager.finishCalreDexViewerPip / showCalreDexFullViewer). */
object ShoppingLiveViewerLauncher {
    private const val TAG = "ShoppingLiveViewerLauncher"

    /** Stops the overlay PIP session; [requestServiceForLog] names the host service that asked, for the log. */
    fun finishPip(context: Context, requestServiceForLog: String) {
        AppLogger.log(TAG, "$TAG > finishPip > requestService:$requestServiceForLog")
        context.startService(
            Intent(context, CalreDexViewerPlayBackService::class.java)
                .setAction(PlaybackService.ACTION_STOP_SESSION)
                .putExtra(PlaybackService.EXTRA_SESSION_ID, CalreDexViewerPipSession.SESSION_TYPE)
        )
    }

    /** Brings the viewer's activity back to the front. */
    fun showFullViewer(context: Context) {
        CalreDexViewerRootActivity.start(context)
    }
}
