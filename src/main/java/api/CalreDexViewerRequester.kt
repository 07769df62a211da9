package api

import app.extensions.RxSchedulersKt
import app.sdkplayer.SolreRaSdkPlayerListener
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import ho.CalreDexViewerRepository
import calredex.viewer.model.UserResult
import config.ViewerConfig
import repository.BeforeStartingRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.AppLogger
import params.LiveExtraParamsHolder

/**
 * Starts a live page: runs the viewer's before-start (ViewerBeforeStarting: the init configuration, the viewer's user
 * and the external link track) and asks [repository] for the broadcast of [requestInfo], handing each answer to
 * [listener] (the broadcast as the first live info). A failed call is logged; the page keeps its state. [arguments]
 * are the page's extras request values, which the page's own extras requests send. [listener] is also the
 * before-start's ResponseCallback: it hears onFinish once the configuration and the user are answered, then onStart
 * (the page starts: its own broadcast request, polling and swipe state).
 */
class CalreDexViewerRequester<L>(
    private val requestInfo: CalreDexViewerRequestInfo,
    private val arguments: LiveExtraParamsHolder,
    private val repository: CalreDexViewerRepository,
    private val listener: L,
) where L : SolreRaSdkPlayerListener, L : ResponseCallback {
    private val disposables = CompositeDisposable()

    fun request(): CompositeDisposable {
        // The viewer's before-start (init configuration, the user, the external link track) runs first; the page
        // starts after the caller has returned, once the before-start has ended (offline at once).
        DefaultViewerBeforeStarting(requestInfo, disposables, BeforeStartingRepository(), object : ResponseCallback {
            override fun onStream(response: ViewerConfig) = listener.onStandbyInfoLoaded(response)
            override fun onMeta(response: UserResult) = listener.onUserNotified(response)
            override fun onStart() {
                disposables.add(AndroidSchedulers.mainThread().scheduleDirect { listener.onStart() })
            }
            override fun onFinish() {
                listener.onFinish()
                onStart()
            }
        }).open()
        disposables.add(
            RxSchedulersKt.subscribeIoObserveMainSingle(repository.requestLiveInfo(requestInfo.liveId, requestInfo.tr))
                .subscribe({ listener.onUpdateLiveInfoResult(it, true) }, { fail("broadcast", it) })
        )
        return disposables
    }

    private fun fail(call: String, throwable: Throwable) {
        AppLogger.error(TAG, "$TAG > request($call) failed > liveId:${requestInfo.liveId} > message:${throwable.message}", throwable)
    }

    private companion object {
        val TAG: String = CalreDexViewerRequester::class.java.simpleName
    }
}
