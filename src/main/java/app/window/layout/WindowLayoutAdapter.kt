package app.window.layout

import android.app.Activity

import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo

import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Provides a Consumer-based interface for a coroutine-based WindowInfoTracker
 *
 * Evaluation strategy:
 *  * Start collecting for a listener when it is added
 *  * Cancel the collection for a matching listener when removing it
 */
class WindowLayoutAdapter(
    private val tracker: WindowInfoTracker
) : WindowInfoTracker {

    // A lock to guard the modification to Consumers and their jobs.
    private val lock = ReentrantLock()
    /**
     * At most one collection job per consumer, keyed by the consumer's equals/hashCode.
     */
    private val consumerToJobMap = mutableMapOf<Consumer<*>, Job>()

    private fun <T> startCollecting(executor: Executor, consumer: Consumer<T>, flow: Flow<T>) {
        lock.withLock {
            // Only start listening if we are not already collecting for the consumer.
            if (consumerToJobMap[consumer] == null) {
                // Each consumer gets its own scope on its executor, so accept runs through that
                // executor and one consumer's cancellation leaves the others running.
                val scope = CoroutineScope(executor.asCoroutineDispatcher())
                val job = scope.launch {
                    flow.collect {
                        consumer.accept(it)
                    }
                }
                consumerToJobMap[consumer] = job
            }
        }
    }

    private fun stopCollecting(consumer: Consumer<*>) {
        lock.withLock {
            // Removing an unregistered consumer does nothing.
            consumerToJobMap[consumer]?.cancel()
            consumerToJobMap.remove(consumer)
        }
    }

    // Consumer-based API
    fun addWindowLayoutListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        // Adding a consumer that is already registered is ignored, even with a different activity
        // or executor.
        startCollecting(executor, consumer, tracker.windowLayoutInfo(activity))
    }

    fun removeWindowLayoutListener(
        consumer: Consumer<WindowLayoutInfo>
    ) {
        stopCollecting(consumer)
    }

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return tracker.windowLayoutInfo(activity)
    }
}
