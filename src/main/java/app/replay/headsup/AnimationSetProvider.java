/*
 * Supplies a new AnimationSet whose child animations share its interpolator; the single stateless
 * INSTANCE is used as a lazy initializer, so each lazy holder still gets its own set.
 */
package app.replay.headsup;

import android.view.animation.AnimationSet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * 알림 슬라이드 인아웃 애니메이션 셋 프로바이더.
 */
final class AnimationSetProvider extends Lambda<AnimationSet> implements Function0<AnimationSet> {
    public static final AnimationSetProvider INSTANCE = new AnimationSetProvider();
    @Override
    @NotNull
    public final AnimationSet invoke() {
        return new AnimationSet(true);
    }
    AnimationSetProvider() {
        super(0);
    }
}
