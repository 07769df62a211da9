/*
 * Shows the current player error's code string as one centered line of white text. Binding happens
 * only in removeListener, which subscribes to the context's player state. On ERROR, it reads the
 * player's error and, when both the player and the error exist, sets the text to the error's code.
 * addListener does nothing.
 */
package player.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.Player;
import app.player.PlayerException;

public final class ErrorTextView extends AppCompatTextView implements NextVideoListener {

  @JvmOverloads
  public ErrorTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setMaxLines(1);
    setTextSize(15f);
    setTextColor(Color.WHITE);
    setGravity(Gravity.CENTER);
  }

  @JvmOverloads
  public ErrorTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void addListener(@NotNull UiContext uiContext) {
  }

  @Override
  public void removeListener(@NotNull UiContext uiContext) {
    ObservableValue2.subscribe$default(
      uiContext.getPlayerState(),
      false,
      new Function1<Player.PlayerState, Unit>() {
        @Override
        public Unit invoke(Player.PlayerState playerState) {
          onStateChanged(playerState);
          return Unit.INSTANCE;
        }

        public final void onStateChanged(@NotNull Player.PlayerState playerState) {
          // This is assigned inside the null check below, so the error is fetched once and reused
          // for the text.
          PlayerException playerException;
          switch (playerState) {
            case ERROR:
                Player player = uiContext.getPlayer();
                if (player != null && (playerException = player.getError()) != null) {
                  setText(playerException.getCodeString());
              }
              break;
            // Non-error states leave the last code on screen, so the text is only ever replaced
            // and never cleared.
            default:
              break;
          }
        }
      },
      1,
      null
    );
  }

  @JvmOverloads
  public ErrorTextView(@NotNull Context context) {
    this(context, null, 0);
  }
}
