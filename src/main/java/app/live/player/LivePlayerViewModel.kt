package app.live.player

import androidx.lifecycle.ViewModel
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager

/**
 * The live page's player actions for its overlay (SolreRaController's "watch real time" button): the page hands it
 * its player manager while its view lives.
 */
class LivePlayerViewModel : ViewModel() {

    var playerManager: CalreDexPrismPlayerManager? = null

    /** Back to the live edge. */
    fun watchRealTime() {
        playerManager?.seekToRealTime()
    }
}
