package app.util

import io.reactivex.Single

/** Works on the io scheduler and delivers on the main thread (RxExtensionsKt.ioToUiSingle), as an extension. */
fun <T> Single<T>.ioToUiSingle(): Single<T> = RxExtensionsKt.ioToUiSingle(this)
