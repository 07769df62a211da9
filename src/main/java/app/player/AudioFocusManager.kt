/*
 * Tracks Android audio focus for a player as an integer state (the STATE_ constants) and decides
 * whether to hold it from play-when-ready, volume and queries on focusConfig. updateForProperties
 * is the entry point: it either calls requestFocus, which asks AudioManager through
 * tryRequestAudioFocus, or calls abandonFocus, which releases focus and returns state to 0.
 * Platform focus changes come back through focusChangeListener, which maps them to a state,
 * reports the change to focusConfig along with audioFocusOwner, and abandons focus on a full loss.
 * abandonFocus and the listener share pendingResume, so one focus change after a resume-style
 * abandon goes unreported.
 */
package app.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import logging.Logger2

class AudioFocusManager(
    context: Context,
    private val audioFocusOwner: PlaybackListener,
    private val focusConfig: PlaybackStateQuery? = DefaultAudioFocusHandler(),
    private val streamType: Int = 3,
    initialFocusGain: Int = 1,
) {
    var logTag: String = ""
    /**
     * With no focusConfig the gain is 0, so requestFocus reports playback as allowed without
     * asking the system.
     */
    private val focusGain: Int = if (focusConfig == null) fallbackFocusType else initialFocusGain
    /**
     * Every abandonFocus call sets this, even one that returns early; while it is true the next
     * focus change is not reported to focusConfig, and the listener then clears it.
     */
    private var pendingResume: Boolean = false
    /**
     * Built once on API 26+ and reused for every later request and abandon, so the attributes and
     * flags read from focusConfig at first build stay fixed.
     */
    private var focusRequest: AudioFocusRequest? = null
    var state: Int = 0
        set(newState) {
            // Assigning the same value is ignored, so only real changes are logged.
            if (field == newState) {
                return
            }
            field = newState
            log(logTag) {
                "state: ${LiveResult.describe(newState)}"
            }
        }
    /**
     * The system service is looked up on the first request or abandon, not at construction.
     */
    private val audioManagerLazy: Lazy<AudioManager> = lazy {
        context.getSystemService("audio") as AudioManager
    }

    private val focusChangeListener: AudioManager.OnAudioFocusChangeListener =
        object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                log(logTag) {
                    "onAudioFocusChange: $focusChange, state=${LiveResult.describe(state)}"
                }
                val previousState = state
                // Map the platform focus change to the internal state
                val newState = when (focusChange) {
                    -3 -> 4
                    -2 -> {
                        if (focusConfig?.isPrepared() == true) {
                            2
                        } else {
                            3
                        }
                    }
                    -1 -> 2
                    1 -> 1
                    else -> return
                }
                state = newState
                if (previousState != state) {
                    log(logTag) {
                        "state changed: ${LiveResult.describe(state)} <- ${LiveResult.describe(previousState)}"
                    }
                }
                if (!pendingResume) {
                    focusConfig?.onSurfaceChanged(audioFocusOwner, state, previousState)
                }
                pendingResume = false
                // A full loss gives focus back and returns state to 0; for example, code -1 sets
                // state 2 and then 0.
                if (state == 2) {
                    abandonFocus(true, false)
                }
            }
        }

    private fun abandonFocus(forceAbandon: Boolean, resumeAfterAbandon: Boolean) {
        log(logTag) {
            "abandonAudioFocus: current-state=${LiveResult.describe(state)} forceAbandon=$forceAbandon"
        }
        pendingResume = resumeAfterAbandon
        if (state == 0) {
            return
        }
        // With gain 1, an unforced abandon keeps focus unless it was already lost; with any other
        // gain it releases focus.
        if (focusGain == 1 && state != STATE_LOSS && !forceAbandon) {
            return
        }
        if (Build.VERSION.SDK_INT >= 26) {
            val request = focusRequest
            if (request != null) {
                getAudioManager().abandonAudioFocusRequest(request)
            }
        } else {
            @Suppress("DEPRECATION")
            getAudioManager().abandonAudioFocus(focusChangeListener)
        }
        state = 0
    }

    private fun requestFocus(): Int {
        log(logTag) {
            "requestAudioFocus: state=${LiveResult.describe(state)}"
        }
        if (focusGain == fallbackFocusType) {
            if (state != 0) {
                abandonFocus(true, false)
            }
            return 1
        }
        // Only an idle manager asks the system. A denied or delayed request leaves state at 0, and
        // a delayed grant later arrives through the listener as code 1.
        if (state == 0 && tryRequestAudioFocus()) {
            state = 1
        }
        // The result is 0 while idle, 2 during a transient loss (state 3), and 1 otherwise,
        // ducking included.
        return when (state) {
            0 -> 0
            3 -> 2
            else -> 1
        }
    }

    private fun tryRequestAudioFocus(): Boolean {
        val result = if (Build.VERSION.SDK_INT >= 26) {
            if (focusRequest == null) {
                val request = AudioFocusRequest.Builder(focusGain)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setLegacyStreamType(streamType)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    .setWillPauseWhenDucked(focusConfig?.isSeekable() ?: false)
                    .setAcceptsDelayedFocusGain(
                        (focusConfig?.isPaused() ?: false) || (focusConfig?.isBuffering() ?: false)
                    )
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build()
                focusRequest = request
            }
            getAudioManager().requestAudioFocus(focusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            getAudioManager().requestAudioFocus(focusChangeListener, streamType, focusGain)
        }
        log(logTag) {
            val label = when (result) {
                0 -> "FAILED"
                1 -> "GRANTED"
                2 -> "DELAYED"
                else -> "UNKNOWN[$result]"
            }
            "requestAudioFocus... result=$label"
        }
        // Only GRANTED counts here; DELAYED is treated as not granted.
        return result == 1
    }

    fun reset() {
        log(logTag) {
            "reset: state=${LiveResult.describe(state)}"
        }
        abandonFocus(true, false)
    }

    fun updateForProperties(playWhenReady: Boolean, volume: Float, playerState: PlaybackEngine.PlayerState): Int {
        log(logTag) {
            "setProperties: playWhenReady=$playWhenReady, volume=$volume, playerState=$playerState"
        }
        // Pausing releases focus only as far as abandonFocus's rules allow, and it always returns
        // 0.
        if (!playWhenReady) {
            abandonFocus(false, false)
            return 0
        } else {
            // Muted playback with isFinished true releases focus with the resume flag set and
            // returns 1; any other muted case still requests focus. playerState is only logged.
            if (volume == 0.0f) {
                if (focusConfig?.isFinished() ?: false) {
                    abandonFocus(false, true)
                    return 1
                }
            }
            return requestFocus()
        }
    }

    private fun getAudioManager(): AudioManager {
        return audioManagerLazy.value
    }

    companion object {
        private const val TAG = "AudioFocusManager"
        const val FOCUS_TYPE_NONE: Int = 0
        const val FOCUS_TYPE_GAIN: Int = 1
        const val FOCUS_TYPE_GAIN_TRANSIENT: Int = 2
        const val STATE_IDLE: Int = 0
        const val STATE_GRANTED: Int = 1
        const val STATE_LOSS: Int = 2
        const val STATE_LOSS_TRANSIENT: Int = 3
        const val STATE_LOSS_TRANSIENT_DUCK: Int = 4
        private val fallbackFocusType: Int = 0

        /**
         * The message lambda runs only when debug logging is on, and its text is appended directly
         * after logTag.
         */
        private fun log(logTag: String, message: () -> String) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, logTag + message())
            }
        }
    }
}
