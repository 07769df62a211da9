/*
 * A text banner ad that sits outside the player, made of a body text, a click area, a close button
 * and a link icon, all inflated from a layout into this view. Its constructor reads a styled text
 * color and falls back to built-in drawables and a grey color, then starts the view GONE. show
 * fills the body text from the banner controller's ad extra info and reveals the click area and
 * close button, while hide clears the text. onShow restores the last BannerState by reopening or
 * closing. Click and touch listeners are attached in removeListener and detached in addListener,
 * and canShow allows display only while the player's viewability is below 1.
 */
package ad.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;

import ads.NonLinearAdMeta;

import logging.Logger2;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;

public final class OuterTextBannerAdView extends TextBannerAdView implements View.OnClickListener {

    @Deprecated
    @NotNull
    public static final String TAG = "OuterTextBannerAdView";

    /**
     * Fixed to CLOSE in the constructor and returned by getHidePolicy.
     */
    @NotNull
    private final HidePolicy hidePolicy;

    @NotNull
    private static final Companion Companion = new Companion(null);
    /**
     * Fallbacks used only when the superclass provides no close or link drawable, or when the
     * styled attribute gives no body text color.
     */
    private final Drawable defaultCloseDrawable;
    private Drawable defaultLinkDrawable;
    private int defaultTextColor;
    private final Lazy closeButtonLazy;
    private final Lazy linkButtonLazy;
    private final Lazy bodyTextLazy;
    private final Lazy clickLayoutLazy;
    /**
     * Shared TouchAlphaListener singleton, wrapped into an OnTouchListener each time listeners are
     * bound.
     */
    private final Function2 touchHandler;

