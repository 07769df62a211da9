/*
 * Shows the current player error's display message as centered white text of at most three lines,
 * beneath an error icon. It reads nothing until removeListener hands it a UiContext. After that,
 * the subscribed callback receives player state values, and only the ERROR state changes the text,
 * using the message of the context player's error. addListener keeps no state.
 */
package player.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.display.DisplayUtilKt;
import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;
import app.util.ObservableValue2;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.Player;
import app.player.PlayerException;

public class ErrorMessageTextView extends AppCompatTextView implements NextVideoListener {
  @JvmOverloads
  public ErrorMessageTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setMaxLines(3);
    setTextSize(15f);
    setTextColor(Color.WHITE);
    setGravity(Gravity.CENTER);
    // The 10dp gap between icon and text is converted to pixels with the screen's display metrics.
    setCompoundDrawablePadding(DisplayUtilKt.dpToPxMetrics(getResources().getDisplayMetrics(), 10f));
    // Putting the drawable in the top slot places the icon above the text.
    setCompoundDrawablesWithIntrinsicBounds(null, androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_error), null, null);
  }

  @JvmOverloads
  public ErrorMessageTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void addListener(@NotNull UiContext uiContext) {
  }

  @Override
  public void removeListener(@NotNull UiContext uiContext) {
    // The callback captures uiContext, so it keeps reading the player from the context it was
    // subscribed with.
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
          switch (playerState) {
            case ERROR:
                Player player = uiContext.getPlayer();
                // With no player, no error or no message, the text is left as it was, so an
                // earlier message stays shown.
                PlayerException playerException = null;
                if (player != null) {
                  playerException = player.getError();
                }
                if (playerException != null) {
                  String displayMessage = playerException.getDisplayMessage();
                  if (displayMessage != null) {
                    setText(displayMessage);
                  }
              }
              break;
            // Other states leave the text untouched, so it is never cleared here.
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
  public ErrorMessageTextView(@NotNull Context context) {
    this(context, null, 0);
  }
}
