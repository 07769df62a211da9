/*
 * A text view that shows the player's current playback position, formatted by one reused
 * TimeFormatter, and is visible only while the UiContext reports muted. removeListener binds the
 * context and observes the muted flag. addListener drops the context, after which position
 * callbacks do nothing.
 */
package player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.display.TimeFormatter;
import app.event.PlayerListener;
import app.ui.AdType;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import app.extensions.ViewUtils;
import kotlin.Unit;
import app.player.Player;

public final class LivePositionTextView extends AppCompatTextView implements NextVideoListener, PlayerListener {

    private UiContext uiContext;

    @ColorInt
    private int textColor;

    private final TimeFormatter timeFormatter = new TimeFormatter();

    @kotlin.jvm.JvmOverloads
    public LivePositionTextView(@NonNull Context context) {
        this(context, null);
    }

    @kotlin.jvm.JvmOverloads
    public LivePositionTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @kotlin.jvm.JvmOverloads
    public LivePositionTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default colour comes from the content ad type's label resource. The styled textColor
        // attribute replaces it when the XML sets it, and the TypedArray is recycled right after
        // reading.
        textColor = ContextCompat.getColor(context, AdType.CONTENT.getLabelRes());

        final TypedArray a = context.obtainStyledAttributes(attrs, app.ui.R2.SeekingLayoutStyleable.LivePositionTextView);
        textColor = a.getColor(app.ui.R2.SeekingLayoutStyleable.LivePositionTextView_textColor, textColor);
        a.recycle();
    }

    @Override
    public void addListener(@NonNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NonNull UiContext uiContext) {
        this.uiContext = uiContext;

        ObservableValue2.observe(uiContext.getMuted(), false, it -> {
            setVisibility((Boolean) it ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    public void onPositionChanged(long currentPosition, long bufferedPosition) {
        // The text comes from the player's own current position, not from the currentPosition
        // argument. Nothing is written while unbound, without a player, or before the player is
        // ready, so the previous text stays on screen.
        final UiContext uiContext = this.uiContext;
        if (uiContext == null) {
            return;
        }
        final Player player = uiContext.getPlayer();
        if (player == null || !player.isReady()) {
            return;
        }
        final UiContext currentContext = this.uiContext;
        Player currentPlayer;
        ViewUtils.setText(this,
                timeFormatter.format(currentContext != null && (currentPlayer = currentContext.getPlayer()) != null ? currentPlayer.getCurrentPosition() : 0));
    }
}
