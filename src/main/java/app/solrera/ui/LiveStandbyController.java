/*
 * Drives the standby image area of the player layout from view-model LiveData and turns touches on
 * that area into gestures. The constructor runs after all fields are set. It subscribes to the
 * presenter's controls and spinner visibility in every mode, then to at most one of the live,
 * replay or JalvoVan view models, chosen by the request info. Last, it installs the touch
 * listener. Views and view models are resolved lazily on first use from the binding and the store
 * owner. The stub-inflated dim layer and its spacer exist only after ensureInflated runs, so every
 * method that touches them checks for null first.
 */
package app.solrera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel;

import app.extensions.LiveDataExtKt;
import app.extensions.ViewUtils;

import playerviewmodel.CalreDexPlayerPresenter;

import app.calredex.viewer.KeyboardVisibilityHelper;

import app.ui.binding.PlayerLayoutBinding;
import app.ui.binding.CalreDexDividerBinding;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LiveStandbyController - Manages standby image visibility
 * 
 * <p>Controls:</p>
 * <ul>
 *   <li>Standby image display</li>
 *   <li>Shadow layers</li>
 *   <li>Keyboard spacer</li>
 *   <li>Touch gesture handling</li>
 * </ul>
 */
public final class LiveStandbyController {

    // ===== Dependencies =====
    
    @NotNull
    private final PlayerLayoutBinding binding;
    
    /**
     * Store that every lazy view model below is fetched from, so the controller gets the same
     * instance as any other code using the same owner and class.
     */
    @NotNull
    private final ViewModelStoreOwner viewModelStoreOwner;
    
    /**
     * Lifecycle that every LiveData observer in this class is registered against.
     */
    @NotNull
    private final LifecycleOwner viewLifecycleOwner;
    
    /**
     * Decides which mode's view models are observed here and which one receives gestures in
     * StandbyGestureListener; it is set once and only read afterwards.
     */
    @NotNull
    private final CalreDexViewerRequestInfo viewerRequestInfo;
    
    // ===== ViewModels =====
    
    @NotNull
    private final Lazy<CalreDexPlayerPresenter> standbyViewModel = LazyKt.lazy(
            () -> new ViewModelProvider(getViewModelStoreOwner())
                    .get(CalreDexPlayerPresenter.class));
    
    /**
     * Each view-model lazy builds a ViewModelProvider on the store owner only when first read, so
     * a mode that is never observed or tapped never fetches its view model.
     */
    @NotNull
    private final Lazy<CalreDexViewerLiveViewModel> liveViewModel = LazyKt.lazy(
            () -> new ViewModelProvider(getViewModelStoreOwner())
                    .get(CalreDexViewerLiveViewModel.class));
    
    /**
     * Used in live mode for the keyboard-showing state, and by StandbyGestureListener to dismiss a
     * login prompt before a tap reaches the live view model.
     */
    @NotNull
    private final Lazy<CalreDexViewerLiveChatViewModel> liveChatViewModel = LazyKt.lazy(
            () -> new ViewModelProvider(getViewModelStoreOwner())
                    .get(CalreDexViewerLiveChatViewModel.class));
    
    @NotNull
    private final Lazy<CalreDexViewerReplayViewModel> replayViewModel = LazyKt.lazy(
            () -> new ViewModelProvider(getViewModelStoreOwner())
                    .get(CalreDexViewerReplayViewModel.class));
    
    @NotNull
    private final Lazy<CalreDexViewerJalvoVanViewModel> jalvoVanViewModel = LazyKt.lazy(
            () -> new ViewModelProvider(getViewModelStoreOwner())
                    .get(CalreDexViewerJalvoVanViewModel.class));
    
    // ===== Cached Views =====
    
    @NotNull
    private final Lazy<ConstraintLayout> layoutStandbyImage = LazyKt.lazy(() -> getBinding().bottomBinding.getRoot());
    
    /**
     * The ImageView that loadStandbyImage fills and updateScaleType rescales.
     */
    @NotNull
    private final Lazy<ImageView> ivStandbyImage = LazyKt.lazy(() -> getBinding().bottomBinding.standbyImage);
    
    /**
     * Top-and-bottom shadow container whose visibility follows the presenter's controls-visible
     * state.
     */
    @NotNull
    private final Lazy<ConstraintLayout> shadowLayoutTopAndBottom = LazyKt.lazy(() -> getBinding().bottomBinding.dividerBinding.getRoot());
    
