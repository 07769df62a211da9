/*
 * Recovers an HTTP failure as a status-code and body pair so the chain continues; any other error
 * is re-emitted unchanged.
 */
package com.naver.prismplayer.api

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object ErrorToStatusResult : Function<Throwable, SingleSource<Pair<Int, String>>> {
    override fun apply(t: Throwable): SingleSource<Pair<Int, String>> {
        return when (t) {
            is HttpException -> Single
                .just(t.code to t.body)
            else -> Single.error(t)
        }
    }
}
