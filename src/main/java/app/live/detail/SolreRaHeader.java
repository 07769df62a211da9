/*
 * Connects the live viewer's top header to CalreDexViewerLiveViewModel,
 * CalreDexViewerLiveMoreViewModel, FooterBarBinding and CalreDexViewerContentsViewModel. The
 * header has a portrait layout reached through the main binding and a landscape layout inflated
 * from a view stub the first time it is needed. The constructor points every view field at the
 * portrait views, then wires clicks, accessibility and LiveData observers. When getWarningOn
 * emits, bindHeaderViews moves the orientation-dependent fields to the other layout's views, and
 * refreshHeaderState pushes current LiveData values onto them, because observers write through
 * those fields and would otherwise reach the new views only on the next emission. The logo, lottie
 * logo and recommend fields are never moved and stay the portrait views.
 */
package app.live.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;

import app.ui.util.AccessibilityRole;
import app.ui.util.AccessibilityUtils;

import app.ui.binding.ImageOverlayBinding2;
import app.ui.binding.CalreDexViewerBinding;
import app.ui.binding.StubImageBinding;

import live.model.LiveViewIcon;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.solrera.ui.ServiceLogoBinder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

import app.calredex.viewer.CalreDexEventTracker;
import config.ViewerConfig;

import app.extensions.ImageViewExtKt;
import app.extensions.LiveDataExtKt;
import app.extensions.ViewUtils;

import app.calredex.recommend.CalreDexViewerContentsViewModel;

import app.live.promotion.FooterBarBinding;
import app.live.promotion.CalreDexViewerLiveMoreViewModel;

/**
 * 라이브 뷰어 상단 헤더(세로/가로) 뷰를 뷰모델과 연결한다
 */
public final class SolreRaHeader {
    /**
     * Shared companion instance; it carries no members of its own.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Simple class name, used as the log tag handed to ServiceLogoBinder when the title binder is
     * first created.
     */
    private static final String TAG = SolreRaHeader.class.getSimpleName();
    /**
     * Root binding for the whole viewer; the portrait header views and the landscape view stub are
     * both reached through binding.chatBinding.
     */
    @NotNull
    private final CalreDexViewerBinding binding;
    /**
     * Scope from which all four view models are fetched, so this header shares instances with
     * anything else using the same owner and class.
     */
    @NotNull
    private final ViewModelStoreOwner viewModelStoreOwner;
    /**
     * Observers are tied to this owner, so LiveData removes them when its lifecycle is destroyed
     * and delivers values only while it is at least started.
     */
    @NotNull
    private final LifecycleOwner viewLifecycleOwner;
    /**
     * Root view of the portrait header, resolved on first use; bindHeaderViews hides it while
     * landscape is shown.
     */
    @NotNull
    private final Lazy layoutHeaderPortrait;
    /**
     * This field and the next two are set once in the constructor and never rebound, so they
     * always refer to the portrait layout in either orientation.
     */
    private @NotNull LottieAnimationView lottieServiceLogo;
    private @NotNull ImageView ivServiceLogo;
    private @NotNull ImageView ivRecommend;
    /**
     * From here to ivRotation, fields are rebound by bindHeaderViews to the active orientation,
     * and observers read them at each emission, so their writes go to the views currently shown.
     */
    private @NotNull ImageView ivBackJalvoVan;
    private @NotNull ImageView ivPip;
    private @NotNull ImageView ivClose;
    private @NotNull TextView tvTitle;
    private @NotNull ImageView ivMore;
    private @NotNull ImageView ivRotation;
    private @Nullable View landscapeHeaderView; // 가로 모드로 처음 전환될 때 inflate 된다
    /**
     * Built on the first bindTitle call from the live id at that moment and the three
     * never-rebound logo views; the id is read only once.
     */
    @NotNull
    private final Lazy titleBinderLazy;
    /**
     * Contents view model; only isOpened is read, when close is clicked.
     */
    @NotNull
    private final Lazy viewerStateModelLazy;
    /**
     * The live view model behind most observers and click handlers.
     */
    @NotNull
    private final Lazy solreRaModelLazy;
    /**
     * Holds CalreDexViewerLiveMoreViewModel, which drives ivMore's visibility and receives its
     * click.
     */
    @NotNull
    private final Lazy chatViewModelLazy;
    /**
     * Holds the FooterBarBinding instance fetched through ViewModelProvider; its only use here is
     * onRecommendClicked.
     */
    @NotNull
    private final Lazy roomViewModelLazy;

