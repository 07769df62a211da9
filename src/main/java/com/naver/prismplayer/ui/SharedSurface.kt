/*
 * A reference-counted Surface over a SurfaceTexture that several users share: the count starts at
 * one, incrementRefCount hands back the same surface (or null once released), and
 * decrementRefCount releases it when the count reaches zero. A companion registry of weak
 * references lets callers look up a live surface by its texture; each instance joins on
 * construction and leaves on release. Count changes and release run under a per-instance lock,
 * while the registry uses a separate shared lock. The texture itself is released only when the
 * surface owns it and the count dropped to zero; a direct release() call leaves it alone.
 */
package com.naver.prismplayer.ui

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.view.Surface
import java.lang.ref.WeakReference
import logging.Logger2 as Logger

@SuppressLint("Recycle")
class SharedSurface(
    val surfaceTexture: SurfaceTexture,
    private val ownSurfaceTexture: Boolean = false,
    private val name: String = ""
) : Surface(surfaceTexture) {
    private val refLock = Any()
    /**
     * Starts at 1 for the creator's reference; e.g. one increment makes 2, and two decrements then
     * bring it to 0 and release.
     */
    private var refCount = 1
    private var released = false

    /**
     * Each construction bumps the shared counter and zero-pads it to four digits, e.g. the seventh
     * instance gets "0007".
     */
    private val debugId = "%04d".format(++instanceCounter)

    // Log messages carry no prefix.
    private fun logPrefix(instCount: Int): String {
        return ""
    }

    override fun toString(): String {
        return "SharedSurface(${logPrefix(size)})"
    }

    init {
        Logger.d(
            TAG,
            "${logPrefix(size)} init() refCount=$refCount"
        )
        addReferenceTo(this)
    }

    override fun release() {
        synchronized(refLock) {
            releaseInternal(false)
        }
    }

    private fun releaseInternal(byReferenceCount: Boolean) {
        // Makes release idempotent: a second call, whether from release() or from the count,
        // returns before touching the registry or the Surface again.
        if (released) return

        released = true
        removeReferenceFrom(this)
        val instCounter = size
        Logger.d(
            TAG,
            "${logPrefix(instCounter)} release(byReferenceCount=$byReferenceCount)"
        )

        // The SurfaceTexture is only released when this surface owns it and the last reference is gone.
        if (ownSurfaceTexture && byReferenceCount) {
            Logger.d(TAG, "${logPrefix(instCounter)} release SurfaceTexture")
            surfaceTexture.release()
        }
        super.release()
    }

    fun incrementRefCount(reason: String? = null): SharedSurface? {
        synchronized(refLock) {
            if (released) {
                Logger.w(
                    TAG,
                    "${logPrefix(size)} incrementRefCount() Surface has already been released, reason=`$reason`"
                )
                // Null signals that no reference was taken.
                return null
            }

            refCount++
            Logger.d(
                TAG,
                "${logPrefix(size)} incrementRefCount() refCount=$refCount, reason=`$reason`"
            )
            return this
        }
    }

    fun decrementRefCount(reason: String? = null) {
        synchronized(refLock) {
            if (released) {
                Logger.w(
                    TAG,
                    "${logPrefix(size)} decrementRefCount() Surface has already been released, reason=`$reason`"
                )
                return
            }

            refCount--
            Logger.d(
                TAG,
                "${logPrefix(size)} decrementRefCount() refCount=$refCount, reason=`$reason`"
            )
            if (refCount == 0) {
                releaseInternal(true)
            }
        }
    }

    companion object {
        private const val TAG = "SharedSurface"
        private val instances = arrayListOf<WeakReference<SharedSurface>>()
        private val lock = Any()

        private var instanceCounter = 0

        private fun addReferenceTo(surface: SharedSurface) {
            synchronized(lock) {
                instances.add(WeakReference(surface))
                // Drop references to surfaces that have been collected.
                instances.removeAll { it.get() == null }
            }
        }

        private fun removeReferenceFrom(surface: SharedSurface) {
            synchronized(lock) {
                // Also prunes collected entries while removing this surface.
                instances.removeAll { it.get() == null || it.get() == surface }
            }
        }

        fun findBySurfaceTexture(texture: SurfaceTexture): SharedSurface? {
            return synchronized(lock) {
                // Compares textures by equality and skips entries whose surface was collected.
                instances.firstOrNull { it.get()?.surfaceTexture == texture }?.get()
            }
        }

        /**
         * Counts registry entries, including collected ones not yet pruned.
         */
        private val size: Int
            get() = instances.size
    }
}
