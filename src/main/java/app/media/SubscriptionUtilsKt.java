package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import logging.Logger;
import org.jetbrains.annotations.NotNull;
import app.player.Player;

/**
 * All tracked disposables share one static container. It is cleared only when the lifecycle is
 * destroyed and no player remains.
 */
public final class SubscriptionUtilsKt {
  private static final tv.b_2 disposables = new tv.b_2();

  /**
   * 개별적으로 등록되어있는 Disposable을 Lifecycle(Window/Activity Destroy)과 연동하여 정리한다.
   */
  public static final void trackDisposable(@NotNull tv.c_2 disposable) {
    py.l0_2.p(disposable, "disposable");
    // A disposed subscription needs no tracking.
    if (disposable.isDisposed()) {
      return;
    }

    PlayerEnvironment environment = Player.Companion.getEnvironment();
    // In a test environment nothing is tracked, so these subscriptions are never disposed here.
    if (environment != null && environment.isTest()) {
      return;
    }

    // After destruction nothing would clear the container, so the subscription is disposed at once
    // instead.
    if (isLifecycleDestroyed()) {
      disposable.dispose();
    } else {
      disposables.b(disposable);
    }
  }

  public static final <T> void subscribeUntilTerminate(@NotNull ov.k0_2<T> single,
                                                      @NotNull Function1<? super T, Unit> onSuccess,
                                                      @NotNull Function1<? super Throwable, Unit> onError) {
    py.l0_2.p(single, "$this$subscribeUntilTerminate");
    py.l0_2.p(onSuccess, "onSuccess");
    py.l0_2.p(onError, "onError");
    // The ref lets the callbacks remove their own subscription from the container. If a callback
    // fires before Z0 returns, the element is still null and removal is skipped.
    Ref.ObjectRef<tv.c_2> disposableRef = new Ref.ObjectRef<>();
    disposableRef.element = null;
    tv.c_2 disposable = disposableRef.element = single.Z0(new wv.g_2<T>() {
      @Override
      public final void accept(T value) {
        onSuccess.invoke(value);
        tv.c_2 current = disposableRef.element;
        if (current != null) {
          SubscriptionUtilsKt.getDisposables().a(current);
        }
      }
    }, new wv.g_2<Throwable>() {
      @Override
      public final void accept(Throwable e) {
        Function1<? super Throwable, Unit> callback = onError;
        py.l0_2.o(e, "it");
        callback.invoke(e);
        tv.c_2 current = disposableRef.element;
        if (current != null) {
          SubscriptionUtilsKt.getDisposables().a(current);
        }
      }
    });
    py.l0_2.o(disposable, "disposable");
    trackDisposable(disposable);
  }

  private static final void disposeWithLog(String tag) {
    // Clears only under the destroyed-with-no-players condition. Otherwise it does nothing and
    // logs nothing.
    if (isLifecycleDestroyed()) {
      tv.b_2 tracked = disposables;
      if (tracked.g() > 0) {
        Logger.info("@lifecycle", "`" + tag + "` dispose!! size=" + tracked.g(), null, 4, null);
        tracked.e();
      } else {
        Logger.debug("@lifecycle", "`" + tag + "` nothing to be disposed!", null, 4, null);
      }
    }
  }

  public static final tv.b_2 getDisposables() {
    return disposables;
  }

  public static final void disposeTagged(String tag) {
    disposeWithLog(tag);
  }

  /**
   * Both conditions must hold. An activity destroyed while a player is still counted keeps
   * subscriptions alive.
   */
  private static final boolean isLifecycleDestroyed() {
    return ActivityLifecycleTracker.Companion.getCurrentState() == PlayerState.DESTROYED
            && PlayerObserver.Companion.getPlayerCount() == 0;
  }
}