    /**
     * Prepared once with ViewUtils.prepareTopMostShadow in setupTouchListener.
     */
    @NotNull
    private final Lazy<View> shadowTopMostView = LazyKt.lazy(() -> getBinding().bottomBinding.dividerBinding.thirdView);
    
    /**
     * Alpha of this layer drops from 0.45 to 0.25 while a promotion is visible.
     */
    @NotNull
    private final Lazy<ConstraintLayout> shadowLayout = LazyKt.lazy(() -> getBinding().bottomBinding.dividerBinding.contentLayout);
    
    /**
     * Spacer that is always present in the layout; setSpacerHeight sizes it together with the
     * inflated keyboardSpacer when that exists.
     */
    @NotNull
    private final Lazy<Space> keyboardSpacerPortrait = LazyKt.lazy(() -> getBinding().bottomBinding.dividerBinding.spacer);
    
    @NotNull
    private final Lazy<LiveGestureDetector> gestureDetector = LazyKt.lazy(() -> {
        // Built on the first touch rather than at construction, using the standby layout's context
        // and a listener that routes taps and swipes back through this controller.
        Context context = getStandbyLayout(this).getContext();
        LiveStandbyController controller = this;
        StandbyGestureListener listener = new StandbyGestureListener(controller);
        return new LiveGestureDetector(context, listener);
    });
    
    /**
     * Root of the inflated stub; it stays null until ensureInflated runs, and once non-null it
     * blocks a second inflation.
     */
    @Nullable
    private View inflatedStubView;
    
    /**
     * contentLayout of the inflated view; updateShadowAlpha sets it to 0.3, or 0.1 while a
     * promotion shows.
     */
    @Nullable
    private View dimView;
    
    /**
     * spacer of the inflated view, kept at the same height as keyboardSpacerPortrait.
     */
    @Nullable
    private Space keyboardSpacer;

    /**
     * Constructor
     * @param binding ViewBinding
     * @param viewModelStoreOwner ViewModelStoreOwner
     * @param viewLifecycleOwner Lifecycle owner for observation
     * @param viewerRequestInfo Viewer request information (live/replay/short clip mode)
     */
    public LiveStandbyController(@NotNull PlayerLayoutBinding binding,
                                  @NotNull ViewModelStoreOwner viewModelStoreOwner,
                                  @NotNull LifecycleOwner viewLifecycleOwner,
                                  @NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.viewerRequestInfo = viewerRequestInfo;
        
        // Creating the controller is enough to wire it, because observation starts here; a second
        // controller on the same binding and lifecycle would register every observer again.
        observeAllState();
        setupTouchListener();
    }

    /**
     * Observe all standby-related state changes
     */
    private void observeAllState() {
        // Observe presenter state for shadow and inflated layout visibility
        observeStandbyState();

        // Observe based on viewer request type
        if (viewerRequestInfo.isLive()) {
            // Live is tested first, then replay, then JalvoVan, so only the first matching mode is
            // observed; StandbyGestureListener uses the same order.
            observeLiveState();
        } else if (viewerRequestInfo.isReplay()) {
            observeReplayState();
        } else if (viewerRequestInfo.isJalvoVanType()) {
            observeJalvoVanState();
        }
    }

    /**
     * Inflates the stub the first time it is called with true, prepares the view, and caches its
     * contentLayout as dimView and its spacer as keyboardSpacer; with false, or once inflated, it
     * does nothing. Alpha and spacer height set before inflation are not copied onto the new
     * views; those views change only on the next promotion or keyboard update.
     */
    private void ensureInflated(boolean isTabVisible) {
        if (inflatedStubView == null && isTabVisible) {
            View view = binding.bottomBinding.inflatedStub.inflate();
            inflatedStubView = view;
            if (view != null) {
                ViewUtils.prepareInflatedView(view);

                // Binding the inflated root as a divider binding gives typed access to its
                // contentLayout and spacer.
                CalreDexDividerBinding calreDexDividerBinding = CalreDexDividerBinding.bind(view);
                Intrinsics.checkNotNullExpressionValue(calreDexDividerBinding, "bind(it)");
                dimView = calreDexDividerBinding.contentLayout;
                keyboardSpacer = calreDexDividerBinding.spacer;
            }
        }
    }

