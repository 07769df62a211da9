/*
 * A shared single instance that reports a retry press to a PlayerListener as
 * onReplyButtonChanged(true, ERROR). RetryButton hands it to the context on each click.
 */
package player.ui;

import app.event.PlayerListener;
import app.event.ReplyButtonType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class RetryClickAction extends Lambda<Unit> implements Function1<PlayerListener, Unit> {
  public static final RetryClickAction INSTANCE = new RetryClickAction();

  public final void call(@NotNull PlayerListener $receiver) {
    $receiver.onReplyButtonChanged(true, ReplyButtonType.ERROR);
  }

  RetryClickAction() {
    // The 1 is the function's arity and matches its single listener argument.
    super(1);
  }

  @Override
  public Unit invoke(PlayerListener object) {
    call(object);
    return Unit.INSTANCE;
  }
}
