/*
 * A process-wide event bus: post pushes any non-null object into one shared processor, and observe
 * returns a stream of those objects, so senders and receivers meet only through the object's type.
 * A PublishProcessor keeps no history, so a subscriber receives only objects posted after it
 * subscribes.
 */
package app.events;

import kotlin.jvm.JvmStatic;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public final class RxBus {

    @NotNull
    public static final RxBus instance = new RxBus();

    /**
     * Serialized so that post may be called from several threads without breaking the onNext
     * ordering contract.
     */
    @NotNull
    private static final FlowableProcessor<Object> bus;

    static {
        // 직렬화된 프로세서를 버스로 사용
        FlowableProcessor<Object> subject = PublishProcessor.create().toSerialized();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Any>().toSerialized()");
        bus = subject;
    }

    private RxBus() {
    }

    @JvmStatic
    public static final void post(@NotNull Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        bus.onNext(o);
    }

    // 백프레셔 버퍼링 후 메인 스레드에서 이벤트를 받는다
    @JvmStatic
    @NotNull
    public static final Flowable<Object> observe() {
        // Each call builds a new chain with an unbounded buffer, and events are delivered on the
        // Android main thread.
        Flowable<Object> lv = bus.onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(lv, "bus.onBackpressureBuffer\u2026dSchedulers.mainThread())");
        return lv;
    }
}
