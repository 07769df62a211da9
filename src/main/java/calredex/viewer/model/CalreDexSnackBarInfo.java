/*
 * Describes one snack bar (title, message, icon drawable, bottom margin, action text and action
 * click) and shows it through ShoppingLiveCommonSnackBar. Factory methods on the nested companion
 * build fixed kinds of info from string resources, the network state, the current date or the UI
 * config manager, and static methods on the class forward to several of them. The $default bridges
 * fill in omitted arguments from a bit mask. A caller builds or copies an info, then passes it to
 * showOnView with a parent view, or to showOnFragment, which first picks that parent view inside a
 * fragment. Every field except message, which setMessage can replace, is fixed at construction.
 */
package calredex.viewer.model;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.ui.common.snackbar.ShoppingLiveCommonSnackBar;

import java.util.Date;

import com.navercorp.android.selective.livecommerceviewer.R;
import app.extensions.BooleanExtensionKt;
import app.braderia.BradeRiaDialogFragment;
import network.NetworkMonitor;
import app.ui.util.DateUtil;
import app.ui.util.ResourceUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * equals, hashCode and copy cover all six fields, and setMessage changes message, so an instance
 * used as a hash key must not have its message replaced while it sits in a set or map.
 */
public final class CalreDexSnackBarInfo {
    public static final int DEFAULT_HEIGHT = 70;
    @NotNull
    public static final SnackBarInfoCompanion Companion = new SnackBarInfoCompanion(null);
    @NotNull
    private final String title;
    @NotNull
    private String message;
    private final int resId;
    /**
     * Passed unchanged to the builder's setMarginBottom; factories that omit a margin read it from
     * CalreDexViewerSdkUiConfigsManager.getSnackBarMarginBottomDp at call time.
     */
    private final int marginBottomDp;
    @NotNull
    private final String actionText;
    /**
     * May be null, and is then handed to the builder as null; every info built here through the
     * mask constructor gets null, because each mask used sets bit 32.
     */
    @Nullable
    private final Function0<Unit> actionTextClick;

    /**
     * Mask 63 sets all six bits, so every argument is defaulted: empty title and message,
     * ic_snack_bar_default, the configured bottom margin, empty action text and no click.
     */
    public CalreDexSnackBarInfo() {
        this(null, null, 0, 0, null, null, 63, null);
    }

    public final void setMessage(@NotNull String message) {
        this.message = message;
    }

    public CalreDexSnackBarInfo(@NotNull String title, @NotNull String message, @androidx.annotation.DrawableRes int resId,
            int marginBottomDp, @NotNull String actionText, @Nullable Function0<Unit> actionTextClick) {
        this.title = title;
        this.message = message;
        this.resId = resId;
        this.marginBottomDp = marginBottomDp;
        this.actionText = actionText;
        this.actionTextClick = actionTextClick;
    }

