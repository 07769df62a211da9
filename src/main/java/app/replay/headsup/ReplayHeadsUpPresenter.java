/*
 * Shows heads-up notices in a card view over the replay viewer. A view model stream of layer
 * objects drives rendering: each supported layer type builds its own content view, which replaces
 * the card's children. If the card is not already visible, a shared animation set then slides the
 * card in, holds it and slides it out. A rendered view's dismiss callback or a link tap plays a
 * short slide-out instead. Each finished animation ends in clearLayer, which hides and resets the
 * card and tells the view model the heads-up is gone. A second stream pushes the card down while
 * the replay controls are visible.
 */
package app.replay.headsup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayHeadsUpViewModel;

import app.extensions.LiveDataExtKt;
import app.extensions.ViewUtils;
import app.solrera.ui.HeadsUpLayer;
import app.ui.binding.CalreDexViewerBinding2;
import app.ui.util.DensityUtils;
import app.ui.util.ViewAnimations;

import ui.animation.NoOpViewAnimationListener;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReplayHeadsUpPresenter {
    private static final float WIDTH_RATIO = 0.49f;

    /**
     * Arguments are stored before observeViewModel and buildAnimationSet run, because both lazy
     * factories read them.
     */
    public ReplayHeadsUpPresenter(@NotNull final CalreDexViewerBinding2 binding, @NotNull final ViewModelStoreOwner viewModelStoreOwner, @NotNull final LifecycleOwner viewLifecycleOwner) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.viewModel = LazyKt.lazy(new ViewModelFactory());
        this.animationSet = LazyKt.lazy(AnimationSetProvider.INSTANCE);
        observeViewModel();
        buildAnimationSet();
    }
    /**
     * Chooses the content view by layer type. Every view receives a SlideOutCallback so it can
     * dismiss itself, and only Notice also receives a LinkHandler for link taps. Any other layer
     * type returns early and leaves the card's current content as it was.
     */
    private final void renderNotice(final HeadsUpLayer headsUpLayer) {
        View view;
        if (headsUpLayer instanceof HeadsUpLayer.Notice) {
            view = ((HeadsUpLayer.Notice) headsUpLayer).createView(getLayerNotice(), new LinkHandler(), new SlideOutCallback());
        } else if (headsUpLayer instanceof HeadsUpLayer.MaintenanceNotice) {
            view = ((HeadsUpLayer.MaintenanceNotice) headsUpLayer).createView(getLayerNotice(), new SlideOutCallback());
        } else if (headsUpLayer instanceof HeadsUpLayer.DolbyVision) {
            view = ((HeadsUpLayer.DolbyVision) headsUpLayer).createView(getLayerNotice(), new SlideOutCallback());
        } else if (headsUpLayer instanceof HeadsUpLayer.DailyData) {
            view = ((HeadsUpLayer.DailyData) headsUpLayer).createView(getLayerNotice(), new SlideOutCallback());
        } else if (headsUpLayer instanceof HeadsUpLayer.SubtitleAlert) {
            view = ((HeadsUpLayer.SubtitleAlert) headsUpLayer).createView(getLayerNotice(), new SlideOutCallback());
        } else {
            return;
        }
        getLayerNotice().removeAllViews();
        getLayerNotice().addView(view);
    }
    /**
     * Hides the card, then moves it 1000 px upward over 200 ms, and clearLayer runs when the move
     * ends. Starting this animation replaces whatever the card is running, including the shared
     * slide-in set.
     */
    private final void slideOutLayer() {
        ViewUtils.hide(getLayerNotice());
        final Animation slideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -1000.0F);
        slideOutAnimation.setDuration(200L);
        slideOutAnimation.setAnimationListener(new NoOpViewAnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable final Animation animation) {
                ReplayHeadsUpPresenter.this.clearLayer();
            }
        });
        getLayerNotice().startAnimation(slideOutAnimation);
    }
    /**
     * Runs once, from the constructor. The card slides down from 1000 px above into place over 200
     * ms, stays in place until 3600 ms, then slides back up over another 200 ms, so the whole set
     * ends at 3800 ms. The set shares its interpolator, so EASE_IN_OUT_QUART applies to both
     * slides.
     */
    private final void buildAnimationSet() {
        final Animation slideInAnimation = new TranslateAnimation(0.0F, 0.0F, -1000.0F, 0.0F);
        slideInAnimation.setDuration(200L);
        final Animation slideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -1000.0F);
        slideOutAnimation.setStartOffset(3600L);
        slideOutAnimation.setDuration(200L);
        final AnimationSet set = getAnimationSet();
        set.addAnimation(slideInAnimation);
        set.addAnimation(slideOutAnimation);
        set.setInterpolator(ViewAnimations.EASE_IN_OUT_QUART);
    }
    private final void observeViewModel() {
        final CalreDexViewerReplayHeadsUpViewModel viewModel = getViewModel();
        LiveDataExtKt.observeLiveData(viewModel.getHeadsUpLayerData(), viewLifecycleOwner, new NoticeObserver());
        LiveDataExtKt.observeLiveData(viewModel.getReplayControlVisibleData(), viewLifecycleOwner, new VisibleObserver());
    }
    private final void clearLayer() {
        ViewUtils.hide(getLayerNotice());
        ViewUtils.resetLayout(getLayerNotice());
        getViewModel().setHeadsUpVisible(false);
    }
    /**
     * While the replay controls are visible, the card is pushed down by 0.49 times the value
     * DensityUtils.toPixels returns for its context, truncated to an int. For example, a value of
     * 1000 gives 490 px. When the controls are hidden, the offset goes back to 0.
     */
    private final void updateTopOffset(final boolean isReplayControlVisible) {
        final int offsetPx;
        if (isReplayControlVisible) {
            final Context context = getLayerNotice().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "layerNotice.context");
            offsetPx = (int)(DensityUtils.INSTANCE.toPixels(context) * WIDTH_RATIO);
        } else {
            offsetPx = 0;
        }
        ViewUtils.setTopOffset(getLayerNotice(), offsetPx);
    }
    /**
     * renderNotice runs first. If the card is already VISIBLE, the running animation keeps its
     * timing and the new notice only swaps the content. Otherwise any current animation is cleared
     * and the set's single listener is replaced: the card is marked visible when the slide-in
     * starts and cleared when the set ends.
     */
    private final void showNotice(final HeadsUpLayer headsUpLayer) {
        renderNotice(headsUpLayer);
        final boolean alreadyVisible = getLayerNotice().getVisibility() == View.VISIBLE;
        if (alreadyVisible) {
            return;
        }
        cancelAnimation();
        getAnimationSet().setAnimationListener(new NoOpViewAnimationListener() {
            @Override
            public void onAnimationStart(@Nullable final Animation animation) {
                ViewUtils.markVisible(getLayerNotice());
            }

            @Override
            public void onAnimationEnd(@Nullable final Animation animation) {
                ReplayHeadsUpPresenter.this.clearLayer();
            }
        });
        getLayerNotice().startAnimation(getAnimationSet());
    }
    /**
     * Passed to every rendered layer view so that the view itself can trigger slideOutLayer.
     */
    private final class SlideOutCallback extends Lambda<Unit> implements Function0<Unit> {
        public SlideOutCallback() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
            invokeSlideOut();
            return Unit.INSTANCE;
        }
        public final void invokeSlideOut() {
            slideOutLayer();
        }
    }
    private final class LinkHandler extends Lambda<Unit> implements Function1<String, Unit> {
        public LinkHandler() {
            super(1);
        }

        @Override
        public Unit invoke(String link) {
            handle(link);
            return Unit.INSTANCE;
        }
        /**
         * Slides the card out before asking the view model to open the tapped link.
         */
        public final void handle(@NotNull final String link) {
            Intrinsics.checkNotNullParameter(link, "link");
            slideOutLayer();
            openLink(link);
        }
    }
    /**
     * 레이어 알림 표시 옵저버.
     */
    private final class NoticeObserver extends Lambda<Unit> implements Function1<HeadsUpLayer, Unit> {
        public NoticeObserver() {
            super(1);
        }

        @Override
        public Unit invoke(HeadsUpLayer noticeLayer) {
            accept(noticeLayer);
            return Unit.INSTANCE;
        }
        /**
         * 레이어 알림 표시.
         */
        public final void accept(@NotNull final HeadsUpLayer notice) {
            // A null layer from the stream fails this check and throws before showNotice is
            // reached.
            Intrinsics.checkNotNullParameter(notice, "it");
            showNotice(notice);
        }
    }
    private final class VisibleObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public VisibleObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean bl) {
            accept(bl);
            return Unit.INSTANCE;
        }
        /**
         * The emitted Boolean is unboxed here, so a null emission throws before the offset
         * changes.
         */
        public final void accept(final boolean visible) {
            updateTopOffset(visible);
        }
    }
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
    /**
     * Stops whatever the card is animating so that the shared set restarts from its beginning.
     */
    private final void cancelAnimation() {
        getLayerNotice().clearAnimation();
    }
    private final CalreDexViewerReplayHeadsUpViewModel getViewModel() {
        return (CalreDexViewerReplayHeadsUpViewModel) this.viewModel.getValue();
    }
    private final AnimationSet getAnimationSet() {
        return (AnimationSet) this.animationSet.getValue();
    }
    /**
     * The notice layer is the binding's cardView. Every animation, offset and child change in this
     * class targets it.
     */
    private final CardView getLayerNotice() {
        CardView cardView = this.binding.cardView;
        Intrinsics.checkNotNullExpressionValue(cardView, "binding.layoutSolreRaLayerNotice");
        return cardView;
    }
    private final void openLink(final String link) {
        // Flag 2 leaves openLink's second parameter at its default value.
        CalreDexViewerReplayHeadsUpViewModel.openLink$default(getViewModel(), link, null, 2, null);
    }
    private final class ViewModelFactory extends Lambda<CalreDexViewerReplayHeadsUpViewModel> implements Function0<CalreDexViewerReplayHeadsUpViewModel> {
        public ViewModelFactory() {
            super(0);
        }
        @Override // kotlin.jvm.functions.Function0
        @NotNull
        public final CalreDexViewerReplayHeadsUpViewModel invoke() {
            return new ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerReplayHeadsUpViewModel.class);
        }
    }
    @NotNull
    private final CalreDexViewerBinding2 binding;
    @NotNull
    private final ViewModelStoreOwner viewModelStoreOwner;
    @NotNull
    private final LifecycleOwner viewLifecycleOwner;
    /**
     * Scoped to the given store owner, so each lookup for that owner returns the same view model
     * instance.
     */
    @NotNull
    private final Lazy viewModel;
    /**
     * One AnimationSet per presenter, reused for every notice. showNotice swaps its listener on
     * each slide-in.
     */
    @NotNull
    private final Lazy animationSet;
    @NotNull
    public static final Companion Companion = new Companion(null);
}
