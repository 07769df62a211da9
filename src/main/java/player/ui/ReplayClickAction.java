/*
 * A shared single instance that reports a replay press to a PlayerListener as
 * onReplyButtonChanged(true, REPLAY). ReplayButton passes it to the context's notifyListeners.
 */
package player.ui;

import app.event.PlayerListener;
import app.event.ReplyButtonType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ReplayClickAction extends Lambda<Unit> implements Function1<PlayerListener, Unit> {
  public static final ReplayClickAction INSTANCE = new ReplayClickAction();

  public final void call(@NotNull PlayerListener $receiver) {
    $receiver.onReplyButtonChanged(true, ReplyButtonType.REPLAY);
  }

  ReplayClickAction() {
    // The 1 is the function's arity and matches its single listener argument.
    super(1);
  }

  @Override
  public Unit invoke(PlayerListener object) {
    call(object);
    return Unit.INSTANCE;
  }
}
