package api

import app.extensions.RxSchedulersKt
import app.sdkplayer.SolreRaSdkPlayerListener
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import ho.CalreDexViewerRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.AppLogger
import params.LiveExtraParamsHolder

/**
 * Starts a live page: asks [repository] for the init configuration, the viewer's user and the broadcast of
 * [requestInfo], and hands each answer to [listener] (the broadcast as the first live info). A failed call is
 * logged; the page keeps its state. [arguments] are the page's extras request values, which the page's own
 * extras requests send. [listener] is also the before-start's ResponseCallback: it hears onStart once the caller
 * has returned (the page starts: its own broadcast request and polling), and onFinish after the user's answer.
 */
class CalreDexViewerRequester<L>(
    private val requestInfo: CalreDexViewerRequestInfo,
    private val arguments: LiveExtraParamsHolder,
    private val repository: CalreDexViewerRepository,
    private val listener: L,
) where L : SolreRaSdkPlayerListener, L : ResponseCallback {
    private val disposables = CompositeDisposable()

    fun request(): CompositeDisposable {
        disposables.add(
            RxSchedulersKt.subscribeIoObserveMainSingle(repository.requestConfiguration())
                .subscribe({ listener.onStandbyInfoLoaded(it) }, { fail("init-config", it) })
        )
        disposables.add(
            RxSchedulersKt.subscribeIoObserveMainSingle(repository.requestUsers())
                .subscribe({ listener.onUserNotified(it); listener.onFinish() }, { fail("users", it) })
        )
        disposables.add(
            RxSchedulersKt.subscribeIoObserveMainSingle(repository.requestLiveInfo(requestInfo.liveId, requestInfo.tr))
                .subscribe({ listener.onUpdateLiveInfoResult(it, true) }, { fail("broadcast", it) })
        )
        disposables.add(AndroidSchedulers.mainThread().scheduleDirect { listener.onStart() })
        return disposables
    }

    private fun fail(call: String, throwable: Throwable) {
        AppLogger.error(TAG, "$TAG > request($call) failed > liveId:${requestInfo.liveId} > message:${throwable.message}", throwable)
    }

    private companion object {
        val TAG: String = CalreDexViewerRequester::class.java.simpleName
    }
}
