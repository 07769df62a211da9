/*
 * initSelectResult returns K1.C() at once when K1.j() holds; otherwise it launches a coroutine in
 * this builder's context that runs W() and passes K1 with the result to p_2.a, or with the thrown
 * error to p_2.b, then returns K1.C(). q0 resumes K1 with an exception.
 */
package uz

import kotlinx.coroutines.CancellableContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@PublishedApi
internal class UnbiasedSelectBuilderImpl<R> (uCont: Continuation<R>) : t_2<R>(uCont.context) {
    private val K1: CancellableContinuationImpl<R> = CancellableContinuationImpl(uCont.intercepted(), 1)

    @PublishedApi
    internal fun initSelectResult(): Any? {
        if (K1.j()) {
            return K1.C()
        }
        CoroutineScope(context).launch(start = CoroutineStart.UNDISPATCHED) {
            val result = try {
                W()
            } catch (e: Throwable) {
                p_2.b(K1, e)
                // Returning here keeps a failed W() from also reaching p_2.a.
                return@launch
            }
            p_2.a(K1, result)
        }
        return K1.C()
    }

    @PublishedApi
    internal fun q0(e: Throwable) {
        K1.resumeWithException(e)
    }
}
