/*
 * Drives the replay viewer's header bar: it binds the header's buttons, title and logos to replay
 * view-model state and forwards taps back to the view models. The constructor captures the
 * portrait header views, installs tap handlers and accessibility labels, then subscribes to
 * LiveData. Each observer writes through mutable view fields, so it reaches whichever header those
 * fields currently hold. A landscape value swaps six of those fields between the portrait views
 * and a landscape header inflated once from a ViewStub, then copies current title and visibility
 * values onto the newly active views. View models come lazily from the given ViewModelStoreOwner,
 * so they are shared with anything else using that owner.
 */
package app.replay.headsup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import app.calredex.viewer.CalreDexEventTracker;
import config.ViewerConfig;
import app.solrera.ui.ServiceLogoBinder;
import app.extensions.ImageViewExtKt;
import app.extensions.LiveDataExtKt;
import app.extensions.ViewUtils;
import replay.ReplayInteractionViewModel;
import qs.CalreDexViewerReplayMoreViewModel;
import app.ui.binding.ImageOverlayBinding2;
import app.ui.binding.CalreDexViewerBinding2;
import app.ui.binding.StubImageBinding;
import app.ui.util.AccessibilityRole;
import app.ui.util.AccessibilityUtils;

import kotlin.text.StringsKt;

import live.model.FlickingLogCode;

