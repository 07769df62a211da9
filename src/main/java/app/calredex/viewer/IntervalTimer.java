package app.calredex.viewer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import io.reactivex.Flowable;

/**
 * 커스텀 간격으로 액션을 반복 실행하는 유틸 클래스입니다.
 *
 * [period] 간격으로 [action]을 반복 호출합니다.
 *
 * @property period 반복 주기 (밀리초 단위)
 * @property initialDelay 최초 실행까지의 딜레이 (밀리초 단위, 기본값 0)
 * @property action 실행할 코드 블럭 (람다 형태)
 */
public final class IntervalTimer {
   private final long period;
   private final long initialDelay;
   @NotNull
   private final Function0<Unit> action;
   @Nullable
   private io.reactivex.disposables.Disposable timer;

   public IntervalTimer(long period, long initialDelay, @NotNull Function0<Unit> action) {
      super();
      this.period = period;
      this.initialDelay = initialDelay;
      this.action = action;
   }

   public IntervalTimer(long period, long initialDelay, Function0 action, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask makes initialDelay default to 0.
      this(period, (mask & 2) != 0 ? 0L : initialDelay, action);
   }

   /**
    * The tick value is ignored.
    */
   private final void onTick(Long tick) {
      this.action.invoke();
   }

   public final void start() {
      // A timer is created only when none exists or the current one reports disposed, so repeated
      // start() calls don't stack. After stop() the timer can start again with the same action and
      // period.
      if (this.timer == null || this.timer.isDisposed()) {
         this.timer = Flowable.interval(this.initialDelay, this.period, TimeUnit.MILLISECONDS).subscribe(this::onTick);
      }
   }

   public final long getPeriod() {
      return this.period;
   }

   public final boolean isStopped() {
      return this.timer == null || this.timer.isDisposed();
   }

   public final void stop() {
      if (this.timer != null) {
         this.timer.dispose();
      }
   }
}
