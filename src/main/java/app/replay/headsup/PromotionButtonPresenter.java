/*
 * Connects one image button in the replay viewer layout to a promotion view model. A tap asks the
 * view model to open the promotion, and two LiveData streams, observed for the given view
 * lifecycle, control whether the button is shown and where it is anchored in the root
 * ConstraintLayout. The image view and the view model are both resolved lazily. The constructor
 * stores its arguments before setupButton and bindObservers run, because those calls force the
 * lazies, and the lazies read the stored binding and store owner.
 */
package app.replay.headsup;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;

import app.extensions.LiveDataExtKt;
import app.extensions.NumberExtKt;
import app.extensions.ViewUtils;

import qs.CalreDexViewerReplayPromotionViewModel;

import go.AppResources;

import app.ui.binding.CalreDexViewerBinding2;
import app.ui.util.AccessibilityUtils;
import app.ui.util.AccessibilityRole;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class PromotionButtonPresenter {
    private static final int BUTTON_SIZE = 56;
    private static final int BUTTON_MARGIN = 73;

    /**
     * All three arguments must be non-null or the constructor throws. When it returns, the button
     * already has its click listener and both observers are registered.
     */
    public PromotionButtonPresenter(@NotNull final CalreDexViewerBinding2 binding, @NotNull final ViewModelStoreOwner viewModelStoreOwner, @NotNull final LifecycleOwner viewLifecycleOwner) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.promotionImage = LazyKt.lazy(new PromotionImageProvider());
        this.promotionViewModel = LazyKt.lazy(new PromotionViewModelFactory());
        setupButton();
        bindObservers();
    }
    private final void bindObservers() {
        final CalreDexViewerReplayPromotionViewModel promotionViewModel = getPromotionViewModel();
        // Placement and visibility come from separate streams. The button can therefore be
        // repositioned while hidden, and it reappears in whatever position was last applied.
        LiveDataExtKt.observeLiveData(promotionViewModel.getPromotionVisibleData(), viewLifecycleOwner, new LayoutConstraintsObserver());
        LiveDataExtKt.observeLiveData(promotionViewModel.getPromotionButtonVisibleData(), viewLifecycleOwner, new VisibilityObserver());
    }
    private final void setupButton() {
        final View promotionImage = getPromotionImage();
        {
            Intrinsics.checkNotNullExpressionValue(promotionImage, "");
            // Flag 1 makes the helper use its own default debounce interval, so the 0L passed here
            // is not used.
            ViewUtils.setDebouncedClickListener$default(promotionImage, 0L, new ButtonClickAction(), 1, null);
            promotionImage.setContentDescription(ViewUtils.getStringOf(promotionImage, AppResources.Strings.CONTENT_DESCRIPTION));
            // Marks the view for accessibility as a button with a custom role label. Flag 4 leaves
            // the last optional argument at the helper's default.
            AccessibilityUtils.setAccessibilityRole(promotionImage, AccessibilityRole.BUTTON, AppResources.Strings.ROLE_LABEL, null, 4, null);
        }
    }
    /**
     * The click action that the debounced listener runs. It forwards the tap to openPromotion on
     * the lazily resolved view model.
     */
    private final class ButtonClickAction extends Lambda<Unit> implements Function0<Unit> {
        public ButtonClickAction() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
            invokeOpenPromotion();
            return Unit.INSTANCE;
        }

        public final void invokeOpenPromotion() {
            getPromotionViewModel().openPromotion();
        }
    }
    /**
     * 레이아웃 재계산.
     */
    private final class LayoutConstraintsObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public LayoutConstraintsObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean bl) {
            accept(bl);
            return Unit.INSTANCE;
        }

        /**
         * The emitted Boolean is unboxed on the way in, so a null emission throws before the
         * constraints are touched.
         */
        public final void accept(final boolean visible) {
            applyLayoutConstraints(visible);
        }
    }
    private final class VisibilityObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public VisibilityObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean bl) {
            accept(bl);
            return Unit.INSTANCE;
        }

        /**
         * The emitted Boolean is unboxed here, so a null emission throws instead of changing
         * visibility.
         */
        public final void accept(final boolean visible) {
            setPromotionVisible(visible);
        }
    }
    private final class PromotionImageProvider extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
        public PromotionImageProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        @NotNull
        public final AppCompatImageView invoke() {
            // The promotion button is the binding's closeButton view. Every id, listener and
            // constraint change in this class targets this view.
            return binding.closeButton;
        }
    }
    private final class PromotionViewModelFactory extends Lambda<CalreDexViewerReplayPromotionViewModel> implements Function0<CalreDexViewerReplayPromotionViewModel> {
        public PromotionViewModelFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        @NotNull
        public final CalreDexViewerReplayPromotionViewModel invoke() {
            // Scoped to the given store owner, so ViewModelProvider returns the same instance to
            // every lookup for that owner.
            return new ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerReplayPromotionViewModel.class);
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
     * Cloning the root keeps the constraints of every other view; only this button's anchors
     * change. When the promotion is visible, the button sits 12dp from the parent's end and 8dp
     * below the product info view. Otherwise it sits 6dp below the CONTENT_TOP view and 16dp from
     * the parent's start.
     */
    private final void applyLayoutConstraints(final boolean promotionVisible) {
        final ConstraintLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        final int promotionImageId = getPromotionImage().getId();
        final ConstraintSet set = new ConstraintSet();
        set.clone(root);
        // ConstraintSet sides: 3 is TOP, 4 is BOTTOM, 6 is START and 7 is END, and target 0 is the
        // parent. Start, top and end are cleared first. Without this, a start left over from the
        // hidden state combined with the new end would centre the button horizontally.
        set.clear(promotionImageId, 6);
        set.clear(promotionImageId, 3);
        set.clear(promotionImageId, 7);
        if (promotionVisible) {
            set.connect(promotionImageId, 7, 0, 7, NumberExtKt.intDpToPx(12));
            set.connect(promotionImageId, 3, this.binding.productInfo.getRoot().getId(), 4, NumberExtKt.intDpToPx(8));
        } else {
            set.connect(promotionImageId, 3, AppResources.Id.CONTENT_TOP, 4, NumberExtKt.intDpToPx(6));
            set.connect(promotionImageId, 6, 0, 6, NumberExtKt.intDpToPx(16));
        }
        // Nothing changes on screen until applyTo copies the edited set onto the root's children.
        set.applyTo(root);
    }
    private final AppCompatImageView getPromotionImage() {
        return (AppCompatImageView) this.promotionImage.getValue();
    }
    private final CalreDexViewerReplayPromotionViewModel getPromotionViewModel() {
        return (CalreDexViewerReplayPromotionViewModel) this.promotionViewModel.getValue();
    }
    private final void setPromotionVisible(final boolean visible) {
        final AppCompatImageView promotionImage = getPromotionImage();
        Intrinsics.checkNotNullExpressionValue(promotionImage, "ivPromotion");
        ViewUtils.setVisibleOrGone(promotionImage, visible);
    }
    @NotNull
    private final CalreDexViewerBinding2 binding;
    @NotNull
    private final ViewModelStoreOwner viewModelStoreOwner;
    @NotNull
    private final LifecycleOwner viewLifecycleOwner;
    /**
     * Lazy holders. The casts in getPromotionImage and getPromotionViewModel depend on them
     * producing exactly these types.
     */
    @NotNull
    private final Lazy promotionImage;
    @NotNull
    private final Lazy promotionViewModel;
    @NotNull
    public static final Companion Companion = new Companion(null);
    private static final String TAG = PromotionButtonPresenter.class.getSimpleName();
}
