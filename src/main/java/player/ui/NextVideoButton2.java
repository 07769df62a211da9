/*
 * A clickable text button, labeled with the next-video string, that on its first click marks the
 * next video as requested in the stored UiContext. It then dispatches onReplyButtonChanged(true,
 * NEXT_VIDEO) to PlayerListeners through that context. The constructor fills in a default icon,
 * size and color. removeListener stores the context and addListener clears it, so clicks request
 * anything only while a context is stored.
 */
package player.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

import app.display.DisplayUtilKt;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NextVideoButton2 extends AppCompatTextView implements NextVideoListener {
    /**
     * Null until removeListener runs; while null, clicks only run the normal click handling.
     */
    private UiContext uiContext;

    @JvmOverloads
    public NextVideoButton2(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default icon only when the layout set no compound drawable.
        if (ArraysKt.filterNotNull(getCompoundDrawables()).isEmpty()) {
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Padding between icon and label is set only together with the default icon.
            setCompoundDrawablePadding(DisplayUtilKt.dpToPxMetrics(displayMetrics, 6.0f));
            setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(context, R2.drawable.ic_next_video), null, null, null);
        }
        // The label is always replaced by the next-video string, whatever the layout supplied.
        setText(getResources().getString(R2.string.next_video));
        // A fresh text view has the theme's default size, and a match means no size was set in the
        // layout, so 15 sp is applied (setTextSize with one float uses scaled pixels).
        if (new AppCompatTextView(context).getTextSize() == getTextSize()) {
            setTextSize(15.0f);
        }
        // -1 is opaque white as an ARGB color int, applied regardless of layout attributes.
        setTextColor(-1);
        setClickable(true);
        setClickable(true);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;
    }

    @JvmOverloads
    public NextVideoButton2(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public NextVideoButton2(@NotNull Context context) {
        this(context, null, 0);
    }

    // The next video is requested only once until the flag is cleared elsewhere.
    @Override
    public boolean performClick() {
        UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            // Once the flag is true, further clicks skip both the flag update and the dispatch.
            if ((Boolean) uiContext.getNextVideoRequested().getValue()) {
                return super.performClick();
            }
            // The flag is set before dispatching, so a click arriving during the dispatch already
            // sees it.
            uiContext.getNextVideoRequested().setValue(true);
            uiContext.dispatch(new Function1<PlayerListener, Unit>() {
                @Override
                public Unit invoke(PlayerListener listener) {
                    listener.onReplyButtonChanged(true, ReplyButtonType.NEXT_VIDEO);
                    return Unit.INSTANCE;
                }
            });
        }
        // The click is still passed on, so a registered OnClickListener runs on every click.
        return super.performClick();
    }
}