    // Default-argument bridge: each set bit of mask marks an omitted argument.
    public CalreDexSnackBarInfo(String title, String message, int resId, int marginBottomDp, String actionText,
            Function0 actionTextClick, int mask, DefaultConstructorMarker marker) {
        // Example with mask 60 (4 + 8 + 16 + 32): title and message come from the arguments, the
        // passed resId is replaced by ic_snack_bar_default, the margin is read from the config
        // manager, action text becomes "" and the click null. The 0x10 test is written as == 0
        // with its branches swapped, so as with the other bits, a set bit gives the default.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : message,
                (mask & 4) != 0 ? R.drawable.ic_snack_bar_default : resId,
                (mask & 8) != 0 ? CalreDexViewerSdkUiConfigsManager.INSTANCE.getSnackBarMarginBottomDp() : marginBottomDp,
                (mask & 0x10) == 0 ? actionText : "", (mask & 0x20) != 0 ? null : actionTextClick);
    }

    /**
     * The snack bar of a lost network: the network error message with the snack bar icon; mask 57 (1 + 8 + 16 + 32)
     * gives no title, the configured margin, no action text and no click.
     */
    @NotNull
    public static CalreDexSnackBarInfo createNetworkErrorInfo() {
        // Only the message and resId arguments are read here; the mask makes the bridge supply the
        // title, margin, action text and click.
        return new CalreDexSnackBarInfo(null, ResourceUtil.getString(R.string.shopping_live_error_network),
                R.drawable.ic_snack_bar, 0, null, null, 57, null);
    }

    /**
     * The snack bar of a failed request: the common error message with the error icon; mask 57 as in
     * createNetworkErrorInfo.
     */
    @NotNull
    public static CalreDexSnackBarInfo createErrorInfo() {
        return new CalreDexSnackBarInfo(null, ResourceUtil.getString(R.string.shopping_live_error_common),
                R.drawable.shopping_live_ic_error, 0, null, null, 57, null);
    }

    /** Shows {@code info} over {@code parentView} with no anchor (the option sheet controller calls it on the class). */
    public static void showOnView(@NotNull CalreDexSnackBarInfo info, @Nullable View parentView) {
        // Forwards to the companion with a null anchor; a null parentView makes the companion
        // return without showing anything.
        Companion.showOnView(info, parentView, null);
    }

    /**
     * A set bit keeps this instance's value and a clear bit takes the argument. For example, mask
     * 62 (2 + 4 + 8 + 16 + 32) keeps everything but the title, so only the title is replaced.
     * message is read when this runs, so any earlier setMessage is carried into the copy.
     */
    public static CalreDexSnackBarInfo copy$default(CalreDexSnackBarInfo info, String title, String message,
            int resId, int marginBottomDp, String actionText, Function0 actionTextClick, int mask, Object unused) {
        return info.copy((mask & 1) != 0 ? info.title : title, (mask & 2) != 0 ? info.message : message,
                (mask & 4) != 0 ? info.resId : resId, (mask & 8) != 0 ? info.marginBottomDp : marginBottomDp,
                (mask & 0x10) != 0 ? info.actionText : actionText,
                (mask & 0x20) != 0 ? info.actionTextClick : actionTextClick);
    }

    /**
     * component1 to component6 return the fields in constructor order, which Kotlin destructuring
     * relies on.
     */
    @NotNull
    public final String component1() {
        return title;
    }

    @NotNull
    public final String component2() {
        return message;
    }

    public final int component3() {
        return resId;
    }

    public final int component4() {
        return marginBottomDp;
    }

    @NotNull
    public final String component5() {
        return actionText;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalreDexSnackBarInfo)) {
            return false;
        }
        CalreDexSnackBarInfo info = (CalreDexSnackBarInfo) other;
        // Intrinsics.areEqual is a null-safe equals, so the click is matched by the click object's
        // own equals and a null click matches only a null click.
        if (!Intrinsics.areEqual(title, info.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, info.message)) {
            return false;
        }
        if (resId != info.resId) {
            return false;
        }
        if (marginBottomDp != info.marginBottomDp) {
            return false;
        }
        if (!Intrinsics.areEqual(actionText, info.actionText)) {
            return false;
        }
        if (!Intrinsics.areEqual(actionTextClick, info.actionTextClick)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Function0<Unit> component6() {
        return actionTextClick;
    }

    @NotNull
    public final CalreDexSnackBarInfo copy(@NotNull String title, @NotNull String message, @androidx.annotation.DrawableRes int resId,
            int marginBottomDp, @NotNull String actionText, @Nullable Function0<Unit> actionTextClick) {
        return new CalreDexSnackBarInfo(title, message, resId, marginBottomDp, actionText, actionTextClick);
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with the multiplier 31, over the same fields
        // equals compares, so equal infos hash alike; only the nullable click maps null to 0.
        int result = ((((title.hashCode() * 31 + message.hashCode()) * 31 + resId) * 31 + marginBottomDp) * 31
                + actionText.hashCode()) * 31;
        Function0<Unit> click = actionTextClick;
        return result + (click == null ? 0 : click.hashCode());
    }

    @NotNull
    public final String getActionText() {
        return actionText;
    }

    @Nullable
    public final Function0<Unit> getActionTextClick() {
        return actionTextClick;
    }

    public final int getMarginBottomDp() {
        return marginBottomDp;
    }

    @NotNull
    public final String getMessage() {
        return message;
    }

    public final int getResId() {
        return resId;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerSnackBarInfo(title=" + title + ", message=" + message + ", resId=" + resId
                + ", marginBottomDp=" + marginBottomDp + ", actionText=" + actionText + ", actionTextClick="
                + actionTextClick + ")";
    }

    /** {@link SnackBarInfoCompanion#createDefaultInfo} with the configured margin, as Kotlin callers call it on the class. */
    @NotNull
    public static CalreDexSnackBarInfo createDefaultInfo() {
        // Mask 1 marks the margin as omitted, so the 0 passed is ignored and the companion reads
        // the configured margin.
        return SnackBarInfoCompanion.createDefaultInfo$default(Companion, 0, 1, null);
    }

    /** {@link SnackBarInfoCompanion#createPrimaryInfo} with the configured margin, as Kotlin callers call it on the class. */
    @NotNull
    public static CalreDexSnackBarInfo createPrimaryInfo() {
        return SnackBarInfoCompanion.createPrimaryInfo$default(Companion, 0, 1, null);
    }

    /** {@link SnackBarInfoCompanion#createSecondaryInfo} with the configured margin, as Kotlin callers call it on the class. */
    @NotNull
    public static CalreDexSnackBarInfo createSecondaryInfo() {
        return SnackBarInfoCompanion.createSecondaryInfo$default(Companion, 0, 1, null);
    }

    /** The alarm-off snack bar of the channel [channelName] (the companion's, with its default margin). */
    public static CalreDexSnackBarInfo createAlarmOffInfo(@Nullable String channelName) {
        // Mask 3 defaults the margin and sets isFollowing to false; only channelName is passed
        // through, as from.
        return SnackBarInfoCompanion.getAlarmOffInfo$default(Companion, 0, false, channelName, 3, null);
    }

    /** The alarm-on snack bar of the channel [channelName] (the companion's, with its default margin). */
    public static CalreDexSnackBarInfo createAlarmOnInfo(@Nullable String channelName) {
        return SnackBarInfoCompanion.getAlarmOnInfo$default(Companion, 0, false, channelName, 3, null);
    }

    /** The companion's dated snack bar, as Kotlin callers call it on the class. */
    public static CalreDexSnackBarInfo createDateInfo() {
        return Companion.createDateInfo();
    }

    /**
     * Holds the factories and the show logic; the constructor taking a DefaultConstructorMarker
     * only forwards to the private one, and the outer class creates its Companion through it.
     */
    public static final class SnackBarInfoCompanion {
        public SnackBarInfoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Prefers a showing BradeRiaDialogFragment, then a visible anchor layout, then the root layout.
        private final View findAnchorView(Fragment fragment) {
            // Looks the modal up in the fragment's child fragment manager under
            // BradeRiaDialogFragment.Companion.getTag(); a null result skips straight to the
            // layout checks.
            Fragment modalFragment = fragment.getChildFragmentManager()
                    .findFragmentByTag(BradeRiaDialogFragment.Companion.getTag());
            View anchorView = null;
            if (modalFragment != null) {
                boolean isShowing;
                // A fragment under the modal tag that is not a BradeRiaDialogFragment never
                // wins, since its dialog state cannot be read.
                if (modalFragment instanceof BradeRiaDialogFragment) {
                    Dialog dialog = ((BradeRiaDialogFragment) modalFragment).getDialog();
                    // isTrue turns a null Boolean into false, so a modal whose dialog has not been
                    // created yet counts as not showing.
                    isShowing = BooleanExtensionKt.isTrue(dialog != null ? Boolean.valueOf(dialog.isShowing()) : null);
                } else {
                    isShowing = false;
                }
                if (isShowing) {
                    // The modal fragment's view is returned as is, even when it is null.
                    return modalFragment.getView();
                }
            }
            View rootView = fragment.getView();
            View anchorLayout;
            if (rootView != null) {
                anchorLayout = rootView.findViewById(R.id.layoutAnchor);
            } else {
                anchorLayout = null;
            }
            // A null view, a missing layoutAnchor, or an anchor that is INVISIBLE or GONE all fall
            // through to the root lookup.
            if (BooleanExtensionKt.isTrue(
                    anchorLayout != null ? Boolean.valueOf(anchorLayout.getVisibility() == View.VISIBLE) : null)) {
                return anchorLayout;
            }
            View fragmentView = fragment.getView();
            // anchorView is still null here, so a fragment without a view, or a view without
            // layoutRoot, yields null, and showOnFragment then shows nothing.
            return fragmentView != null ? fragmentView.findViewById(R.id.layoutRoot) : anchorView;
        }

        public static CalreDexSnackBarInfo getAlarmOffInfo$default(SnackBarInfoCompanion companion, int marginBottomDp,
                boolean isFollowing, String from, int mask, Object unused) {
            // Same mask layout as the other bridges: bit 1 takes the configured margin, bit 2 sets
            // isFollowing to false, bit 4 sets from to null.
            return companion.getAlarmOffInfo(
                    (mask & 1) != 0 ? CalreDexViewerSdkUiConfigsManager.INSTANCE.getSnackBarMarginBottomDp() : marginBottomDp,
                    (mask & 2) != 0 ? false : isFollowing, (mask & 4) != 0 ? null : from);
        }

        public static CalreDexSnackBarInfo getAlarmOnInfo$default(SnackBarInfoCompanion companion, int marginBottomDp,
                boolean isFollowing, String from, int mask, Object unused) {
            return companion.getAlarmOnInfo(
                    (mask & 1) != 0 ? CalreDexViewerSdkUiConfigsManager.INSTANCE.getSnackBarMarginBottomDp() : marginBottomDp,
                    (mask & 2) != 0 ? false : isFollowing, (mask & 4) != 0 ? null : from);
        }

        @NotNull
        public final CalreDexSnackBarInfo createDefaultInfo(int marginBottomDp) {
            // Decides by the connection state at call time. Connected gives createPrimaryInfo
            // (message_default) and disconnected gives createSecondaryInfo (message_alarm_off),
            // both with ic_snack_bar and the given margin.
            return NetworkMonitor.INSTANCE.isConnected()
                    ? createPrimaryInfo(marginBottomDp) : createSecondaryInfo(marginBottomDp);
        }

        @NotNull
        public final CalreDexSnackBarInfo createPrimaryInfo(int marginBottomDp) {
            // Mask 49 (1 + 16 + 32) gives an empty title, empty action text and no click; message,
            // resId and marginBottomDp are used as passed, so the margin is the caller's.
            return new CalreDexSnackBarInfo(null, ResourceUtil.getString(R.string.message_default),
                    R.drawable.ic_snack_bar, marginBottomDp, null, null, 49, null);
        }

        @NotNull
        public final CalreDexSnackBarInfo createDateInfo() {
            // The title is title_date and the message is the current time formatted by
            // DateUtil.formatKoreanDateTime when this is called; mask 60 makes the icon
            // ic_snack_bar_default and the margin the configured one.
            return new CalreDexSnackBarInfo(ResourceUtil.getString(R.string.title_date),
                    DateUtil.INSTANCE.formatKoreanDateTime(new Date()), 0, 0, null, null, 60, null);
        }

        @NotNull
        public final CalreDexSnackBarInfo createSecondaryInfo(int marginBottomDp) {
            return new CalreDexSnackBarInfo(null, ResourceUtil.getString(R.string.message_alarm_off),
                    R.drawable.ic_snack_bar, marginBottomDp, null, null, 49, null);
        }

        public final void showOnView(@NotNull CalreDexSnackBarInfo info, @Nullable View parentView,
                @Nullable View anchorView) {
            // No parent means no snack bar; returning early keeps a null view from reaching the
            // builder.
            if (parentView == null) {
                return;
            }
            // Copies every field of info onto a fresh builder and shows the built snack bar at
            // once; each call makes its own builder, so nothing carries over between shows.
            new ShoppingLiveCommonSnackBar.Builder(parentView).setResId(info.getResId()).setTitle(info.getTitle())
                    .setMessage(info.getMessage()).setAnchorView(anchorView).setMarginBottom(info.getMarginBottomDp())
                    .setActionText(info.getActionText()).setActionTextClick(info.getActionTextClick()).build().show();
        }

        public final void showOnFragment(@NotNull CalreDexSnackBarInfo info, @NotNull Fragment fragment) {
            // The view found becomes the parent, not the anchor; the anchor is always null on this
            // path.
            showOnView(info, findAnchorView(fragment), null);
        }

        private SnackBarInfoCompanion() {}

        /** createDefaultInfo$default under the name the report presenter calls it by. */
        public static CalreDexSnackBarInfo copy$default(SnackBarInfoCompanion companion, int marginBottomDp,
                int mask, Object unused) {
            return createDefaultInfo$default(companion, marginBottomDp, mask, unused);
        }

        public static CalreDexSnackBarInfo createDefaultInfo$default(SnackBarInfoCompanion companion, int marginBottomDp,
                int mask, Object unused) {
            return companion.createDefaultInfo(
                    (mask & 1) != 0 ? CalreDexViewerSdkUiConfigsManager.INSTANCE.getSnackBarMarginBottomDp() : marginBottomDp);
        }

        public static CalreDexSnackBarInfo createPrimaryInfo$default(SnackBarInfoCompanion companion, int marginBottomDp,
                int mask, Object unused) {
            return companion.createPrimaryInfo(
                    (mask & 1) != 0 ? CalreDexViewerSdkUiConfigsManager.INSTANCE.getSnackBarMarginBottomDp() : marginBottomDp);
        }

        public static CalreDexSnackBarInfo createSecondaryInfo$default(SnackBarInfoCompanion companion, int marginBottomDp,
                int mask, Object unused) {
            return companion.createSecondaryInfo(
                    (mask & 1) != 0 ? CalreDexViewerSdkUiConfigsManager.INSTANCE.getSnackBarMarginBottomDp() : marginBottomDp);
        }

        public static void showOnView$default(SnackBarInfoCompanion companion, CalreDexSnackBarInfo info, View parentView,
                View anchorView, int mask, Object unused) {
            // Only bit 4 (anchorView) has a default here; info and parentView are always passed
            // through.
            companion.showOnView(info, parentView, (mask & 4) != 0 ? null : anchorView);
        }

        @NotNull
        public final CalreDexSnackBarInfo getAlarmOffInfo(int marginBottomDp, boolean isFollowing,
                @Nullable String from) {
            // Built by CalreDexViewerSdkUiConfigsManager from the from value; the alarm-on variant
            // below works the same way.
            return CalreDexViewerSdkUiConfigsManager.INSTANCE.getAlarmOffSnackBarInfo(from);
        }

        @NotNull
        public final CalreDexSnackBarInfo getAlarmOnInfo(int marginBottomDp, boolean isFollowing,
                @Nullable String from) {
            return CalreDexViewerSdkUiConfigsManager.INSTANCE.getAlarmOnSnackBarInfo(from);
        }
    }
}
