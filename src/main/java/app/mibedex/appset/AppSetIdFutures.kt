package app.mibedex.appset

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import androidx.privacysandbox.ads.adservices.appsetid.AppSetId
import androidx.privacysandbox.ads.adservices.appsetid.AppSetIdManager
import kotlinx.coroutines.guava.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
/** An API to get the `AppSetId` metadata. */
abstract class AppSetIdFutures internal constructor() {
    /**
     * Returns the app set ID metadata.
     */
    abstract fun getAppSetIdAsync(): ListenableFuture<AppSetId>

    private class AppSetIdJavaImpl internal constructor(private val mAppSetIdManager: AppSetIdManager
    ) : AppSetIdFutures() {

        override fun getAppSetIdAsync(): ListenableFuture<AppSetId> {
            // Each call starts a new coroutine on Dispatchers.Default in a scope that is not
            // stored, so this instance holds no job of its own to cancel.
            return CoroutineScope(Dispatchers.Default).async { mAppSetIdManager.getAppSetId() }.asListenableFuture()
        }
    }

    companion object {
        /**
         * Obtain an instance of [AppSetIdFutures] for the given [context].
         *
         * @return An instance of [AppSetIdFutures] if an app set ID manager is available for the
         * context, null otherwise.
         */
        @JvmStatic
        fun fromContext(context: Context): AppSetIdFutures? {
            // A null manager means the context offers no app set ID, so callers get null instead
            // of an instance.
            val manager = AppSetIdManager.obtain(context)
            return if (manager == null) null else AppSetIdJavaImpl(manager)
        }
    }
}
