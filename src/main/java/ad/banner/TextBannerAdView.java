/*
 * Drives a text banner view from the shared BannerController state and the player's events.
 * removeListener stores the UiContext and subscribes to the loaded value, to combined ad progress
 * and type, to player state and to PlayerState; addListener undoes these and drops the context.
 * The preempted flag records that this view holds the banner: show and fold set it, hide clears
 * it, and takeOrYield reads it to show or step aside. show sets OPENED, sends creativeView
 * tracking and schedules autoHide, which closes or folds by the subclass's hide policy.
 */
package ad.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdEvent;
import ads.AdEventImpl;
import ads.NonLinearAdMeta;
import ads.TrackingInfo;

import app.event.PlayerListenerSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import logging.Logger2;

import app.media.PlayerState;

import app.player.Player;

import app.ui.AdType;
import app.ui.CombineExtensionsKt;
import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;

import app.util.CancelableGroup;
import app.util.ObservableValue2;

/**
 * 배너 광고 View들의 상태 흐름에 관련된 기본 행동을 정의합니다.
 *
 * - 배너 광고는 기본적으로 4초간 표시 됩니다.
 * - 다른 비디오 플레이/다른 광고 재생 등으로 인해 배너가 표시되지 않아야 할 때 가려집니다.
 * - 표시 시간이 지나면 {@link #getHidePolicy()}에 따라 닫히거나 접힙니다.
 * - 클릭에 의해 액션 콜이 실행되어야 합니다.
 *
 * 각각의 서브 클래스는 {@link #canShow(UiContext)}와 {@link #getHidePolicy()}를 구현합니다.
 */
public abstract class TextBannerAdView extends ConstraintLayout implements NextVideoListener {

    private final static class Companion {
        private Companion() {
        }
    }

    @NonNull
    private static final Companion Companion = new Companion();
    /**
     * True once this view holds the banner slot; set by show, fold and markPreempted, cleared by
     * hide and by takeOrYield when canShow fails.
     */
    private boolean preempted;

    private final Function1<Boolean, Unit> loadedAction;
    @Nullable
    private UiContext uiContext;
    /**
     * Posted by show and removed by hide, fold and cancelAutoHide; the CLOSE policy closes and
     * sends close tracking, the FOLD policy calls fold(true), which keeps preempted set and moves
     * the state to FOLDED.
     */
    private Runnable autoHide = () -> {
        if (getHidePolicy() == HidePolicy.CLOSE) {
            close();
        } else {
            fold(true);
        }
    };

    public enum HidePolicy {
        CLOSE,
        FOLD
    }

    public TextBannerAdView(@NonNull Context context) {
        this(context, null);
    }

    public TextBannerAdView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextBannerAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // Reads the link and close drawables from the TextBannerAdView styleable; either is null
        // when its attribute is absent, and the typed array is recycled right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TextBannerAdView);
        linkButtonDrawable = typedArray.getDrawable(R.styleable.TextBannerAdView_linkButtonDrawable);
        closeButtonDrawable = typedArray.getDrawable(R.styleable.TextBannerAdView_closeButtonDrawable);
        typedArray.recycle();

