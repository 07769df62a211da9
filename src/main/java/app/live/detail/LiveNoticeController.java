/*
 * Drives the live viewer's top heads-up notice card from view-model state. The constructor
 * resolves three view models lazily from the store owner and subscribes to the notice model's
 * expanded, clickable and notice streams for the view lifecycle. It then fills one shared
 * AnimationSet with a slide-in and a delayed slide-out. Each new notice replaces the card's
 * content, but the slide sequence plays only when the card is not visible; the card is shown when
 * the sequence starts and reset when it ends. A close or action callback inside a notice cuts that
 * sequence short with a separate quick slide-out, which also hides the chat input.
 */
package app.live.detail;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import app.extensions.LiveDataExtKt;
import app.extensions.ViewUtils;
import app.live.promotion.LiveNoticeViewModel;
import app.solrera.ui.HeadsUpLayer;
import app.calredex.viewer.CalreDexEventTracker;
import app.ui.util.DensityUtils;
import app.ui.util.ViewAnimations;

import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;

import live.model.FlickingLogCode;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import ui.animation.NoOpViewAnimationListener;

import app.ui.binding.CalreDexViewerBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 쇼핑라이브 뷰어의 상단 알림 layer(noticeLayer)를 관리하는 클래스
 */
public final class LiveNoticeController {

    /**
     * Length of the slide-in child of the shared set, in milliseconds.
     */
    public static final long SLIDE_DURATION_MS = 200L;
    /**
     * Start offset of the set's slide-out child, measured from the start of the whole set. With
     * the 200 ms slide-out, the set ends at 3,800 ms, which is when the layer is reset.
     */
    public static final long SLIDE_OUT_DELAY_MS = 3600L;
    /**
     * Used both by the set's slide-out child and by the standalone slideOut that notice callbacks
     * trigger.
     */
    public static final long SLIDE_OUT_DURATION_MS = 200L;

    private static final String TAG = LiveNoticeController.class.getSimpleName();

    /**
     * Fraction of the screen height, not width, that an expanded notice gets: 49/100. A 2,000 px
     * screen gives 980 px.
     */
    private static final float WIDTH_RATIO = 49.0f / 100.0f;

    @NotNull
    private final Lazy liveChatViewModel;
    @NotNull
    private final Lazy liveViewModel;
    @NotNull
    private final Lazy noticeViewModel;
    /**
     * Holds the single AnimationSet from AnimationSetFactory. The lazy value is built only once,
     * so setupAnimations fills it once and every showNotice replays the same instance.
     */
    @NotNull
    private final Lazy slideAnimationSet;

    @NotNull
    private final CalreDexViewerBinding binding;
    @NotNull
    private final LifecycleOwner viewLifecycleOwner;
    @NotNull
    private final ViewModelStoreOwner viewModelStoreOwner;