    /**
     * Order matters: all lazies and portrait view fields are assigned before setupClickListeners,
     * applyAccessibility and observeViewModel run, because those read the fields immediately.
     * observeViewModel resolves the live view model right away, so the owner's store must be
     * usable at construction time.
     */
    public SolreRaHeader(@NotNull CalreDexViewerBinding binding, @NotNull ViewModelStoreOwner viewModelStoreOwner, @NotNull LifecycleOwner viewLifecycleOwner) {
        super();
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        // Resolved through the static getBinding accessor; this is the container toggled gone in
        // landscape.
        this.layoutHeaderPortrait = LazyKt.lazy(new Function0<ConstraintLayout>() {
            @Override
            @NotNull
            public final ConstraintLayout invoke() {
                return getBinding(SolreRaHeader.this).chatBinding.contentBinding.getRoot();
            }
        });
        // Start with the portrait set; bindHeaderViews later replaces the orientation-dependent
        // ones. Each check throws if the binding gave null for that view.
        LottieAnimationView lottieAnimationView = binding.chatBinding.contentBinding.lottieAnimation;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.layoutHeader.lay\u2026lottieSeasonalServiceLogo");
        this.lottieServiceLogo = lottieAnimationView;
        ImageView imageView = binding.chatBinding.contentBinding.imageSeventh;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.layoutHeader.lay\u2026derPortrait.ivServiceLogo");
        this.ivServiceLogo = imageView;
        ImageView imageView2 = binding.chatBinding.contentBinding.imageFifth;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.layoutHeader.lay\u2026eaderPortrait.ivRecommend");
        this.ivRecommend = imageView2;
        ImageView imageView3 = binding.chatBinding.contentBinding.imageFirst;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.layoutHeader.lay\u2026rPortrait.ivBackJalvoVan");
        this.ivBackJalvoVan = imageView3;
        ImageView imageView4 = binding.chatBinding.contentBinding.imageFourth;
        Intrinsics.checkNotNullExpressionValue(imageView4, "binding.layoutHeader.layoutHeaderPortrait.ivPip");
        this.ivPip = imageView4;
        ImageView imageView5 = binding.chatBinding.contentBinding.imageSecond;
        Intrinsics.checkNotNullExpressionValue(imageView5, "binding.layoutHeader.layoutHeaderPortrait.ivClose");
        this.ivClose = imageView5;
        AppCompatTextView appCompatTextView = binding.chatBinding.contentBinding.titleTextView;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.layoutHeader.layoutHeaderPortrait.tvTitle");
        this.tvTitle = appCompatTextView;
        ImageView imageView6 = binding.chatBinding.contentBinding.imageThird;
        Intrinsics.checkNotNullExpressionValue(imageView6, "binding.layoutHeader.layoutHeaderPortrait.ivMore");
        this.ivMore = imageView6;
        ImageView imageView7 = binding.chatBinding.contentBinding.imageSixth;
        Intrinsics.checkNotNullExpressionValue(imageView7, "binding.layoutHeader.lay\u2026HeaderPortrait.ivRotation");
        this.ivRotation = imageView7;
        // Lazy so currentLiveId is read when bindTitle first runs, not during construction.
        this.titleBinderLazy = LazyKt.lazy(new Function0<ServiceLogoBinder>() {
            @Override
            @NotNull
            public final ServiceLogoBinder invoke() {
                String str = SolreRaHeader.TAG;
                Intrinsics.checkNotNullExpressionValue(str, "TAG");
                long j = SolreRaHeader.getLiveViewModel(SolreRaHeader.this).currentLiveId();
                LottieAnimationView lottieAnimationView2 = SolreRaHeader.this.lottieServiceLogo;
                ImageView imageView8 = SolreRaHeader.this.ivServiceLogo;
                ImageView imageView9 = SolreRaHeader.this.ivRecommend;
                return new ServiceLogoBinder(str, j, lottieAnimationView2, imageView8, imageView9);
            }
        });
        this.viewerStateModelLazy = LazyKt.lazy(new Function0<CalreDexViewerContentsViewModel>() {
            @Override
            @NotNull
            public final CalreDexViewerContentsViewModel invoke() {
                return new ViewModelProvider(SolreRaHeader.this.viewModelStoreOwner).get(CalreDexViewerContentsViewModel.class);
            }
        });
        this.solreRaModelLazy = LazyKt.lazy(new Function0<CalreDexViewerLiveViewModel>() {
            @Override
            @NotNull
            public final CalreDexViewerLiveViewModel invoke() {
                return new ViewModelProvider(SolreRaHeader.this.viewModelStoreOwner).get(CalreDexViewerLiveViewModel.class);
            }
        });
        this.chatViewModelLazy = LazyKt.lazy(new Function0<CalreDexViewerLiveMoreViewModel>() {
            @Override
            @NotNull
            public final CalreDexViewerLiveMoreViewModel invoke() {
                return new ViewModelProvider(SolreRaHeader.this.viewModelStoreOwner).get(CalreDexViewerLiveMoreViewModel.class);
            }
        });
        this.roomViewModelLazy = LazyKt.lazy(new Function0<FooterBarBinding>() {
            @Override
            @NotNull
            public final FooterBarBinding invoke() {
                return new ViewModelProvider(SolreRaHeader.this.viewModelStoreOwner).get(FooterBarBinding.class);
            }
        });
        // Click wiring also sets the portrait PIP button's first visibility from the SDK config.
        setupClickListeners();
        // False gives the portrait rotation button its off descriptions. They stay on that view,
        // since accessibility is applied again only on the first landscape inflate, with true, to
        // the landscape views.
        applyAccessibility(false);
        // Observers go last because LiveData may deliver a current value at once, and the handlers
        // need every field already set.
        observeViewModel();
    }

