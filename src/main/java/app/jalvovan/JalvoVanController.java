/*
 * Drives a heads-up card inside a viewer fragment. It watches a HeadsUpViewModel for popup layers,
 * fills the binding's first card with a view built for the layer's subtype, and plays a slide-in,
 * hold, slide-out animation on that card. Whenever a slide-out ends, whether on the timer or after
 * a dismiss or URL tap, it reports updateCurrentHeadsUpShowing(false). A visibility flag from a
 * second view model can cut a running animation short. Both view models, the card and the
 * animation set are lazy fields shared by all the callbacks.
 */
package app.jalvovan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel;

import app.ui.util.ViewAnimations;

import app.solrera.ui.HostFragment;
import app.solrera.ui.HeadsUpLayer;

import app.extensions.ViewUtils;
import app.extensions.LiveDataExtKt;

import app.jalvovan.headsup.HeadsUpViewModel;

import app.ui.binding.ViewerLayoutBinding;

import ui.animation.NoOpViewAnimationListener;

import logging.AppLogger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JalvoVanController {
    @NotNull
    private final HostFragment fragment;
    @NotNull
    private final ViewerLayoutBinding binding;
    /**
     * Resolved from the fragment's own ViewModelStore, so any other lookup of HeadsUpViewModel on
     * the same fragment gets this instance.
     */
    @NotNull
    private final Lazy popupViewModel;
    @NotNull
    private final Lazy jalvoVanViewModel;
    /**
     * A single AnimationSet is reused for every popup. Its listener is replaced on each show, so
     * only the latest callbacks stay attached.
     */
    @NotNull
    private final Lazy slideAnimationSet;
    /**
     * Every popup view is placed inside this card, which is read from the binding on first use.
     */
    @NotNull
    private final Lazy layerNotice;

    @NotNull
    public static final Companion companion = new Companion(null);
    private static final String TAG = JalvoVanController.class.getSimpleName();
    /**
     * Length in milliseconds of each slide, both in the timed set and in the manual slide-out.
     */
    private static final long SLIDE_DURATION = 200L;
    /**
     * Delay before the set's slide-out begins. After the 200 ms slide-in, the card rests from 200
     * to 3600 ms, about 3.4 s, and the whole set ends at 3600 + 200 = 3800 ms.
     */
    private static final long START_OFFSET = 3600L;
    public static final long ANIMATION_DURATION = 200L;

    public JalvoVanController(@NotNull HostFragment fragment, @NotNull ViewerLayoutBinding binding) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(binding, "jalvoVanBinding");
        this.fragment = fragment;
        this.binding = binding;
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(fragment);
        // NONE means these lazies take no lock, so they must only be read from a single thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // The owner is the fragment itself, so the popup view model is scoped to this fragment.
        Lazy ownerLazy = LazyKt.lazy(mode, new ViewModelOwnerProvider(fragmentOwnerProvider));
        this.popupViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(HeadsUpViewModel.class), new StoreSupplier(ownerLazy), new CreationExtrasSupplier(null, ownerLazy), new ViewModelFactorySupplier(fragment, ownerLazy));
        FragmentSupplier fragmentSupplier = new FragmentSupplier(fragment);
        Lazy fragmentOwnerLazy = LazyKt.lazy(mode, new ViewModelOwnerSupplier(fragmentSupplier));
        // Built like popupViewModel with the same fragment as owner, but through the parallel
        // helper lambdas.
        this.jalvoVanViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(CalreDexViewerJalvoVanViewModel.class), new StoreProvider(fragmentOwnerLazy), new CreationExtrasProvider(null, fragmentOwnerLazy), new ViewModelFactoryProvider(fragment, fragmentOwnerLazy));
        this.slideAnimationSet = LazyKt.lazy(AnimationSetFactory.INSTANCE);
        this.layerNotice = LazyKt.lazy(new CardViewSupplier());
        // Order matters here. The set must hold its animations before observing starts, because a
        // value the LiveData already holds can reach the new observer and start the set. Observing
        // also reads the fragment's view lifecycle owner, which the fragment library refuses with
        // an IllegalStateException before its view exists.
        setupAnimations();
        observeViewModels();
    }

    /**
     * Replaces the card's content with a view built by the matching HeadsUpLayer subtype. Each
     * subtype gets a dismiss callback that starts the manual slide-out. The checks run in a fixed
     * order, so a layer matching several types takes the first branch.
     */
    private void bindPopupLayer(HeadsUpLayer popup) {
        AppLogger appLogger = AppLogger.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.debug(TAG, TAG + " > bindPopupLayerView() : popupLayer=" + popup.getClass().getSimpleName());
        View view = null;
        if (popup instanceof HeadsUpLayer.DailyData) {
            HeadsUpLayer.DailyData dailyData = (HeadsUpLayer.DailyData) popup;
            CardView layerNotice = getLayerNotice();
            Intrinsics.checkNotNullExpressionValue(layerNotice, "layerNotice");
            view = dailyData.createView(layerNotice, new DailyDataSlideOut());
        } else if (popup instanceof HeadsUpLayer.MaintenanceNotice) {
            HeadsUpLayer.MaintenanceNotice maintenanceNotice = (HeadsUpLayer.MaintenanceNotice) popup;
            CardView layerNotice2 = getLayerNotice();
            Intrinsics.checkNotNullExpressionValue(layerNotice2, "layerNotice");
            view = maintenanceNotice.createView(layerNotice2, new MaintenanceSlideOut());
        } else if (popup instanceof HeadsUpLayer.RewardsStart) {
            HeadsUpLayer.RewardsStart rewardsStart = (HeadsUpLayer.RewardsStart) popup;
            CardView layerNotice3 = getLayerNotice();
            Intrinsics.checkNotNullExpressionValue(layerNotice3, "layerNotice");
            view = rewardsStart.createView(layerNotice3, new RewardsSlideOut());
        } else if (popup instanceof HeadsUpLayer.OutOfStock) {
            HeadsUpLayer.OutOfStock outOfStock = (HeadsUpLayer.OutOfStock) popup;
            CardView layerNotice4 = getLayerNotice();
            Intrinsics.checkNotNullExpressionValue(layerNotice4, "layerNotice");
            view = outOfStock.createView(layerNotice4, new OutOfStockSlideOut());
        } else if (popup instanceof HeadsUpLayer.Notice) {
            CardView layerNotice5 = getLayerNotice();
            Intrinsics.checkNotNullExpressionValue(layerNotice5, "layerNotice");
            // Notice is the only subtype that also takes a URL callback. Tapping a link slides the
            // card out and forwards the URL to the view model.
            view = ((HeadsUpLayer.Notice) popup).createView(layerNotice5, new UrlClickHandler(), new SlideOutCallback());
        }
        // Clearing first keeps exactly one popup view in the card when layers arrive one after
        // another.
        getLayerNotice().removeAllViews();
        getLayerNotice().addView(view);
    }

    /**
     * Slides the card away outside the timed set. Starting it on the view replaces any animation
     * the card is running, the set included, and its end runs the same dismissal path.
     */
    private void slideOutLayerNotice() {
        CardView layerNotice = getLayerNotice();
        Intrinsics.checkNotNullExpressionValue(layerNotice, "layerNotice");
        ViewUtils.prepareForAnimation(layerNotice);
        // The four-float TranslateAnimation takes pixel deltas: x stays at 0 while y moves from 0
        // up to -1000.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -1000.0f);
        translateAnimation.setDuration(SLIDE_DURATION);
        translateAnimation.setAnimationListener(new NoOpViewAnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                onSlideOutEnd(JalvoVanController.this);
            }
        });
        getLayerNotice().startAnimation(translateAnimation);
    }

    private void setupAnimations() {
        // Slide in from above, hold, then slide back out after the start offset.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -1000.0f, 0.0f);
        translateAnimation.setDuration(SLIDE_DURATION);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -1000.0f);
        // Offsets inside a set count from the set's own start, so this slide begins at 3600 ms and
        // ends at 3800 ms.
        translateAnimation2.setStartOffset(START_OFFSET);
        translateAnimation2.setDuration(SLIDE_DURATION);
        getSlideAnimation().addAnimation(translateAnimation);
        getSlideAnimation().addAnimation(translateAnimation2);
        // The set was created with a shared interpolator, so this easing applies to both slides.
        getSlideAnimation().setInterpolator(ViewAnimations.EASE_IN_OUT_QUART);
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop receiving values once the
     * fragment's view is destroyed.
     */
    private void observeViewModels() {
        LiveDataExtKt.observeLiveData(getPopupViewModel().getPopupLayer(), getViewLifecycleOwner(), new Function1<HeadsUpLayer, Unit>() {
            @Override
            public Unit invoke(@NotNull HeadsUpLayer popupLayer) {
                Intrinsics.checkNotNullParameter(popupLayer, "calreDexPopupLayer");
                onPopupLayerUpdated(JalvoVanController.this, popupLayer);
                return Unit.INSTANCE;
            }
        });
        LiveDataExtKt.observeLiveData(getJalvoVanViewModel().getLayerVisibility(), getViewLifecycleOwner(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean layerVisible) {
                // A hidden layer only stops the card's running animation. The content stays and
                // the popup view model is not told.
                if (!layerVisible) {
                    JalvoVanController.getLayerNoticeOf(JalvoVanController.this).clearAnimation();
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The slide-out starts first, but its end-of-animation dismissal fires later, after the URL
     * has already reached the view model.
     */
    private void onUrlClicked(String url) {
        slideOutLayerNotice();
        HeadsUpViewModel.handleUrlClick(getPopupViewModel(), url, null, 2, null);
    }

    /**
     * Common end point for the timed set and the manual slide-out. It resets the card through
     * ViewUtils, then marks the heads-up as no longer showing.
     */
    private void onLayerDismissed() {
        CardView layerNotice = getLayerNotice();
        Intrinsics.checkNotNullExpressionValue(layerNotice, "layerNotice");
        ViewUtils.prepareForAnimation(layerNotice);
        CardView layerNotice2 = getLayerNotice();
        Intrinsics.checkNotNullExpressionValue(layerNotice2, "layerNotice");
        ViewUtils.finishAnimation(layerNotice2);
        getPopupViewModel().updateCurrentHeadsUpShowing(false);
    }

    /**
     * Content is always rebound. If the card is already VISIBLE the method returns before
     * animating, so a layer arriving mid-display swaps the content without restarting the timer.
     */
    private void showPopupLayer(HeadsUpLayer popup) {
        bindPopupLayer(popup);
        CardView layerNotice = getLayerNotice();
        Intrinsics.checkNotNullExpressionValue(layerNotice, "layerNotice");
        if (layerNotice.getVisibility() == View.VISIBLE) {
            return;
        }
        // Cancels any animation still on the card so the set plays from its first frame.
        clearLayerAnimation();
        // Replaces the shared set's listener. On start the card goes to
        // ViewUtils.startAnimationView, and on end the dismissal runs.
        getSlideAnimation().setAnimationListener(new NoOpViewAnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                onSlideOutEnd(JalvoVanController.this);
            }

            @Override
            public void onAnimationStart(@Nullable Animation animation) {
                CardView layerNotice = getLayerNoticeOf(JalvoVanController.this);
                Intrinsics.checkNotNullExpressionValue(layerNotice, "layerNotice");
                ViewUtils.startAnimationView(layerNotice);
            }
        });
        getLayerNotice().startAnimation(getSlideAnimation());
    }

    private void clearLayerAnimation() {
        getLayerNotice().clearAnimation();
    }

    /**
     * The first call reads binding.cardView1; later calls return that same card.
     */
    private CardView getLayerNotice() {
        return (CardView) layerNotice.getValue();
    }

    private AnimationSet getSlideAnimation() {
        return (AnimationSet) slideAnimationSet.getValue();
    }

    private HeadsUpViewModel getPopupViewModel() {
        return (HeadsUpViewModel) popupViewModel.getValue();
    }

    private CalreDexViewerJalvoVanViewModel getJalvoVanViewModel() {
        return (CalreDexViewerJalvoVanViewModel) jalvoVanViewModel.getValue();
    }

    private LifecycleOwner getViewLifecycleOwner() {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "fragment.viewLifecycleOwner");
        return viewLifecycleOwner;
    }

    /**
     * These static helpers are how the listeners and callback classes reach the controller's
     * private members.
     */
    private static final void onPopupDismissed(JalvoVanController this$0) {
        this$0.slideOutLayerNotice();
    }

    private static final CardView getLayerNoticeOf(JalvoVanController ctl) {
        return ctl.getLayerNotice();
    }

    private static final ViewerLayoutBinding getBindingOf(JalvoVanController ctl) {
        return ctl.binding;
    }

    private static final void dispatchUrlClick(JalvoVanController ctl, String url) {
        ctl.onUrlClicked(url);
    }

    private static final void onSlideOutEnd(JalvoVanController ctl) {
        ctl.onLayerDismissed();
    }

    private static final void onPopupLayerUpdated(JalvoVanController this$0, HeadsUpLayer popup) {
        this$0.showPopupLayer(popup);
    }

    /**
     * Has no members beyond its two constructors.
     */
    public final static class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    /**
     * Supplies the layerNotice lazy, so the binding is read only when the card is first needed.
     */
    private final class CardViewSupplier extends Lambda<CardView> implements Function0<CardView> {
        CardViewSupplier() {
            super(0);
        }

        @NotNull
        @Override
        public final CardView invoke() {
            // The overlay's first card (viewer_layout's cardView1) is the heads-up card.
            return JalvoVanController.getBindingOf(JalvoVanController.this).cardView1;
        }
    }

    /**
     * Dismiss callback given to DailyData.createView. Calling slideOut or invoke starts the manual
     * slide-out.
     */
    private final class DailyDataSlideOut extends Lambda implements Function0 {
        DailyDataSlideOut() {
            super(0);
        }

        public void slideOut() {
            JalvoVanController.onPopupDismissed(JalvoVanController.this);
        }

        /**
         * Returns Unit as the Kotlin function contract requires.
         */
        @Override
        public Object invoke() {
            slideOut();
            return Unit.INSTANCE;
        }
    }

    /**
     * Behaves like DailyDataSlideOut; it is handed to MaintenanceNotice.
     */
    private final class MaintenanceSlideOut extends Lambda implements Function0 {
        MaintenanceSlideOut() {
            super(0);
        }

        public void slideOut() {
            JalvoVanController.onPopupDismissed(JalvoVanController.this);
        }

        @Override
        public Object invoke() {
            slideOut();
            return Unit.INSTANCE;
        }
    }

    /**
     * Behaves like DailyDataSlideOut; it is handed to RewardsStart.
     */
    private final class RewardsSlideOut extends Lambda implements Function0 {
        RewardsSlideOut() {
            super(0);
        }

        public void slideOut() {
            JalvoVanController.onPopupDismissed(JalvoVanController.this);
        }

        @Override
        public Object invoke() {
            slideOut();
            return Unit.INSTANCE;
        }
    }

    /**
     * Behaves like DailyDataSlideOut; it is handed to OutOfStock.
     */
    private final class OutOfStockSlideOut extends Lambda implements Function0 {
        OutOfStockSlideOut() {
            super(0);
        }

        public void slideOut() {
            JalvoVanController.onPopupDismissed(JalvoVanController.this);
        }

        @Override
        public Object invoke() {
            slideOut();
            return Unit.INSTANCE;
        }
    }

    /**
     * URL callback for Notice views. invoke casts its argument to String, and a null URL fails the
     * not-null check with an exception before anything else runs.
     */
    private final class UrlClickHandler extends Lambda implements Function1 {
        UrlClickHandler() {
            super(1);
        }

        public void handleUrl(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            JalvoVanController.dispatchUrlClick(JalvoVanController.this, url);
        }

        @Override
        public Object invoke(Object url) {
            handleUrl((String) url);
            return Unit.INSTANCE;
        }
    }

    /**
     * Dismiss callback for Notice views, working the same way as the other slide-out classes.
     */
    private final class SlideOutCallback extends Lambda implements Function0 {
        SlideOutCallback() {
            super(0);
        }

        public void slideOut() {
            JalvoVanController.onPopupDismissed(JalvoVanController.this);
        }

        @Override
        public Object invoke() {
            slideOut();
            return Unit.INSTANCE;
        }
    }
}
