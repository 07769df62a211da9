/*
 * Binds the live viewer's action buttons (like, coupon, FAQ, chat start, profile and alarm) to
 * five ViewModels taken from the given ViewModelStoreOwner. The constructor resolves views from
 * the portrait binding, then wires click handlers, accessibility labels and LiveData observers in
 * that order. Taps go to ViewModel methods, and observed values come back through the render and
 * set methods. Each value of the live ViewModel's warning flag goes to renderOrientation. That
 * method inflates a landscape layout from a ViewStub the first time, points the mutable view
 * fields at portrait or landscape views, and replays current LiveData values into them through
 * refreshAll; the profile, alarm and outer layouts stay on the portrait binding.
 */
package app.live.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveAlarmViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;

import app.live.promotion.LiveLikeViewModel;
import app.live.promotion.CalreDexViewerLiveCouponViewModel;

import app.ui.binding.AnimatedStatusBinding;
import app.ui.binding.DashboardBinding;
import app.ui.binding.CalreDexViewerBinding;

import app.ui.util.AccessibilityRole;
import app.ui.util.AccessibilityUtils;
import app.ui.util.ResourceUtil;

import app.extensions.ContextExtensionKt;
import app.extensions.ImageViewExtKt;
import app.extensions.LiveDataExtKt;
import app.extensions.LottieExtKt;
import app.extensions.NumberExtKt;
import app.extensions.StringExtensionKt;
import app.extensions.TimeExtKt;
import app.extensions.ViewUtils;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import go.AppResources;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manages the action buttons section of the live viewer screen.
 * Includes like, coupon, question, and profile buttons.
 */
public final class LiveUserActionController {

    /**
     * Root binding for the screen; the portrait action row comes from couponBinding.includedLayout
     * and the landscape row from couponBinding.viewStub.
     */
    @NotNull
    private final CalreDexViewerBinding binding;

    /**
     * Null until the first landscape pass inflates the ViewStub; after that it holds the inflated
     * view and doubles as the flag that inflation has already happened.
     */
    @Nullable
    private View inflatedLayout;

    @NotNull
    private final ViewModelStoreOwner viewModelStoreOwner;

    /**
     * Passed to every observeLiveData call as the lifecycle scope for the observers registered in
     * observeViewModels.
     */
    @NotNull
    private final LifecycleOwner viewLifecycleOwner;