    /**
     * The title gets only a button role, as its text is spoken; icon views also get a content
     * description. The rotation texts depend on isLandScape: true picks the rotation-on pair,
     * false the off pair. Only the views bound to the fields at call time are changed.
     */
    private final void applyAccessibility(boolean isLandScape) {
        TextView textView = this.tvTitle;
        AccessibilityRole accessibilityRole = AccessibilityRole.BUTTON;
        AccessibilityUtils.setAccessibilityRole(textView, accessibilityRole, AppResources.Strings.titleDescription, null, 4, null);
        View view = this.ivPip;
        view.setContentDescription(ViewUtils.getString(view, AppResources.Strings.pipDescription));
        AccessibilityUtils.setAccessibilityRole(view, accessibilityRole, AppResources.Strings.pipRoleDescription, null, 4, null);
        View view2 = this.ivClose;
        view2.setContentDescription(ViewUtils.getString(view2, AppResources.Strings.closeDescription));
        AccessibilityUtils.setAccessibilityRole(view2, accessibilityRole, AppResources.Strings.closeRoleDescription, null, 4, null);
        View view3 = this.ivServiceLogo;
        view3.setContentDescription(ViewUtils.getString(view3, AppResources.Strings.logoDescription));
        AccessibilityUtils.setAccessibilityRole(view3, accessibilityRole, AppResources.Strings.logoRoleDescription, null, 4, null);
        View view4 = this.ivMore;
        view4.setContentDescription(ViewUtils.getString(view4, AppResources.Strings.moreDescription));
        AccessibilityUtils.setAccessibilityRole(view4, accessibilityRole, AppResources.Strings.moreRoleDescription, null, 4, null);
        View view5 = this.ivRotation;
        if (isLandScape) {
            view5.setContentDescription(ViewUtils.getString(view5, AppResources.Strings.rotationOnDescription));
            AccessibilityUtils.setAccessibilityRole(view5, accessibilityRole, AppResources.Strings.rotationOnRoleDescription, null, 4, null);
        } else {
            view5.setContentDescription(ViewUtils.getString(view5, AppResources.Strings.rotationOffDescription));
            AccessibilityUtils.setAccessibilityRole(view5, accessibilityRole, AppResources.Strings.rotationOffRoleDescription, null, 4, null);
        }
    }

