package app.scheduler

import android.os.HandlerThread

/**
 * The thread a player runs on when its video goes through the DVA video filter (PrismPlayerImpl
 * hands its looper to the engine); started on first use, as the player thread is.
 */
val DVA_THREAD: HandlerThread by lazy {
    HandlerThread("DvaThread").apply { start() }
}
