/*
 * Android service that builds playback sessions through one factory held in the companion object,
 * and nudges session 100 each time the system volume-change broadcast arrives. The receiver is
 * registered in onCreate and removed in onDestroy, so the two overrides must stay paired or
 * Android reports a leaked or unknown receiver.
 */
package com.navercorp.android.selective.livecommerceviewer.prismplayer.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.naver.prismplayer.service.PlaybackService
import app.pip2.ServiceFactory

class CalreDexViewerPlayBackService : PlaybackService() {

    companion object {
        const val DEFAULT_SESSION_ID = 100

        fun getSessionFactory(): PlaybackService.PlaybackSession.Factory = sessionFactory

        private val sessionFactory: PlaybackService.PlaybackSession.Factory = ServiceFactory()
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(volumeReceiver)
    }

    override fun createSession(sessionId: Int, extra: Bundle?): PlaybackService.PlaybackSession {
        // A null from the factory becomes an IllegalStateException carrying the id, e.g. "Unknown
        // Session : 7".
        return sessionFactory.create(this, sessionId, extra)
                ?: throw IllegalStateException("Unknown Session : $sessionId")
    }

    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PlaybackService.invalidateSession(
                    this@CalreDexViewerPlayBackService,
                    DEFAULT_SESSION_ID)
        }
    }
}
