package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.player.Player
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
import calredex.viewer.model.CalreDexPlayerInfo
import calredex.viewer.model.CalreDexPlayerInfoKt
import datastore.ShoppingLiveViewerDataStore

/**
 * The short-clip page's view model over the page's store, as the page's player controller reads it: the clip's play info
 * (the page's broadcast info; a short clip plays as a VOD), whether it plays (the seek bar's state) and the page's error.
 */
class CalreDexViewerJalvoVanViewModel(private val dataStore: ShoppingLiveViewerDataStore) : CalreDexViewerBaseViewModel() {

    /** The seek bar's state: the clip plays. */
    data class SeekBarState(val isPlaying: Boolean)

    override fun getViewerState(): ViewerState = dataStore

    private val playerInfo: LiveData<CalreDexPlayerInfo?> =
        dataStore.liveInfoResultLiveData().map { info -> info?.let { CalreDexPlayerInfoKt.createPlayerInfo(it, true) } }

    private val seekBarState: LiveData<SeekBarState> =
        getPlaybackStatusLive().map { SeekBarState(it == Player.PlayerState.PLAYING) }

    fun getPlayerInfo(): LiveData<CalreDexPlayerInfo?> = playerInfo

    fun getSeekBarState(): LiveData<SeekBarState> = seekBarState
}
