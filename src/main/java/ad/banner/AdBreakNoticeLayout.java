/*
 * Builds an ad-break overlay whose only added content is a white 15sp notice label, read from a
 * string resource and drawn with a soft shadow, on top of what the parent layout provides. Both
 * short constructors pass through the mask constructor, which fills in defaults and reaches the
 * three-argument constructor that creates the label.
 */
package ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.naver.prismplayer.ui.component.advertise.AdBreakLayout;

import kotlin.jvm.JvmOverloads;

import app.player.PlayerEventListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.NextVideoListener;
import app.ui.R2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdBreakNoticeLayout extends AdBreakLayout implements NextVideoListener, PlayerEventListener {
    @JvmOverloads
    public AdBreakNoticeLayout(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the mask constructor replaces attrs with null and
        // defStyleAttr with 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public AdBreakNoticeLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: each set bit in mask selects the default for that argument
    public AdBreakNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public AdBreakNoticeLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setTextSize(15f);
        textView.setTextColor(Color.WHITE);
        textView.setText(textView.getResources().getString(R2.string.ad_break_notice));
        textView.setShadowLayer(2f, 0f, 0f, 0x80000000);
        addView(textView);

        setTranslateByOverlay(false);
    }
}
