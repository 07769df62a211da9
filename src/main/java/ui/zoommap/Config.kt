package ui.zoommap

import app.ui.UiContext
import app.util.Cancelable
import app.util.subscribe
import com.naver.prismplayer.video.VideoView

/**
 * Binds the VideoView that a PrismPlayerView finds below it to the view's UiContext: attach hands it
 * the context's player and keeps its scale mode in step with the context's; detach lets go of both.
 */
class Config(val videoView: VideoView) {
    private var scaleModeSubscription: Cancelable? = null

    fun attach(uiContext: UiContext) {
        videoView.attachPlayer(uiContext.player)
        scaleModeSubscription = uiContext.scaleMode.subscribe { videoView.scaleMode = it }
    }

    fun detach() {
        scaleModeSubscription?.cancel()
        scaleModeSubscription = null
        videoView.detachPlayer()
    }
}
