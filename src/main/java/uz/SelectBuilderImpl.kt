/*
 * getResult returns J1.C() at once when J1.j() holds; otherwise it launches a coroutine in this
 * builder's context that runs W() and passes J1 with the result to p_2.a, or with the thrown error
 * to p_2.b, then returns J1.C(). p0 resumes J1 with an exception.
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
internal class SelectBuilderImpl<R> (uCont: Continuation<R>) : l_2<R>(uCont.context) {
    private val J1: CancellableContinuationImpl<R> = CancellableContinuationImpl(uCont.intercepted(), 1)

    @PublishedApi
    internal fun getResult(): Any? {
        if (J1.j()) {
            return J1.C()
        }
        // UNDISPATCHED runs the block on this thread up to its first suspension, before J1.C() is
        // read below.
        CoroutineScope(context).launch(start = CoroutineStart.UNDISPATCHED) {
            val result = try {
                W()
            } catch (e: Throwable) {
                p_2.b(J1, e)
                return@launch
            }
            p_2.a(J1, result)
        }
        return J1.C()
    }

    @PublishedApi
    internal fun p0(e: Throwable) {
        J1.resumeWithException(e)
    }
}
