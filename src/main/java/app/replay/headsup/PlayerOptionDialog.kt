package app.replay.headsup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.detail.SolreRaUtilsKt
import app.solrera.ui.CalreDexViewerOptionItem
import app.solrera.ui.OptionListAdapter
import com.navercorp.android.selective.livecommerceviewer.R
import playback.playbackSpeeds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import qs.CalreDexViewerReplayMoreViewModel

/**
 * The replay's player option sheet (the more menu's option button): the page's player's quality rows
 * ([SolreRaUtilsKt.populateTrackList] over an [OptionListAdapter]), its caption rows and the speeds. A choice goes to the player and to the replay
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
        val onItemClick: (CalreDexViewerOptionItem) -> Unit = { item ->
            (item.payload as? ads2.VideoTrack)?.let { player?.videoTrack = it }
            ViewModelProvider(requireParentFragment())[CalreDexViewerReplayMoreViewModel::class.java].onItemClick(item)
            dismissAllowingStateLoss()
        }
        val adapter = OptionListAdapter(onItemClick)
        player?.let { SolreRaUtilsKt.populateTrackList(adapter, it, false) }
        // The stream's captions (off / on) when it has any, then the speeds (the more view model hands a speed to the player).
        val captions = OptionListAdapter(onItemClick).takeIf { captions -> player?.let { SolreRaUtilsKt.populateMenuItems(captions, it) } == true }
        val speeds = OptionListAdapter(onItemClick).apply {
            val current = playerManager?.getPlaybackSpeed()
            setOptions(getString(R.string.live_option_speed), playbackSpeeds.map {
                CalreDexViewerOptionItem(getString(R.string.live_option_speed_value, it.value / 100f), "", it == current, null, null, it)
            })
        }
        // One list a section (an adapter's rows are told by their own positions).
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            listOfNotNull(adapter, captions, speeds).forEach { section ->
                addView(RecyclerView(inflater.context).apply {
                    layoutManager = LinearLayoutManager(inflater.context)
                    this.adapter = section
                })
            }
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
