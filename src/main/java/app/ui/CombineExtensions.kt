package app.ui

import app.util.Cancelable
import app.util.ObservableValue2

/**
 * Watches two values of a UiContext together: [block] gets both current values as a pair at once,
 * and again whenever either of them changes. The result cancels both subscriptions.
 */
fun <A, B> combine(
    first: ObservableValue2<A>,
    second: ObservableValue2<B>,
    block: (Pair<A, B>) -> Unit
): Cancelable {
    val update: (Any?) -> Unit = { block(Pair(first.currentValue, second.currentValue)) }
    val firstSubscription = first.subscribe(false, update)
    val secondSubscription = second.subscribe(false, update)
    update(null)
    return object : Cancelable {
        override fun cancel() {
            firstSubscription.cancel()
            secondSubscription.cancel()
        }
    }
}

/** [combine] under the name some components call it. */
fun <A, B> subscribeCombined(
    first: ObservableValue2<A>,
    second: ObservableValue2<B>,
    block: (Pair<A, B>) -> Unit
): Cancelable = combine(first, second, block)

/** [combine] called on the first value: `a.combine(b) { (x, y) -> }`. */
@JvmName("combineWith")
fun <A, B> ObservableValue2<A>.combine(other: ObservableValue2<B>, block: (Pair<A, B>) -> Unit): Cancelable =
    combine(this, other, block)

/** [combine] called on the first value under another name: `a.observeTogether(b) { (x, y) -> }`. */
fun <A, B> ObservableValue2<A>.observeTogether(other: ObservableValue2<B>, block: (Pair<A, B>) -> Unit): Cancelable =
    combine(this, other, block)
