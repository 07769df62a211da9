package app.lounge

import calredex.viewer.model.CalreDexLoungeResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** [LoungeViewModel.requestLounge] (a Java suspending form) as a Kotlin suspend call, the form LoungeViewModelHelper calls. */
suspend fun LoungeViewModel.requestLounge(loungeId: Long): CalreDexLoungeResult =
    suspendCoroutineUninterceptedOrReturn { continuation -> requestLounge(loungeId, continuation) }
