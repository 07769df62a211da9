package com.naver.prismplayer.analytics.qoe

import app.util.ElapsedClock
import com.naver.prismplayer.api.Http
import com.naver.prismplayer.api.QoePolicyUri
import com.naver.prismplayer.api.parseJson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The QoE policy API: [policy] asks [url] (the policy address with the service id, live flag and zone queries)
 * for the policy of a media that brought none, a JSON [Policy] (tid, tidgt, tracking.statPolicy); its quality and
 * error entries carry the type [qualifier]. Asked on the io thread, answered on the main thread where the
 * analytics callbacks run; a status outside 2xx fails the single. Written from QoeAnalyticsImpl's call.
 */
internal object QoeApi {
    fun policy(url: String, qualifier: String): Single<Policy> =
        Http.get(url, msg = qualifier).executeAsSingle()
            .map { response -> parseJson(response.body, Policy::class.java) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/** The policy that debug builds fall back to when the policy request fails: QoePolicyUri's mock addresses. */
internal val MOCK_POLICY: Policy by lazy {
    Policy(
        tid = "mock", tidgt = 0L, tracking = Tracking(
            listOf(
                StatPolicy(type = "qoe", event = "quality", url = QoePolicyUri.MOCK_QUALITY, timeTable = listOf(10)),
                StatPolicy(type = "qoe", event = "error", url = QoePolicyUri.MOCK_ERROR)
            )
        )
    )
}

/** The wall-clock time (ms) of the QoE logs and events. */
internal fun now(): Long = ElapsedClock.INSTANCE.wallTimeMillis()

internal fun Long.toTimeString(): String = toTimeString(this)
