package com.navercorp.android.selective.livecommerceviewer.config

/** The viewer activity's last lifecycle state, as the host's configs record it. */
enum class CalreDexActivityState {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
