package com.naver.prismplayer.api

import android.content.Context
import app.player.Player

/** The application context of the installed player configuration, for the API endpoints' key lookups. */
internal val context: Context
    get() = Player.companion.getInstance().getContext()
