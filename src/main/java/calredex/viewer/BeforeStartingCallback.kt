package calredex.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import api.DefaultViewerBeforeStarting
import api.ResponseCallback
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import io.reactivex.disposables.CompositeDisposable
import repository.BeforeStartingRepository

/**
 * Loads the player of [CalreDexViewerFragment]: runs the viewer's before-start requests for the request
 * (init configuration, then the user; api.ViewerBeforeStarting) and plays [playerManager] once they are
 * ready, as a page's configuration requester does. The requests end with the fragment's view.
 */
class BeforeStartingCallback(
    fragment: Fragment,
    private val playerManager: CalreDexPrismPlayerManager,
    viewerRequestInfo: CalreDexViewerRequestInfo,
) : ResponseCallback {
    private val disposable = CompositeDisposable()

    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = disposable.dispose()
        })
        DefaultViewerBeforeStarting(viewerRequestInfo, disposable, BeforeStartingRepository(), this).open()
    }

    override fun onStart() = playerManager.play()

    override fun onFinish() = playerManager.play()
}
