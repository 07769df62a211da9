/*
 * Supplies shared interpolators and helpers that animate views: loading XML animations, fading,
 * scaling, sliding up and switching visibility. The interpolators are cubic Bézier curves built
 * once in the static block, and EASE_IN_OUT_QUART is the default for loaded animations and for
 * both fades. The fade and slide helpers attach a listener to the view's ViewPropertyAnimator and
 * clear it when the animation ends, and the fades also clear it on cancel, because later animate()
 * calls on the same view share that animator. The $default methods fill omitted arguments from
 * mask bits before calling the full methods.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import app.extensions.BooleanExtensionKt;
import app.extensions.ViewUtils;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

import ui.animation.NoOpAnimatorListener;

public final class ViewAnimations {

	@NotNull
	public static final ViewAnimations INSTANCE;

	@JvmField
	@NotNull
	public static Interpolator EASE_IN_OUT_QUART;

	@JvmField
	@NotNull
	public static Interpolator EASE_OUT_CUBIC;

	@JvmField
	@NotNull
	public static Interpolator EASE_OVERSHOOT;
	/**
	 * Milliseconds, as passed to setDuration when a fade's duration is omitted.
	 */
	public static final long DEFAULT_DURATION = 300;
	/**
	 * These match View.VISIBLE and View.INVISIBLE; hiding uses INVISIBLE, so a hidden view keeps
	 * its layout space.
	 */
	private static final int VISIBLE = 0;
	private static final int INVISIBLE = 4;

	static {
		ViewAnimations viewAnimations = new ViewAnimations();
		INSTANCE = viewAnimations;
		Interpolator easeOutCubic = PathInterpolatorCompat.create(0.215F, 0.61F, 0.355F, 1.0F);
		Intrinsics.checkNotNullExpressionValue(easeOutCubic, "create(0.215f, 0.61f, 0.355f, 1f)");
		EASE_OUT_CUBIC = easeOutCubic;
		Interpolator easeInOutQuart = PathInterpolatorCompat.create(0.44F, 0.11F, 0.14F, 1.0F);
		Intrinsics.checkNotNullExpressionValue(easeInOutQuart, "create(0.44f, 0.11f, 0.14f, 1f)");
		EASE_IN_OUT_QUART = easeInOutQuart;
		// The first control point's y of 1.71 lies above 1, so the curve passes beyond the end
		// value before settling back.
		Interpolator easeOvershoot = PathInterpolatorCompat.create(0.38F, 1.71F, 0.31F, 1.0F);
		Intrinsics.checkNotNullExpressionValue(easeOvershoot, "create(0.38f, 1.71f, 0.31f, 1f)");
		EASE_OVERSHOOT = easeOvershoot;
	}

	private ViewAnimations() {
	}

	@JvmStatic
	@JvmOverloads
	@NotNull
	public static final Animation loadAnimationById(int animationResId) {
		return loadAnimation$default(animationResId, null, 2, null);
	}

	public static Animation loadAnimation$default(int animationResId, Interpolator interpolator, int mask, Object obj) {
		// Bit 2 stands for an omitted interpolator, which becomes EASE_IN_OUT_QUART;
		// loadAnimationById and loadPrimaryAnimation both pass mask 2.
		if ((mask & 2) != 0) {
			interpolator = EASE_IN_OUT_QUART;
		}
		return loadAnimation(animationResId, interpolator);
	}

	@JvmStatic
	@JvmOverloads
	@NotNull
	public static final Animation loadAnimation(int animationResId, @NotNull Interpolator interpolator) {
		Intrinsics.checkNotNullParameter(interpolator, "interpolator");
		Animation loadAnimation = AnimationUtils.loadAnimation(CalreDexViewerSdkManager.INSTANCE.getApplicationContext(), animationResId);
		loadAnimation.setInterpolator(interpolator);
		Intrinsics.checkNotNullExpressionValue(loadAnimation, "anim");
		return loadAnimation;
	}

	public static void fadeOut$default(ViewAnimations viewAnimations, View view, long duration, Function0 function0, int mask, Object obj) {
		// Bit 2 gives the 300 ms default duration and bit 4 drops the end callback, so mask 6
		// fades over 300 ms with no callback.
		if ((mask & 2) != 0) {
			duration = DEFAULT_DURATION;
		}
		if ((mask & 4) != 0) {
			function0 = null;
		}
		viewAnimations.fadeOut(view, duration, function0);
	}

	private static final void slideUp$lambda$2(Function1 function1, ValueAnimator valueAnimator) {
		Intrinsics.checkNotNullParameter(valueAnimator, "it");
		if (function1 != null) {
			function1.invoke(valueAnimator);
		}
	}

	public static void slideUp$default(ViewAnimations viewAnimations, View view, Function0 function0, Function1 function1, int mask, Object obj) {
		// Bit 2 drops the end callback and bit 4 the per-frame callback, and slideUp$lambda$2 then
		// skips a null per-frame callback.
		if ((mask & 2) != 0) {
			function0 = null;
		}
		if ((mask & 4) != 0) {
			function1 = null;
		}
		viewAnimations.slideUp(view, function0, function1);
	}

	@NotNull
	public final Animation loadPrimaryAnimation() {
		return loadAnimation$default(AppResources.Anim.PRIMARY, null, 2, null);
	}

	public final void scaleTo(@Nullable View view, float scale) {
		if (view != null) {
			// Scales both axes together over a fixed 200 ms, and a null view is ignored.
			view.animate().scaleX(scale).scaleY(scale).setDuration(200L).start();
		}
	}

	public final void fadeIn(@Nullable View view, long duration) {
		if (view == null) {
			return;
		}
		// Alpha starts at 0 even if the view is already visible, so every call fades in from fully
		// transparent.
		view.setAlpha(0.0f);
		view.animate().alpha(1.0f).setDuration(duration).setInterpolator(EASE_IN_OUT_QUART).setListener(new NoOpAnimatorListener() {

			@Override
			public void onAnimationCancel(@NotNull Animator animator) {
				Intrinsics.checkNotNullParameter(animator, "animation");
				// Clearing the listener on cancel and on end stops it from firing for a later
				// animation started through the same view.animate(), and a cancelled fade-in
				// leaves the view transparent.
				view.animate().setListener(null);
				view.setAlpha(0.0f);
			}

			@Override
			public void onAnimationEnd(@NotNull Animator animator) {
				Intrinsics.checkNotNullParameter(animator, "animation");
				view.animate().setListener(null);
				ViewUtils.show(view);
			}
		}).start();
	}

	public static void fadeIn$default(ViewAnimations viewAnimations, View view, long duration, int mask, Object obj) {
		if ((mask & 2) != 0) {
			duration = DEFAULT_DURATION;
		}
		viewAnimations.fadeIn(view, duration);
	}

	@JvmStatic
	public static final void setVisibilityWithAnimation(@Nullable View view, boolean visible, @Nullable Animation showAnimation, @Nullable Animation hideAnimation) {
		int visibility;
		Integer takeIfTrue = BooleanExtensionKt.takeIfTrue(visible, VISIBLE);
		if (takeIfTrue != null) {
			visibility = takeIfTrue.intValue();
		} else {
			visibility = INVISIBLE;
		}
		// Nothing happens when the view already has the target visibility, so repeated calls do
		// not restart an animation; for example, visible true on a shown view is ignored.
		if (view != null && view.getVisibility() != visibility) {
			view.setVisibility(visibility);
			// The visibility is set before the animation starts, and a null animation for the
			// chosen direction only switches the visibility.
			if (visible && showAnimation != null) {
				view.startAnimation(showAnimation);
			} else if (!visible && hideAnimation != null) {
				view.startAnimation(hideAnimation);
			}
		}
	}

	public final void fadeOut(@Nullable View view, long duration, @Nullable Function0<Unit> function0) {
		if (view == null) {
			return;
		}
		view.setAlpha(1.0f);
		view.animate().alpha(0.0f).setDuration(duration).setInterpolator(EASE_IN_OUT_QUART).setListener(new NoOpAnimatorListener() {

			@Override
			public void onAnimationCancel(@NotNull Animator animator) {
				Intrinsics.checkNotNullParameter(animator, "animation");
				view.animate().setListener(null);
				// A cancelled fade-out restores full opacity and does not run the callback, which
				// follows only a finished fade.
				view.setAlpha(1.0f);
			}

			@Override
			public void onAnimationEnd(@NotNull Animator animator) {
				Intrinsics.checkNotNullParameter(animator, "animation");
				view.animate().setListener(null);
				ViewUtils.hide(view);
				Function0<Unit> function02 = function0;
				if (function02 != null) {
					function02.invoke();
				}
			}
		}).start();
	}

	public final void slideUp(@Nullable View view, @Nullable Function0<Unit> function0, @Nullable Function1<? super ValueAnimator, Unit> function1) {
		if (view != null) {
			// The update listener receives every frame of the 200 ms slide to translationY 0, so
			// the caller can follow its progress.
			view.animate().translationY(0.0f).setDuration(200L).setUpdateListener(animator -> slideUp$lambda$2(function1, animator)).setListener(new NoOpAnimatorListener() {

				@Override
				public void onAnimationEnd(@NotNull Animator animator) {
					Intrinsics.checkNotNullParameter(animator, "animation");
					Function0<Unit> function02 = function0;
					if (function02 != null) {
						function02.invoke();
					}
					view.animate().setListener(null);
				}
			}).start();
		}
	}
}