    /**
     * Runs in every mode: controls visibility drives the top-and-bottom shadow, and spinner
     * visibility drives the inflated view.
     */
    private void observeStandbyState() {
        CalreDexPlayerPresenter model = getStandbyViewModel();
        LiveDataExtKt.observeLiveData(model.getControlsVisibleLive(), this.viewLifecycleOwner, it -> {
            setShadowVisibility(it.booleanValue());
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observeLiveData(model.getSpinnerVisibleLive(), this.viewLifecycleOwner, it -> {
            setInflatedVisibility(it.booleanValue());
            return Unit.INSTANCE;
        });
    }
    
    /**
     * Observe live mode state
     */
    private void observeLiveState() {
        // Live mode listens to five sources: image URL, pinned state, promotion, warning and, from
        // the chat view model, keyboard showing.
        CalreDexViewerLiveViewModel model = getLiveViewModel();
        
        // Observe standby image
        LiveDataExtKt.observeLiveData(model.getStandByImageUrl(), this.viewLifecycleOwner, it -> {
            // The standby image URL is passed to the image loader as the standby image source.
            Intrinsics.checkNotNullParameter(it, "it");
            // The non-null check throws on a null URL before the loader is reached; replay and
            // JalvoVan load their image the same way.
            loadImageFor(this, it);
            return Unit.INSTANCE;            
        });

        // Pinned state affects layout visibility
        LiveDataExtKt.observeLiveData(model.getPinned(), this.viewLifecycleOwner, it -> {
            // In live mode the pinned flag alone decides whether the standby layout is shown.
            setLayoutVisibility(it.booleanValue());
            return Unit.INSTANCE;            
        });

        // Promotion visible affects shadow alpha
        LiveDataExtKt.observeLiveData(model.getPromotionVisible(), this.viewLifecycleOwner, it -> {
            updateShadowAlpha(it.booleanValue());
            return Unit.INSTANCE;            
        });

        // Warning status affects scale type
        LiveDataExtKt.observeLiveData(model.getWarningOn(), this.viewLifecycleOwner, it -> {
            // Besides the scale type, the first true value here inflates the stub.
            updateScaleType(it.booleanValue());
            return Unit.INSTANCE;            
        });

        // Keyboard visibility affects keyboard spacer
        LiveDataExtKt.observeLiveData(getLiveChatViewModel().getKeyboardShowing(), this.viewLifecycleOwner, it -> {
            setSpacerHeight(it.booleanValue());
            return Unit.INSTANCE;            
        });
    }
    
    /**
     * Observe replay mode state
     */
    private void observeReplayState() {
        // Replay has no promotion, warning or keyboard observers, so shadow alpha, scale type and
        // spacer heights are not changed by this mode, and none of its observers inflate the stub.
        CalreDexViewerReplayViewModel model = getReplayViewModel();
        
        // Observe stand by image
        LiveDataExtKt.observeLiveData(model.getStandbyImageUrl(), this.viewLifecycleOwner, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            loadImageFor(this, it);
            return Unit.INSTANCE;            
        });

        // Observe layout visibility
        LiveDataExtKt.observeLiveData(model.getStandbyImageVisible(), this.viewLifecycleOwner, it -> {
            setLayoutVisibility(it.booleanValue());
            return Unit.INSTANCE;            
        });
    }

    /**
     * Observe short clip mode state
     */
    private void observeJalvoVanState() {
        // JalvoVan adds promotion-driven shadow alpha to the replay set; because its observers
        // never inflate the stub, updateShadowAlpha finds dimView null unless applyScaleType has
        // inflated it.
        CalreDexViewerJalvoVanViewModel model = getJalvoVanViewModel();
        
        // Observe stand by image
        LiveDataExtKt.observeLiveData(model.getStandbyImageUrl(), this.viewLifecycleOwner, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            loadImageFor(this, it);
            return Unit.INSTANCE;            
        });

        // Observe layout visibility
        LiveDataExtKt.observeLiveData(model.getStandbyImageVisible(), this.viewLifecycleOwner, it -> {
            setLayoutVisibility(it.booleanValue());
            return Unit.INSTANCE;            
        });

        // Observe promotion visible
        LiveDataExtKt.observeLiveData(model.getPromotionVisible(), this.viewLifecycleOwner, it -> {
            updateShadowAlpha(it.booleanValue());
            return Unit.INSTANCE;            
        });
    }
    
