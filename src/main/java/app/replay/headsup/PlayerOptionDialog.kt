package app.replay.headsup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.detail.SolreRaUtilsKt
import app.solrera.ui.OptionListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import qs.CalreDexViewerReplayMoreViewModel

/**
 * The replay's player option sheet (the more menu's option button): the page's player's quality rows
 * ([SolreRaUtilsKt.populateTrackList] over an [OptionListAdapter]). A choice goes to the player and to the replay
 * more view model's item click (its log and message; the menu closes). One restored by the system without its player closes at once.
 */
class PlayerOptionDialog : BottomSheetDialogFragment() {

    private var playerManager: CalreDexPrismPlayerManager? = null

    fun show(manager: FragmentManager, playerManager: CalreDexPrismPlayerManager) {
        this.playerManager = playerManager
        show(manager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val player = playerManager?.getPlayer()
        val adapter = OptionListAdapter { item ->
            player?.videoTrack = item.payload as? ads2.VideoTrack
            ViewModelProvider(requireParentFragment())[CalreDexViewerReplayMoreViewModel::class.java].onItemClick(item)
            dismissAllowingStateLoss()
        }
        player?.let { SolreRaUtilsKt.populateTrackList(adapter, it, false) }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    override fun onStart() {
        super.onStart()
        if (playerManager == null) dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "PlayerOptionDialog"
    }
}