    /**
     * Registers one observer per header state; apart from the subtitle, each goes through
     * observeLiveData. Handlers write through the fields, so after a layout swap they reach the
     * new views.
     */
    private final void observeViewModel() {
        CalreDexViewerLiveViewModel liveViewModelInstance = getLiveViewModelInstance();
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getTitle(), this.viewLifecycleOwner, new Function1<String, Unit>() {
            @Override
            public Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // getTitle's value is loaded as an image into ivServiceLogo. It does not go to
                // tvTitle, which is fed by getLiveTitle.
                ImageViewExtKt.loadImage(SolreRaHeader.this.ivServiceLogo, it);
                return Unit.INSTANCE;
            }
        });
        // The loading value is passed straight to setServiceLogoVisible as the logo's visibility
        // flag.
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getLoading(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                SolreRaHeader.setServiceLogoFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
        // The subtitle uses plain observe, so a null value reaches bindTitle, which treats it like
        // a blank string.
        LiveData<String> subtitle = liveViewModelInstance.getSubtitle();
        final SolreRaHeader liveviewerheader = this;
        subtitle.observe(this.viewLifecycleOwner, str -> onTitleChanged(liveviewerheader, str));
        LiveDataExtKt.observeLiveData(liveViewModelInstance.alarmOnLive(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                SolreRaHeader.setControlsEnabledFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
        // getHidden is passed unchanged as the rotation button's visibility flag.
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getHidden(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                SolreRaHeader.setRotationFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
        // The live title becomes tvTitle's text, and getFollowing below sets its selected state;
        // both reach whichever title view is bound at emission time.
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getLiveTitle(), this.viewLifecycleOwner, new Function1<String, Unit>() {
            @Override
            public Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SolreRaHeader.setTitleFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getFollowing(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                SolreRaHeader.setTitleSelectedFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
        // getClosed drives ivRecommend's visibility, which stays the portrait view in both
        // orientations.
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getClosed(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                SolreRaHeader.setRecommendFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
        // True shows and binds the landscape header, inflating it the first time; false goes back
        // to the portrait views. See updateLayout.
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getWarningOn(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                SolreRaHeader.updateLayoutFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
        // getFavorite drives ivBackJalvoVan's visibility.
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getFavorite(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                SolreRaHeader.setBackJalvoVanFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
        // The PIP button follows the SDK config, which the page's init-config answer sets after the header is set up.
        LiveDataExtKt.observeLiveData(liveViewModelInstance.getProductLive(), this.viewLifecycleOwner, new Function1<ViewerConfig, Unit>() {
            // The emitted config itself is not read; its arrival only triggers a fresh isPipEnable
            // check.
            @Override
            public Unit invoke(ViewerConfig it) {
                ViewUtils.setVisible(SolreRaHeader.this.ivPip, CalreDexViewerSdkUiConfigsManager.INSTANCE.isPipEnable());
                return Unit.INSTANCE;
            }
        });
        // This observer uses the more view model, not the live one; its flag sets ivMore's
        // visibility.
        LiveDataExtKt.observeLiveData(getChatViewModelInstance().getReportExistLive(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                SolreRaHeader.setMoreFromState(SolreRaHeader.this, it);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Target of the subtitle lambda; str may be null here.
     */
    private static final void onTitleChanged(SolreRaHeader this$0, String str) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.bindTitle(str);
    }

    /**
     * Called from the constructor for the portrait views and again on the first landscape inflate
     * for the landscape ones, because listeners belong to views, not fields. Each handler resolves
     * its view model only when clicked. The second call also sets the portrait logo, lottie and
     * recommend listeners again.
     */
    private final void setupClickListeners() {
        ImageView ivPip = this.ivPip;
        // Setting PIP visibility here gives a freshly inflated landscape PIP button the config
        // value too.
        ViewUtils.setVisible(ivPip, CalreDexViewerSdkUiConfigsManager.INSTANCE.isPipEnable());
        ViewUtils.setClickListener(this.ivPip, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.getLiveViewModel(SolreRaHeader.this).onPipClicked();
                return Unit.INSTANCE;
            }
        }, 1, null);
        // Both logo views report the same onLogoClicked.
        ViewUtils.setClickListener(this.ivServiceLogo, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.getLiveViewModel(SolreRaHeader.this).onLogoClicked();
                return Unit.INSTANCE;
            }
        }, 1, null);

        ViewUtils.setClickListener(this.lottieServiceLogo, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.getLiveViewModel(SolreRaHeader.this).onLogoClicked();
                return Unit.INSTANCE;
            }
        }, 1, null);

        // Close goes through onCloseClicked so the tracking event is sent first.
        ViewUtils.setClickListener(this.ivClose, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.onCloseClick(SolreRaHeader.this);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setClickListener(this.tvTitle, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.getLiveViewModel(SolreRaHeader.this).onInfoClicked();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setClickListener(this.ivRotation, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.getLiveViewModel(SolreRaHeader.this).onOrientationToggled();
                return Unit.INSTANCE;
            }
        }, 1, null);
        // More opens share options on the more view model.
        ViewUtils.setClickListener(this.ivMore, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.getChatViewModel(SolreRaHeader.this).showShareOptions();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewUtils.setClickListener(this.ivBackJalvoVan, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.getLiveViewModel(SolreRaHeader.this).onBackToShort();
                return Unit.INSTANCE;
            }
        }, 1, null);
        // Recommend is the only click routed to FooterBarBinding.
        ViewUtils.setClickListener(this.ivRecommend, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SolreRaHeader.getRoomViewModel(SolreRaHeader.this).onRecommendClicked();
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * The LIVE_CLOSE event is sent before the check, so it is recorded even when isOpened is true
     * and nothing else happens. Otherwise the live view model's onBuyButtonClicked is called.
     */
    private final void onCloseClicked() {
        CalreDexEventTracker.INSTANCE.sendEventSet(LiveViewIcon.LIVE_CLOSE);
        if (getViewerStateModel().isOpened()) {
            return;
        }
        getLiveViewModelInstance().onBuyButtonClicked();
    }

    /**
     * A true alarmOn disables the controls, and false enables them. Only the currently bound views
     * are touched. ivBackJalvoVan and ivRecommend keep their clickable state in both cases.
     */
    private final void applyControlsEnabled(boolean alarmOn) {
        ViewUtils.setEnabled(this.tvTitle, !alarmOn);
        this.ivPip.setClickable(!alarmOn);
        this.ivClose.setClickable(!alarmOn);
        this.ivServiceLogo.setClickable(!alarmOn);
        this.lottieServiceLogo.setClickable(!alarmOn);
        this.ivMore.setClickable(!alarmOn);
        this.ivRotation.setClickable(!alarmOn);
    }

    /**
     * Binding must come before refresh, since refreshHeaderState writes to the fields
     * bindHeaderViews has just set.
     */
    private final void updateLayout(boolean orientationLandscape) {
        bindHeaderViews(orientationLandscape);
        refreshHeaderState();
    }

    /**
     * Example: a first true inflates the stub and binds landscape views; a later false rebinds
     * portrait views; another true reuses the stored landscape view with no new inflate. A false
     * before any landscape call returns early, since the fields already point at portrait views.
     */
    private final void bindHeaderViews(boolean orientationLandscape) {
        // The stub is inflated at most once, because landscapeHeaderView stays set afterwards;
        // ViewStub.inflate cannot run twice, as the stub leaves its parent on the first call.
        boolean newInflate = this.landscapeHeaderView == null && orientationLandscape; // landscape 로 최초 inflate 하는 경우
        if (newInflate) {
            this.landscapeHeaderView = this.binding.chatBinding.viewStub.inflate();
        }
        View landscapeView = this.landscapeHeaderView;
        if (landscapeView == null) {
            return;
        }
        // The portrait container is gone in landscape and shown in portrait; the landscape view
        // follows the opposite flag.
        ViewUtils.setGone(getLayoutHeaderPortrait(), orientationLandscape); //container 자체의 visibility
        ViewUtils.setVisible(landscapeView, orientationLandscape); //content view visibilty
        if (orientationLandscape) {
            // The stored root is bound again on each landscape switch to reach its children; only
            // the root view is kept between calls.
            ImageOverlayBinding2 imageOverlayBinding = ImageOverlayBinding2.bind(landscapeView);
            Intrinsics.checkNotNullExpressionValue(imageOverlayBinding, "bind(layoutHeaderLandscape)");
            ImageView ivBackJalvoVan = imageOverlayBinding.imageFirst;
            Intrinsics.checkNotNullExpressionValue(ivBackJalvoVan, "landscapeBinding.ivBackJalvoVan");
            this.ivBackJalvoVan = ivBackJalvoVan;
            ImageView ivPip = imageOverlayBinding.imageFourth;
            Intrinsics.checkNotNullExpressionValue(ivPip, "landscapeBinding.ivPip");
            this.ivPip = ivPip;
            AppCompatTextView tvTitle = imageOverlayBinding.titleTextView;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "landscapeBinding.tvTitle");
            this.tvTitle = tvTitle;
            ImageView ivClose = imageOverlayBinding.imageSecond;
            Intrinsics.checkNotNullExpressionValue(ivClose, "landscapeBinding.ivClose");
            this.ivClose = ivClose;
            ImageView ivMore = imageOverlayBinding.imageThird;
            Intrinsics.checkNotNullExpressionValue(ivMore, "landscapeBinding.ivMore");
            this.ivMore = ivMore;
            // In both orientations the rotation button is imageSixth.
            ImageView ivRotation = imageOverlayBinding.imageSixth;
            Intrinsics.checkNotNullExpressionValue(ivRotation, "landscapeBinding.ivRotation");
            this.ivRotation = ivRotation;
        } else {
            // Portrait views come from the main binding, so this branch needs no inflate.
            StubImageBinding stubImageBinding = this.binding.chatBinding.contentBinding;
            Intrinsics.checkNotNullExpressionValue(stubImageBinding, "binding.layoutHeader.layoutHeaderPortrait");
            ImageView ivBackJalvoVan2 = stubImageBinding.imageFirst;
            Intrinsics.checkNotNullExpressionValue(ivBackJalvoVan2, "portraitBinding.ivBackJalvoVan");
            this.ivBackJalvoVan = ivBackJalvoVan2;
            ImageView ivPip2 = stubImageBinding.imageFourth;
            Intrinsics.checkNotNullExpressionValue(ivPip2, "portraitBinding.ivPip");
            this.ivPip = ivPip2;
            AppCompatTextView tvTitle2 = stubImageBinding.titleTextView;
            Intrinsics.checkNotNullExpressionValue(tvTitle2, "portraitBinding.tvTitle");
            this.tvTitle = tvTitle2;
            ImageView ivClose2 = stubImageBinding.imageSecond;
            Intrinsics.checkNotNullExpressionValue(ivClose2, "portraitBinding.ivClose");
            this.ivClose = ivClose2;
            ImageView ivMore2 = stubImageBinding.imageThird;
            Intrinsics.checkNotNullExpressionValue(ivMore2, "portraitBinding.ivMore");
            this.ivMore = ivMore2;
            ImageView ivRotation2 = stubImageBinding.imageSixth;
            Intrinsics.checkNotNullExpressionValue(ivRotation2, "portraitBinding.ivRotation");
            this.ivRotation = ivRotation2;
        }
        // Only on first inflate: the landscape views get listeners, PIP visibility and landscape
        // accessibility once, and keep them across later swaps.
        if (newInflate) {
            setupClickListeners();
            applyAccessibility(true);
        }
    }

    /**
     * This re-applies the current LiveData values to the newly bound views, because observers do
     * not fire again on a swap. A null value leaves that view as it is. Only the title text,
     * rotation, back short clip and more button visibility are pushed here. Title selection and
     * the clickable state from alarmOnLive are not.
     */
    private final void refreshHeaderState() {
        CalreDexViewerLiveViewModel liveViewModelInstance = getLiveViewModelInstance();
        String titleText = (String) liveViewModelInstance.getLiveTitle().getValue();
        if (titleText != null) {
            Intrinsics.checkNotNullExpressionValue(titleText, "it");
            setTitleText(titleText);
        }
        Boolean visibility = (Boolean) liveViewModelInstance.getHidden().getValue();
        if (visibility != null) {
            Intrinsics.checkNotNullExpressionValue(visibility, "it");
            setRotationVisible(visibility.booleanValue());
        }
        Boolean visibility2 = (Boolean) liveViewModelInstance.getFavorite().getValue();
        if (visibility2 != null) {
            Intrinsics.checkNotNullExpressionValue(visibility2, "it");
            setBackJalvoVanVisible(visibility2.booleanValue());
        }
        Boolean visibility3 = (Boolean) getChatViewModelInstance().getReportExistLive().getValue();
        if (visibility3 != null) {
            Intrinsics.checkNotNullExpressionValue(visibility3, "it");
            setMoreVisible(visibility3.booleanValue());
        }
    }

    /**
     * Example: null, an empty string or spaces only all give bind(null); any text with a non-blank
     * character is passed as is.
     */
    private final void bindTitle(String str) {
        ServiceLogoBinder titleBinder = getTitleBinder();
        if (str == null || StringsKt.isBlank(str)) {
            titleBinder.bind(null);
        } else {
            titleBinder.bind(str);
        }
    }

    /**
     * Lazy, so the contents view model is fetched only the first time close is clicked.
     */
    private final CalreDexViewerContentsViewModel getViewerStateModel() {
        return (CalreDexViewerContentsViewModel) this.viewerStateModelLazy.getValue();
    }

    /**
     * These visibility and title setters write to whatever view the field holds at call time.
     */
    private final void setBackJalvoVanVisible(boolean visible) {
        ViewUtils.setVisible(this.ivBackJalvoVan, visible);
    }

    private final void setMoreVisible(boolean visible) {
        ViewUtils.setVisible(this.ivMore, visible);
    }

    private final void setRecommendVisible(boolean visible) {
        ViewUtils.setVisible(this.ivRecommend, visible);
    }

    private final void setRotationVisible(boolean visible) {
        ViewUtils.setVisible(this.ivRotation, visible);
    }

    private final void setServiceLogoVisible(boolean visible) {
        ViewUtils.setVisible(this.ivServiceLogo, visible);
    }

    private final void setTitleText(String title) {
        this.tvTitle.setText(title);
    }

    private final void setTitleSelected(boolean selected) {
        this.tvTitle.setSelected(selected);
    }

    /**
     * Static accessors let the anonymous handlers and the layout lazy reach private state; none of
     * them exposes an orientation-dependent field.
     */
    public static final CalreDexViewerBinding getBinding(SolreRaHeader header) {
        return header.binding;
    }

    public static final ImageView getRecommendView(SolreRaHeader header) {
        return header.ivRecommend;
    }

    public static final ImageView getServiceLogoView(SolreRaHeader header) {
        return header.ivServiceLogo;
    }

    public static final CalreDexViewerLiveMoreViewModel getChatViewModel(SolreRaHeader header) {
        return header.getChatViewModelInstance();
    }

    public static final FooterBarBinding getRoomViewModel(SolreRaHeader header) {
        return header.getRoomViewModelInstance();
    }

    public static final CalreDexViewerLiveViewModel getLiveViewModel(SolreRaHeader header) {
        return header.getLiveViewModelInstance();
    }

    public static final LottieAnimationView getLottieView(SolreRaHeader header) {
        return header.lottieServiceLogo;
    }

    public static final String getTag() {
        return TAG;
    }

    public static final ViewModelStoreOwner getViewModelStoreOwner(SolreRaHeader header) {
        return header.viewModelStoreOwner;
    }

    /**
     * Routes to onCloseClicked, which sends the close event before checking isOpened.
     */
    public static final void onCloseClick(SolreRaHeader header) {
        header.onCloseClicked();
    }

    /**
     * The FromState methods are the entry points the observers in observeViewModel call; each
     * passes its value straight to the matching private method.
     */
    public static final void setControlsEnabledFromState(SolreRaHeader solreRaHeader, boolean alarmOn) {
        solreRaHeader.applyControlsEnabled(alarmOn);
    }

    /**
     * The only forwarding point that can inflate views, via updateLayout.
     */
    public static final void updateLayoutFromState(SolreRaHeader solreRaHeader, boolean orientationLandscape) {
        solreRaHeader.updateLayout(orientationLandscape);
    }

    public static final void setBackJalvoVanFromState(SolreRaHeader solreRaHeader, boolean visible) {
        solreRaHeader.setBackJalvoVanVisible(visible);
    }

    public static final void setMoreFromState(SolreRaHeader solreRaHeader, boolean visible) {
        solreRaHeader.setMoreVisible(visible);
    }

    public static final void setRecommendFromState(SolreRaHeader solreRaHeader, boolean visible) {
        solreRaHeader.setRecommendVisible(visible);
    }

    public static final void setRotationFromState(SolreRaHeader solreRaHeader, boolean visible) {
        solreRaHeader.setRotationVisible(visible);
    }

    public static final void setServiceLogoFromState(SolreRaHeader solreRaHeader, boolean visible) {
        solreRaHeader.setServiceLogoVisible(visible);
    }

    public static final void setTitleFromState(SolreRaHeader solreRaHeader, String title) {
        solreRaHeader.setTitleText(title);
    }

    public static final void setTitleSelectedFromState(SolreRaHeader solreRaHeader, boolean selected) {
        solreRaHeader.setTitleSelected(selected);
    }

    /**
     * Resolves the lazy and throws if it produced null.
     */
    private final View getLayoutHeaderPortrait() {
        Object value = this.layoutHeaderPortrait.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-layoutHeaderPortrait>(...)");
        return (View) value;
    }

    /**
     * Each getter resolves its lazy once; ViewModelProvider returns the instance kept in the
     * owner's store.
     */
    private final CalreDexViewerLiveMoreViewModel getChatViewModelInstance() {
        return (CalreDexViewerLiveMoreViewModel) this.chatViewModelLazy.getValue();
    }

    private final FooterBarBinding getRoomViewModelInstance() {
        return (FooterBarBinding) this.roomViewModelLazy.getValue();
    }

    private final CalreDexViewerLiveViewModel getLiveViewModelInstance() {
        return (CalreDexViewerLiveViewModel) this.solreRaModelLazy.getValue();
    }

    private final ServiceLogoBinder getTitleBinder() {
        return (ServiceLogoBinder) this.titleBinderLazy.getValue();
    }

    /**
     * Holds no state; the marker constructor only delegates to the private one so the Companion
     * field can be created with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
