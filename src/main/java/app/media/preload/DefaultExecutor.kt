package app.media.preload

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import logging.Logger2

/**
 * Runs [DownloadRequest]s on a pausable pool of [poolSize] workers, one request per id: a new
 * request for an id replaces (cancels) the old one.
 */
class DefaultExecutor(poolSize: Int) {

    private val pool = PausableThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
    private val requests = ConcurrentHashMap<String, DownloadRequest>()

    fun enqueue(request: DownloadRequest) {
        requests.put(request.id, request)?.cancel()
        pool.execute {
            try {
                request.run()
            } catch (e: Exception) {
                Logger2.warn(TAG, "preload failed: ${request.id}", e)
            }
        }
    }

    fun remove(id: String) {
        requests.remove(id)?.cancel()
    }

    fun isCached(id: String): Boolean = requests[id]?.isCached == true

    fun pause() = pool.pause()

    fun resume() = pool.resume()

    companion object {
        private const val TAG = "PreLoader.DefaultExecutor"

        private val shared: Executor by lazy {
            PausableThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
        }

        /** The shared executor that downloads run on when none is given. */
        @JvmStatic
        fun executor(): Executor = shared
    }
}
