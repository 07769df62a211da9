/*
 * Tracks a text banner ad for the views: bindAd stores the ad meta and, for a TEXT ad with a
 * positive offset, arms a PlaybackTriggerController on the player. When the trigger fires,
 * TimerStartAction sets a ViewStateTimer over the shared viewState, marks loaded true and releases
 * the trigger. resetState, reached from clear and bindAd, restores loaded false and state NONE,
 * drops the ad data and releases the trigger. pause releases the trigger and pauses the display
 * timer.
 */
package ad.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.MessageType;
import ads.NonLinearAdMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.player.Player;

import app.util.ObservableValue2;

import app.util.PlaybackTriggerController;

public final class BannerController {

    @NonNull
    public static final Companion Companion = new Companion();

    /**
     * Fallback display time in milliseconds, used for ads with no positive duration and by views
     * when no display timer exists.
     */
    public static final long defaultDuration = 4000;

    private PlaybackTriggerController timer;
    @NonNull
    private final ObservableValue2<Boolean> loaded;
    @NonNull
    private final ObservableValue2<BannerState> viewState;
    @Nullable
    private ViewStateTimer display;

    @Nullable
    private NonLinearAdMeta adData;

    public BannerController(
            @NonNull ObservableValue2<Boolean> loaded,
            @NonNull ObservableValue2<BannerState> viewState,
            @Nullable NonLinearAdMeta adData
    ) {
        this.loaded = loaded;
        this.viewState = viewState;
        this.adData = adData;
    }

    /**
     * Starts from the same values that resetState restores.
     */
    public BannerController() {
        this(
                ObservableValue2.Companion.createDefaults(ObservableValue2.Companion, Boolean.FALSE, false, 2, null),
                ObservableValue2.Companion.createDefaults(ObservableValue2.Companion, BannerState.NONE, false, 2, null),
                null
        );
    }

    @Nullable
    public final ViewStateTimer getDisplay() {
        return display;
    }

    @NonNull
    public final ObservableValue2<Boolean> getLoaded() {
        return loaded;
    }

    @Nullable
    public final NonLinearAdMeta getAdData() {
        return adData;
    }

    @NonNull
    public final ObservableValue2<BannerState> getViewState() {
        return viewState;
    }

    private void resetState() {
        loaded.setValue(false);
        adData = null;
        viewState.setValue(BannerState.NONE);

        if (display != null) {
            display.start();
        }
        if (timer != null) {
            timer.release();
        }
    }

    public final void clear() {
        resetState();
    }

    public final void bindAd(@NonNull Player player, @Nullable NonLinearAdMeta adData) {
        // Resetting first releases the previous trigger and shows views loaded false and NONE
        // before the new data is stored. Ads with offset 0 or a non-TEXT api framework are stored
        // but arm no trigger, so loaded stays false for them.
        resetState();
        this.adData = adData;
        if (adData != null && adData.getOffset() > 0 &&
                MessageType.INSTANCE.fromKey(adData.getApiFramework()) == MessageType.TEXT) {
            this.timer = new PlaybackTriggerController(
                    player,
                    adData.getOffset(),
                    new TimerStartAction(adData, this, player)
            );
        }
    }

    static final class TimerStartAction extends Lambda<Unit> implements Function0<Unit> {
        final NonLinearAdMeta adData;
        final BannerController controller;
        final Player player;

        TimerStartAction(NonLinearAdMeta adData, BannerController controller, Player player) {
            super(0);
            this.adData = adData;
            this.controller = controller;
            this.player = player;
        }

        @Override
        public Unit invoke() {
            invokeStart();
            return Unit.INSTANCE;
        }

        public final void invokeStart() {
            // A duration of 0 or less falls back to defaultDuration, e.g. a duration of -1 gives a
            // 4000 ms timer.
            long duration = adData.getDuration();
            controller.setDisplay(
                    new ViewStateTimer(
                            controller.getViewState(),
                            duration > 0 ?
                                    duration : defaultDuration
                    )
            );
            // The timer is set before loaded turns true, so loaded observers can already read it
            // through getDisplay.
            controller.getLoaded().setValue(true);
            if (controller.timer != null) {
                controller.timer.release();
            }
        }
    }

    public final void pause() {
        if (timer != null) {
            timer.release();
        }
        if (display != null) {
            display.pause();
        }
    }

    public final void setDisplay(@Nullable ViewStateTimer display) {
        this.display = display;
    }

    public final void setAdData(@Nullable NonLinearAdMeta adData) {
        this.adData = adData;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
