/*
 * Binds the replay viewer's overlay views to two view models. A replay view model drives the
 * surrounding state (viewer count, badges, blind text, nudge, brand-day views, Dolby icon,
 * watermark), and a like view model drives the like animation, icons and counter. Views are looked
 * up lazily from the binding, and both view models are fetched lazily from the given store owner
 * through the provider classes. The constructor first sets the default layout, then hides the
 * count text from accessibility, and last registers one LiveData observer per state stream on the
 * view lifecycle owner. Each observer forwards to a private setter through a static accessor or a
 * function-reference binder.
 */
package app.replay.headsup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.extensions.ContextExtensionKt;
import app.extensions.LiveDataExtKt;
import app.extensions.LottieExtKt;
import app.extensions.NumberExtKt;
import app.extensions.TimeExtKt;
import app.extensions.ViewUtils;
import app.solrera.ui.IncreaseLikeAnimator;
import app.solrera.ui.LiveState;
import go.AppResources;
import app.calredex.recommend.ViewAlphaUtil;
import app.ui.binding.ImageOverlayBinding;
import app.ui.binding.LottieOverlayBinding;
import app.ui.binding.CalreDexViewerBinding2;
import app.ui.util.AccessibilityRole;
import app.ui.util.AccessibilityUtils;
import app.ui.util.DensityUtils;
import app.ui.util.ResourceUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.view.ShoppingLiveLikeLottieView;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexReplayController2 {
    /**
     * Carries no members; it exists only so the class exposes a Companion instance.
     */
    public static final Companion Companion = new Companion(null);
    private final CalreDexViewerBinding2 binding;
    private final LifecycleOwner viewLifecycleOwner;
    /**
     * Each delegate resolves one view or view model on first access and caches it, and the getters
     * near the end cast getValue to the concrete type; until a getter runs, nothing is read from
     * the binding.
     */
    private final Lazy viewNonePlayer$delegate;
    private final Lazy tvBlind$delegate;
    private final Lazy spaceForStatusBar$delegate;
    private final Lazy spaceForBottom$delegate;
    private final Lazy layoutTopBadgeRoot$delegate;
    private final Lazy tvViewerCount$delegate;
    private final Lazy lottieBadge$delegate;
    private final Lazy ivViewCount$delegate;
    private final Lazy layoutViewCountAndBadge$delegate;
    private final Lazy layoutLiveLikeLottie$delegate;
    private final Lazy likeCounter$delegate;
    private final Lazy viewLottieNudge$delegate;
    private final Lazy ivDolby$delegate;
    private final Lazy ivWatermark$delegate;
    /**
     * Filled by ReplayViewModelProvider and LikeViewModelProvider, so the instances come from the
     * owner's ViewModelStore rather than being created here.
     */
    private final Lazy replayViewModel$delegate;
    private final Lazy likeViewModel$delegate;
    /**
     * Null until the brand-day stub has been inflated, which happens only when something first
     * asks to show it; setIvBrandDayVisibility uses this null check to inflate at most once.
     */
    @Nullable
    private ImageView brandDayImage;
    /**
     * Same pattern as brandDayImage for the brand-day landing lottie inflated from stubView; null
     * means the stub has not been inflated yet.
     */
    @Nullable
    private LottieAnimationView lottieButton;

    /**
     * All three arguments are checked non-null, and the binding and lifecycle owner are kept for
     * the whole life of the controller.
     */
    public CalreDexReplayController2(@NotNull CalreDexViewerBinding2 binding, @NotNull ViewModelStoreOwner viewModelStoreOwner, @NotNull LifecycleOwner viewLifecycleOwner) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        this.binding = binding;
        this.viewLifecycleOwner = viewLifecycleOwner;
        // This is the binding's root, so setNonePlayerAlpha and the nonePlayerVisible observer act
        // on the whole overlay, and its context is used to resolve dimensions.
        this.viewNonePlayer$delegate = LazyKt.lazy(new Function0<ConstraintLayout>() {
            @Override
            @NotNull
            public final ConstraintLayout invoke() {
                return getBindingOf(CalreDexReplayController2.this).getRoot();
            }
        });
        this.tvBlind$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            @NotNull
            public final TextView invoke() {
                TextView textView = getBindingOf(CalreDexReplayController2.this).tvBlind;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvBlind");
                return textView;
            }
        });
        this.spaceForStatusBar$delegate = LazyKt.lazy(new Function0<Space>() {
            @Override
            @NotNull
            public final Space invoke() {
                Space space = getBindingOf(CalreDexReplayController2.this).spaceForStatusBar;
                Intrinsics.checkNotNullExpressionValue(space, "binding.spaceForStatusBar");
                return space;
            }
        });
        this.spaceForBottom$delegate = LazyKt.lazy(new Function0<Space>() {
            @Override
            @NotNull
            public final Space invoke() {
                // Unlike most neighbours, the result is not null-checked here; callers check it
                // where they use it.
                return getBindingOf(CalreDexReplayController2.this).spaceForBottom;
            }
        });
        this.layoutTopBadgeRoot$delegate = LazyKt.lazy(new Function0<ConstraintLayout>() {
            @Override
            @NotNull
            public final ConstraintLayout invoke() {
                return getBindingOf(CalreDexReplayController2.this).layoutTopBadge.getRoot();
            }
        });
        this.tvViewerCount$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            @NotNull
            public final TextView invoke() {
                TextView textView = getBindingOf(CalreDexReplayController2.this).layoutTopBadge.tvViewerCount;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.layoutTopBadge.tvViewerCount");
                return textView;
            }
        });
        this.lottieBadge$delegate = LazyKt.lazy(new Function0<LottieAnimationView>() {
            @Override
            @NotNull
            public final LottieAnimationView invoke() {
                LottieAnimationView lottieAnimationView = getBindingOf(CalreDexReplayController2.this).layoutTopBadge.lottieBadge;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.layoutTopBadge.lottieBadge");
                return lottieAnimationView;
            }
        });
        this.ivViewCount$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            @NotNull
            public final ImageView invoke() {
                ImageView imageView = getBindingOf(CalreDexReplayController2.this).layoutTopBadge.ivViewCount;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.layoutTopBadge.ivViewCount");
                return imageView;
            }
        });
        this.layoutViewCountAndBadge$delegate = LazyKt.lazy(new Function0<CardView>() {
            @Override
            @NotNull
            public final CardView invoke() {
                return getBindingOf(CalreDexReplayController2.this).layoutTopBadge.layoutViewCountAndBadge;
            }
        });
        this.layoutLiveLikeLottie$delegate = LazyKt.lazy(new Function0<ShoppingLiveLikeLottieView>() {
            @Override
            @NotNull
            public final ShoppingLiveLikeLottieView invoke() {
                ShoppingLiveLikeLottieView root = getBindingOf(CalreDexReplayController2.this).layoutLiveLikeLottie.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.layoutLiveLikeLottie.root");
                return root;
            }
        });
        // Builds one IncreaseLikeAnimator around tvIncreaseLike. setupInitialState starts it, and
        // every later like tick goes to that same instance.
        this.likeCounter$delegate = LazyKt.lazy(new Function0<IncreaseLikeAnimator>() {
            @Override
            @NotNull
            public final IncreaseLikeAnimator invoke() {
                TextView textView = getBindingOf(CalreDexReplayController2.this).tvIncreaseLike;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvIncreaseLike");
                return new IncreaseLikeAnimator(textView);
            }
        });
        // This is the binding's nudge lottie, a different view from the landing lottie that
        // initNudgeLottie inflates from stubView.
        this.viewLottieNudge$delegate = LazyKt.lazy(new Function0<LottieAnimationView>() {
            @Override
            @NotNull
            public final LottieAnimationView invoke() {
                return getBindingOf(CalreDexReplayController2.this).lottieView;
            }
        });
        this.ivDolby$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
            @Override
            @NotNull
            public final AppCompatImageView invoke() {
                return getBindingOf(CalreDexReplayController2.this).layoutTopBadge.ivDolby;
            }
        });
        // The watermark getter resolves to the binding's likeButton view, so watermark visibility
        // shows or hides that view.
        this.ivWatermark$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
            @Override
            @NotNull
            public final AppCompatImageView invoke() {
                return getBindingOf(CalreDexReplayController2.this).likeButton;
            }
        });
        this.replayViewModel$delegate = LazyKt.lazy(new ReplayViewModelProvider(viewModelStoreOwner));
        this.likeViewModel$delegate = LazyKt.lazy(new LikeViewModelProvider(viewModelStoreOwner));
        // This order matters: every delegate must be assigned before these calls because they read
        // through the getters. Also, the default spacer height set here comes before observers
        // register, so a delivered bottomLayoutShown value overwrites it rather than the reverse.
        setupInitialState();
        hideViewerCountFromAccessibility();
        observeViewModels();
    }

    private static final String TAG = CalreDexReplayController2.class.getSimpleName();

    /**
     * Inflates the brand-day stub, binds the overlay image from the inflated view and stores it.
     * Callers gate this on brandDayImage being null, so the stub is inflated once at most.
     */
    private final void initBrandDayView() {
        AppCompatImageView overlay = ImageOverlayBinding.bind(binding.layoutTopBadge.stubBrandDay.inflate()).overlayImage;
        brandDayImage = overlay;
        // If the binding yields no image, the description step is skipped and brandDayImage stays
        // null.
        if (overlay == null) return;
        overlay.setContentDescription(ResourceUtil.getString(AppResources.string.brand_day_description));
    }

    /**
     * Maps the like view model's flag onto the like lottie: true starts the animation, false stops
     * it.
     */
    private final void playLikeAnimation(boolean play) {
        ShoppingLiveLikeLottieView likeLottie = getLayoutLiveLikeLottie();
        if (play) {
            likeLottie.startAnimation();
        } else {
            likeLottie.stopAnimation();
        }
    }

    /**
     * Inflates the landing stub, stores its animation view, and wires it up as an accessible
     * button. Callers gate this on lottieButton being null.
     */
    private final void initNudgeLottie() {
        LottieAnimationView animationView = LottieOverlayBinding.bind(binding.stubView.inflate()).animationView;
        lottieButton = animationView;
        if (animationView == null) return;
        // A tap on the landing lottie reports onBrandDayClick to the replay view model; the nudge
        // view's tap, set in setupInitialState, goes to a different view-model method.
        ViewUtils.setOnSingleClickListener(animationView, 0L, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        getReplayViewModelOf(CalreDexReplayController2.this).onBrandDayClick();
                        return Unit.INSTANCE;
                    }
                }
                , 1, null);
        animationView.setContentDescription(ResourceUtil.getString(AppResources.string.brand_day_landing_description));
        // Gives the view a button role and an action label, so accessibility services announce it
        // as a button that opens the landing.
        AccessibilityUtils.setAccessibilityRole(animationView, AccessibilityRole.BUTTON, AppResources.string.brand_day_landing_action, null, 4, null);
    }

    /**
     * Registers every observer against viewLifecycleOwner. Most lambdas take a boxed Boolean, Long
     * or Integer and pass it to a primitive parameter, so a null value from any of those streams
     * fails on unboxing.
     */
    private final void observeViewModels() {
        CalreDexViewerReplayViewModel replayViewModel = getReplayViewModel();
        // Session status is observed with an observer that ignores each value; a null value still
        // fails its non-null check.
        LiveDataExtKt.observeLiveData(replayViewModel.getSessionStatus(), viewLifecycleOwner, NoOpItemObserver.INSTANCE);
        // Shows or hides the binding root, and with it every overlay view at once.
        LiveDataExtKt.observeLiveData(replayViewModel.getNonePlayerVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        ViewUtils.setVisible(getViewNonePlayerOf(CalreDexReplayController2.this), bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        // applyViewerCount forwards to setViewerCount, so this updates the viewer count text and the
        // icon description.
        LiveDataExtKt.observeLiveData(replayViewModel.getViewerCount(), viewLifecycleOwner, new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long viewerCount) {
                        // The Long is unboxed here, so a null viewer count fails before any text
                        // is set.
                        applyViewerCount(CalreDexReplayController2.this, viewerCount);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Toggles the card that holds both the viewer count and the badge.
        LiveDataExtKt.observeLiveData(replayViewModel.getViewCountAndBadgeVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        ViewUtils.setVisible(getLayoutViewCountAndBadgeOf(CalreDexReplayController2.this), bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        LiveDataExtKt.observeLiveData(replayViewModel.getBlindVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        ViewUtils.setVisible(getTvBlindOf(CalreDexReplayController2.this), bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Only this space's visibility follows the stream; its height is set by
        // updateBottomLayout.
        LiveDataExtKt.observeLiveData(replayViewModel.getSpaceForBottomVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        Space spaceForBottom = getSpaceForBottomOf(CalreDexReplayController2.this);
                        Intrinsics.checkNotNullExpressionValue(spaceForBottom, "spaceForBottom");
                        ViewUtils.setVisible(spaceForBottom, bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Two streams write the nudge view. This one passes an int visibility constant straight to
        // setVisibility, and the next maps a Boolean through setVisibleOrInvisible, so whichever
        // emits last decides the state.
        LiveDataExtKt.observeLiveData(replayViewModel.getNudgeVisibility(), viewLifecycleOwner, new LottieVisibilityBinder(getViewLottieNudge()));
        LiveDataExtKt.observeLiveData(replayViewModel.getNudgeVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        LottieAnimationView lottieNudge = getLottieNudgeOf(CalreDexReplayController2.this);
                        Intrinsics.checkNotNullExpressionValue(lottieNudge, "viewLottieNudge");
                        ViewUtils.setVisibleOrInvisible(lottieNudge, bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Both brand-day binders take this controller as receiver and route to setters that
        // inflate their stub on the first true value.
        LiveDataExtKt.observeLiveData(replayViewModel.getBrandDayVisible(), viewLifecycleOwner, new BrandDayVisibilityBinder(this));
        LiveDataExtKt.observeLiveData(replayViewModel.getBrandDayLandingVisible(), viewLifecycleOwner, new LandingVisibilityBinder(this));
        LiveDataExtKt.observeLiveData(replayViewModel.getDolbyVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        AppCompatImageView ivDolby = getIvDolbyOf(CalreDexReplayController2.this);
                        Intrinsics.checkNotNullExpressionValue(ivDolby, "ivDolby");
                        ViewUtils.setVisible(ivDolby, bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Routes through setWatermarkVisible, which toggles the likeButton view.
        LiveDataExtKt.observeLiveData(replayViewModel.getWatermarkVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        applyWatermarkVisible(CalreDexReplayController2.this, bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Reading the like view model here is its first access, so it is fetched from the store at
        // this point.
        CalreDexViewerReplayLikeViewModel likeViewModel = getLikeViewModel();
        LiveDataExtKt.observeLiveData(likeViewModel.getLikeAnimationPlaying(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        applyLikeAnimation(CalreDexReplayController2.this, bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        // The list is checked non-null before being handed to the like lottie as its icon set.
        LiveDataExtKt.observeLiveData(likeViewModel.getLikeIcons(), viewLifecycleOwner, new Function1<List<? extends LottieTask<LottieComposition>>, Unit>() {
                    @Override
                    public Unit invoke(List<? extends LottieTask<LottieComposition>> list) {
                        Intrinsics.checkNotNullParameter(list, "it");
                        applyLikeList(CalreDexReplayController2.this, list);
                        return Unit.INSTANCE;
                    }
                }
        );
        // The list is checked non-null before being handed over as the active like icons.
        LiveDataExtKt.observeLiveData(likeViewModel.getActiveLikeIcons(), viewLifecycleOwner, new Function1<List<? extends LottieTask<LottieComposition>>, Unit>() {
                    @Override
                    public Unit invoke(List<? extends LottieTask<LottieComposition>> list) {
                        Intrinsics.checkNotNullParameter(list, "it");
                        applyStickerList(CalreDexReplayController2.this, list);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Shows the like lottie layout only while liking is allowed.
        LiveDataExtKt.observeLiveData(likeViewModel.getCanLike(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        applyLiveLikeVisible(CalreDexReplayController2.this, bool);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Each tick makes the shared like animator show an increase for the given value.
        LiveDataExtKt.observeLiveData(likeViewModel.getLikeTick(), viewLifecycleOwner, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer i) {
                        getLikeCounterOf(CalreDexReplayController2.this).showIncreasedLike(i);
                        return Unit.INSTANCE;
                    }
                }
        );
        // Switches the top spacing between the bottom-layout-shown and hidden layouts.
        LiveDataExtKt.observeLiveData(likeViewModel.getBottomLayoutShown(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        applyBottomLayout(CalreDexReplayController2.this, bool);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * Sets the defaults the observers later adjust. It starts the like animator, sizes the
     * status-bar spacer to the status bar height, shows the replay badge, and wires the nudge tap.
     */
    private final void setupInitialState() {
        getLikeCounter().startLikeAnimation();
        setBottomSpacing(DensityUtils.INSTANCE.getStatusBarHeight());
        LottieExtKt.setBadge(getLottieBadge(), LiveState.REPLAY);

        // This is the first read of the replay view model, so it is fetched from the store here.
        CalreDexViewerReplayViewModel replayViewModel = getReplayViewModel();
        LottieAnimationView viewLottieNudge = getViewLottieNudge();
        Intrinsics.checkNotNullExpressionValue(viewLottieNudge, "viewLottieNudge");
        // NudgeStarter keeps the view model captured here and calls onClickLayerOpen on each
        // single click of the nudge view.
        ViewUtils.setOnSingleClickListener(viewLottieNudge, 0L, new NudgeStarter(replayViewModel), 1, null);
    }

    /**
     * Only the spacer height depends on show: true gives 8 dp (24 px at density 3.0), and false
     * gives the status bar height. The badge margin, translation and bottom space height come from
     * dimension resources and are the same in both cases.
     */
    private final void updateBottomLayout(boolean show) {
        setBottomSpacing(show ? NumberExtKt.intDpToPx(8) : DensityUtils.INSTANCE.getStatusBarHeight());
        View layoutTopBadgeRoot = getLayoutTopBadgeRoot();
        Intrinsics.checkNotNullExpressionValue(layoutTopBadgeRoot, "");
        Context context = layoutTopBadgeRoot.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Only the top margin is supplied; the other positions are passed as null.
        ViewUtils.setMargins(layoutTopBadgeRoot, null, ContextExtensionKt.getDimenPixels(context, AppResources.dimen.top_badge_margin_top), null, null, 13, null);
        Context context2 = layoutTopBadgeRoot.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        layoutTopBadgeRoot.setTranslationY(ContextExtensionKt.getDimenPixels(context2, AppResources.dimen.top_badge_translation_y));

        Space spaceForBottom = getSpaceForBottom();
        Intrinsics.checkNotNullExpressionValue(spaceForBottom, "spaceForBottom");
        // The dimension is resolved against the root view's context.
        ViewUtils.setHeight(spaceForBottom, ContextExtensionKt.getDimenPixels(getViewNonePlayerContext(), AppResources.dimen.space_for_bottom_height));
    }

    /**
     * Returns the root view's context, checked non-null; updateBottomLayout uses it to read
     * dimensions.
     */
    private final Context getViewNonePlayerContext() {
        Context context = getViewNonePlayer().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "viewNonePlayer.context");
        return context;
    }

    /**
     * The stub is inflated only when showing while not yet inflated. For example, false then true
     * then false does nothing on the first value, inflates and shows on the second, and hides on
     * the third.
     */
    private final void setIvBrandDayVisibility(boolean show) {
        if (brandDayImage == null && show) {
            initBrandDayView();
        }

        ImageView imageView = brandDayImage;
        if (imageView != null) {
            ViewUtils.setVisible(imageView, show);
        }
    }

    /**
     * Same lazy pattern as setIvBrandDayVisibility for the landing lottie: a false value before
     * any true never inflates the stub.
     */
    private final void setLottieBrandDayLandingVisibility(boolean visible) {
        if (lottieButton == null && visible) {
            initNudgeLottie();
        }

        LottieAnimationView lottieAnimationView = lottieButton;
        if (lottieAnimationView != null) {
            ViewUtils.setVisible(lottieAnimationView, visible);
        }
    }

    /**
     * Writes the count as thousands-separated text and puts the raw count in the icon's
     * description. The text view itself is excluded from accessibility, so screen readers get the
     * number through the icon.
     */
    private final void setViewerCount(long viewerCount) {
        getTvViewerCount().setText(TimeExtKt.formatThousandsSeparated(Long.valueOf(viewerCount)));
        getIvViewCount().setContentDescription(ResourceUtil.getFormattedString(AppResources.string.viewer_count_description, viewerCount));
    }

    /**
     * Shows or hides the like lottie layout.
     */
    private final void setLiveLikeVisible(boolean visible) {
        View layoutLiveLikeLottie = getLayoutLiveLikeLottie();
        ViewUtils.setVisible(layoutLiveLikeLottie, visible);
    }

    /**
     * Sets the height of the status-bar spacer, not the bottom space; both setupInitialState and
     * updateBottomLayout size it through here.
     */
    private final void setBottomSpacing(int size) {
        Space spaceForStatusBar = getSpaceForStatusBar();
        ViewUtils.setHeight(spaceForStatusBar, size);
    }

    /**
     * Toggles the view behind the watermark getter after checking it is non-null.
     */
    private final void setWatermarkVisible(boolean visible) {
        AppCompatImageView ivWatermark = getIvWatermark();
        Intrinsics.checkNotNullExpressionValue(ivWatermark, "ivWatermark");
        ViewUtils.setVisible(ivWatermark, visible);
    }

    /**
     * Hands the icon tasks to the like lottie view as its like icons.
     */
    private final void updateLikeList(List<? extends LottieTask<LottieComposition>> likeImages) {
        getLayoutLiveLikeLottie().setLikeIcons(likeImages);
    }

    /**
     * Hands the tasks to the like lottie view as its active like icons.
     */
    private final void updateLikeStickers(List<? extends LottieTask<LottieComposition>> stickerImages) {
        getLayoutLiveLikeLottie().setActiveLikeIcons(stickerImages);
    }

    // Static accessors used by the lambdas and the function reference classes.
    public static final CalreDexViewerBinding2 getBindingOf(CalreDexReplayController2 controller) {
        return controller.binding;
    }

    public static final IncreaseLikeAnimator getLikeCounterOf(CalreDexReplayController2 controller) {
        return controller.getLikeCounter();
    }

    public static final AppCompatImageView getIvDolbyOf(CalreDexReplayController2 controller) {
        return controller.getIvDolby();
    }

    public static final View getLayoutViewCountAndBadgeOf(CalreDexReplayController2 controller) {
        return controller.getLayoutViewCountAndBadge();
    }

    public static final CalreDexViewerReplayViewModel getReplayViewModelOf(CalreDexReplayController2 controller) {
        return controller.getReplayViewModel();
    }

    public static final Space getSpaceForBottomOf(CalreDexReplayController2 controller) {
        return controller.getSpaceForBottom();
    }

    public static final TextView getTvBlindOf(CalreDexReplayController2 controller) {
        return controller.getTvBlind();
    }

    public static final LottieAnimationView getLottieNudgeOf(CalreDexReplayController2 controller) {
        return controller.getViewLottieNudge();
    }

    public static final View getViewNonePlayerOf(CalreDexReplayController2 controller) {
        return controller.getViewNonePlayer();
    }

    public static final void applyLikeAnimation(CalreDexReplayController2 controller, boolean play) {
        controller.playLikeAnimation(play);
    }

    public static final void applyBottomLayout(CalreDexReplayController2 controller, boolean show) {
        controller.updateBottomLayout(show);
    }

    /**
     * Entry point for BrandDayVisibilityBinder into the private brand-day setter.
     */
    public static final void applyBrandDayVisible(CalreDexReplayController2 controller, boolean show) {
        controller.setIvBrandDayVisibility(show);
    }

    public static final void applyLiveLikeVisible(CalreDexReplayController2 controller, boolean visible) {
        controller.setLiveLikeVisible(visible);
    }

    /**
     * Despite its name, this forwards to the brand-day landing setter; LandingVisibilityBinder
     * calls it.
     */
    public static final void applyNudgeVisible(CalreDexReplayController2 controller, boolean visible) {
        controller.setLottieBrandDayLandingVisibility(visible);
    }

    public static final void applyViewerCount(CalreDexReplayController2 controller, long viewerCount) {
        controller.setViewerCount(viewerCount);
    }

    public static final void applyWatermarkVisible(CalreDexReplayController2 controller, boolean visible) {
        controller.setWatermarkVisible(visible);
    }

    public static final void applyLikeList(CalreDexReplayController2 controller, List list) {
        controller.updateLikeList(list);
    }

    public static final void applyStickerList(CalreDexReplayController2 controller, List list) {
        controller.updateLikeStickers(list);
    }

    /**
     * The first call builds the animator through its delegate, and later calls return the same
     * instance.
     */
    private final IncreaseLikeAnimator getLikeCounter() {
        return (IncreaseLikeAnimator) likeCounter$delegate.getValue();
    }

    private final AppCompatImageView getIvDolby() {
        return (AppCompatImageView) ivDolby$delegate.getValue();
    }

    private final ImageView getIvViewCount() {
        return (ImageView) ivViewCount$delegate.getValue();
    }

    private final AppCompatImageView getIvWatermark() {
        return (AppCompatImageView) ivWatermark$delegate.getValue();
    }

    private final ShoppingLiveLikeLottieView getLayoutLiveLikeLottie() {
        return (ShoppingLiveLikeLottieView) layoutLiveLikeLottie$delegate.getValue();
    }

    private final ConstraintLayout getLayoutTopBadgeRoot() {
        return (ConstraintLayout) layoutTopBadgeRoot$delegate.getValue();
    }

    private final LottieAnimationView getLottieBadge() {
        return (LottieAnimationView) lottieBadge$delegate.getValue();
    }

    private final CalreDexViewerReplayLikeViewModel getLikeViewModel() {
        return (CalreDexViewerReplayLikeViewModel) likeViewModel$delegate.getValue();
    }

    private final View getLayoutViewCountAndBadge() {
        return (View) layoutViewCountAndBadge$delegate.getValue();
    }

    /**
     * The first call runs ReplayViewModelProvider; later calls return the cached view model.
     */
    private final CalreDexViewerReplayViewModel getReplayViewModel() {
        return (CalreDexViewerReplayViewModel) replayViewModel$delegate.getValue();
    }

    private final Space getSpaceForBottom() {
        return (Space) spaceForBottom$delegate.getValue();
    }

    private final Space getSpaceForStatusBar() {
        return (Space) spaceForStatusBar$delegate.getValue();
    }

    private final TextView getTvBlind() {
        return (TextView) tvBlind$delegate.getValue();
    }

    private final TextView getTvViewerCount() {
        return (TextView) tvViewerCount$delegate.getValue();
    }

    private final LottieAnimationView getViewLottieNudge() {
        return (LottieAnimationView) viewLottieNudge$delegate.getValue();
    }

    private final View getViewNonePlayer() {
        return (View) viewNonePlayer$delegate.getValue();
    }

    /**
     * The count text is silenced so that it is not read twice; setViewerCount puts the number on
     * the count icon's description instead.
     */
    private final void hideViewerCountFromAccessibility() {
        // 2 = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        getTvViewerCount().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Public hook for callers outside the class: the alpha is applied to the binding root, so all
     * overlay views fade together.
     */
    public final void setNonePlayerAlpha(float alpha) {
        ViewAlphaUtil.INSTANCE.applyAlpha(getViewNonePlayer(), alpha);
    }

    /**
     * Empty holder; the constructor that takes a marker only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
