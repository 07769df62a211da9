/*
 * On each debounced queue signal, flushes QoeSender, or re-signals the queue while a flush is
 * already running.
 */
package com.naver.prismplayer.analytics.qoe

import io.reactivex.functions.Consumer
internal object FlushTrigger : Consumer<Any> {
    override fun accept(any: Any) {
        if (QoeSender.flushInProgress) {
            QoeSender.queueSubject.onNext("flush")
        } else {
            QoeSender.flush()
        }
    }
}