    /**
     * Setup touch listener for standby layout (gesture detection)
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        LiveStandbyController controller = this;
        // Returning true consumes every touch on the standby layout, so the detector sees the
        // whole gesture stream and views beneath it receive none.
        getLayoutStandbyImage().setOnTouchListener((v, event) -> {
            onStandbyTouch(controller, v, event);
            return true;            
        });
        View shadowTopMostPortrait = getShadowTopMostView();
        Intrinsics.checkNotNullExpressionValue(shadowTopMostPortrait, "shadowStandbyImageTopMostPortrait");
        ViewUtils.prepareTopMostShadow(shadowTopMostPortrait);
    }

    /**
     * Forwards the event to the gesture detector; the listener lambda returns true regardless of
     * this method's result.
     */
    private static boolean onStandbyTouch(LiveStandbyController liveStandbyController, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(liveStandbyController, "this$0");
        // The first call here creates the detector from the standby layout's context.
        LiveGestureDetector gestureDetector = liveStandbyController.getGestureDetector();
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    private void loadStandbyImage(String url) {
        ImageView imageView = getStandbyImageView();
        Intrinsics.checkNotNullExpressionValue(imageView, "ivStandbyImage");
        // Loads the URL into the standby ImageView at THUMBNAIL size through the Glide-based
        // loader.
        GlideImageLoaderKt.loadResizedBitmap$default(imageView, url, null, true, ImageSizeType.THUMBNAIL, 2, null);
    }

    /**
     * Warning on uses FIT_CENTER to show the whole image; warning off uses CENTER_CROP to fill the
     * view and crop the edges. Inflation is attempted first, so the dim layer exists from the
     * first warning onward.
     */
    private void updateScaleType(boolean isWarningVisible) {
        ensureInflated(isWarningVisible);
        getStandbyImageView().setScaleType(isWarningVisible ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Example: promotion visible gives shadow alpha 0.25 and dim alpha 0.1, and hidden gives 0.45
     * and 0.3; the dim layer is skipped until the stub is inflated.
     */
    private void updateShadowAlpha(boolean isPromotionVisible) {
        getShadowLayout().setAlpha(isPromotionVisible ? 0.25f : 0.45f);
        View view = dimView;
        if (view != null) {
            view.setAlpha(isPromotionVisible ? 0.1f : 0.3f);
        }
    }

    /**
     * While the keyboard shows, the height is read from KeyboardVisibilityHelper at that moment;
     * when it hides, the height collapses to 0. Example: a helper height of 800 sets both spacers
     * to 800, and the next false sets both back to 0.
     */
    private void setSpacerHeight(boolean isVisible) {
        int height;
        if (isVisible) {
            height = KeyboardVisibilityHelper.INSTANCE.getKeyboardHeight();
        } else {
            height = 0;
        }

        Space keyboardSpacer = getKeyboardSpacerPortrait();
        Intrinsics.checkNotNullExpressionValue(keyboardSpacer, "spaceForKeyboardStandbyImagePortrait");
        ViewUtils.setHeight(keyboardSpacer, height);

        Space spacer = this.keyboardSpacer;
        if (spacer != null) {
            ViewUtils.setHeight(spacer, height);
        }
    }

    /**
     * Does nothing until the stub is inflated; a value arriving earlier is neither stored nor
     * replayed.
     */
    private void setInflatedVisibility(boolean isVisible) {
        View view = inflatedStubView;
        if (view != null) {
            ViewUtils.setVisible(view, isVisible);
        }
    }

    private void setLayoutVisibility(boolean isVisible) {
        ConstraintLayout layoutStandByImagePortrait = getLayoutStandbyImage();
        Intrinsics.checkNotNullExpressionValue(layoutStandByImagePortrait, "layoutStandbyImage");
        ViewUtils.setVisible(layoutStandByImagePortrait, isVisible);
    }

    /**
     * Follows the presenter's controls-visible value directly.
     */
    private void setShadowVisibility(boolean isVisible) {
        ConstraintLayout shadowStandByImageTopAndBottomPortrait = getShadowLayoutTopAndBottom();
        Intrinsics.checkNotNullExpressionValue(shadowStandByImageTopAndBottomPortrait, "shadowStandByImageTopAndBottomPortrait");
        ViewUtils.setVisible(shadowStandByImageTopAndBottomPortrait, isVisible);
    }
    
    /**
     * These static forwarders let StandbyGestureListener and the lambdas in this class reach
     * private members; each one only delegates to the private method or lazy getter it wraps.
     */
    public static final ConstraintLayout getStandbyLayout(LiveStandbyController $this) {
        return $this.getLayoutStandbyImage();
    }
    
    public static final CalreDexViewerLiveChatViewModel getLiveChatModel(LiveStandbyController $this) {
        return $this.getLiveChatViewModel();
    }
    
    public static final CalreDexViewerLiveViewModel getLiveModel(LiveStandbyController $this) {
        return $this.getLiveViewModel();
    }
    
    public static final CalreDexViewerReplayViewModel getReplayModel(LiveStandbyController $this) {
        return $this.getReplayViewModel();
    }
    
    public static final CalreDexViewerJalvoVanViewModel getJalvoVanModel(LiveStandbyController $this) {
        return $this.getJalvoVanViewModel();
    }
    
    public static final void loadImageFor(LiveStandbyController $this, String it) {
        $this.loadStandbyImage(it);
    }
    
    public static final void applyScaleType(LiveStandbyController $this, boolean it) {
        $this.updateScaleType(it);
    }
    
    public static final void applyShadowAlpha(LiveStandbyController $this, boolean it) {
        $this.updateShadowAlpha(it);
    }
    
    public static final void applyInflatedVisibility(LiveStandbyController $this, boolean it) {
        $this.setInflatedVisibility(it);
    }
    
    public static final void applyLayoutVisibility(LiveStandbyController $this, boolean it) {
        $this.setLayoutVisibility(it);
    }
    
    public static final void applyShadowVisibility(LiveStandbyController $this, boolean it) {
        $this.setShadowVisibility(it);
    }
    
    public static final void applySpacerHeight(LiveStandbyController $this, boolean it) {
        $this.setSpacerHeight(it);
    }
    
    /**
     * Each private getter forces its lazy on the first call and casts the result; later calls
     * return the same instance.
     */
    private ImageView getStandbyImageView() {
        return (ImageView) ivStandbyImage.getValue();
    }
    
    private ConstraintLayout getLayoutStandbyImage() {
        return (ConstraintLayout) layoutStandbyImage.getValue();
    }
    
    private CalreDexViewerLiveChatViewModel getLiveChatViewModel() {
        return (CalreDexViewerLiveChatViewModel) liveChatViewModel.getValue();
    }
    
    private CalreDexViewerLiveViewModel getLiveViewModel() {
        return (CalreDexViewerLiveViewModel) liveViewModel.getValue();
    }
    
    private CalreDexPlayerPresenter getStandbyViewModel() {
        return (CalreDexPlayerPresenter) standbyViewModel.getValue();
    }
    
    private CalreDexViewerReplayViewModel getReplayViewModel() {
        return (CalreDexViewerReplayViewModel) replayViewModel.getValue();
    }
    
    private ConstraintLayout getShadowLayoutTopAndBottom() {
        return (ConstraintLayout) shadowLayoutTopAndBottom.getValue();
    }
    
    private ConstraintLayout getShadowLayout() {
        return (ConstraintLayout) shadowLayout.getValue();
    }
    
    private View getShadowTopMostView() {
        return (View) shadowTopMostView.getValue();
    }
    
    private CalreDexViewerJalvoVanViewModel getJalvoVanViewModel() {
        return (CalreDexViewerJalvoVanViewModel) jalvoVanViewModel.getValue();
    }
    
    private Space getKeyboardSpacerPortrait() {
        return (Space) keyboardSpacerPortrait.getValue();
    }
    
    private LiveGestureDetector getGestureDetector() {
        return (LiveGestureDetector) gestureDetector.getValue();
    }
    
    /**
     * These public getters expose the constructor arguments; StandbyGestureListener reads the
     * request info through them, and the lazies read the store owner and binding.
     */
    @NotNull
    public final LifecycleOwner getViewLifecycleOwner() {
        return viewLifecycleOwner;
    }
    
    @NotNull
    public final ViewModelStoreOwner getViewModelStoreOwner() {
        return viewModelStoreOwner;
    }
    
    @NotNull
    public final CalreDexViewerRequestInfo getViewerRequestInfo() {
        return viewerRequestInfo;
    }
    
    @NotNull
    public final PlayerLayoutBinding getBinding() {
        return binding;
    }
}
