/*
 * Binds the replay screen's user-action overlay to three view models taken from one
 * ViewModelStoreOwner: a FAQ icon, a like button with count and animation, a profile image and an
 * alarm icon. The constructor first points the mutable view fields at the portrait layout, then
 * wires clicks and accessibility, then registers LiveData observers scoped to the view lifecycle.
 * Observer callbacks write to whichever views the fields reference when a value arrives. On each
 * update-layout signal, bindLayout swaps those fields between the portrait views and a landscape
 * layout inflated from a stub, and syncState copies current values onto the newly bound views.
 */
package app.replay.headsup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayAlarmViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import go.AppResources;

import app.ui.util.AccessibilityRole;
import app.ui.util.AccessibilityUtils;
import app.ui.util.ResourceUtil;

import app.extensions.ContextExtensionKt;
import app.extensions.LiveDataExtKt;
import app.extensions.LottieExtKt;
import app.extensions.StringExtensionKt;
import app.extensions.TimeExtKt;
import app.extensions.ViewUtils;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import app.ui.binding.AnimatedBadgeBinding;
import app.ui.binding.LottieItemBinding;
import app.ui.binding.CalreDexViewerBinding2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ReplayUserActionPortraitHolder {

    /**
     * Root binding. Every view this holder touches is reached through its noticeView sub-binding.
     */
    @NonNull
    private final CalreDexViewerBinding2 binding;

    /**
     * Landscape layout inflated from the stub. It stays null until the first landscape update, and
     * once set the same view is reused for every later orientation switch.
     */
    @Nullable
    private View inflatedProfile;

    /**
     * This field and the three below start on the portrait views and are repointed by bindLayout.
     * Clicks, observers and syncState use whatever they reference at the moment they run.
     */
    @NonNull
    private TextView tvLikeCount;

    @NonNull
    private LottieAnimationView viewLottieBottomLike;

    @NonNull
    private View viewStartLike;

    @NonNull
    private ImageView ivFaq;

    /**
     * Scope for the three view models. ViewModelProvider returns the same instance per class for
     * one owner, so state is shared with any other code using that owner.
     */
    @NonNull
    private final ViewModelStoreOwner viewModelStoreOwner;

    /**
     * Lifecycle that every LiveData observer below is registered against.
     */
    @NonNull
    private final LifecycleOwner viewLifecycleOwner;

    /**
     * Lazy, so the ViewModelProvider lookup happens on first use, which is inside
     * observeViewModels at the end of the constructor.
     */
    @NonNull
    private final Lazy viewModel;

    @NonNull
    private final Lazy likeViewModel;

    @NonNull
    private final Lazy alarmViewModel;

    /**
     * Lazy view lookups. The first getValue resolves the view through the binding, and later calls
     * return that same object.
     */
    @NonNull
    private final Lazy layoutUserAction;

    @NonNull
    private final Lazy layoutUserActionPortrait;

    @NonNull
    private final Lazy layoutProfile;

    /**
     * The profile image and alarm icon are always the portrait views, because bindLayout never
     * repoints them.
     */
    @NonNull
    private final Lazy ivProfile;

    @NonNull
    private final Lazy ivAlarm;

    /**
     * Fields must be assigned before the three setup calls at the end, because those calls read
     * them.
     */
    public ReplayUserActionPortraitHolder(
            @NonNull CalreDexViewerBinding2 binding,
            @NonNull ViewModelStoreOwner viewModelStoreOwner,
            @NonNull LifecycleOwner viewLifecycleOwner
    ) {
        this.binding = binding;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        layoutUserAction = LazyKt.lazy(new Function0<ConstraintLayout>() {
            @Override
            @NonNull
            public final ConstraintLayout invoke() {
                return ReplayUserActionPortraitHolder.this.binding.noticeView.getRoot();
            }
        });
        layoutUserActionPortrait = LazyKt.lazy(new Function0<ConstraintLayout>() {
            @Override
            @NonNull
            public final ConstraintLayout invoke() {
                return ReplayUserActionPortraitHolder.this.binding.noticeView.content.getRoot();
            }
        });
        layoutProfile = LazyKt.lazy(new Function0<ConstraintLayout>() {
            @Override
            @NonNull
            public final ConstraintLayout invoke() {
                return ReplayUserActionPortraitHolder.this.binding.noticeView.content.container;
            }
        });
        ivProfile = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            @NonNull
            public final ImageView invoke() {
                ImageView imageView = ReplayUserActionPortraitHolder.this.binding.noticeView.content.imageThree;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.layoutUserAction…rActionPortrait.ivProfile");
                return imageView;
            }
        });
        ivAlarm = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            @NonNull
            public final ImageView invoke() {
                ImageView imageView = ReplayUserActionPortraitHolder.this.binding.noticeView.content.imageOne;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.layoutUserAction…serActionPortrait.ivAlarm");
                return imageView;
            }
        });
        // The swappable views get eager portrait defaults, so that clicks and accessibility can be
        // set up before any layout update arrives. Each null check throws at once if the binding
        // lacks the view.
        ConstraintLayout constraintLayout = binding.noticeView.content.footer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutUserAction…ionPortrait.viewStartLike");
        this.viewStartLike = constraintLayout;
        TextView textView = binding.noticeView.content.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.layoutUserAction…ctionPortrait.tvLikeCount");
        this.tvLikeCount = textView;
        LottieAnimationView lottieAnimationView = binding.noticeView.content.animation;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.layoutUserAction…rait.viewLottieBottomLike");
        this.viewLottieBottomLike = lottieAnimationView;
        ImageView imageView = binding.noticeView.content.imageTwo;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.layoutUserAction…tUserActionPortrait.ivFaq");
        this.ivFaq = imageView;
        // All three view models come from the same owner's store, so they are created on first
        // request and then fetched from it.
        this.viewModel = LazyKt.lazy(new Function0<CalreDexViewerReplayViewModel>() {
            @Override
            @NonNull
            public final CalreDexViewerReplayViewModel invoke() {
                return new ViewModelProvider(ReplayUserActionPortraitHolder.this.viewModelStoreOwner).get(CalreDexViewerReplayViewModel.class);
            }
        });
        this.likeViewModel = LazyKt.lazy(new Function0<CalreDexViewerReplayLikeViewModel>() {
            @Override
            @NonNull
            public final CalreDexViewerReplayLikeViewModel invoke() {
                return new ViewModelProvider(ReplayUserActionPortraitHolder.this.viewModelStoreOwner).get(CalreDexViewerReplayLikeViewModel.class);
            }
        });
        this.alarmViewModel = LazyKt.lazy(new Function0<CalreDexViewerReplayAlarmViewModel>() {
            @Override
            @NonNull
            public final CalreDexViewerReplayAlarmViewModel invoke() {
                return new ViewModelProvider(ReplayUserActionPortraitHolder.this.viewModelStoreOwner).get(CalreDexViewerReplayAlarmViewModel.class);
            }
        });
        // Listeners and accessibility read the view fields assigned above. Observers come last, so
        // a value delivered during registration finds every field ready.
        setClickListeners();
        setAccessibility();
        observeViewModels();
    }

    /**
     * Runs on each update-layout signal. It rebinds views for the orientation, copies current
     * state onto them, then sets two margins on the overlay root, which stays the same view in
     * both orientations.
     */
    private final void updateLayout(boolean isLandscape) {
        bindLayout(isLandscape);
        syncState();
        View layoutUserAction = getLayoutUserAction();
        Context context = layoutUserAction.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Default-argument mask 11 (binary 1011) marks the first, second and fourth margin
        // arguments as defaulted. Only the third is applied: the marginRight dimension converted
        // to pixels.
        ViewUtils.setMargins$default(layoutUserAction, null, null, Integer.valueOf(ContextExtensionKt.getDimenPixels(context, AppResources.Dimens.marginRight)), null, 11, null);
        Context context2 = layoutUserAction.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // Mask 7 (binary 0111) defaults the first three arguments, so only the fourth, the
        // marginBottom dimension in pixels, is applied.
        ViewUtils.setMargins$default(layoutUserAction, null, null, null, Integer.valueOf(ContextExtensionKt.getDimenPixels(context2, AppResources.Dimens.marginBottom)), 7, null);
    }

    /**
     * Requests the URL resized to SQUARE_SMALL and passes placeholderImage in both drawable
     * positions. Mask 4 leaves the third argument, the null one, at its default.
     */
    private final void loadProfileImage(String url) {
        GlideImageLoaderKt.loadBitmapOnReady$default(getProfileImageView(), StringExtensionKt.getResizedUrl(url, ImageSizeType.SQUARE_SMALL), AppResources.Drawables.placeholderImage, null, AppResources.Drawables.placeholderImage, 4, null);
    }

    /**
     * The button and the count are shown or hidden together, on whichever orientation's views are
     * currently bound.
     */
    private final void setLikeVisible(boolean visible) {
        ViewUtils.setVisible(this.viewStartLike, visible);
        ViewUtils.setVisible(this.tvLikeCount, visible);
    }

    /**
     * The visible text comes from TimeExtKt.formatCount. The raw count goes into the like button's
     * content description, which screen readers hear instead of the text view, because
     * setAccessibility excludes that view.
     */
    private final void setLikeCount(long count) {
        this.tvLikeCount.setText(TimeExtKt.formatCount(Long.valueOf(count), getContext(), 1000000L));
        this.viewStartLike.setContentDescription(ResourceUtil.getFormattedString(AppResources.Strings.likeCountDescription, Long.valueOf(count)));
    }

    /**
     * Example: updateLayout(false) before any inflation returns early and keeps the portrait
     * fields. updateLayout(true) then inflates, hides portrait, shows landscape, repoints the
     * fields and wires listeners. A later updateLayout(false) shows portrait again and points the
     * fields back without rewiring.
     */
    private final void bindLayout(boolean isLandscape) {
        // The landscape layout is inflated from its stub the first time it is needed.
        boolean firstInflate = this.inflatedProfile == null && isLandscape;
        if (firstInflate) {
            this.inflatedProfile = this.binding.noticeView.stub.inflate();
        }
        // With nothing inflated and portrait requested, the fields already hold the portrait
        // views, so there is nothing to swap.
        View view = this.inflatedProfile;
        if (view == null) {
            return;
        }
        ConstraintLayout layoutUserActionPortrait = getLayoutUserActionPortrait();
        Intrinsics.checkNotNullExpressionValue(layoutUserActionPortrait, "layoutUserActionPortrait");
        ViewUtils.setVisible(layoutUserActionPortrait, !isLandscape);
        ViewUtils.setVisible(view, isLandscape);
        LottieItemBinding portraitBinding = this.binding.noticeView.content;
        Intrinsics.checkNotNullExpressionValue(portraitBinding, "binding.layoutUserAction.layoutUserActionPortrait");
        // A new binding is built over the inflated view on every call. Only the child views it
        // returns are kept, through the fields below.
        AnimatedBadgeBinding landscapeBinding = AnimatedBadgeBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(landscapeBinding, "bind(layoutUserActionLandscape)");
        // Each ternary picks the landscape or portrait counterpart. The message string only labels
        // the null check.
        ConstraintLayout startLike = isLandscape ? landscapeBinding.container : portraitBinding.footer;
        String str = isLandscape ? "landscapeBinding.viewStartLike" : "portraitBinding.viewStartLike";
        Intrinsics.checkNotNullExpressionValue(startLike, str);
        this.viewStartLike = startLike;
        TextView tvLikeCount = isLandscape ? landscapeBinding.text : portraitBinding.textView;
        String str2 = isLandscape ? "landscapeBinding.tvLikeCount" : "portraitBinding.tvLikeCount";
        Intrinsics.checkNotNullExpressionValue(tvLikeCount, str2);
        this.tvLikeCount = tvLikeCount;
        LottieAnimationView viewLottieBottomLike = isLandscape ? landscapeBinding.animation : portraitBinding.animation;
        String str3 = isLandscape ? "landscapeBinding.viewLottieBottomLike" : "portraitBinding.viewLottieBottomLike";
        Intrinsics.checkNotNullExpressionValue(viewLottieBottomLike, str3);
        this.viewLottieBottomLike = viewLottieBottomLike;
        ImageView ivFaq = isLandscape ? landscapeBinding.icon : portraitBinding.imageTwo;
        String str4 = isLandscape ? "landscapeBinding.ivFaq" : "portraitBinding.ivFaq";
        Intrinsics.checkNotNullExpressionValue(ivFaq, str4);
        this.ivFaq = ivFaq;
        // Landscape views need listeners and accessibility once, on first inflate. The portrait
        // views got theirs in the constructor, and listeners set on a view stay on it across later
        // swaps.
        if (firstInflate) {
            setClickListeners();
            setAccessibility();
        }
    }

    /**
     * Observers only write to the views bound when a value arrives, so after a swap this copies
     * the current FAQ visibility, total like count and like visibility onto the new views. A null
     * value means nothing has been posted yet, and that step is skipped.
     */
    private final void syncState() {
        Boolean bool = (Boolean) getViewModel().getFaqVisible().getValue();
        if (bool != null) {
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            setFaqVisible(bool.booleanValue());
        }
        CalreDexViewerReplayLikeViewModel likeViewModel = getLikeViewModel();
        Long l = (Long) likeViewModel.getTotalLikeCount().getValue();
        if (l != null) {
            Intrinsics.checkNotNullExpressionValue(l, "it");
            setLikeCount(l.longValue());
        }
        Boolean bool2 = (Boolean) likeViewModel.getLikeVisible().getValue();
        if (bool2 != null) {
            Intrinsics.checkNotNullExpressionValue(bool2, "it");
            setLikeVisible(bool2.booleanValue());
        }
    }

    /**
     * Applies to the currently bound FAQ and like views and to the portrait profile image. It runs
     * from the constructor for portrait and from bindLayout for the first landscape inflate.
     */
    private final void setAccessibility() {
        ImageView imageView = this.ivFaq;
        imageView.setContentDescription(ViewUtils.getDescription(imageView, AppResources.Strings.faqDescription));
        AccessibilityRole accessibilityRole = AccessibilityRole.BUTTON;
        // Mask 4 defaults the argument after the action label. The FAQ, profile and like views are
        // all given the button role, each with its own action label.
        AccessibilityUtils.setAccessibilityRole$default(imageView, accessibilityRole, AppResources.Strings.faqActionLabel, null, 4, null);
        ImageView profileImageView = getProfileImageView();
        profileImageView.setContentDescription(ViewUtils.getDescription(profileImageView, AppResources.Strings.profileDescription));
        AccessibilityUtils.setAccessibilityRole$default(profileImageView, accessibilityRole, AppResources.Strings.profileActionLabel, null, 4, null);
        // The count is read out through the like button's content description instead.
        this.tvLikeCount.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityUtils.setAccessibilityRole$default(this.viewStartLike, accessibilityRole, AppResources.Strings.likeActionLabel, null, 4, null);
    }

    /**
     * Each observer unboxes the delivered value and forwards it to a setter or view call. All are
     * tied to viewLifecycleOwner, so they follow the view lifecycle rather than the holder.
     */
    private final void observeViewModels() {
        CalreDexViewerReplayViewModel viewModel = getViewModel();
        LiveDataExtKt.observeLiveData(viewModel.getProfileVisible(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean visible) {
                ReplayUserActionPortraitHolder.this.setProfileVisible(visible);
            }
        });
        LiveDataExtKt.observeLiveData(viewModel.getProfileImageUrl(), this.viewLifecycleOwner, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String url) {
                onProfileImageUrl(url);
                return Unit.INSTANCE;
            }

            public final void onProfileImageUrl(@NonNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ReplayUserActionPortraitHolder.this.loadProfileImage(it);
            }
        });
        LiveDataExtKt.observeLiveData(viewModel.getLayoutVisible(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean isVisible) {
                // Toggles the whole overlay root, covering both orientations, not just the
                // currently bound views.
                ViewUtils.setVisible(ReplayUserActionPortraitHolder.this.getLayoutUserAction(), isVisible);
            }
        });
        LiveDataExtKt.observeLiveData(viewModel.getFaqVisible(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean visible) {
                ReplayUserActionPortraitHolder.this.setFaqVisible(visible);
            }
        });
        LiveDataExtKt.observeLiveData(viewModel.getUpdateLayout(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            // A true value means landscape in bindLayout.
            public final void invoke(boolean isLandscape) {
                ReplayUserActionPortraitHolder.this.updateLayout(isLandscape);
            }
        });
        CalreDexViewerReplayLikeViewModel likeViewModel = getLikeViewModel();
        LiveDataExtKt.observeLiveData(likeViewModel.getLikeVisible(), this.viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean visible) {
                ReplayUserActionPortraitHolder.this.setLikeVisible(visible);
            }
        });
        LiveDataExtKt.observeLiveData(likeViewModel.getLikeClicked(), this.viewLifecycleOwner, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                onLikeClicked(unit);
                return Unit.INSTANCE;
            }

            // Reads viewLottieBottomLike when the event arrives, so the animation plays on
            // whichever orientation is bound at that moment.
            public final void onLikeClicked(@NonNull Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LottieExtKt.playAndVibrate(ReplayUserActionPortraitHolder.this.viewLottieBottomLike);
            }
        });
        LiveDataExtKt.observeLiveData(likeViewModel.getTotalLikeCount(), this.viewLifecycleOwner, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long l) {
                invoke(l.longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(long count) {
                ReplayUserActionPortraitHolder.this.setLikeCount(count);
            }
        });
        CalreDexViewerReplayAlarmViewModel alarmViewModel = getAlarmViewModel();
        // Alarm status goes through AlarmStatusBinder, whose receiver is the lazily fetched
        // portrait alarm image.
        LiveDataExtKt.observeLiveData(alarmViewModel.getAlarmStatus(), this.viewLifecycleOwner, new AlarmStatusBinder(getAlarmView()));
    }

    /**
     * Wires the currently bound FAQ and like views, plus the profile image and alarm icon. It runs
     * at construction and again on first landscape inflate, when the profile and alarm views
     * receive the same handlers a second time.
     */
    private final void setClickListeners() {
        Function0<Unit> faqClick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                ReplayUserActionPortraitHolder.this.getViewModel().onAllQueryClick();
            }
        };
        // Mask 1 keeps the default throttle interval.
        ViewUtils.setThrottledClick$default(this.ivFaq, 0L, faqClick, 1, null);
        // A plain listener, so like taps are not throttled. The like view model decides what each
        // tap does.
        this.viewStartLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReplayUserActionPortraitHolder.onLikeButtonClick(ReplayUserActionPortraitHolder.this, view);
            }
        });
        // Profile taps reset the alarm through the alarm view model, throttled with the same
        // default as the FAQ icon.
        ViewUtils.setThrottledClick$default(getProfileImageView(), 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                ReplayUserActionPortraitHolder.this.getAlarmViewModel().resetAlarm();
            }
        }, 1, null);
        // The alarm icon uses setDelayedClick with 1000L instead of a throttled click, and a tap
        // disables the alarm.
        ViewUtils.setDelayedClick(getAlarmView(), 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                ReplayUserActionPortraitHolder.this.getAlarmViewModel().disableAlarm();
            }
        });
    }

    /**
     * Static bridge for the like listener. The null check on the holder throws before any view
     * model call.
     */
    private static final void onLikeButtonClick(ReplayUserActionPortraitHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.getLikeViewModel().onLikeButtonClicked();
    }

    private final void setFaqVisible(boolean visible) {
        ViewUtils.setVisible(this.ivFaq, visible);
    }

    private final void setProfileVisible(boolean visible) {
        ViewUtils.setVisible(getLayoutProfile(), visible);
    }

    /**
     * Context is taken from the overlay root, and calling this forces the layoutUserAction lookup.
     */
    private final Context getContext() {
        Context context = getLayoutUserAction().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "layoutUserAction.context");
        return context;
    }

    /**
     * These getters unwrap the Lazy fields with a cast, so the first call performs the lookup.
     */
    private final ImageView getAlarmView() {
        return (ImageView) this.ivAlarm.getValue();
    }

    private final ImageView getProfileImageView() {
        return (ImageView) this.ivProfile.getValue();
    }

    /**
     * Throws if the lazy lookup produced null; getLayoutUserAction below does the same.
     */
    private final View getLayoutProfile() {
        Object value = this.layoutProfile.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-layoutProfile>(...)");
        return (View) value;
    }

    private final View getLayoutUserAction() {
        Object value = this.layoutUserAction.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-layoutUserAction>(...)");
        return (View) value;
    }

    private final ConstraintLayout getLayoutUserActionPortrait() {
        return (ConstraintLayout) this.layoutUserActionPortrait.getValue();
    }

    private final CalreDexViewerReplayAlarmViewModel getAlarmViewModel() {
        return (CalreDexViewerReplayAlarmViewModel) this.alarmViewModel.getValue();
    }

    private final CalreDexViewerReplayLikeViewModel getLikeViewModel() {
        return (CalreDexViewerReplayLikeViewModel) this.likeViewModel.getValue();
    }

    private final CalreDexViewerReplayViewModel getViewModel() {
        return (CalreDexViewerReplayViewModel) this.viewModel.getValue();
    }
}