    /**
     * Every Lazy and view field is assigned before the three setup calls at the end, because those
     * calls read them through the getters; calling getValue on a still-unassigned Lazy field would
     * fail with a null reference.
     */
    public LiveUserActionController(
            @NotNull final CalreDexViewerBinding binding,
            @NotNull final ViewModelStoreOwner viewModelStoreOwner,
            @NotNull final LifecycleOwner viewLifecycleOwner
    ) {
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;

        // The layouts and the profile and alarm icons are wrapped in lazies, so each binding
        // lookup happens on first access and is then cached for the life of this controller.
        this.layoutUserAction = LazyKt.lazy(
                new Function0<ConstraintLayout>() {

                    @NotNull
                    @Override
                    public ConstraintLayout invoke() {
                        return LiveUserActionController.this.binding.couponBinding.getRoot();
                    }
                }
        );

        this.layoutUserActionPortrait = LazyKt.lazy(
                new Function0<ConstraintLayout>() {

                    @NotNull
                    @Override
                    public ConstraintLayout invoke() {
                        return LiveUserActionController.this.binding.couponBinding.includedLayout.getRoot();
                    }
                }
        );

        this.layoutProfile = LazyKt.lazy(
                new Function0<ConstraintLayout>() {

                    @NotNull
                    @Override
                    public ConstraintLayout invoke() {
                        return LiveUserActionController.this.binding.couponBinding.includedLayout.toolbarLayout;
                    }
                }
        );

        this.ivProfile = LazyKt.lazy(
                new Function0<ImageView>() {

                    @NotNull
                    @Override
                    public ImageView invoke() {
                        final ImageView ivProfile = LiveUserActionController.this.binding.couponBinding.includedLayout.imageFive;
                        // Throws if the generated binding field is null; the string is only the
                        // label used in that error.
                        Intrinsics.checkNotNullExpressionValue(ivProfile, "binding.layoutUserAction…rActionPortrait.ivProfile");
                        return ivProfile;
                    }
                }
        );

        this.ivAlarm = LazyKt.lazy(
                new Function0<ImageView>() {

                    @NotNull
                    @Override
                    public ImageView invoke() {
                        final ImageView ivAlarm = LiveUserActionController.this.binding.couponBinding.includedLayout.imageOne;
                        Intrinsics.checkNotNullExpressionValue(ivAlarm, "binding.layoutUserAction…serActionPortrait.ivAlarm");
                        return ivAlarm;
                    }
                }
        );

        // These eight fields start on the portrait views. bindLayoutVariant may later replace them
        // with landscape views, which is why they are not final and why every render method reads
        // them at call time.
        this.viewStartLike = binding.couponBinding.includedLayout.contentLayout;

        this.tvLikeCount = binding.couponBinding.includedLayout.subtitleText;

        this.viewLottieBottomLike = binding.couponBinding.includedLayout.animationView;

        this.ivFaq = binding.couponBinding.includedLayout.imageThree;

        this.ivFaqDot = binding.couponBinding.includedLayout.imageFour;

        this.ivCoupon = binding.couponBinding.includedLayout.imageTwo;

        this.tvCouponCount = binding.couponBinding.includedLayout.titleText;

        this.ivStartChat = binding.couponBinding.includedLayout.imageSix;

        // ViewModelProvider returns the same instance per class for one store owner, so these
        // ViewModels are shared with anything else using that owner; creation waits until the
        // first getter call.
        this.liveViewModel = LazyKt.lazy(
                new Function0<CalreDexViewerLiveViewModel>() {

                    @NotNull
                    @Override
                    public CalreDexViewerLiveViewModel invoke() {
                        return new ViewModelProvider(LiveUserActionController.this.viewModelStoreOwner).get(CalreDexViewerLiveViewModel.class);
                    }
                }
        );

        this.chatViewModel = LazyKt.lazy(
                new Function0<CalreDexViewerLiveChatViewModel>() {

                    @NotNull
                    @Override
                    public CalreDexViewerLiveChatViewModel invoke() {
                        return new ViewModelProvider(LiveUserActionController.this.viewModelStoreOwner).get(CalreDexViewerLiveChatViewModel.class);
                    }
                }
        );

        this.statusViewModel = LazyKt.lazy(
                new Function0<LiveLikeViewModel>() {

                    @NotNull
                    @Override
                    public LiveLikeViewModel invoke() {
                        return new ViewModelProvider(LiveUserActionController.this.viewModelStoreOwner).get(LiveLikeViewModel.class);
                    }
                }
        );

        this.alarmViewModel = LazyKt.lazy(
                new Function0<CalreDexViewerLiveAlarmViewModel>() {

                    @NotNull
                    @Override
                    public CalreDexViewerLiveAlarmViewModel invoke() {
                        return new ViewModelProvider(LiveUserActionController.this.viewModelStoreOwner).get(CalreDexViewerLiveAlarmViewModel.class);
                    }
                }
        );

        this.couponViewModel = LazyKt.lazy(
                new Function0<CalreDexViewerLiveCouponViewModel>() {

                    @NotNull
                    @Override
                    public CalreDexViewerLiveCouponViewModel invoke() {
                        return new ViewModelProvider(LiveUserActionController.this.viewModelStoreOwner).get(CalreDexViewerLiveCouponViewModel.class);
                    }
                }
        );

        // Order matters: click and accessibility setup only touch views, while observers may fire
        // at once and call renderOrientation, which can rebind the fields and call the first two
        // setups again on landscape views.
        setupClickListeners();
        setupAccessibility();
        observeViewModels();
    }

    /**
     * ViewModels
     */
    @NotNull
    private final Lazy<CalreDexViewerLiveViewModel> liveViewModel;

    @NotNull
    private CalreDexViewerLiveViewModel getLiveViewModel() {
        return liveViewModel.getValue();
    }

    @NotNull
    private final Lazy<CalreDexViewerLiveChatViewModel> chatViewModel;

    @NotNull
    private CalreDexViewerLiveChatViewModel getChatViewModel() {
        return chatViewModel.getValue();
    }

    @NotNull
    private final Lazy<LiveLikeViewModel> statusViewModel;

    @NotNull
    private LiveLikeViewModel getStatusViewModel() {
        return statusViewModel.getValue();
    }

    @NotNull
    private final Lazy<CalreDexViewerLiveAlarmViewModel> alarmViewModel;

