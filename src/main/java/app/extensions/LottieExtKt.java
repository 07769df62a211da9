/*
 * Drives a LottieAnimationView from a LiveState badge. setBadge shows the badge's static icon when
 * it has no animation asset and otherwise plays the asset, setting the description in both cases.
 * playAndVibrate starts the animation and then calls the context vibrate helper.
 */
package app.extensions;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import app.solrera.ui.LiveState;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LottieExtKt {
    public static final void setBadge(@NotNull LottieAnimationView lottieAnimationView, @NotNull LiveState badge) {
        Intrinsics.checkNotNullParameter(lottieAnimationView, "<this>");
        Intrinsics.checkNotNullParameter(badge, "badge");
        // A null asset falls back to the icon resource, and no animation is started in that
        // branch.
        if (badge.getAnimationAsset() == null) {
            lottieAnimationView.setImageResource(badge.getIconRes());
        } else {
            lottieAnimationView.setAnimation(badge.getAnimationAsset());
            lottieAnimationView.playAnimation();
        }
        lottieAnimationView.setContentDescription(ViewUtils.getString(lottieAnimationView, badge.getDescriptionRes()));
    }

    public static final void playAndVibrate(@NotNull LottieAnimationView lottieAnimationView) {
        Intrinsics.checkNotNullParameter(lottieAnimationView, "<this>");
        lottieAnimationView.playAnimation();
        Context context = lottieAnimationView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The values 30 and 15 are handed to ContextExtensionKt.vibrate unchanged.
        ContextExtensionKt.vibrate(context, 30L, 15);
    }
}
