package app.replay.headsup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.detail.SolreRaUtilsKt
import app.live.promotion.CalreDexViewerLiveMoreViewModel
import app.solrera.ui.HostFragment
import app.solrera.ui.CalreDexViewerOptionItem
import app.player.LatencyMode
import go.AppResources
import app.solrera.ui.OptionListAdapter
import com.navercorp.android.selective.livecommerceviewer.R
import playback.playbackSpeeds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import qs.CalreDexViewerReplayMoreViewModel

/**
 * The live's and the replay's more sheet: share and report rows, then the page's player's quality rows
 * ([SolreRaUtilsKt.populateTrackList] over an [OptionListAdapter]), its caption rows, and the replay's speeds or the live's
 * real-time rows. A choice goes to the player and to the live's or the replay's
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
        // The live page's more view model takes the live's choices, the replay's more view model the replay's.
        val live = (parentFragment as? HostFragment)?.requestInfo?.isLive == true
        val liveMore by lazy { ViewModelProvider(requireParentFragment())[CalreDexViewerLiveMoreViewModel::class.java] }
        val replayMore by lazy { ViewModelProvider(requireParentFragment())[CalreDexViewerReplayMoreViewModel::class.java] }
        val onChoice: (CalreDexViewerOptionItem) -> Unit = { item ->
            (item.payload as? ads2.VideoTrack)?.let { player?.videoTrack = it }
            if (live) liveMore.onItemClicked(item) else replayMore.onItemClick(item)
            dismissAllowingStateLoss()
        }
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // The menu's share and report rows (the report starts with the viewer's earlier report asked).
        rows.addView(menuRow(inflater, getString(R.string.slv_live_etc_menu_share)) { if (live) liveMore.requestShare() else replayMore.shareReplay() })
        rows.addView(menuRow(inflater, CalreDexViewerLiveMoreViewModel.getReportTitle()) { if (live) liveMore.onMoreMenuDismissed() else replayMore.hideOptionMenu() })
        if (player != null) {
            optionList(inflater, onChoice) { SolreRaUtilsKt.populateTrackList(it, player, false) }?.let(rows::addView)
            // Captions while the page's player offers them (a replay's only while its subtitles-info says valid).
            if (playerManager?.isSubtitleAvailable() == true) optionList(inflater, onChoice) { SolreRaUtilsKt.populateMenuItems(it, player) }?.let(rows::addView)
            // The replay's speeds (the more view model hands a speed to the player).
            if (!live) optionList(inflater, onChoice) {
                val current = playerManager?.getPlaybackSpeed()
                it.setOptions(getString(R.string.live_option_speed), playbackSpeeds.map { speed ->
                    CalreDexViewerOptionItem(getString(R.string.live_option_speed_value, speed.value / 100f), "", speed == current, null, null, speed)
                })
                true
            }?.let(rows::addView)
            // The live's viewing mode: real time (low latency) on or off.
            if (live) optionList(inflater, onChoice) {
                val realTime = player.latencyMode == LatencyMode.LOW_LATENCY
                it.setOptions(getString(R.string.watch_real_time), listOf(
                    CalreDexViewerOptionItem(getString(AppResources.Strings.optionTitle), "", realTime, null, null, LatencyMode.LOW_LATENCY),
                    CalreDexViewerOptionItem(getString(AppResources.Strings.defaultOptionTitle), "", !realTime, null, null, LatencyMode.REDUCED_LATENCY)))
                true
            }?.let(rows::addView)
        }
        // The rows scroll when they are taller than the screen.
        return NestedScrollView(inflater.context).apply { addView(rows) }
    }

    /** A list of option rows that [fill] sets; null when it has none. */
    private fun optionList(inflater: LayoutInflater, onChoice: (CalreDexViewerOptionItem) -> Unit, fill: (OptionListAdapter) -> Boolean): View? {
        val adapter = OptionListAdapter(onChoice)
        if (!fill(adapter)) return null
        return RecyclerView(inflater.context).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    private fun menuRow(inflater: LayoutInflater, title: String, onClick: () -> Unit) = TextView(inflater.context).apply {
        text = title
        setPadding(48, 32, 48, 32)
        setOnClickListener {
            onClick()
            dismissAllowingStateLoss()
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
