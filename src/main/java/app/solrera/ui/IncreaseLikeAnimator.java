/*
 * Plays a fade-and-rise effect on a text view that shows an increased like count. A single
 * AnimationSet is built lazily and reused. startLikeAnimation fills it with a fade-in, a delayed
 * fade-out and a slide, and must run first for the set to hold any animations. showIncreasedLike
 * then sets the text, shows the view, installs an end listener and starts the set.
 */
package app.solrera.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import app.extensions.ViewUtils;

import go.AppResources;

import app.ui.util.ViewAnimations;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.animation.NoOpViewAnimationListener;

public final class IncreaseLikeAnimator {

    /**
     * Fade-in covers 0 to 300 ms and fade-out 300 to 600 ms, so full opacity occurs only at the
     * 300 ms mark while the 600 ms slide spans the whole effect.
     */
    private static final long FADE_START_OFFSET_MS = 300L;
    private static final long FADE_DURATION_MS = 300L;
    private static final long SLIDE_DURATION_MS = 600L;

    private final TextView tvIncreaseLike;

    /**
     * Reused across calls, so the listener set in showIncreasedLike replaces any previous one
     * rather than adding to it.
     */
    private final Lazy<AnimationSet> animationSetLazy;

    public IncreaseLikeAnimator(TextView tvIncreaseLike) {
        this.tvIncreaseLike = tvIncreaseLike;
        animationSetLazy = LazyKt.lazy(AnimationSetSupplier.INSTANCE);
    }

    public void startLikeAnimation() {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_DURATION_MS);
        fadeIn.setInterpolator(ViewAnimations.EASE_OUT_CUBIC);

        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setStartOffset(FADE_START_OFFSET_MS);
        fadeOut.setDuration(FADE_DURATION_MS);
        fadeOut.setInterpolator(ViewAnimations.EASE_OUT_CUBIC);

        // Absolute pixel deltas: the text starts 5 px below its resting place and ends 20 px above
        // it, a 25 px rise at constant speed.
        Animation slide = new TranslateAnimation(0f, 0f, 5f, -20f);
        slide.setDuration(SLIDE_DURATION_MS);
        slide.setInterpolator(new LinearInterpolator());

        AnimationSet animationSet = getAnimationSet();
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(fadeOut);
        animationSet.addAnimation(slide);
    }

    public void showIncreasedLike(int cnt) {
        // When the set ends, runs the invisible and initTranslationY helpers on the view.
        getAnimationSet().setAnimationListener(new NoOpViewAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                TextView view = tvIncreaseLike;
                ViewUtils.invisible(view);
                ViewUtils.initTranslationY(view);
            }
        });

        TextView view = tvIncreaseLike;
        // The count is formatted into the increase_like_count string resource.
        view.setText(view.getContext().getString(AppResources.string.increase_like_count, Integer.valueOf(cnt)));
        ViewUtils.visibility(view);
        view.startAnimation(getAnimationSet());
    }

    private AnimationSet getAnimationSet() {
        return animationSetLazy.getValue();
    }
}
