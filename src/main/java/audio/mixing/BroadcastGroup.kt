/*
 * Fans one effects controller out to a fixed array of processors, one per factory, each created
 * from the initial track types. Callback setters store the new value and push it to every
 * processor, but only when it changes. setEffects runs directly on the looper's thread and is
 * posted to the handler from any other thread. setEnabled goes through runOnHandler when a looper
 * is set. With no looper, both run on the caller's thread.
 */
package audio.mixing

import android.os.Handler
import android.os.Looper
import app.scheduler.PlayerSchedulersKt.runOnHandler
import app.player.PlayerEvent
import app.player.PlayerState
import audio.mixing.AudioProcessor.AudioProcessorFactory

class BroadcastGroup(factories: Array<AudioProcessorFactory>, types: Set<TrackType>?
): AudioEffectsController {

    private val delegates: Array<AudioProcessor>
    private var formatListener: ((PlayerState) -> Unit)? = null
    private var analysisListener: ((PlayerEvent) -> Unit)? = null
    private var handler: Handler? = null
    private var enabled = false
    init {
        // The array is built once and keeps the order of the factories, and every later dispatch
        // walks it in that order.
        delegates = factories.map { it.create(types) }.toTypedArray()
    }

    private var looper: Looper? = null

    override fun getLooper(): Looper? = looper

    /**
     * The handler is rebuilt only when the looper actually changes. Setting null clears it, so
     * later calls run on the caller's thread.
     */
    override fun setLooper(value: Looper?) {
            if (looper != value) {
                looper = value
                handler = if (value == null) null else Handler(value)
            }
        }

    override fun getEffects(): Array<AudioProcessor> {
        return delegates
    }

    override fun getOutputCallback(): ((PlayerState) -> Unit)? = formatListener

    override fun setOutputCallback(value: ((PlayerState) -> Unit)?) {
            // The comparison is on the function reference, so passing the same lambda instance
            // again does not push it to the processors.
            if (formatListener == value) {
                return
            }
            formatListener = value
            for (group in getEffects()) {
                group.setOutputCallback(value)
            }
        }

    override fun getProcessorCallback(): ((PlayerEvent) -> Unit)? = analysisListener

    override fun setProcessorCallback(value: ((PlayerEvent) -> Unit)?) {
            if (analysisListener == value) {
                return
            }
            analysisListener = value
            for (group in getEffects()) {
                group.setProcessorCallback(value)
            }
        }

    override fun setEffects(set: Set<TrackType>?) {
        // With no looper set, a caller whose thread has no looper also matches null and runs
        // inline.
        if (Looper.myLooper() == looper) {
            dispatchSetTypes(set)
        } else {
            val h = handler
            if (h != null) {
                h.post { dispatchSetTypes(set) }
            } else {
                dispatchSetTypes(set)
            }
        }
    }

    private fun dispatchSetTypes(types: Set<TrackType>?) {
        for (group in getEffects()) {
            group.setEffects(types)
        }
    }

    private fun dispatchEnabled(value: Boolean) {
        for (group in getEffects()) {
            group.setEnabled(value)
        }
    }

    override fun setEnabled(y: Boolean) {
            // Only a change from the last stored value is dispatched, so repeating the same value
            // does nothing.
            if (enabled != y) {
                enabled = y
                val c = handler
                if (c != null) {
                    runOnHandler(c) { dispatchEnabled(y) }
                } else {
                    dispatchEnabled(y)
                }
            }
        }
}
