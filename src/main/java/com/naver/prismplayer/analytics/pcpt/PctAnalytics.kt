/*
 * Combines PlayCountAnalytics and PlayTimeAnalytics, both built with the same context and sid,
 * into one CompositeAnalyticsListener. @JvmOverloads lets Java callers omit sid, which defaults to
 * Player.config.sid.
 */
package com.naver.prismplayer.analytics.pcpt

import analytics2.CompositeAnalyticsListener
import android.content.Context
import app.player.Player.companion as Player

class PctAnalytics @JvmOverloads constructor(context: Context, sid: Int = Player.config.sid) :
    CompositeAnalyticsListener(
        listOf(
            PlayCountAnalytics(context, sid),
            PlayTimeAnalytics(context, sid)
        )
    )
