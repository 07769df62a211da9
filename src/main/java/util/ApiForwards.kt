package util

import android.net.Uri
import app.util.RxExtensionsKt
import app.util.appendQueryParam
import app.util.isPrintableCodePoint
import io.reactivex.Single

/*
 * The play-API client's names (InfraApiKt, AudioApi, the play-count analytics) for the Rx helpers of
 * app.util.RxExtensionsKt, which hold the rules, and its query writer.
 */

fun <T> Single<T>.ioToUiSingle(): Single<T> = RxExtensionsKt.ioToUiSingle(this)

fun <T> Single<T>.observeOnUi(): Single<T> = RxExtensionsKt.observeOnUi(this)

fun <T> Single<T>.subscribeOnIo(): Single<T> = RxExtensionsKt.subscribeOnIo(this)

/**
 * Appends each pair as a query parameter, in order, its value's text kept to printable ASCII
 * (app.util.isPrintableCodePoint: '!' through '~'); a pair with a null value is left out.
 */
fun Uri.Builder.asciiPrintable(vararg pairs: Pair<String, Any?>): Uri.Builder = apply {
    pairs.forEach { (key, value) ->
        appendQueryParam(key, value?.toString()?.filter { isPrintableCodePoint(it.code) })
    }
}
