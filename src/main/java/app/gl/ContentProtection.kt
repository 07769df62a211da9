package app.gl

import android.content.Context
import android.graphics.Color
import android.view.View
import app.player.Player
import app.player.PlayerEventListener

/**
 * The shutter of a RenderView (RenderView.shutterEnabled): a black view over the video while the
 * player has no picture for it yet, so no empty or transparent area shows. Bound to a player, it
 * shows when a media is loaded and hides at the first rendered frame; unbound, it hides. It takes
 * the size RenderView currently gives the video.
 */
class ContentProtection(context: Context) : View(context), PlayerEventListener {

    var renderView: RenderView? = null

    private var player: Player? = null

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun bind(player: Player?) {
        unbind()
        this.player = player ?: return
        player.addPlayerListener(this)
        visibility = VISIBLE
    }

    fun unbind() {
        player?.removePlayerListener(this)
        player = null
        visibility = INVISIBLE
    }

    override fun onLoaded() {
        visibility = VISIBLE
    }

    override fun onRenderedFirstFrame() {
        visibility = INVISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = renderView?.currentWidth ?: 0
        val height = renderView?.currentHeight ?: 0
        if (width > 0 && height > 0) {
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
