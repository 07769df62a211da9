/*
 * A bottom sheet fragment that starts the player once its view exists. showPlayer stores the
 * player manager and request info, then shows the sheet in the given fragment's child fragment
 * manager. Later, onViewCreated calls loadPlayer, which hands both values to
 * BeforeStartingCallback.
 */
package calredex.viewer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.solrera.ui.CalreDexViewerBottomSheetFragment
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import com.navercorp.android.selective.livecommerceviewer.R

class CalreDexViewerFragment : CalreDexViewerBottomSheetFragment() {

    companion object {
        private val TAG = CalreDexViewerFragment::class.java.simpleName
    }

    override val layoutResId: Int = R.layout.shopping_live_viewer_fragment

    private var viewerRequestInfo: CalreDexViewerRequestInfo? = null
    private var playerManager: CalreDexPrismPlayerManager? = null

    /**
     * Does nothing unless showPlayer set both fields first; a fragment recreated by the system has
     * both null and starts no player.
     */
    private fun loadPlayer() {
        val playerManager = playerManager ?: return
        val requestInfo = viewerRequestInfo ?: return
        BeforeStartingCallback(
            fragment = this,
            playerManager = playerManager,
            viewerRequestInfo = requestInfo,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPlayer()
    }

    fun showPlayer(
        fragment: Fragment,
        playerManager: CalreDexPrismPlayerManager,
        viewerRequestInfo: CalreDexViewerRequestInfo,
    ) {
        // These must be set before show, because onViewCreated reads them.
        this.playerManager = playerManager
        this.viewerRequestInfo = viewerRequestInfo
        show(fragment.childFragmentManager, TAG)
    }
}
