/*
 * Shows the current content title in a text view and hides it unless the screen is landscape and
 * the ad type is CONTENT. removeListener stores the UiContext and subscribes to its title and
 * ad-type values. Title changes go straight to the text, while ad-type changes and configuration
 * changes both recompute visibility from the stored context. addListener only clears that
 * reference.
 */
package player.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.AdType;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import app.extensions.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentTitleView extends AppCompatTextView implements NextVideoListener {
    /**
     * Set by removeListener and cleared by addListener; while null, updateVisibility hides the
     * view.
     */
    private UiContext uiContext;

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;
        // The title subscription only sets text, so a title arriving during an ad does not by
        // itself reveal the view.
        ObservableValue2.observe$default(uiContext.getTitle(), false, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String title) {
                ViewUtils.applyText(ContentTitleView.this, title);
                return Unit.INSTANCE;
            }
        }, 1, null);
        // The ad-type value passed in is ignored; updateVisibility rereads it from the stored
        // context.
        ObservableValue2.observe$default(uiContext.getAdType(), false, new Function1<AdType, Unit>() {
            @Override
            public Unit invoke(AdType it) {
                updateVisibility();
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    @Override
    protected void onConfigurationChanged(@Nullable Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read back from the view's resources rather than from newConfig, so a null
        // newConfig still gives a result.
        updateVisibility();
    }

    @JvmOverloads
    public ContentTitleView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @JvmOverloads
    public ContentTitleView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public ContentTitleView(@NotNull Context context) {
        this(context, null, 0);
    }

    // Visible only in landscape and only for content.
    private final void updateVisibility() {
        Resources resources = getResources();
        UiContext uiContext = this.uiContext;
        ObservableValue2<AdType> adType;
        // Worked: portrait (orientation 1) gives 8 (GONE) whatever the ad type, and landscape (2)
        // with a CONTENT ad type gives 0 (VISIBLE). A null context or null ad-type value also
        // gives GONE.
        setVisibility(resources.getConfiguration().orientation == 2 && uiContext != null && (adType = uiContext.getAdType()) != null && adType.getValue() == AdType.CONTENT ? 0 : 8);
    }
}