        // Runs on each loaded value: when loaded and canShow allows it, state NONE only marks this
        // view preempted without showing, while any other state calls onShow. Nothing happens for
        // false or when no context is stored.
        loadedAction = loaded -> {
            if (loaded && uiContext != null && canShow(uiContext)) {
                BannerState state = null;
                if (uiContext != null && uiContext.getBannerController() != null) {
                    state = uiContext.getBannerController().getViewState().getCurrentValue();
                }
                if (state == BannerState.NONE) {
                    markPreempted();
                } else {
                    Logger2.log$default("TextBannerAdView", "loadedAction = restore call", null, 4, null);
                    onShow();
                }
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Decides per subclass whether this view may display the banner; read by the loaded action and
     * by takeOrYield.
     */
    public abstract boolean canShow(@Nullable UiContext uiContext);

    /**
     * Hook for making the banner visible; the base does nothing.
     */
    public void onShow() {
    }

    /**
     * Unsubscribes from loaded, cancels the progress/type and player-state subscriptions, runs the
     * stored app-visibility unsubscribe and drops the context.
     */
    @Override
    public void addListener(@NonNull UiContext uiContext) {
        uiContext.getBannerController().getLoaded().unsubscribe(loadedAction);
        subscriptions.cancelAll();
        if (eventSubscription != null) {
            eventSubscription.run();
        }
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NonNull UiContext uiContext) {
        // The context is stored before subscribing because the loaded action, takeOrYield and the
        // tracking helpers read this field.
        this.uiContext = uiContext;
        ObservableValue2.observe$default(
                uiContext.getBannerController().getLoaded(),
                false,
                loadedAction,
                1,
                null
        );
        // While an ad (AdType.AD) plays, a banner this view had opened or folded is closed with
        // close tracking, otherwise it is only hidden. Outside ads, a loaded banner that is not
        // CLOSED goes through takeOrYield.
        subscriptions.attach(CombineExtensionsKt.combine(
                uiContext.getAdProgress(),
                uiContext.getAdType(),
                progressAndType -> {
                    if (progressAndType.getSecond() == AdType.AD) {
                        if (preempted && (getState() == BannerState.OPENED || getState() == BannerState.FOLDED)) {
                            close();
                        } else {
                            hide();
                        }
                    } else {
                        if (uiContext.getBannerController().getLoaded().getCurrentValue()) {
                            if (uiContext.getBannerController().getViewState().getCurrentValue() != BannerState.CLOSED) {
                                takeOrYield();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        ));
        // FINISHED or LOADING player states hide the banner, clearing preempted and any pending
        // auto hide.
        subscriptions.attach(ObservableValue2.observe$default(
                uiContext.getPlayerState(),
                false,
                state -> {
                    if (state == Player.PlayerState.FINISHED || state == Player.PlayerState.LOADING) {
                        hide();
                    }
                    return Unit.INSTANCE;
                },
                1,
                null
        ));
        // The returned Runnable is kept so addListener can run it to unsubscribe. An ad in
        // progress hides the banner; otherwise a pending stop pauses and a live state resumes,
        // both only for a banner this view opened.
        eventSubscription = PlayerState.observe(
                state -> {
                    if (uiContext.getAdType().getCurrentValue() == AdType.AD) {
                        hide();
                    } else if (state.isStoppedPending()){
                        onBackground();
                    } else if (state.isAlive()) {
                        onForeground();
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Allowed and not yet preempted calls onShow; allowed and already preempted does nothing, so
     * an open banner is not restarted. Not allowed stops the countdown and releases the claim if
     * held, then sets GONE.
     */
    private void takeOrYield() {
        if (uiContext == null) {
            return;
        }
        Logger2.log$default("TextBannerAdView", "takeOrYield : preempted = " + preempted, null, 4, null);
        if (canShow(uiContext)) {
            if (!preempted) {
                onShow();
            }
        } else {
            if (preempted) {
                cancelAutoHide();
                preempted = false;
            }
            setVisibility(View.GONE);
        }
    }

    public void show() {
        show(false);
    }

    /**
     * 실질적으로 Visibility 갱신은 여기서 진행됩니다.
     */
    public void hide() {
        // Clearing preempted lets a later takeOrYield call onShow again; the shared state value is
        // left unchanged.
        preempted = false;
        setVisibility(View.GONE);
        removeCallbacks(autoHide);
    }

    /**
     * 배너를 닫힘 상태로 바꾸고 close 트래킹 이벤트를 보낸 뒤 숨깁니다.
     *
     * @see #sendTrackingEvents
     * @see #sendLogEvent
     */
    public void close() {
        // Setting CLOSED first makes the progress observer skip takeOrYield for this ad until the
        // controller is reset.
        if (uiContext != null && uiContext.getBannerController() != null) {
            uiContext.getBannerController().getViewState().setValue(BannerState.CLOSED);
        }
        sendTrackingEvents("close");
        hide();
    }

    public void fold() {
        fold(false);
    }

    /**
     * Keeps the claim by setting preempted, drops any pending auto hide and moves the shared state
     * to FOLDED; visibility is not changed here.
     */
    public void fold(boolean canShow) {
        this.preempted = true;
        removeCallbacks(autoHide);
        if (uiContext != null && uiContext.getBannerController() != null) {
            uiContext.getBannerController().getViewState().setValue(BannerState.FOLDED);
        }
    }

    /**
     * Only a banner this view opened is paused, through cancelAutoHide, which also pauses the
     * display timer.
     */
    public void onBackground() {
        Logger2.log$default("TextBannerAdView", "onBackground : ", null, 4, null);
        if (preempted && getState() == BannerState.OPENED) {
            cancelAutoHide();
        }
    }

    /**
     * Counterpart of onBackground: an opened banner held by this view calls onShow to continue.
     */
    public void onForeground() {
        Logger2.log$default("TextBannerAdView", "onForeground : ", null, 4, null);
        if (preempted && getState() == BannerState.OPENED) {
            onShow();
        }
    }

    /**
     * 배너를 열림 상태로 바꾸고 남은 표시 시간 뒤에 자동 숨김을 예약합니다.
     */
    public void show(boolean canShow) {
        this.preempted = true;
        removeCallbacks(autoHide);

        // Takes getRemainingMs from the controller's display timer, falling back to 4000 ms when
        // there is no context, controller or timer.
        long showDuration = uiContext != null && uiContext.getBannerController() != null
                && uiContext.getBannerController().getDisplay() != null ?
                uiContext.getBannerController().getDisplay().getRemainingMs() : BannerController.defaultDuration;
        if (uiContext != null && uiContext.getBannerController() != null) {
            uiContext.getBannerController().getViewState().setValue(BannerState.OPENED);
        }

        // creativeView tracking is sent on each call of show.
        sendTrackingEvents("creativeView");
        Logger2.log$default("TextBannerAdView", "show : showDuration = " + showDuration +" isOuter " + (this instanceof OuterTextBannerAdView), null, 4, null);
        postDelayed(autoHide, showDuration);
    }

    /**
     * 표시 타이머를 멈추고 예약된 자동 숨김을 취소합니다.
     */
    public void cancelAutoHide() {
        if (uiContext != null && uiContext.getBannerController() != null
                && uiContext.getBannerController().getDisplay() != null) {
            uiContext.getBannerController().getDisplay().pause();
        }
        removeCallbacks(autoHide);
    }

    /**
     * Click tracking is sent only for a non-blank URL; a non-blank click-through URL is then
     * passed to the listener set's notifyView with this view and the code -9.
     */
    protected final void handleClick() {
        if (uiContext != null && uiContext.getBannerController() != null
                && uiContext.getBannerController().getAdData() != null) {
            String clickTracking = uiContext.getBannerController().getAdData().getClickTracking();
            if (clickTracking != null) {
                if (!StringsKt.isBlank(clickTracking)) {
                    sendLogEvent(clickTracking);
                }
            }
        }

        if (uiContext != null && uiContext.getBannerController() != null &&
                uiContext.getBannerController().getAdData() != null) {
            String clickThrough = uiContext.getBannerController().getAdData().getClickThrough();
            if (clickThrough != null) {
                if (!StringsKt.isBlank(clickThrough)) {
                    if (uiContext != null) {
                        PlayerListenerSet listenerSet = uiContext.getListenerSet();
                        if (listenerSet != null) {
                            listenerSet.notifyView(this, -9, clickThrough);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every tracking entry whose event name equals eventName and sends each URL, so
     * repeated entries produce one request each; nothing is sent without a context, ad data or
     * tracking list.
     */
    private void sendTrackingEvents(String eventName) {
        if (uiContext != null && uiContext.getBannerController() != null) {
            NonLinearAdMeta adData = uiContext.getBannerController().getAdData();

            if (adData != null) {
                List<TrackingInfo> trackings = adData.getTrackings();

                if (trackings != null) {
                    List<TrackingInfo> matched = new ArrayList<>();
                    for (TrackingInfo tracking : trackings) {
                        if (Objects.equals(tracking.getEventNameValue(), eventName)) {
                            matched.add(tracking);
                        }
                    }
                    for (TrackingInfo tracking : matched) {
                        sendLogEvent(tracking.getTrackingUrlValue());
                    }
                }
            }
        }
    }

    /**
     * Sends a SEND_AD_EVENT action carrying a LOG event with the URL under adLogUrl; skipped when
     * there is no context or player.
     */
    private void sendLogEvent(String urlStr) {
        Player player = uiContext != null ? uiContext.getPlayer() : null;
        if (player != null) {
            Player.DefaultImpls.sendAction(
                    player,
                    "SEND_AD_EVENT",
                    new AdEventImpl(
                            AdEvent.AdEventType.LOG,
                            null,
                            null,
                            MapsKt.mapOf(
                                    TuplesKt.to(
                                            "adLogUrl",
                                            urlStr
                                    )
                            ),
                            6,
                            null
                    ),
                    false,
                    4,
                    null
            );
        }
    }

    protected final boolean getPreempted() {
        return preempted;
    }

    abstract public @NonNull HidePolicy getHidePolicy();

    @Nullable
    private Runnable eventSubscription;

    private final CancelableGroup subscriptions = new CancelableGroup();

    protected final void setPreempted(boolean preempted) {
        this.preempted = preempted;
    }

    public void markPreempted() {
        preempted = true;
    }

    /* 링크 아이콘 */
    @Nullable
    private Drawable linkButtonDrawable;

    /* 종료 아이콘 */
    @Nullable
    private Drawable closeButtonDrawable;

    @Nullable
    protected final UiContext getUiContext() {
        return uiContext;
    }

    protected final void setUiContext(@Nullable UiContext uiContext) {
        this.uiContext = uiContext;
    }

    /**
     * Null when there is no context or controller, so comparisons with OPENED or FOLDED are false
     * then.
     */
    @Nullable
    protected final BannerState getState() {
        BannerState bannerState = uiContext != null && uiContext.getBannerController() != null ?
                uiContext.getBannerController().getViewState().getCurrentValue() : null;
        return bannerState;
    }

    @Nullable
    protected final Drawable getLinkButtonDrawable() {
        return linkButtonDrawable;
    }

    protected final void setLinkButtonDrawable(@Nullable Drawable linkButtonDrawable) {
        this.linkButtonDrawable = linkButtonDrawable;
    }

    @Nullable
    protected final Drawable getCloseButtonDrawable() {
        return closeButtonDrawable;
    }

    protected final void setCloseButtonDrawable(@Nullable Drawable closeButtonDrawable) {
        this.closeButtonDrawable = closeButtonDrawable;
    }
}
