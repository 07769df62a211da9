/*
 * Ties RxJava subscriptions to the app lifecycle through one static CompositeDisposable.
 * subscribeUntilTerminate subscribes, registers the subscription through trackDisposable, and has
 * each callback remove it once the Single finishes. The lifecycle counts as destroyed only when
 * the activity tracker reports DESTROYED and no players remain. In that state, new disposables are
 * disposed at once and disposeTagged clears everything tracked.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import app.player.Player;

public final class SubscriptionUtilsKt {
  /**
   * Shared by every caller in the process; getDisposables exposes the same instance.
   */
  private static final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  /**
   * 개별적으로 등록되어있는 Disposable을 Lifecycle(Window/Activity Destroy)과 연동하여 정리한다.
   */
  public static final void trackDisposable(@NotNull io.reactivex.disposables.Disposable disposable) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
    // An already disposed subscription needs no tracking.
    if (disposable.isDisposed()) {
      return;
    }

    ContextConfig environment = Player.companion.getDefaultInstance();
    // In a test environment the disposable is neither tracked nor disposed.
    if (environment != null && environment.isTest()) {
      return;
    }

    if (isLifecycleDestroyed()) {
      // After destruction nothing is kept, and the subscription is cancelled immediately.
      disposable.dispose();
    } else {
      disposables.add(disposable);
    }
  }

  public static final <T> void subscribeUntilTerminate(@NotNull io.reactivex.Single<T> single,
                                                      @NotNull Function1<? super T, Unit> onSuccess,
                                                      @NotNull Function1<? super Throwable, Unit> onError) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this$subscribeUntilTerminate");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onError, "onError");
    // The ref lets the callbacks remove their own subscription from the container. If a callback
    // fires before subscribe returns, the element is still null and removal is skipped.
    Ref.ObjectRef<io.reactivex.disposables.Disposable> disposableRef = new Ref.ObjectRef<>();
    disposableRef.element = null;
    io.reactivex.disposables.Disposable disposable = disposableRef.element = single.subscribe(new io.reactivex.functions.Consumer<T>() {
      @Override
      public final void accept(T value) {
        onSuccess.invoke(value);
        io.reactivex.disposables.Disposable current = disposableRef.element;
        if (current != null) {
          // CompositeDisposable.remove also disposes the subscription, and it does nothing if the
          // subscription was never added, for example in a test environment.
          SubscriptionUtilsKt.getDisposables().remove(current);
        }
      }
    }, new io.reactivex.functions.Consumer<Throwable>() {
      @Override
      public final void accept(Throwable e) {
        Function1<? super Throwable, Unit> callback = onError;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(e, "it");
        callback.invoke(e);
        io.reactivex.disposables.Disposable current = disposableRef.element;
        if (current != null) {
          SubscriptionUtilsKt.getDisposables().remove(current);
        }
      }
    });
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
    // Tracking happens after subscribing; if the lifecycle is already destroyed, trackDisposable
    // cancels the subscription right here.
    trackDisposable(disposable);
  }

  private static final void disposeWithLog(String tag) {
    if (isLifecycleDestroyed()) {
      io.reactivex.disposables.CompositeDisposable tracked = disposables;
      // clear disposes every tracked subscription but leaves the container usable for later
      // additions; the log records how many were cleared.
      if (tracked.size() > 0) {
        Logger2.info("@lifecycle", "`" + tag + "` dispose!! size=" + tracked.size(), null, 4, null);
        tracked.clear();
      } else {
        Logger2.debug("@lifecycle", "`" + tag + "` nothing to be disposed!", null, 4, null);
      }
    }
  }

  public static final io.reactivex.disposables.CompositeDisposable getDisposables() {
    return disposables;
  }

  public static final void disposeTagged(String tag) {
    // The tag only appears in the log line; the same check and clear run for any tag.
    disposeWithLog(tag);
  }

  private static final boolean isLifecycleDestroyed() {
    // Both conditions must hold: a destroyed activity while a player is still counted is not
    // treated as destroyed.
    return ActivityLifecycleTracker.INSTANCE.getCurrentState() == PlayerState.DESTROYED
            && PlayerObserver.INSTANCE.getPlayerCount() == 0;
  }
}
