package configuration

import api.DefaultViewerBeforeStarting
import api.ResponseCallback
import calredex.viewer.model.UserResult
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import config.ViewerConfig
import configapi.ConfigurationRepository
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A page's start-up configuration requests, run by ViewerBeforeStarting (init configuration, then the user), told to
 * [listener]. The requests end with [coroutineScope]: when its job ends, their subscriptions are disposed.
 */
class ShoppingLiveViewerConfigurationRequester(
    private val viewerRequestInfo: CalreDexViewerRequestInfo,
    private val coroutineScope: CoroutineScope,
    private val repository: ConfigurationRepository,
    private val listener: ShoppingLiveViewerConfigurationListener,
) {
    fun request() {
        val disposable = CompositeDisposable()
        coroutineScope.coroutineContext[Job]?.invokeOnCompletion { disposable.dispose() }
        DefaultViewerBeforeStarting(viewerRequestInfo, disposable, repository, object : ResponseCallback {
            override fun onStart() = listener.onConfigurationReady()

            override fun onFinish() = listener.onConfigurationReady()

            override fun onStream(response: ViewerConfig) = listener.onInitConfigurationResponse(response)

            override fun onMeta(response: UserResult) = listener.onUserInfoResponse(response)

            override fun onError2(error: Throwable?) {
                // Only a failure to reach the server is a network error; a server's error answer is not.
                if (error is IOException) {
                    listener.onNetworkError()
                }
            }
        }).open()
    }
}