    @NotNull
    private CalreDexViewerLiveAlarmViewModel getAlarmViewModel() {
        return alarmViewModel.getValue();
    }

    @NotNull
    private final Lazy<CalreDexViewerLiveCouponViewModel> couponViewModel;

    @NotNull
    private CalreDexViewerLiveCouponViewModel getCouponViewModel() {
        return couponViewModel.getValue();
    }

    /**
     * 유저 액션
     */
    @NotNull
    private final Lazy<ConstraintLayout> layoutUserAction;

    /**
     * Root of the whole action area; renderUserActionVisible hides it, renderOrientation sets its
     * margins, and getContext takes its Context from it.
     */
    @NotNull
    private View getUserActionLayout() {
        return layoutUserAction.getValue();
    }

    /**
     * 유저 액션 - 세로
     */
    @NotNull
    private final Lazy<ConstraintLayout> layoutUserActionPortrait;

    @NotNull
    private ConstraintLayout getPortraitLayout() {
        return layoutUserActionPortrait.getValue();
    }

    /**
     * 유저 액션 - 프로필 - 레이아웃
     */
    @NotNull
    private final Lazy<ConstraintLayout> layoutProfile;

    @NotNull
    private View getProfileLayout() {
        return layoutProfile.getValue();
    }

    /**
     * 유저 액션 - 프로필 - 프로필
     */
    @NotNull
    private final Lazy<ImageView> ivProfile;

    @NotNull
    private ImageView getProfileIcon() {
        return ivProfile.getValue();
    }

    /**
     * 유저 액션 - 프로필 - 알람
     */
    @NotNull
    private final Lazy<ImageView> ivAlarm;

    @NotNull
    private ImageView getAlarmIcon() {
        return ivAlarm.getValue();
    }

    /**
     * 유저 액션 - 좋아요
     */
    @NotNull
    private View viewStartLike;

    @NotNull
    private TextView tvLikeCount;

    @NotNull
    private LottieAnimationView viewLottieBottomLike;

    /**
     * 유저 액션 - 질의
     */
    @NotNull
    private ImageView ivFaq;

    @NotNull
    private ImageView ivFaqDot;

    @NotNull
    private ImageView ivCoupon;

    @NotNull
    private TextView tvCouponCount;

    @NotNull
    private ImageView ivStartChat;

    /**
     * Reads the current view fields, so when it is called again after landscape inflation it
     * labels the landscape views. Profile, FAQ and start-chat get a fixed description plus a
     * button role. Like and coupon get only the role; their descriptions carry the live count and
     * are set in renderLikeCount and setCouponIcon.
     */
    private void setupAccessibility() {
        final ImageView profile = getProfileIcon();
        profile.setContentDescription(
                ViewUtils.getStringRes(profile, AppResources.Strings.profileDescription)
        );

        AccessibilityUtils.setAccessibilityRole$default(
                profile,
                AccessibilityRole.BUTTON,
                AppResources.Strings.profileActionLabel,
                null,
                4,
                null
        );

        // The count text is kept out of accessibility so it is not read on its own; the like
        // button's description already includes the number.
        tvLikeCount.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        AccessibilityUtils.setAccessibilityRole$default(
                viewStartLike,
                AccessibilityRole.BUTTON,
                AppResources.Strings.likeActionLabel,
                null,
                4,
                null
        );

        final ImageView faq = ivFaq;

        faq.setContentDescription(
                ViewUtils.getStringRes(faq, AppResources.Strings.faqDescription)
        );

        AccessibilityUtils.setAccessibilityRole$default(
                faq,
                AccessibilityRole.BUTTON,
                AppResources.Strings.faqActionLabel,
                null,
                4,
                null
        );

        final ImageView coupon = ivCoupon;

        AccessibilityUtils.setAccessibilityRole$default(
                coupon,
                AccessibilityRole.BUTTON,
                AppResources.Strings.coupon_action_description,
                null,
                4,
                null
        );

        // Same reason as for the like count: the coupon icon's description, set in setCouponIcon,
        // already carries the coupon count.
        tvCouponCount.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        final ImageView startChat = ivStartChat;

        startChat.setContentDescription(
                startChat.getContext().getString(AppResources.Strings.start_chat_content_description)
        );

        AccessibilityUtils.setAccessibilityRole$default(
                startChat,
                AccessibilityRole.BUTTON,
                AppResources.Strings.start_chat_action_description,
                null,
                4,
                null
        );
    }

