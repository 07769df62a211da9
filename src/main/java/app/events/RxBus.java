package app.events;

import ny.JvmStatic;

import ov.l_2;

import py.Intrinsics;

import rv.AndroidSchedulers;

import rw.c_2;
import rw.e_2;

import sw.b_2;

import w20.NotNull;

/**
 * Process-wide bus: any non-null object may be posted, and every subscriber receives every event,
 * so receivers must filter by type.
 */
public final class RxBus {

    @NotNull
    public static final RxBus instance = new RxBus();

    @NotNull
    private static final c_2<Object> bus;

    static {
        // 직렬화된 프로세서를 버스로 사용
        c_2<Object> subject = e_2.R8().P8();
        Intrinsics.o(subject, "create<Any>().toSerialized()");
        bus = subject;
    }

    private RxBus() {
    }

    @JvmStatic
    public static final void post(@NotNull Object o) {
        Intrinsics.p(o, "o");
        bus.onNext(o);
    }

    // 백프레셔 버퍼링 후 메인 스레드에서 이벤트를 받는다
    @JvmStatic
    @NotNull
    public static final l_2<Object> observe() {
        l_2<Object> lv = bus.o4().k6(b_2.d()).k4(AndroidSchedulers.c());
        Intrinsics.o(lv, "bus.onBackpressureBuffer\u2026dSchedulers.mainThread())");
        return lv;
    }
}