    public LiveNoticeController(
        @NotNull final CalreDexViewerBinding binding,
        @NotNull final ViewModelStoreOwner viewModelStoreOwner,
        @NotNull final LifecycleOwner viewLifecycleOwner
    ) {
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;

        // View models are looked up on first use, not here. Construction itself resolves only the
        // notice model, through observeState.
        this.liveViewModel = LazyKt.lazy(() -> new ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerLiveViewModel.class));
        this.noticeViewModel = LazyKt.lazy(() -> new ViewModelProvider(viewModelStoreOwner).get(LiveNoticeViewModel.class));
        this.liveChatViewModel = LazyKt.lazy(() -> new ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerLiveChatViewModel.class));
        this.slideAnimationSet = LazyKt.lazy(AnimationSetFactory.INSTANCE);

        // Runs once per controller. Calling setupAnimations a second time would add another pair
        // of children to the same set.
        observeState();
        setupAnimations();
    }

    /**
     * Stops whatever animation the card is running. It does not hide the card or change its
     * content.
     */
    public final void stopLayerAnimation() {
        clearLayerAnimation();
    }

    /**
     * Sets the card height from the expanded flag. True gives 49/100 of the screen height,
     * truncated to an int; false gives 0.
     */
    private void applyNoticeHeight(final boolean useMax) {
        int noticeHeight = 0;
        if (useMax) {
            final DensityUtils densityUtils = DensityUtils.INSTANCE;
            final Context context = getLayerNotice().getContext();
            noticeHeight = (int) (densityUtils.getScreenHeight(context) * WIDTH_RATIO);
        }
        ViewUtils.setLayoutHeight(getLayerNotice(), noticeHeight);
    }

    private void clearLayerAnimation() {
        getLayerNotice().clearAnimation();
    }

    /**
     * The card from the binding is the only view this controller animates, shows, hides or fills.
     */
    private CardView getLayerNotice() {
        return binding.cardView;
    }

    @NotNull
    private AnimationSet getSlideAnimationSet() {
        return (AnimationSet) slideAnimationSet.getValue();
    }

    @NotNull
    private CalreDexViewerLiveChatViewModel getLiveChatViewModel() {
        return (CalreDexViewerLiveChatViewModel) liveChatViewModel.getValue();
    }

    @NotNull
    private LiveNoticeViewModel getNoticeViewModel() {
        return (LiveNoticeViewModel) noticeViewModel.getValue();
    }

    @NotNull
    private CalreDexViewerLiveViewModel getLiveViewModel() {
        return (CalreDexViewerLiveViewModel) liveViewModel.getValue();
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so callbacks stop with that lifecycle. The Unit
     * returns satisfy the Kotlin function type.
     */
    private void observeState() {
        LiveNoticeViewModel model = getNoticeViewModel();
        LiveDataExtKt.observeLiveData(model.getExpandedLive(), viewLifecycleOwner, (Boolean useMax) -> {
            applyNoticeHeight(useMax);
            return Unit.INSTANCE;
        });

        LiveDataExtKt.observeLiveData(model.getClickableLive(), viewLifecycleOwner, (Boolean isClickable) -> {
            setLayerClickable(isClickable);
            return Unit.INSTANCE;
        });

        // Every notice that is emitted goes through showNotice, including one that arrives while
        // another notice is on screen.
        LiveDataExtKt.observeLiveData(model.getNoticeLive(), viewLifecycleOwner, (HeadsUpLayer it) -> {
            showNotice(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * Maps each HeadsUpLayer subtype to its own view and passes callbacks that first slide the
     * card out. Some types then do more: Notice opens the clicked URL, Chat logs and opens the
     * reply popup, and the two promotion types report back to the notice model.
     */
    private void renderState(HeadsUpLayer it) {
        View view;
        if (it instanceof HeadsUpLayer.DailyData) {
            view = ((HeadsUpLayer.DailyData) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.Notice) {
            view = ((HeadsUpLayer.Notice) it).createView(getLayerNotice(), (String url) -> {
                slideOut();
                // Mask 2 leaves openLink's second parameter at its default.
                LiveNoticeViewModel.openLink$default(getNoticeViewModel(), url, null, 2, null);
                return Unit.INSTANCE;
            }, () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.MaintenanceNotice) {
            view = ((HeadsUpLayer.MaintenanceNotice) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.RebateNotice) {
            view = ((HeadsUpLayer.RebateNotice) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.RewardNotice) {
            view = ((HeadsUpLayer.RewardNotice) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.OutOfStock) {
            view = ((HeadsUpLayer.OutOfStock) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.Chat) {
            view = ((HeadsUpLayer.Chat) it).createView(getLayerNotice(), () -> {
                slideOut();
                showReplyPopup();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.SubtitleAlert) {
            view = ((HeadsUpLayer.SubtitleAlert) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.PromotionBlind) {
            view = ((HeadsUpLayer.PromotionBlind) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.PromotionZeroParticipants) {
            view = ((HeadsUpLayer.PromotionZeroParticipants) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.PromotionIsNotWinner) {
            view = ((HeadsUpLayer.PromotionIsNotWinner) it).createView(getLayerNotice(), () -> {
                slideOut();
                getNoticeViewModel().onPromotionIsNotWinner((HeadsUpLayer.PromotionIsNotWinner) it);
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.PromotionStart) {
            view = ((HeadsUpLayer.PromotionStart) it).createView(getLayerNotice(), () -> {
                slideOut();
                getNoticeViewModel().onPromotionStart((HeadsUpLayer.PromotionStart) it);
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.DolbyVision) {
            view = ((HeadsUpLayer.DolbyVision) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else if (it instanceof HeadsUpLayer.RewardsStart) {
            view = ((HeadsUpLayer.RewardsStart) it).createView(getLayerNotice(), () -> {
                slideOut();
                return Unit.INSTANCE;
            });
        } else {
            // A HeadsUpLayer subtype not listed above fails here, before the card's content is
            // touched, so adding a subtype needs its own branch.
            throw new NoWhenBranchMatchedException();
        }

        // Old content is removed before the new view is added, so the card holds exactly one
        // child.
        getLayerNotice().removeAllViews();
        getLayerNotice().addView(view);
    }

    /**
     * End-of-animation cleanup shared by the slide sequence and slideOut. It hides the card,
     * restores its layout, and clears the expanded flag in the notice model.
     */
    private void resetLayer() {
        ViewUtils.hideView(getLayerNotice());
        ViewUtils.resetLayout(getLayerNotice());
        getNoticeViewModel().setExpanded(false);
    }

    /**
     * The card is made clickable when the model reports false, and not clickable when it reports
     * true.
     */
    private void setLayerClickable(final boolean isClickable) {
        getLayerNotice().setClickable(!isClickable);
    }

    /**
     * Offsets are absolute pixels, so -1000 places the card 1,000 px above its resting position.
     * Within the set, the slide-in runs from 0 to 200 ms and the slide-out from 3,600 to 3,800 ms.
     */
    private void setupAnimations() {
        // In animation
        TranslateAnimation slideIn = new TranslateAnimation(0, 0, -1000, 0);
        slideIn.setDuration(SLIDE_DURATION_MS);

        // Out animation
        TranslateAnimation slideOut = new TranslateAnimation(0, 0, 0, -1000);
        slideOut.setStartOffset(SLIDE_OUT_DELAY_MS);
        slideOut.setDuration(SLIDE_OUT_DURATION_MS);

        AnimationSet animationSet = getSlideAnimationSet();
        animationSet.addAnimation(slideIn); // 최초
        animationSet.addAnimation(slideOut); // 이후
        // The set shares its interpolator, so this ease-in-out curve governs both children.
        animationSet.setInterpolator(ViewAnimations.EASE_IN_OUT_QUART);
    }

    /**
     * Logs the reply pop-up event before asking the live view model to handle the reply click.
     */
    private void showReplyPopup() {
        // Sends the reply pop-up log.
        CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_LIVE_REPLY_POP_UP);
        getLiveViewModel().onReplyClicked();
    }

    /**
     * Content is always refreshed first; the animation starts only when the card is hidden.
     */
    private void showNotice(@NotNull HeadsUpLayer item) {
        renderState(item);

        final boolean isVisible = getLayerNotice().getVisibility() == View.VISIBLE;
        if (isVisible) {
            // 이미 상단 헤드업 노출 중 -> 상단 헤드업 state만 변경되고 애니메이션은 다시 시작하지 않는다
            return;
        }

        // 등장 → 3.6초 후 퇴장 애니메이션
        clearLayerAnimation();
        AnimationSet loadedAnimationSet = (AnimationSet) getSlideAnimationSet();
        // The listener is replaced on each start, so only the latest callbacks apply.
        // onAnimationStart shows the card because the card is always hidden when this path runs.
        loadedAnimationSet.setAnimationListener(new NoOpViewAnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                ViewUtils.showView(getLayerNotice());
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                resetLayer();
            }
        });

        // Starting the set replaces any animation the card held, which clearLayerAnimation has
        // already cleared.
        getLayerNotice().startAnimation(loadedAnimationSet);
    }

    /**
     * Called from notice callbacks. It hides the card at once, plays a fresh 200 ms exit
     * translate, hides the chat input, and resets the layer when the exit ends.
     */
    private void slideOut() {
        ViewUtils.hideView(getLayerNotice());
        Animation animation = new TranslateAnimation(0, 0, 0, -1000);
        animation.setDuration(SLIDE_OUT_DURATION_MS);
        animation.setAnimationListener(new NoOpViewAnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                resetLayer();
            }
        });
        getLiveChatViewModel().setChatInputVisible(false);
        // Starting this animation replaces the shared set on the card, so the set's delayed exit
        // does not also run.
        getLayerNotice().startAnimation(animation);
    }

    /**
     * Empty companion holder with no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();
}