    /**
     * Observers are registered once, in the constructor. Because each callback goes through a
     * render method that reads the current field, later updates reach the landscape views after a
     * rebind without registering anything again.
     */
    private void observeViewModels() {
        final CalreDexViewerLiveViewModel model = getLiveViewModel();

        LiveDataExtKt.observeLiveData(
                model.getProfileVisible(),
                viewLifecycleOwner,
                new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(Boolean visible) {

                        // The Boolean is unboxed into the boolean parameter here, as in the other
                        // Boolean observers below, so these LiveData are expected to hold non-null
                        // values when they emit.
                        LiveUserActionController.this.renderProfileVisible(visible);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                model.getBadgeText(),
                viewLifecycleOwner,
                new Function1<String, Unit>() {

                    @Override
                    public Unit invoke(@NotNull final String s) {
                        Intrinsics.checkNotNullParameter(s, "it");

                        // Each badge text value is used as the image URL for the profile icon.
                        LiveUserActionController.this.loadProfileImage(s);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                model.getWarningOn(),
                viewLifecycleOwner,
                new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(final Boolean warningOn) {
                        // The warning flag is what drives the layout switch: each emitted value is
                        // passed to renderOrientation as its isLandscape argument.
                        LiveUserActionController.this.renderOrientation(warningOn);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                model.getFaqVisible(),
                viewLifecycleOwner,
                new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(final Boolean visible) {
                        LiveUserActionController.this.renderFaqVisible(visible);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                model.getFaqDotVisible(),
                viewLifecycleOwner,
                new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(final Boolean visible) {
                        LiveUserActionController.this.renderFaqDotVisible(visible);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                model.getEnded(),
                viewLifecycleOwner,
                new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(final Boolean visible) {
                        // The ended value is used directly as the visibility of the whole action
                        // layout.
                        LiveUserActionController.this.renderUserActionVisible(visible);

                        return Unit.INSTANCE;
                    }
                }
        );

        final LiveLikeViewModel statusModel = getStatusViewModel();

        LiveDataExtKt.observeLiveData(
                statusModel.getLikeHintData(),
                viewLifecycleOwner,
                new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(final Boolean visible) {
                        LiveUserActionController.this.renderLikeVisible(visible);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                statusModel.getLikeTapData(),
                viewLifecycleOwner,
                new Function1<Unit, Unit>() {

                    @Override
                    public Unit invoke(@NotNull final Unit it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        // A tap event carries no data; it only triggers playAndVibrate on
                        // whichever Lottie view is bound at that moment, portrait or landscape.
                        LottieExtKt.playAndVibrate(LiveUserActionController.this.viewLottieBottomLike);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                statusModel.getLikeCountData(),
                viewLifecycleOwner,
                new Function1<Long, Unit>() {

                    @Override
                    public Unit invoke(final Long count) {
                        // The Long is unboxed into renderLikeCount's long parameter.
                        LiveUserActionController.this.renderLikeCount(count);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                getChatViewModel().getIsChatButtonVisible(),
                viewLifecycleOwner,
                new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(final Boolean visible) {
                        LiveUserActionController.this.renderStartChatVisible(visible);

                        return Unit.INSTANCE;
                    }
                }
        );

        // The alarm icon is captured once here from the portrait binding; it is never swapped, so
        // capturing it early is equivalent to reading it in the callback.
        final ImageView alarm = getAlarmIcon();

        // A raw Function1 receives Object values, so each is cast to Boolean before setAlarmStatus
        // applies it to the alarm icon.
        LiveDataExtKt.observeLiveData(
                getAlarmViewModel().getLoadingState(),
                viewLifecycleOwner,
                new Function1() {

                    @Override
                    public final Object invoke(final Object p0) {
                        ImageViewExtKt.setAlarmStatus(
                                alarm,
                                (Boolean) p0
                        );

                        return Unit.INSTANCE;
                    }
                }
        );

        final CalreDexViewerLiveCouponViewModel couponModel = getCouponViewModel();

        LiveDataExtKt.observeLiveData(
                couponModel.getCouponCountLive(),
                viewLifecycleOwner,
                new Function1() {

                    @Override
                    public final Object invoke(final Object p0) {
                        // The coupon count arrives as an Object and is read through
                        // Number.intValue before the icon and badge are updated.
                        final int count = ((Number) p0).intValue();

                        LiveUserActionController.this.setCouponIcon(count);

                        return Unit.INSTANCE;
                    }
                }
        );

        LiveDataExtKt.observeLiveData(
                couponModel.getCouponVisibleLive(),
                viewLifecycleOwner,
                new Function1() {

                    @Override
                    public final Object invoke(final Object p0) {
                        final boolean visible = (Boolean) p0;

                        LiveUserActionController.this.setCouponIconVisibility(visible);

                        return Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * Reads the current view fields, so it is called once for the portrait views and again after
     * the first landscape inflation for the landscape views. The profile and alarm icons come from
     * portrait-only lazies, so both calls target the same two views.
     */
    private void setupClickListeners() {
        ViewUtils.setThrottledClick(
                getProfileIcon(),
                0L,
                new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        // A profile tap goes to the alarm ViewModel and asks it to refresh its
                        // alarm state.
                        getAlarmViewModel().refreshAlarmState();

                        return Unit.INSTANCE;
                    }
                },
                1,
                null
        );

        // Alarm taps use the debounced helper with a 1000L interval, unlike the throttled buttons
        // here, which pass 0L; the tap clears the alarm state.
        ViewUtils.setDebouncedClick(
                getAlarmIcon(),
                1000L,
                new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        getAlarmViewModel().clearAlarmState();

                        return Unit.INSTANCE;
                    }
                }
        );

        // The like button uses a plain listener with no throttling, so every tap reaches
        // onLikeClicked.
        viewStartLike.setOnClickListener(
                view -> onLayoutClick(LiveUserActionController.this, view)
        );

        ViewUtils.setThrottledClick(
                ivFaq,
                0L,
                new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        // The ViewModel is told first; the SDK-level event listener is notified
                        // only if one has been registered. It receives the current live state and
                        // the request info's getType2 value.
                        getLiveViewModel().onAllQueryClicked();
                        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager.CalreDexViewerEventListener host =
                                com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
                        if (host != null) host.onClickFaqBtn(getLiveViewModel().getLiveState(), getLiveViewModel().getViewerRequestInfo().getType2());

                        return Unit.INSTANCE;
                    }
                },
                1,
                null
        );

        ViewUtils.setThrottledClick(
                ivCoupon,
                0L,
                new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        getCouponViewModel().onAllCouponsClicked();

                        return Unit.INSTANCE;
                    }
                },
                1,
                null
        );

        ViewUtils.setThrottledClick(
                ivStartChat,
                0L,
                new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        getChatViewModel().openChatSheet();

                        return Unit.INSTANCE;
                    }
                },
                1,
                null
        );
    }

    /**
     * Static target of the like lambda; it checks the captured controller is non-null, then
     * forwards the tap to the like ViewModel.
     */
    private static void onLayoutClick(final LiveUserActionController this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.getStatusViewModel().onLikeClicked();
    }

    /**
     * Toggles the profile layout, which stays on the portrait binding in both orientations.
     */
    private void renderProfileVisible(final boolean visible) {
        ViewUtils.setVisible(
                getProfileLayout(),
                visible
        );
    }

    private void renderStartChatVisible(final boolean visible) {
        ViewUtils.setVisible(
                ivStartChat,
                visible
        );
    }

    private void renderFaqVisible(final boolean visible) {
        ViewUtils.setVisible(
                ivFaq,
                visible
        );
    }

    private void renderFaqDotVisible(final boolean visible) {
        ViewUtils.setVisible(
                ivFaqDot,
                visible
        );
    }

    /**
     * The coupon icon and its count badge are always shown or hidden together.
     */
    private void setCouponIconVisibility(final boolean visible) {
        ViewUtils.setVisible(
                ivCoupon,
                visible
        );

        ViewUtils.setVisible(
                tvCouponCount,
                visible
        );
    }

    /**
     * Hides or shows the whole action area, so the portrait and landscape rows both disappear when
     * false.
     */
    private void renderUserActionVisible(final boolean visible) {
        ViewUtils.setVisible(
                getUserActionLayout(),
                visible
        );
    }

    /**
     * Binding must come first so that refreshAll writes the stored values into the views of the
     * new orientation. Margins are applied last, to the outer layout, which does not change
     * between orientations.
     */
    private void renderOrientation(final boolean isLandscape) {
        bindLayoutVariant(isLandscape);

        refreshAll();

        final View actionLayout = getUserActionLayout();

        // The right-margin dimension is set in this call and the bottom-margin dimension in the
        // next, each call leaving the other margins untouched.
        ViewUtils.setMargins(
                actionLayout,
                null,
                null,
                ContextExtensionKt.getDimenPixels(
                        actionLayout.getContext(),
                        AppResources.Dimens.marginRight
                ),
                null,
                11,
                null
        );

        ViewUtils.setMargins(
                actionLayout,
                null,
                null,
                null,
                ContextExtensionKt.getDimenPixels(
                        actionLayout.getContext(),
                        AppResources.Dimens.marginBottom
                ),
                7,
                null
        );
    }

    /**
     * The URL is first rewritten by getResizedUrl for the SQUARE_SMALL size, then loaded into the
     * portrait profile icon, with the same placeholder drawable passed in two slots of the loader.
     */
    private void loadProfileImage(@NotNull final String url) {
        final ImageView ivProfile = getProfileIcon();

        GlideImageLoaderKt.loadBitmapOnReady$default(
                ivProfile,
                StringExtensionKt.getResizedUrl(
                        url,
                        ImageSizeType.SQUARE_SMALL
                ),
                AppResources.Drawables.placeholderImage,
                null,
                AppResources.Drawables.placeholderImage,
                4,
                null
        );
    }

    /**
     * The like button and its count text share one visibility flag, so the count never shows
     * without the button.
     */
    private void renderLikeVisible(final boolean visible) {
        ViewUtils.setVisible(
                viewStartLike,
                visible
        );

        ViewUtils.setVisible(
                tvLikeCount,
                visible
        );
    }

    /**
     * The visible text is the count shortened by formatCount with a 1000000L limit, while the
     * content description uses the raw count. A screen reader therefore hears the exact number
     * even when the text shows a shortened form.
     */
    private void renderLikeCount(final long count) {
        tvLikeCount.setText(
                TimeExtKt.formatCount(
                        Long.valueOf(count),
                        getContext(),
                        1000000L
                )
        );

        viewStartLike.setContentDescription(
                ResourceUtil.getFormattedString(
                        AppResources.Strings.likeCountDescription,
                        count
                )
        );
    }

    /**
     * The badge background and top margin both depend on whether isSingleDigit accepts the count.
     * If it does, the badge gets the single background and a 6 dp top margin; otherwise it gets
     * the multi background and 2 dp. The text is always the plain decimal count, with no
     * shortening as in renderLikeCount.
     */
    private void setCouponIcon(final int count) {
        final boolean isSingleDigit = NumberExtKt.isSingleDigit(count);

        int drawableId;

        if (isSingleDigit) {
            drawableId = AppResources.Drawables.coupon_count_background_single;
        } else {
            drawableId = AppResources.Drawables.coupon_count_background_multi;
        }

        int marginTop;

        if (isSingleDigit) {
            marginTop = NumberExtKt.intDpToPx(6);
        } else {
            marginTop = NumberExtKt.intDpToPx(2);
        }

        tvCouponCount.setText(
                String.valueOf(count)
        );

        tvCouponCount.setBackgroundResource(drawableId);

        // Only the top margin of the count badge changes, converted from dp to pixels above.
        ViewUtils.setMargins(
                tvCouponCount,
                null,
                null,
                Integer.valueOf(marginTop),
                null,
                11,
                null
        );

        // The icon's description carries the count because the count text itself is hidden from
        // accessibility in setupAccessibility.
        ivCoupon.setContentDescription(
                ResourceUtil.getFormattedString(
                        AppResources.Strings.coupon_count_description,
                        count
                )
        );
    }

    /**
     * Inflates the landscape layout the first time it is needed and points the
     * view fields at the views of the current orientation.
     */
    private void bindLayoutVariant(final boolean isLandscape) {
        // True only on the first landscape call, while nothing has been inflated yet; a ViewStub
        // can be inflated only once, so later calls reuse inflatedLayout.
        final boolean isInflated = (this.inflatedLayout == null) && isLandscape;

        if (isInflated) { this.inflatedLayout = this.binding.couponBinding.viewStub.inflate(); }

        final View inflated = this.inflatedLayout;

        // With no landscape layout yet, for example when the first value is false, the portrait
        // views bound in the constructor are already correct, so nothing changes.
        if (inflated == null) {
            return;
        }

        // The portrait row is set gone and the inflated landscape row visible when isLandscape is
        // true, and the reverse when false, so only one row shows at a time.
        final ConstraintLayout layoutUserActionPortrait = getPortraitLayout();

        ViewUtils.setGone(
                layoutUserActionPortrait,
                isLandscape
        );

        ViewUtils.setVisible(
                inflated,
                isLandscape
        );

        // The landscape view is bound again on every call; only the chosen binding's views are
        // kept, by assigning each field from one side of the orientation check.
        final DashboardBinding portraitBinding = this.binding.couponBinding.includedLayout;
        final AnimatedStatusBinding landscapeBinding = AnimatedStatusBinding.bind(inflated);

        this.viewStartLike = isLandscape
                ? landscapeBinding.contentLayout
                : portraitBinding.contentLayout;

        final LottieAnimationView viewLottieBottomLike = isLandscape
                ? landscapeBinding.animationView
                : portraitBinding.animationView;

        this.viewLottieBottomLike = viewLottieBottomLike;

        final TextView tvLikeCount = isLandscape
                ? landscapeBinding.subtitleText
                : portraitBinding.subtitleText;

        this.tvLikeCount = tvLikeCount;

        // Landscape and portrait use different generated names for the coupon, FAQ, dot and chat
        // icons, so each field is mapped by hand to its counterpart.
        final ImageView ivCoupon = isLandscape
                ? landscapeBinding.iconOne
                : portraitBinding.imageTwo;

        this.ivCoupon = ivCoupon;

        final TextView tvCouponCount = isLandscape
                ? landscapeBinding.titleText
                : portraitBinding.titleText;

        this.tvCouponCount = tvCouponCount;

        final ImageView ivFaq = isLandscape
                ? landscapeBinding.iconTwo
                : portraitBinding.imageThree;

        this.ivFaq = ivFaq;

        final ImageView ivFaqDot = isLandscape
                ? landscapeBinding.iconThree
                : portraitBinding.imageFour;

        this.ivFaqDot = ivFaqDot;

        final ImageView ivStartChat = isLandscape
                ? landscapeBinding.iconFour
                : portraitBinding.imageSix;

        this.ivStartChat = ivStartChat;

        // Listeners and accessibility labels are attached to the landscape views only once, right
        // after inflation. Switching back and forth later just flips visibility and field targets.
        if (isInflated) {
            setupClickListeners();
            setupAccessibility();
        }
    }

    /**
     * Pushes the current value of each observed LiveData into the newly bound views, since
     * observers only fire on changes. A null value means nothing has been emitted yet, so that
     * view is left as is. Profile, badge, ended and alarm values are not replayed because their
     * views are never swapped.
     */
    private void refreshAll() {
        final CalreDexViewerLiveViewModel liveModel = getLiveViewModel();
        final Boolean faqVisible = liveModel.getFaqVisible().getValue();

        if (faqVisible != null) {
            renderFaqVisible(faqVisible.booleanValue());
        }

        final Boolean dotVisible = liveModel.getFaqDotVisible().getValue();

        if (dotVisible != null) {
            renderFaqDotVisible(dotVisible.booleanValue());
        }

        final LiveLikeViewModel statusModel = getStatusViewModel();
        final Long likeCount = statusModel.getLikeCountData().getValue();

        if (likeCount != null) {
            renderLikeCount(likeCount.longValue());
        }

        final Boolean likeHint = statusModel.getLikeHintData().getValue();

        if (likeHint != null) {
            renderLikeVisible(likeHint.booleanValue());
        }

        final Boolean questionMode = getChatViewModel().getIsChatButtonVisible().getValue();

        if (questionMode != null) {
            renderStartChatVisible(questionMode.booleanValue());
        }

        final CalreDexViewerLiveCouponViewModel couponModel = getCouponViewModel();
        final Integer couponCount = couponModel.getCouponCountLive().getValue();

        if (couponCount != null) {
            setCouponIcon(couponCount.intValue());
        }

        final Boolean couponVisible = couponModel.getCouponVisibleLive().getValue();

        if (couponVisible != null) {
            setCouponIconVisibility(couponVisible.booleanValue());
        }
    }

    /**
     * Taken from the outer action layout, which exists in both orientations; renderLikeCount uses
     * it for formatCount.
     */
    @NotNull
    private Context getContext() {
        return getUserActionLayout().getContext();
    }

}
