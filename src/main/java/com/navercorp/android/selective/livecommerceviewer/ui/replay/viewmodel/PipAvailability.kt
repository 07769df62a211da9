package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel

import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import platform.PlatformInfo

/** The device can show the player in picture-in-picture (PlatformInfo.pip), as the replay view model asks the player manager. */
fun CalreDexPrismPlayerManager.Companion.isPipAvailable(): Boolean = PlatformInfo.pip.isSupported