    @JvmOverloads
    public OuterTextBannerAdView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public OuterTextBannerAdView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OuterTextBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public OuterTextBannerAdView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.hidePolicy = HidePolicy.CLOSE;
        this.defaultCloseDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.outer_text_banner_close);
        this.defaultLinkDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.outer_text_banner_link);
        this.defaultTextColor = Color.parseColor("#dddddd");

        // Reads this view's styled attributes, of which only bodyTextColor is used. The array is
        // recycled once that color has been applied below.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OuterTextBannerAdView);

        // Each child view is looked up on first access and then cached. These lookups must not run
        // before the inflate call below, because a lookup before inflation would return null and
        // keep returning the cached null.
        closeButtonLazy =
                LazyKt.lazy(new Function0<ImageView>() {

                    public final ImageView invoke() {
                        return findViewById(R.id.ad_btn_banner_close_outer_button);
                    }
                });

        linkButtonLazy =
                LazyKt.lazy(new Function0<ImageView>() {
                    public final ImageView invoke() {
                        return findViewById(R.id.ad_link_outer_button);
                    }
                });

        bodyTextLazy =
                LazyKt.lazy(new Function0<TextView>() {
                    public final TextView invoke() {
                        return findViewById(R.id.ad_text_outer_body);
                    }
                });

        clickLayoutLazy =
                LazyKt.lazy(new Function0<View>() {
                    public final View invoke() {
                        return findViewById(R.id.ad_click_outer_layout);
                    }
                });

        // Inflates the children straight into this view, so the lazy lookups that follow resolve
        // against its own hierarchy.
        LayoutInflater.from(this.getContext()).inflate(R.layout.outer_text_banner_ad_view, this);
        // A drawable from the superclass takes priority over the built-in one, and the link button
        // follows the same rule on the next line.
        this.getAdBtnBannerCloseOuterButton().setImageDrawable(this.getCloseButtonDrawable() != null ? this.getCloseButtonDrawable() : this.defaultCloseDrawable);
        this.getAdLinkOuterButton().setImageDrawable(this.getLinkButtonDrawable() != null ? this.getLinkButtonDrawable() : this.defaultLinkDrawable);
        this.getAdTextOuterBody().setTextColor(typedArray.getColor(R.styleable.OuterTextBannerAdView_bodyTextColor, this.defaultTextColor));

        typedArray.recycle();
        // Starts hidden, and only markPreempted sets it visible again.
        this.setVisibility(GONE);
        this.touchHandler = ((Function2) TouchAlphaListener.INSTANCE);
    }

    private final ImageView getAdBtnBannerCloseOuterButton() {
        return (ImageView) this.closeButtonLazy.getValue();
    }

    private final View getAdClickOuterLayout() {
        return (View) this.clickLayoutLazy.getValue();
    }

    private final ImageView getAdLinkOuterButton() {
        return (ImageView) this.linkButtonLazy.getValue();
    }

    private final TextView getAdTextOuterBody() {
        return (TextView) this.bodyTextLazy.getValue();
    }

    /**
     * Routes click-area and close-button clicks to onClick. The touch listener on the click area
     * dims it while pressed without consuming the event, so the click still fires.
     */
    private final void bindListeners() {
        this.getAdClickOuterLayout().setOnClickListener(this);
        this.getAdClickOuterLayout().setOnTouchListener((OnTouchListener) (this.touchHandler != null ? new FunctionTouchListener((Function2<View, MotionEvent, Boolean>) this.touchHandler) : null));
        this.getAdBtnBannerCloseOuterButton().setOnClickListener(this);
    }

    private final void clearListeners() {
        this.getAdClickOuterLayout().setOnClickListener((OnClickListener) null);
        this.getAdClickOuterLayout().setOnTouchListener((OnTouchListener) null);
        this.getAdBtnBannerCloseOuterButton().setOnClickListener((OnClickListener) null);
    }

    @Override
    public void hide() {
        // All logging here goes through the error level with this class's tag. The message labels
        // ("clear:", "open:", "restore") differ from the method names.
        Logger2.e("OuterTextBannerAdView", "clear:", (Throwable) null, 4, (Object) null);
        super.hide();
        // Clears the body after the superclass hide, so a banner that is hidden and shown again
        // shows only the text set by the next show.
        this.getAdTextOuterBody().setText("");
    }

    @Override
    public void close() {
        Logger2.e("OuterTextBannerAdView", "close:", (Throwable) null, 4, (Object) null);
        super.close();
    }

    /**
     * Forces visibility before calling show, because the view stays GONE from construction until
     * this point.
     */
    @Override
    public void markPreempted() {
        Logger2.e("OuterTextBannerAdView", "open:", (Throwable) null, 4, (Object) null);
        this.setVisibility(VISIBLE);
        show();
    }

    @Override
    public void onShow() {
        Logger2.e("OuterTextBannerAdView", "restore : state - " + this.getState(), (Throwable) null, 4, (Object) null);
        // Restores display from the superclass state: OPENED reopens through markPreempted, while
        // FOLDED and CLOSED both go through close. A null state or any other value does nothing.
        BannerState state = this.getState();
        if (state != null) {
            switch (state) {
                case OPENED:
                    Logger2.e("OuterTextBannerAdView", "restore : opened", (Throwable) null, 4, (Object) null);
                    this.markPreempted();
                    break;
                case FOLDED:
                case CLOSED:
                    Logger2.e("OuterTextBannerAdView", "restore : folded or closed", (Throwable) null, 4, (Object) null);
                    this.close();
                    break;
            }
        }

    }

    @Override
    public void show(boolean autoTriggered) {
        // The title is read only for the log line. It is null unless the UiContext, its banner
        // controller and its ad data all exist.
        StringBuilder builder = (new StringBuilder()).append("show: title = ");
        UiContext uiContext = this.getUiContext();
        String title = null;
        if (uiContext != null) {
            BannerController bannerController = uiContext.getBannerController();
            if (bannerController != null) {
                NonLinearAdMeta adData = bannerController.getAdData();
                if (adData != null) {
                    title = adData.getExtraInfo();
                }
            }
        }
        Logger2.e("OuterTextBannerAdView", builder.append(title).append(" visibility = ").append(this.getVisibility()).toString(), (Throwable) null, 4, (Object) null);
        super.show(autoTriggered);
        TextView adTextOuterBody = this.getAdTextOuterBody();
        UiContext currentUiContext = this.getUiContext();
        // Resolved the same way as the title, so the body text is set to null, which shows empty,
        // whenever any link in the chain is missing.
        String nonLinearAdData;
        if (currentUiContext != null) {
            BannerController bannerController = currentUiContext.getBannerController();
            if (bannerController != null) {
                NonLinearAdMeta adData = bannerController.getAdData();
                nonLinearAdData = adData != null ? adData.getExtraInfo() : null;
            } else {
                nonLinearAdData = null;
            }
        } else {
            nonLinearAdData = null;
        }
        adTextOuterBody.setText(nonLinearAdData);
        this.getAdClickOuterLayout().setVisibility(VISIBLE);
        this.getAdBtnBannerCloseOuterButton().setVisibility(VISIBLE);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // Listeners are removed before the superclass registers with the UiContext, and in
        // removeListener they are bound again only after the superclass has finished. So clicks
        // are active only between removeListener and the next addListener.
        clearListeners();
        super.addListener(uiContext);
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        super.removeListener(uiContext);
        bindListeners();
    }

    @Override
    public void onClick(@Nullable View view) {
        // Clicks are ignored when no UiContext is attached. A click on any view other than the
        // click area or the close button is also ignored.
        if (this.getUiContext() == null) return;
        if (Intrinsics.areEqual(view, this.getAdClickOuterLayout())) {
            this.handleClick();
        } else if (Intrinsics.areEqual(view, this.getAdBtnBannerCloseOuterButton())) {
            this.close();
        }
    }

    // Shown only while the player is not fully visible.
    @Override
    public boolean canShow(@Nullable UiContext uiContext) {
        boolean result = false;
        if (uiContext != null) {
            Object viewability = uiContext.getViewability().getCurrentValue();
            float viewabilityValue = ((Number) viewability).floatValue();
            // Both floats go through their string form into BigDecimal, so 0.99F compares as 0.99
            // rather than its binary expansion. A value of 0.99 gives true, while 1.0 or any value
            // above it gives false. A null uiContext also gives false.
            result = (new BigDecimal(String.valueOf(viewabilityValue))).compareTo(new BigDecimal(String.valueOf(1.0F))) < 0;
        }

        return result;
    }

    @Override
    @NotNull
    public TextBannerAdView.HidePolicy getHidePolicy() {
        return this.hidePolicy;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