import go.AppResources;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.calredex.recommend.CalreDexViewerContentsViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReplayHeaderController {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Read only by the ServiceLogoBinder factory below, as the tag it is built with.
     */
    private static final String TAG = ReplayHeaderController.class.getSimpleName();

    @NotNull
    private final CalreDexViewerBinding2 binding;

    @NotNull
    private final ViewModelStoreOwner viewModelStoreOwner;

    @NotNull
    private final LifecycleOwner viewLifecycleOwner;

    /**
     * Each view model is resolved on the first getValue(); ViewModelProvider returns the instance
     * already stored in the owner for that class, so these are shared instances, not private
     * copies.
     */
    @NotNull
    private final Lazy replayViewModel;

    @NotNull
    private final Lazy commentViewModel;

    @NotNull
    private final Lazy playerViewModel;

    @NotNull
    private final Lazy interactionViewModel;

    @NotNull
    private final Lazy layoutHeaderPortrait;

    /**
     * seasonalServiceLogo, serviceLogo and recommendView always hold the portrait views, because
     * setLandscapeMode never reassigns them.
     */
    @NotNull
    private LottieAnimationView seasonalServiceLogo;

    @NotNull
    private ImageView serviceLogo;

    @NotNull
    private ImageView recommendView;

    /**
     * backJalvoVanView, pipView, closeView, titleView, moreView and rotationView are repointed by
     * setLandscapeMode to the active orientation's views. Every setter and observer reaches the
     * header through these fields.
     */
    @NotNull
    private ImageView backJalvoVanView;

    @NotNull
    private ImageView pipView;

    @NotNull
    private ImageView closeView;

    @NotNull
    private TextView titleView;

    @NotNull
    private ImageView moreView;

    @NotNull
    private ImageView rotationView;

    /**
     * Null until the first landscape value inflates the stub. After that it keeps the same
     * inflated view for every later rotation.
     */
    @Nullable
    private View layoutHeaderLandscape;

    /**
     * Holds the lazily built ServiceLogoBinder that updateLoggerTitle feeds with the logo URL.
     */
    @NotNull
    private final Lazy logger;

    public ReplayHeaderController(
            @NotNull CalreDexViewerBinding2 binding,
            @NotNull ViewModelStoreOwner viewModelStoreOwner,
            @NotNull LifecycleOwner viewLifecycleOwner
    ) {
        // Each check throws at once if a Java caller passes null, before any field is set.
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.replayViewModel = LazyKt.lazy(new Function0<CalreDexViewerReplayViewModel>() {
            @Override
            @NotNull
            public final CalreDexViewerReplayViewModel invoke() {
                return new ViewModelProvider(viewModelStoreOwner)
                        .get(CalreDexViewerReplayViewModel.class);
            }
        });
        this.commentViewModel = LazyKt.lazy(new Function0<CalreDexViewerReplayMoreViewModel>() {
            @Override
            @NotNull
            public final CalreDexViewerReplayMoreViewModel invoke() {
                return new ViewModelProvider(viewModelStoreOwner)
                        .get(CalreDexViewerReplayMoreViewModel.class);
            }
        });
        this.playerViewModel = LazyKt.lazy(new Function0<CalreDexViewerContentsViewModel>() {
            @Override
            @NotNull
            public final CalreDexViewerContentsViewModel invoke() {
                return new ViewModelProvider(viewModelStoreOwner)
                        .get(CalreDexViewerContentsViewModel.class);
            }
        });
        this.interactionViewModel = LazyKt.lazy(new Function0<ReplayInteractionViewModel>() {
            @Override
            @NotNull
            public final ReplayInteractionViewModel invoke() {
                return new ViewModelProvider(viewModelStoreOwner)
                        .get(ReplayInteractionViewModel.class);
            }
        });
        // Lazy, so the portrait root is first fetched when setLandscapeMode has to hide or show
        // it.
        this.layoutHeaderPortrait = LazyKt.lazy(new Function0<ConstraintLayout>() {
            @Override
            @NotNull
            public final ConstraintLayout invoke() {
                return binding.productInfo.contentBinding.getRoot();
            }
        });
        // Each binding child is null-checked against a label string. A missing view fails here
        // with that label rather than later inside a listener.
        LottieAnimationView seasonalServiceLogo = binding.productInfo.contentBinding.lottieAnimation;
        Intrinsics.checkNotNullExpressionValue(seasonalServiceLogo,
                "binding.layoutHeader.lay\u2026lottieSeasonalServiceLogo");
        this.seasonalServiceLogo = seasonalServiceLogo;
        ImageView serviceLogo = binding.productInfo.contentBinding.imageSeventh;
        Intrinsics.checkNotNullExpressionValue(serviceLogo, "binding.layoutHeader.lay\u2026derPortrait.ivServiceLogo");
        this.serviceLogo = serviceLogo;
        ImageView recommendView = binding.productInfo.contentBinding.imageFifth;
        Intrinsics.checkNotNullExpressionValue(recommendView, "binding.layoutHeader.lay\u2026eaderPortrait.ivRecommend");
        this.recommendView = recommendView;
        ImageView backJalvoVanView = binding.productInfo.contentBinding.imageFirst;
        Intrinsics.checkNotNullExpressionValue(backJalvoVanView,
                "binding.layoutHeader.lay\u2026rPortrait.ivBackJalvoVan");
        this.backJalvoVanView = backJalvoVanView;
        ImageView pipView = binding.productInfo.contentBinding.imageFourth;
        Intrinsics.checkNotNullExpressionValue(pipView, "binding.layoutHeader.layoutHeaderPortrait.ivPip");
        this.pipView = pipView;
        ImageView closeView = binding.productInfo.contentBinding.imageSecond;
        Intrinsics.checkNotNullExpressionValue(closeView, "binding.layoutHeader.layoutHeaderPortrait.ivClose");
        this.closeView = closeView;
        TextView titleView = binding.productInfo.contentBinding.titleTextView;
        Intrinsics.checkNotNullExpressionValue(titleView, "binding.layoutHeader.layoutHeaderPortrait.tvTitle");
        this.titleView = titleView;
        ImageView moreView = binding.productInfo.contentBinding.imageThird;
        Intrinsics.checkNotNullExpressionValue(moreView, "binding.layoutHeader.layoutHeaderPortrait.ivMore");
        this.moreView = moreView;
        ImageView rotationView = binding.productInfo.contentBinding.imageSixth;
        Intrinsics.checkNotNullExpressionValue(rotationView, "binding.layoutHeader.lay\u2026HeaderPortrait.ivRotation");
        this.rotationView = rotationView;
        // Built on the first getLogger() call, which only happens when the logo-URL LiveData first
        // delivers a value. It captures the viewer ID and the three logo views at that moment;
        // since those views are never swapped, the binder stays tied to the portrait header.
        this.logger = LazyKt.lazy(new Function0<ServiceLogoBinder>() {
            @Override
            @NotNull
            public final ServiceLogoBinder invoke() {
                String tag = ReplayHeaderController.TAG;
                Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                // The viewer ID is copied into the binder as a long, so later changes to the
                // request info do not reach it.
                long viewerId = getReplayViewModel().viewerRequestInfo().getViewerId();
                LottieAnimationView seasonalServiceLogo = ReplayHeaderController.this.seasonalServiceLogo;
                ImageView recommendView = ReplayHeaderController.this.recommendView;
                ImageView serviceLogo = ReplayHeaderController.this.serviceLogo;
                return new ServiceLogoBinder(
                        tag,
                        viewerId,
                        seasonalServiceLogo,
                        serviceLogo,
                        recommendView
                );
            }
        });
        // Order matters: all the view fields above must be assigned first, because these three
        // calls read them. Accessibility is set for the portrait views, hence false.
        setupClickListeners();
        updateAccessibility(false);
        observeViewModel();
    }

    private final void observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so callbacks stop when that lifecycle
        // ends. The replay and comment view models are resolved here, during construction.
        final CalreDexViewerReplayViewModel model = getReplayViewModel();
        // The external logo URL is loaded into the portrait service logo view, which rotation
        // never swaps.
        LiveDataExtKt.observeLiveData(model.getExternalServiceLogoUrl(), viewLifecycleOwner, new Function1<String, Unit>() {
            @Override
            public Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ImageViewExtKt.loadImage(ReplayHeaderController.this.serviceLogo, it);
                return Unit.INSTANCE;
            }
        });
        // setRecommendVisible toggles the service logo view. The recommend view itself follows
        // isSwipeEnabled below (the recommend drawer is swiped in).
        LiveDataExtKt.observeLiveData(model.isExternalServiceLogoVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                ReplayHeaderController.this.setRecommendVisible(it);
                return Unit.INSTANCE;
            }
        });
        // This callback does no null check of its own; updateLoggerTitle turns a null or blank URL
        // into bind(null).
        model.getNaverLogoUrl().observe(
                viewLifecycleOwner,
                new Observer<String>() {
                    @Override
                    public final void onChanged(String t) {
                        ReplayHeaderController.this.updateLoggerTitle(t);
                    }
                }
        );
        LiveDataExtKt.observeLiveData(model.getTitle(), viewLifecycleOwner, new Function1<String, Unit>() {
            @Override
            public Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ReplayHeaderController.this.setTitleText(it);
                return Unit.INSTANCE;
            }
        });
        LiveDataExtKt.observeLiveData(model.isStartTitleMarquee(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                ReplayHeaderController.this.setTitleSelected(it);
                return Unit.INSTANCE;
            }
        });
        LiveDataExtKt.observeLiveData(model.isOrientationButtonVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                ReplayHeaderController.this.setRotationVisible(it);
                return Unit.INSTANCE;
            }
        });
        // Every emitted landscape value, even one that repeats the current orientation, runs the
        // full swap and resync in applyOrientation.
        LiveDataExtKt.observeLiveData(model.landscapeLiveData(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                ReplayHeaderController.this.applyOrientation(it);
                return Unit.INSTANCE;
            }
        });
        LiveDataExtKt.observeLiveData(model.isBackToJalvoVanVisible(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                ReplayHeaderController.this.setBackJalvoVanVisible(it);
                return Unit.INSTANCE;
            }
        });
        // recommendView is never swapped, so this toggles the portrait header's recommend button
        // even while the landscape header is shown.
        LiveDataExtKt.observeLiveData(model.isSwipeEnabled(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                ViewUtils.setVisible(ReplayHeaderController.this.recommendView, it);
                return Unit.INSTANCE;
            }
        });
        // The PIP button follows the SDK config, which the page's init-config answer sets after the header is set up.
        LiveDataExtKt.observeLiveData(model.initConfigurationLiveData(), viewLifecycleOwner, new Function1<ViewerConfig, Unit>() {
            @Override
            public Unit invoke(ViewerConfig it) {
                ViewUtils.setVisible(ReplayHeaderController.this.pipView, CalreDexViewerSdkUiConfigsManager.INSTANCE.isPipEnable());
                return Unit.INSTANCE;
            }
        });
        // Whether captions are enabled in the comment view model decides whether the more button
        // is shown.
        LiveDataExtKt.observeLiveData(getCommentViewModel().getCaptionEnabledData(), viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                ReplayHeaderController.this.setMoreVisible(it);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Installs one throttled tap handler per header view. Handlers call the view-model getters
     * only when tapped, so the interaction and player view models stay unresolved until the first
     * recommend or close tap. Runs from the constructor for the portrait views and once more right
     * after the landscape header is inflated. On that second run the six swappable fields point at
     * landscape views, while the logo and recommend views receive their handlers again.
     */
    private final void setupClickListeners() {
        ImageView pipView = this.pipView;
        // PIP visibility is applied here too, so a freshly inflated landscape PIP button picks up
        // the current config. Later config changes arrive through the observer.
        ViewUtils.setVisible(pipView, CalreDexViewerSdkUiConfigsManager.INSTANCE.isPipEnable());
        ViewUtils.setThrottledClickListener(pipView, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getReplayViewModel().onClickPip();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setThrottledClickListener(this.serviceLogo, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getReplayViewModel().onClickLogo();
                return Unit.INSTANCE;
            }
        }, 1, null);
        // Both the animated and the static logo lead to the same onClickLogo.
        ViewUtils.setThrottledClickListener(this.seasonalServiceLogo, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getReplayViewModel().onClickLogo();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setThrottledClickListener(this.backJalvoVanView, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getReplayViewModel().onClickBackToShort();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setThrottledClickListener(this.closeView, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onCloseClicked();
                return Unit.INSTANCE;
            }
        }, 1, null);
        // Tapping the title triggers the info action; updateAccessibility gives the title a button
        // role to match.
        ViewUtils.setThrottledClickListener(this.titleView, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getReplayViewModel().onClickInfo();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setThrottledClickListener(this.rotationView, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getReplayViewModel().onClickOrientation();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setThrottledClickListener(this.moreView, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getCommentViewModel().showOptionMenu();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setThrottledClickListener(this.recommendView, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getInteractionViewModel().onRecommendClick();
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * The close tap is always logged. It is forwarded only while the recommend drawer is not open.
     */
    private final void onCloseClicked() {
        CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_CLOSE);
        if (!getPlayerViewModel().isOpened()) {
            getReplayViewModel().onClickClose();
        }
    }

    /**
     * The swap must run before the sync. syncHeaderState writes through the view fields, so the
     * reverse order would push values onto the header being hidden.
     */
    private final void applyOrientation(boolean isLandscape) {
        setLandscapeMode(isLandscape);
        syncHeaderState();
    }

    private final void setLandscapeMode(boolean isLandscape) {
        // The landscape header is inflated from its stub the first time it is needed.
        boolean justInflated = layoutHeaderLandscape == null && isLandscape;
        // Example: the first value true inflates the stub, hides portrait, shows landscape,
        // repoints the fields, and installs handlers and labels. A following false shows portrait,
        // hides landscape and points the fields back at portrait with nothing reinstalled. A later
        // true repoints the fields to the already wired landscape views.
        if (justInflated) {
            layoutHeaderLandscape = this.binding.productInfo.viewStub.inflate();
        }
        View view = layoutHeaderLandscape;
        // A portrait value that arrives before any landscape one returns here with the stub
        // uninflated. The fields already point at the portrait views.
        if (view == null) return;

        // The two headers are shown one at a time: portrait is hidden in landscape and landscape
        // is hidden in portrait.
        ViewUtils.setGone(getLayoutHeaderPortrait(), isLandscape);
        ViewUtils.setVisible(view, isLandscape);
        if (isLandscape) {
            // Each landscape switch binds the inflated view again to look up the same children.
            // Only the six swappable fields are repointed.
            ImageOverlayBinding2 binding = ImageOverlayBinding2.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(layoutHeaderLandscape)");
            ImageView ivBackJalvoVan = binding.imageFirst;
            Intrinsics.checkNotNullExpressionValue(ivBackJalvoVan, "landscapeBinding.ivBackJalvoVan");
            backJalvoVanView = ivBackJalvoVan;
            ImageView ivPip = binding.imageFourth;
            Intrinsics.checkNotNullExpressionValue(ivPip, "landscapeBinding.ivPip");
            pipView = ivPip;
            TextView tvTitle = binding.titleTextView;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "landscapeBinding.tvTitle");
            titleView = tvTitle;
            ImageView ivClose = binding.imageSecond;
            Intrinsics.checkNotNullExpressionValue(ivClose, "landscapeBinding.ivClose");
            closeView = ivClose;
            ImageView ivMore = binding.imageThird;
            Intrinsics.checkNotNullExpressionValue(ivMore, "landscapeBinding.ivMore");
            moreView = ivMore;
            ImageView ivRotation = binding.imageSixth;
            Intrinsics.checkNotNullExpressionValue(ivRotation, "landscapeBinding.ivRotation");
            rotationView = ivRotation;
        } else {
            StubImageBinding binding = this.binding.productInfo.contentBinding;
            Intrinsics.checkNotNullExpressionValue(binding, "binding.layoutHeader.layoutHeaderPortrait");
            ImageView ivBackJalvoVan = binding.imageFirst;
            Intrinsics.checkNotNullExpressionValue(ivBackJalvoVan, "portraitBinding.ivBackJalvoVan");
            backJalvoVanView = ivBackJalvoVan;
            ImageView ivPip = binding.imageFourth;
            Intrinsics.checkNotNullExpressionValue(ivPip, "portraitBinding.ivPip");
            pipView = ivPip;
            TextView tvTitle = binding.titleTextView;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "portraitBinding.tvTitle");
            titleView = tvTitle;
            ImageView ivClose = binding.imageSecond;
            Intrinsics.checkNotNullExpressionValue(ivClose, "portraitBinding.ivClose");
            closeView = ivClose;
            ImageView ivMore = binding.imageThird;
            Intrinsics.checkNotNullExpressionValue(ivMore, "portraitBinding.ivMore");
            moreView = ivMore;
            ImageView ivRotation = binding.imageSixth;
            Intrinsics.checkNotNullExpressionValue(ivRotation, "portraitBinding.ivRotation");
            rotationView = ivRotation;
        }
        // Handlers and labels are installed only right after inflation. Later swaps reuse views
        // that already have them, and the portrait views keep theirs from the constructor.
        if (justInflated) {
            setupClickListeners();
            // true selects the landscape rotation strings. The portrait rotation button keeps the
            // portrait strings from the constructor call.
            updateAccessibility(true);
        }
    }

    /**
     * Observers only updated the views that were current when each value arrived, so the newly
     * active header is brought up to date here from each LiveData's current value. A value that is
     * still null is skipped. Only the title and the rotation, back and more visibility are copied.
     */
    private final void syncHeaderState() {
        CalreDexViewerReplayViewModel viewModel = getReplayViewModel();
        String name = viewModel.getTitle().getValue();
        if (name != null) {
            Intrinsics.checkNotNullExpressionValue(name, "it");
            setTitleText(name);
        }
        Boolean valueVisible = viewModel.isOrientationButtonVisible().getValue();
        if (valueVisible != null) {
            Intrinsics.checkNotNullExpressionValue(valueVisible, "it");
            setRotationVisible(valueVisible);
        }
        Boolean valueVisible2 = viewModel.isBackToJalvoVanVisible().getValue();
        if (valueVisible2 != null) {
            Intrinsics.checkNotNullExpressionValue(valueVisible2, "it");
            setBackJalvoVanVisible(valueVisible2);
        }
        Boolean valueVisible3 = getCommentViewModel().getCaptionEnabledData().getValue();
        if (valueVisible3 != null) {
            Intrinsics.checkNotNullExpressionValue(valueVisible3, "it");
            setMoreVisible(valueVisible3);
        }
    }

    /**
     * Example: null or "  " leads to bind(null), and a non-blank URL is passed on unchanged.
     */
    private final void updateLoggerTitle(String title) {
        ServiceLogoBinder logger = getLogger();
        if (title == null || StringsKt.isBlank(title)) {
            logger.bind(null);
        } else {
            logger.bind(title);
        }
    }

    /**
     * Every view handled here gets a button role with a hint, and all but the title also get a
     * spoken content description. The argument only chooses between the landscape and portrait
     * strings for the rotation button.
     */
    private final void updateAccessibility(boolean isLandscape) {
        TextView titleView = this.titleView;
        AccessibilityRole accessibilityRole = AccessibilityRole.BUTTON;
        AccessibilityUtils.setAccessibilityRole(titleView, accessibilityRole, AppResources.Strings.titleDescription, null, 4, null);

        ImageView pipView = this.pipView;
        pipView.setContentDescription(ViewUtils.getString(pipView, AppResources.Strings.pipDescription));
        AccessibilityUtils.setAccessibilityRole(pipView, accessibilityRole, AppResources.Strings.pipHint, null, 4, null);

        ImageView closeView = this.closeView;
        closeView.setContentDescription(ViewUtils.getString(closeView, AppResources.Strings.closeDescription));
        AccessibilityUtils.setAccessibilityRole(closeView, accessibilityRole, AppResources.Strings.closeHint, null, 4, null);

        ImageView serviceLogo = this.serviceLogo;
        serviceLogo.setContentDescription(ViewUtils.getString(serviceLogo, AppResources.Strings.serviceLogoDescription));
        AccessibilityUtils.setAccessibilityRole(serviceLogo, accessibilityRole, AppResources.Strings.serviceLogoHint, null, 4, null);

        ImageView moreView = this.moreView;
        moreView.setContentDescription(ViewUtils.getString(moreView, AppResources.Strings.moreDescription));
        AccessibilityUtils.setAccessibilityRole(moreView, accessibilityRole, AppResources.Strings.moreHint, null, 4, null);

        ImageView rotationView = this.rotationView;
        if (isLandscape) {
            rotationView.setContentDescription(ViewUtils.getString(rotationView, AppResources.Strings.rotationLandscapeDescription));
            AccessibilityUtils.setAccessibilityRole(rotationView, accessibilityRole, AppResources.Strings.rotationLandscapeHint, null, 4, null);
        } else {
            rotationView.setContentDescription(ViewUtils.getString(rotationView, AppResources.Strings.rotationPortraitDescription));
            AccessibilityUtils.setAccessibilityRole(rotationView, accessibilityRole, AppResources.Strings.rotationPortraitHint, null, 4, null);
        }
    }

    private final void setBackJalvoVanVisible(boolean isVisible) {
        ViewUtils.setVisible(backJalvoVanView, isVisible);
    }

    private final void setMoreVisible(boolean isVisible) {
        ViewUtils.setVisible(moreView, isVisible);
    }

    private final void setRotationVisible(boolean isVisible) {
        ViewUtils.setVisible(rotationView, isVisible);
    }

    private final void setRecommendVisible(boolean isVisible) {
        ViewUtils.setVisible(serviceLogo, isVisible);
    }

    private final void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * A TextView with marquee ellipsizing scrolls only while selected, so this starts or stops the
     * title marquee from isStartTitleMarquee.
     */
    private final void setTitleSelected(boolean isSelected) {
        titleView.setSelected(isSelected);
    }

    private final ReplayInteractionViewModel getInteractionViewModel() {
        return (ReplayInteractionViewModel) interactionViewModel.getValue();
    }

    private final CalreDexViewerReplayMoreViewModel getCommentViewModel() {
        return (CalreDexViewerReplayMoreViewModel) commentViewModel.getValue();
    }

    private final View getLayoutHeaderPortrait() {
        Object value = layoutHeaderPortrait.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-layoutHeaderPortrait>(...)");
        return (View)value;
    }

    /**
     * Each getter unwraps its Lazy; the first call creates or fetches the view model in the
     * owner's store.
     */
    private final CalreDexViewerReplayViewModel getReplayViewModel() {
        return (CalreDexViewerReplayViewModel)replayViewModel.getValue();
    }

    private final CalreDexViewerContentsViewModel getPlayerViewModel() {
        return (CalreDexViewerContentsViewModel) playerViewModel.getValue();
    }

    private final ServiceLogoBinder getLogger() {
        return (ServiceLogoBinder) logger.getValue();
    }

    /**
     * Holds no members. The constructor taking DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
